/*
 * Getter and setter pairs for category, code and appId; category links to a StatusRecord object,
 * the others are plain values.
 */
package io.realm;

import app.status.StatusRecord;

/**
 * Accessors of the persisted fields of app.status.AppConfig, in the form Realm's
 * annotation processor generates; written from the class that implements them.
 */
public interface AppConfigRealmProxyInterface {
    StatusRecord realmGet$category();
    void realmSet$category(StatusRecord value);
    String realmGet$code();
    void realmSet$code(String value);
    void realmSet$appId(long value);
    long realmGet$appId();
}
