package app.workout;

import app.workout.model.LocalizedText;
import io.realm.Q;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model used as Measurement's unit: a numeric badgeId and a localized title.
 */
public class Badge implements RealmModel, Q {

    LocalizedText title;

    @PrimaryKey
    long badgeId;

    public Badge() {
        // A managed proxy needs its Realm context before first use
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads through dc(), which returns badgeId.
     */
    public long getBadgeId() {
        return dc();
    }

    public LocalizedText getTitle() {
        return ug();
    }

    public void setBadgeId(long badgeId) {
        this.badgeId = badgeId;
    }

    /**
     * Same effect as setBadgeId.
     */
    public void assignBadgeId(long badgeId) {
        this.setBadgeId(badgeId);
    }


    @Override
    public long dc() {
        return badgeId;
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
