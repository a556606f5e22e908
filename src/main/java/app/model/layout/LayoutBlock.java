/*
 * Realm-persisted block within a layout: a name used as primary key, text, an image URL and a
 * block kind. The kind is stored as a long ordinal, and getType converts it back through
 * EnumUtils.fromOrdinal, so both directions depend on BlockType's constant order.
 */
package app.model.layout;

import app.util.EnumUtils;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class LayoutBlock implements RealmModel {

    //region Fields

    @PrimaryKey
    String pk;

    String text;
    String imageUrl;
    long   typeIndex;

    //endregion


    //region Getters/Setters

    public String getImageUrl() {
        return imageUrl;
    }

    public BlockType getType() {
        // Maps the stored ordinal back to a constant, e.g. typeIndex 3 gives VIEW1 after SIMPLE,
        // LEFT and RIGHT.
        return EnumUtils.fromOrdinal(BlockType.class, typeIndex);
    }

    public String getText() {
        return text;
    }

    public void setImageUrl(String value) {
        imageUrl = value;
    }

    // A null type is stored as the first constant
    public void setType(BlockType value) {
        // BlockType.values()[0] is SIMPLE, so passing null stores 0.
        typeIndex = value != null ? value.ordinal() : BlockType.values()[0].ordinal();
    }

    public void setText(String value) {
        text = value;
    }

    public void setName(String name) {
        this.pk = name;
    }

    //endregion
}
