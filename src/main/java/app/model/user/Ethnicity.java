/*
 * Ethnicity choices stored by ordinal in User, where UNKNOWN stands in for null.
 */
package app.model.user;

public enum Ethnicity {

    WHITE, BLACK, ASIAN, UNKNOWN

}
