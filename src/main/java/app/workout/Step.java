/*
 * Realm model for a step: a primary-key eid and a localized title. getEid and the title methods go
 * through the realmGet$/realmSet$ accessors, so a managed proxy that overrides them serves those
 * values, whereas setEid writes the field directly.
 */
package app.workout;

import app.workout.model.LocalizedText;
import io.realm.StepRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class Step implements RealmModel, StepRealmProxyInterface {

    LocalizedText title;

    @PrimaryKey
    long eid;

    public Step() {
        // A managed proxy needs its Realm context before first use
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Assigns the primary key field without an accessor; assignEid delegates here, and getEid
     * reads it back through realmGet$eid.
     */
    public void setEid(long eid) {
        this.eid = eid;
    }

    @Override
    public long realmGet$eid() {
        return eid;
    }

    public void assignEid(long eid) {
        this.setEid(eid);
    }

    public long getEid() {
        return realmGet$eid();
    }

    /**
     * Reads through realmGet$title() rather than the title field.
     */
    public LocalizedText getTitle() {
        return realmGet$title();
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
