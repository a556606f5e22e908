/*
 * Holds Android string resource identifiers as int constants, which are passed to
 * Context.getString to read the text. ApiClient reads url_base this way for Retrofit's base URL.
 */
package app.network;

/**
 * String resource identifiers.
 */
public final class ResourceIds {
    /**
     * Each value must equal the id in the app's generated resource table; otherwise getString
     * returns another string or throws Resources.NotFoundException.
     */
    public static final int abc_action_bar_home_description = 2131820565;
    public static final int abc_action_bar_up_description = 2131820566;
    public static final int abc_action_menu_overflow_description = 2131820567;
    public static final int abc_action_mode_done = 2131820568;
    public static final int abc_activity_chooser_view_see_all = 2131820569;
    public static final int abc_activitychooserview_choose_application = 2131820570;
    public static final int abc_capital_off = 2131820571;
    public static final int abc_capital_on = 2131820572;
    public static final int abc_search_hint = 2131820583;
    public static final int abc_searchview_description_clear = 2131820584;
    public static final int abc_searchview_description_query = 2131820585;
    public static final int abc_searchview_description_search = 2131820586;
    public static final int abc_searchview_description_submit = 2131820587;
    public static final int abc_searchview_description_voice = 2131820588;
    public static final int abc_shareactionprovider_share_with = 2131820589;
    public static final int abc_shareactionprovider_share_with_application = 2131820590;
    public static final int abc_toolbar_collapse_description = 2131820591;
    /**
     * Blank finals assigned in the static block are not compile-time constants, so other classes
     * read them at run time instead of copying the number in when compiled.
     */
    public static final int action_update_finished;
    public static final int app_name = 2131820607;
    public static final int search_menu_title = 2131821014;
    public static final int status_bar_notification_info_overflow = 2131821021;
    public static final int url_all_data;
    public static final int url_all_data_debug;
    /**
     * createApi passes this id to getString to obtain the Retrofit base URL.
     */
    public static final int url_base;
    public static final int url_version_data;

    static {
        // Each blank final must be assigned exactly once here, or the class will not compile.
        action_update_finished = 2131820597;
        url_all_data = 2131821083;
        url_all_data_debug = 2131821084;
        url_base = 2131821085;
        url_version_data = 2131821090;
    }
}
