/*
 * Holds three optional text lines (primary, secondary and tertiary) as a Realm model. Each public
 * getter and setter goes through the realmGet$/realmSet$ pair for its line, so a Realm proxy
 * subclass can redirect reads and writes to stored data while an unmanaged instance uses its own
 * fields.
 */
package app.status;

import io.realm.LabelRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.internal.RealmObjectProxy;

public class Label implements RealmModel, LabelRealmProxyInterface {
	String primaryText;
	String secondaryText;
	String tertiaryText;

	public Label() {
		// This is true only for a Realm proxy subclass, which must bind its object context before
		// its accessors run.
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	public String getPrimaryText() {
		return realmGet$primaryText();
	}

	public void setPrimaryText(String primaryText) {
		realmSet$primaryText(primaryText);
	}

	@Override
	public String realmGet$primaryText() {
		return this.primaryText;
	}

	@Override
	public void realmSet$primaryText(String primaryText) {
		this.primaryText = primaryText;
	}

	public String getSecondaryText() {
		return realmGet$secondaryText();
	}

	public void setSecondaryText(String secondaryText) {
		realmSet$secondaryText(secondaryText);
	}

	@Override
	public String realmGet$secondaryText() {
		return this.secondaryText;
	}

	@Override
	public void realmSet$secondaryText(String secondaryText) {
		this.secondaryText = secondaryText;
	}

	public String getTertiaryText() {
		return realmGet$tertiaryText();
	}

	public void setTertiaryText(String tertiaryText) {
		realmSet$tertiaryText(tertiaryText);
	}

	@Override
	public String realmGet$tertiaryText() {
		return this.tertiaryText;
	}

	@Override
	public void realmSet$tertiaryText(String tertiaryText) {
		this.tertiaryText = tertiaryText;
	}
}
