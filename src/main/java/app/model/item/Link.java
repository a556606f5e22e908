/*
 * Realm-persisted link record keyed by a long primary key, holding a URL and a title; the title
 * can be set here but has no getter, so only the id and URL are read back through this class.
 */
package app.model.item;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class Link implements RealmModel {

    //region Fields

    @PrimaryKey
    long mID;

    String url;
    String title;

    //endregion


    //region Getters/Setters

    public long getId() {
        return mID;
    }

    public String getUrl() {
        return url;
    }

    public void setIdValue(long id) {
        this.mID = id;
    }

    public void setUrl(String value) {
        url = value;
    }

    /**
     * Writes the title column; nothing in this class reads it.
     */
    public void setTitle(String value) {
        title = value;
    }

    //endregion
}
