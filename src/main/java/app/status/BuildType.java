/*
 * Lists three build stages; Program stores one as its ordinal (DEV 0, REV 1, PROD 2).
 */
package app.status;

public enum BuildType {
	DEV,
	REV,
	PROD;
}
