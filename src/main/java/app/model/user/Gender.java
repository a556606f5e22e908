/*
 * Gender choices stored by ordinal in User, where null is saved as MALE rather than NOT_SET.
 */
package app.model.user;

public enum Gender {

    MALE, FEMALE, NOT_SET

}
