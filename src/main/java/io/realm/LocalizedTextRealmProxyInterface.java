/*
 * Holds one String per short key, en through it, each read and written through its own pair of
 * accessors. The Badge, Group, Program and Workout accessors link to this type wherever they keep
 * a title or text.
 */
package io.realm;

/**
 * Accessors of the persisted fields of app.workout.model.LocalizedText, in the form Realm's
 * annotation processor generates; written from the class that implements them.
 */
public interface LocalizedTextRealmProxyInterface {
    String realmGet$en();
    void realmSet$en(String value);
    String realmGet$es();
    void realmSet$es(String value);
    String realmGet$de();
    void realmSet$de(String value);
    String realmGet$fr();
    void realmSet$fr(String value);
    String realmGet$ru();
    void realmSet$ru(String value);
    String realmGet$br();
    void realmSet$br(String value);
    String realmGet$cn();
    void realmSet$cn(String value);
    String realmGet$jp();
    void realmSet$jp(String value);
    String realmGet$ko();
    void realmSet$ko(String value);
    String realmGet$pl();
    void realmSet$pl(String value);
    String realmGet$tr();
    void realmSet$tr(String value);
    String realmGet$da();
    void realmSet$da(String value);
    String realmGet$ar();
    void realmSet$ar(String value);
    String realmGet$fi();
    void realmSet$fi(String value);
    String realmGet$gr();
    void realmSet$gr(String value);
    String realmGet$du();
    void realmSet$du(String value);
    String realmGet$hi();
    void realmSet$hi(String value);
    String realmGet$sv();
    void realmSet$sv(String value);
    String realmGet$nb();
    void realmSet$nb(String value);
    String realmGet$ro();
    void realmSet$ro(String value);
    String realmGet$it();
    void realmSet$it(String value);
    /**
     * tID is the only field with no setter and the only one that is not a String.
     */
    long realmGet$tID();
}
