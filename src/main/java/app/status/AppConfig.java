/*
 * Holds an application id, a code string and a StatusRecord category as a Realm model. Each public
 * getter and setter forwards to the matching realmGet$/realmSet$ method, so a Realm proxy subclass
 * can override those accessors while a plain unmanaged instance just reads and writes its own
 * fields.
 */
package app.status;

import io.realm.AppConfigRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.internal.RealmObjectProxy;

public class AppConfig implements RealmModel, AppConfigRealmProxyInterface {
	long appId;
	StatusRecord category;
	String code;

	public AppConfig() {
		// Only a Realm proxy subclass passes this check, and it binds its object context before
		// any accessor is used.
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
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

	public void setAppId(long appId) {
		this.realmSet$appId(appId);
	}

	public void setCode(String code) {
		this.realmSet$code(code);
	}

	/**
	 * Has the same effect as setCode, since both end in realmSet$code.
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
	public void realmSet$appId(long appId) {
		this.appId = appId;
	}

	@Override
	public long realmGet$appId() {
		return this.appId;
	}
}
