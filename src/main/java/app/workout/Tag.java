package app.workout;

import app.workout.model.LocalizedText;
import io.realm.TagRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model for a tag: a numeric eid and a localized title. The title is read only through
 * realmGet$title(), since there is no getTitle.
 */
public class Tag implements RealmModel, TagRealmProxyInterface {

    LocalizedText title;

    @PrimaryKey
    long eid;

    public Tag() {
        // A managed proxy needs its Realm context before first use
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void setEid(long eid) {
        this.eid = eid;
    }

    @Override
    public long realmGet$eid() {
        return eid;
    }

    /**
     * Same effect as setEid.
     */
    public void assignEid(long eid) {
        this.setEid(eid);
    }

    public long getEid() {
        return realmGet$eid();
    }

    @Override
    public void realmSet$title(LocalizedText title) {
        this.title = title;
    }

    public void setTitle(LocalizedText title) {
        this.realmSet$title(title);
    }

    @Override
    public LocalizedText realmGet$title() {
        return title;
    }
}
