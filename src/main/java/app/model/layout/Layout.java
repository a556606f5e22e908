/*
 * Realm-persisted layout keyed by a string name, holding an ordered list of LayoutBlock entries
 * and the User it belongs to. The name is written only through setName into the primary key and
 * has no getter.
 */
package app.model.layout;

import app.model.user.User;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class Layout implements RealmModel {

    //region Fields

    @PrimaryKey
    String pk;

    RealmList<LayoutBlock> blocks;
    User user;

    //endregion


    //region Getters/Setters

    public RealmList<LayoutBlock> getBlocks() {
        return blocks;
    }

    public User getUser() {
        return user;
    }

    public void setBlocks(RealmList<LayoutBlock> blocks) {
        this.blocks = blocks;
    }

    /**
     * The name becomes the primary key, so layouts meant to be stored separately need distinct
     * names.
     */
    public void setName(String name) {
        this.pk = name;
    }

    public void setUser(User user) {
        this.user = user;
    }

    //endregion
}
