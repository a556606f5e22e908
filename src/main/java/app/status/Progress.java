/*
 * Records one progress entry for a Workout as a Realm model: a code, a sort position, a Stage
 * status kept as its ordinal, a completed flag, three timestamps and a StatusRecord category. The
 * copy constructor builds an entry from another one, wrapping the Workout in a new Workout. equals
 * and hashCode use the same fields (code, Workout, position, status, completed flag and the three
 * timestamps) and leave category out, so equal entries hash alike. Public accessors delegate to
 * realmGet$/realmSet$ methods, which a Realm proxy subclass overrides.
 */
package app.status;

import workout.Stage;
import workout.Workout;
import app.util.EnumUtils;
import io.realm.ProgressRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.internal.RealmObjectProxy;

public class Progress implements RealmModel, ProgressRealmProxyInterface {
	String code;
	Workout me;
	/**
	 * Backs the position accessors and getSortKey.
	 */
	long sortIndex;
	/**
	 * Holds a Stage ordinal; getStatus and setStatus convert it.
	 */
	long status;
	boolean completed;
	long createdAt;
	long updatedAt;
	long expiresAt;
	StatusRecord category;

	/**
	 * Copies every stored field of source, so source must not be null. The Workout goes through
	 * the Workout copy constructor, while category is passed on exactly as source returns it.
	 */
	public Progress(Progress source) {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		setCode(source.realmGet$code());
		realmSet$me(new Workout(source.realmGet$me()));
		realmSet$position(source.realmGet$position());
		realmSet$status(source.realmGet$status());
		realmSet$completed(source.realmGet$completed());
		realmSet$createdAt(source.realmGet$createdAt());
		realmSet$updatedAt(source.realmGet$updatedAt());
		realmSet$expiresAt(source.realmGet$expiresAt());
		realmSet$category(source.realmGet$category());
	}

	public Progress() {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	public Stage getStatus() {
		return EnumUtils.fromOrdinal(Stage.class, realmGet$status());
	}

	public void setStatus(Stage status) {
		// A null status is stored as the first Stage constant, whose ordinal is always 0. Any
		// other stage stores its own ordinal.
		realmSet$status(status == null ? Stage.values()[0].ordinal() : status.ordinal());
	}

	/**
	 * The sort key is the stored position, the same value setPosition writes.
	 */
	public long getSortKey() {
		return realmGet$position();
	}

	public void setPosition(long position) {
		realmSet$position(position);
	}

	@Override
	public long realmGet$position() {
		return this.sortIndex;
	}

	@Override
	public void realmSet$position(long position) {
		this.sortIndex = position;
	}

	public Workout getSnapshot() {
		return realmGet$me();
	}

	public void setSnapshot(Workout snapshot) {
		realmSet$me(snapshot);
	}

	@Override
	public Workout realmGet$me() {
		return this.me;
	}

	@Override
	public void realmSet$me(Workout me) {
		this.me = me;
	}

	public long getCreatedAt() {
		return realmGet$createdAt();
	}

	public void setCreatedAt(long createdAt) {
		realmSet$createdAt(createdAt);
	}

	@Override
	public long realmGet$createdAt() {
		return this.createdAt;
	}

	@Override
	public void realmSet$createdAt(long createdAt) {
		this.createdAt = createdAt;
	}

	public void setUpdatedAt(long updatedAt) {
		realmSet$updatedAt(updatedAt);
	}

	@Override
	public long realmGet$updatedAt() {
		return this.updatedAt;
	}

	@Override
	public void realmSet$updatedAt(long updatedAt) {
		this.updatedAt = updatedAt;
	}

	public long getExpiresAt() {
		return realmGet$expiresAt();
	}

	public void setExpiresAt(long expiresAt) {
		realmSet$expiresAt(expiresAt);
	}

	@Override
	public long realmGet$expiresAt() {
		return this.expiresAt;
	}

	@Override
	public void realmSet$expiresAt(long expiresAt) {
		this.expiresAt = expiresAt;
	}

	@Override
	public long realmGet$status() {
		return this.status;
	}

	@Override
	public void realmSet$status(long status) {
		this.status = status;
	}

	public StatusRecord getCategory() {
		return realmGet$category();
	}

	public void setCategory(StatusRecord category) {
		realmSet$category(category);
	}

	@Override
	public StatusRecord realmGet$category() {
		return this.category;
	}

	@Override
	public void realmSet$category(StatusRecord category) {
		this.category = category;
	}

	public void setCode(String code) {
		this.realmSet$code(code);
	}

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
	public boolean realmGet$completed() {
		return this.completed;
	}

	@Override
	public void realmSet$completed(boolean completed) {
		this.completed = completed;
	}

	public boolean isCompleted() {
		return realmGet$completed();
	}

	public void setCompleted(boolean isCompleted) {
		this.realmSet$completed(isCompleted);
	}

	/**
	 * Compares the current time in whole seconds with createdAt, so createdAt is expected in epoch
	 * seconds. The result is true only while createdAt is at or after now. For example, at 1500 ms
	 * the integer division gives 1, so a createdAt of 1 or more counts as new and a createdAt of 0
	 * does not.
	 */
	public boolean isNew() {
		return System.currentTimeMillis() / 1000 <= getCreatedAt();
	}

	@Override
	public boolean equals(Object obj) {
		// The same instance returns true at once; anything that is not a Progress, including null,
		// is unequal.
		if (this == obj) return true;
		if (!(obj instanceof Progress)) return false;

		Progress progress = (Progress) obj;

		if (realmGet$position() != progress.realmGet$position()) return false;
		if (realmGet$status() != progress.realmGet$status()) return false;
		if (realmGet$completed() != progress.realmGet$completed()) return false;
		if (realmGet$createdAt() != progress.realmGet$createdAt()) return false;
		if (realmGet$updatedAt() != progress.realmGet$updatedAt()) return false;
		if (realmGet$expiresAt() != progress.realmGet$expiresAt()) return false;
		// Code and Workout are compared null-safely: both null counts as equal, but only one null
		// does not.
		if (realmGet$code() != null ? !realmGet$code().equals(progress.realmGet$code()) : progress.realmGet$code() != null) return false;
		return realmGet$me() != null ? realmGet$me().equals(progress.realmGet$me()) : progress.realmGet$me() == null;

	}

	@Override
	public int hashCode() {
		// Mixes the same fields that equals checks, so any field added to one must be added to the
		// other.
		int result = realmGet$code() != null ? realmGet$code().hashCode() : 0;
		result = 31 * result + (realmGet$me() != null ? realmGet$me().hashCode() : 0);
		// Each long folds to int as its high 32 bits XOR its low 32 bits. For example, (1L<<32)|5
		// folds to 1 ^ 5 = 4.
		result = 31 * result + (int) (realmGet$position() ^ (realmGet$position() >>> 32));
		result = 31 * result + (int) (realmGet$status() ^ (realmGet$status() >>> 32));
		result = 31 * result + (realmGet$completed() ? 1 : 0);
		result = 31 * result + (int) (realmGet$createdAt() ^ (realmGet$createdAt() >>> 32));
		result = 31 * result + (int) (realmGet$updatedAt() ^ (realmGet$updatedAt() >>> 32));
		result = 31 * result + (int) (realmGet$expiresAt() ^ (realmGet$expiresAt() >>> 32));
		return result;
	}
}
