/*
 * Opens the support, privacy and terms pages by reading each url from a string resource and
 * starting a view intent, and maps a media link to its cached file through the last segment of its
 * url.
 */
package net.p4p.arms.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.model.item.Link;
import net.p4p.arms.media.MediaFileUtils;

import net.p4p.seven.R;

/**
 * Opens the app's web pages.
 */
public final class LinkUtils {

    private LinkUtils() {
    }

    public static void openSupport(Context context) {
        openLink(context, R.string.url_support);
    }

    public static void openPrivacyPolicy(Context context) {
        openLink(context, R.string.url_privacy_policy);
    }

    public static void openTermsOfUse(Context context) {
        openLink(context, R.string.url_terms_of_use);
    }

    /**
     * The downloaded file of the link's url, found by its name in the cache; null until it is downloaded.
     */
    public static String getLinkUrl(Link link) {
        // The name is everything after the last slash, so a url ending in /music/track1.mp3 looks
        // up track1.mp3; with no slash, lastIndexOf gives -1 and the whole url is the name.
        return MediaFileUtils.getCachedFilePath(link.getUrl().substring(link.getUrl().lastIndexOf('/') + 1));
    }

    private static void openLink(Context context, int urlResId) {
        // ACTION_VIEW with the parsed url leaves the choice of app to the system.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(urlResId))));
    }
}
