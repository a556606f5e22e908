/*
 * Creates layout binders for native ads in lists and grids, pairing each binder type with its own
 * layout resource.
 */
package net.p4p.arms.engine.ads;

import net.p4p.seven.R;

public final class NativeAdFactory {
    public static final NativeAdFactory INSTANCE = new NativeAdFactory();

    private NativeAdFactory() {
    }

    /**
     * The flag is passed unchanged to the binder; the grid factories take no such flag and use
     * their own layouts.
     */
    public static final com.clockbyte.admobadapter.ContentAdLayoutContext createNativeListAd(boolean notLastInList) {
        return new ContentAdWithDividerBinder(notLastInList, R.layout.view_nativead_list);
    }

    public static final com.clockbyte.admobadapter.InstallAppAdLayoutContext createNativeInstallListAd(boolean notLastInList) {
        return new AppInstallAdWithDividerBinder(notLastInList, R.layout.view_nativead_install_list);
    }

    public static final com.clockbyte.admobadapter.ContentAdLayoutContext createNativeGridAd() {
        return new ContentAdBinder(R.layout.view_nativead_grid);
    }

    public static final com.clockbyte.admobadapter.InstallAppAdLayoutContext createNativeInstallGridAd() {
        return new AppInstallAdBinder(R.layout.view_nativead_install_grid);
    }
}
