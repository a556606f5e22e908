/*
 * Lists the apps, each with a numeric id and a package name; NOT_SET has id 0 and no package.
 * getCurrentFlavor and isCurrentFlavor both tie the running app to id 5, which here belongs to
 * SEVEN.
 */
package net.p4p.arms.core;

import app.util.EnumUtils;

public enum Flavor {
    NOT_SET(0, null),
    ABS(1, "net.p4p.abs"),
    CHEST(2, "net.p4p.chest"),
    BUTT(3, "net.p4p.butt"),
    LEGS(4, "net.p4p.legs"),
    SEVEN(5, "net.p4p.seven"),
    ARMS(6, "net.p4p.arms"),
    BURN(8, "net.p4p.burn");

    private int appId;
    private String packageName;

    /**
     * Holds the name of the getAppId accessor below; getCurrentFlavor hands this name to
     * EnumUtils.
     */
    public static final String FLAVOR_APP_ID_REFLECTIVE_METHOD_NAME = "getAppId";

    Flavor(int appId, String packageName) {
        this.appId = appId;
        this.packageName = packageName;
    }

    public static Flavor getCurrentFlavor() {
        // Passes the enum class, the id 5 and the accessor name to EnumUtils to choose the
        // constant.
        return EnumUtils.fromMethodValue(Flavor.class, 5, FLAVOR_APP_ID_REFLECTIVE_METHOD_NAME);
    }

    public int getAppId() {
        return appId;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * The app's alias in the catalog, such as "seven"; the workouts lists look apps up by it.
     */
    public String getNameAlias() {
        return name().toLowerCase();
    }

    /**
     * True only for SEVEN, the one constant with appId 5.
     */
    public boolean isCurrentFlavor() {
        return appId == 5;
    }
}
