/*
 * Holds a group record keyed by groupId with a LocalizedText title as a Realm model. localize
 * returns the title text for a language code through LocalizedText.getLocalizedString. The other
 * accessors forward to realmGet$/realmSet$ methods that a Realm proxy subclass overrides.
 */
package app.workout.model;

import io.realm.GroupRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class Group implements RealmModel, GroupRealmProxyInterface {
    @PrimaryKey
    long groupId;
    LocalizedText title;

    public Group() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Builds a new array on each call, so a caller that changes it affects no other caller.
     */
    public static int[] getEidList() {
        return new int[] { 1, 2, 3, 4, 6 };
    }

    /**
     * The title must be set, because a null title throws here.
     */
    public String localize(String langCode) {
        return getTitle().getLocalizedString(langCode);
    }

    public long getEid() {
        return this.realmGet$groupId();
    }

    @Override
    public long realmGet$groupId() {
        return this.groupId;
    }

    public void setGroupIdValue(long groupId) {
        this.setGroupId(groupId);
    }

    public void setGroupId(long groupId) {
        this.realmSet$groupId(groupId);
    }

    @Override
    public void realmSet$groupId(long groupId) {
        this.groupId = groupId;
    }

    public LocalizedText getTitle() {
        return this.realmGet$title();
    }

    public void setTitle(LocalizedText title) {
        this.realmSet$title(title);
    }

    @Override
    public LocalizedText realmGet$title() {
        return this.title;
    }

    @Override
    public void realmSet$title(LocalizedText title) {
        this.title = title;
    }
}
