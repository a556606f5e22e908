/*
 * Holds an entry with a code, a Workout badge, a sort order, start and finish times, a status and
 * a lock flag as a Realm model. The status is stored as the lowercase name of a PlanStatus
 * constant and the lock flag as an int, and the public methods translate both to and from their
 * Java types. All public accessors forward to realmGet$/realmSet$ methods that a Realm proxy
 * subclass overrides.
 */
package app.status;

import app.model.schedule.PlanStatus;
import app.model.schedule.Workout;
import io.realm.RealmModel;
import io.realm.SessionRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Locale;

public class Session implements RealmModel, SessionRealmProxyInterface {
    String code;
    /**
     * Holds the lowercase PlanStatus constant name, written by setStatus and parsed by getStatus.
     */
    String status;
    Workout badge;
    int sortOrder;
    /**
     * A value of 1 means locked; setLocked writes only 0 or 1.
     */
    int lockState;
    long startedAt;
    long finishedAt;

    public Session() {
        // Only a Realm proxy subclass enters this block, and it binds its object context first.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Workout getBadge() {
        return realmGet$badge();
    }

    public void setBadge(Workout badge) {
        realmSet$badge(badge);
    }

    @Override
    public Workout realmGet$badge() {
        return badge;
    }

    @Override
    public void realmSet$badge(Workout badge) {
        this.badge = badge;
    }

    public int getSortOrder() {
        return realmGet$sortOrder();
    }

    public void setSortOrder(int sortOrder) {
        realmSet$sortOrder(sortOrder);
    }

    @Override
    public int realmGet$sortOrder() {
        return this.sortOrder;
    }

    @Override
    public void realmSet$sortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setStartedAt(long startedAt) {
        realmSet$startedAt(startedAt);
    }

    @Override
    public long realmGet$startedAt() {
        return this.startedAt;
    }

    @Override
    public void realmSet$startedAt(long startedAt) {
        this.startedAt = startedAt;
    }

    public void setFinishedAt(long finishedAt) {
        realmSet$finishedAt(finishedAt);
    }

    @Override
    public long realmGet$finishedAt() {
        return this.finishedAt;
    }

    @Override
    public void realmSet$finishedAt(long finishedAt) {
        this.finishedAt = finishedAt;
    }

    public void setCode(String code) {
        this.realmSet$code(code);
    }

    /**
     * Has the same effect as setCode.
     */
    public void setCodeText(String code) {
        setCode(code);
    }

    @Override
    public String realmGet$code() {
        return this.code;
    }

    @Override
    public void realmSet$code(String code) {
        this.code = code;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    /**
     * Status is stored as the lowercase PlanStatus name. Locale.ENGLISH keeps the case change
     * independent of the device locale. A null or unknown stored value throws instead of
     * returning.
     */
    public PlanStatus getStatus() {
        return PlanStatus.valueOf(realmGet$status().toUpperCase(Locale.ENGLISH));
    }

    @Override
    public String realmGet$status() {
        return this.status;
    }

    public void setStatus(PlanStatus statusCode) {
        // Writes the form that getStatus reads back. A null statusCode throws
        // NullPointerException.
        realmSet$status(statusCode.name().toLowerCase(Locale.ENGLISH));
    }

    public void setLocked(boolean isLocked) {
        realmSet$lockState(isLocked ? 1 : 0);
    }

    public boolean isLocked() {
        // Only exactly 1 reads as locked; any other stored value, such as 2, reads as unlocked.
        return realmGet$lockState() == 1;
    }

    @Override
    public int realmGet$lockState() {
        return this.lockState;
    }

    @Override
    public void realmSet$lockState(int lockState) {
        this.lockState = lockState;
    }
}
