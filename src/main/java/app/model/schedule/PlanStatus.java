/*
 * Lists the environments a plan can be in and decides whether a given user sees it.
 */
package app.model.schedule;

public enum PlanStatus {

    DEV,
    REV,
    PROD;

    /**
     * Debug users see every environment; all other users see only PROD.
     */
    public boolean canBeShown(boolean debugUser) {
        return (debugUser || PROD == this);
    }
}
