package app.workout;

import app.workout.model.LocalizedText;
import io.realm.H;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model for one step: a numeric eid and a localized title. Unlike Workout, the eid is a long
 * here.
 */
public class Step implements RealmModel, H {

    LocalizedText title;

    @PrimaryKey
    long eid;

    public Step() {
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

    /**
     * Reads through ug() rather than the title field.
     */
    public LocalizedText getTitle() {
        return ug();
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
