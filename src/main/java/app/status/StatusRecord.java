package app.status;

import app.workout.model.LocalizedText;
import io.realm.StatusRecordRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model holding a numeric record id and a localized title.
 */
public class StatusRecord implements RealmModel, StatusRecordRealmProxyInterface {

    @PrimaryKey
    long recordId;
    LocalizedText title;

    public StatusRecord() {
        // A managed proxy needs its Realm context before first use
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    /**
     * Same effect as setRecordId.
     */
    public void assignRecordId(long recordId) {
        this.setRecordId(recordId);
    }

    @Override
    public long realmGet$recordId() {
        return recordId;
    }

    /**
     * Reads through realmGet$title() rather than the field, so an override of realmGet$title()
     * supplies the value.
     */
    public LocalizedText getTitle() {
        return this.realmGet$title();
    }

    @Override
    public void realmSet$title(LocalizedText title) {
        this.title = title;
    }

    public void setTitle(LocalizedText basicTitle) {
        this.realmSet$title(basicTitle);
    }

    @Override
    public LocalizedText realmGet$title() {
        return title;
    }
}
