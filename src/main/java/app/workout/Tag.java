package app.workout;

import app.workout.model.LocalizedText;
import io.realm.B;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model for a tag: a numeric eid and a localized title. The title is read only through ug(),
 * since there is no getTitle.
 */
public class Tag implements RealmModel, B {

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
    public long Kb() {
        return eid;
    }

    /**
     * Same effect as setEid.
     */
    public void assignEid(long eid) {
        this.setEid(eid);
    }

    public long getEid() {
        return Kb();
    }

    @Override
    public void n(LocalizedText title) {
        this.title = title;
    }

    public void setTitle(LocalizedText title) {
        this.n(title);
    }

    @Override
    public LocalizedText ug() {
        return title;
    }
}
