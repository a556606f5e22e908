/*
 * Three string fields, primaryText, secondaryText and tertiaryText, each with a matching getter
 * and setter and nothing else.
 */
package io.realm;

/**
 * Accessors of the persisted fields of app.status.Label, in the form Realm's
 * annotation processor generates; written from the class that implements them.
 */
public interface LabelRealmProxyInterface {
    String realmGet$primaryText();
    void realmSet$primaryText(String value);
    String realmGet$secondaryText();
    void realmSet$secondaryText(String value);
    String realmGet$tertiaryText();
    void realmSet$tertiaryText(String value);
}
