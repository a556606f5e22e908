/*
 * Realm model for a badge: a localized title and a primary-key badgeId. The public getters and
 * setTitle go through the realmGet$/realmSet$ accessors, so a managed proxy that overrides them
 * serves or stores the value. setBadgeId and its wrapper assignBadgeId write the field directly.
 */
package app.workout;

import app.workout.model.LocalizedText;
import io.realm.BadgeRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class Badge implements RealmModel, BadgeRealmProxyInterface {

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
     * Reads through realmGet$badgeId(), which returns badgeId.
     */
    public long getBadgeId() {
        return realmGet$badgeId();
    }

    public LocalizedText getTitle() {
        return realmGet$title();
    }

    /**
     * Writes badgeId directly, with no realmSet$ call in between; assignBadgeId reaches this same
     * line.
     */
    public void setBadgeId(long badgeId) {
        this.badgeId = badgeId;
    }

    public void assignBadgeId(long badgeId) {
        this.setBadgeId(badgeId);
    }


    @Override
    public long realmGet$badgeId() {
        return badgeId;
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
