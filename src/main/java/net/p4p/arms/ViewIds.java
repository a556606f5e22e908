/*
 * Declares one public static final int for each name, forming a flat table of distinct ids with no
 * methods and no instance state. The values count up by one, from 0x7f0a0000 to 0x7f0a03b4, in the
 * order the names appear. The names appear in character-code order, so the 949 fields take 949
 * consecutive values with no gap and no repeat. 916 fields carry their value in the declaration
 * and are compile-time constants. The other 33 are blank finals that the static block at the end
 * assigns when the class is initialized, after which callers can only read them.
 */
package net.p4p.arms;

/**
 * The class is final and declares no constructor, so it keeps the implicit public no-argument
 * constructor. An instance would hold nothing, because every member is static; callers read
 * ViewIds.name directly. Being final, the class cannot be subclassed, so no subtype can add to
 * these names or hide them through inheritance.
 */
public final class ViewIds
{
    /**
     * First field and lowest value. Each later field is one more than the field before it, so a
     * field's value is 0x7f0a0000 plus the number of fields declared above it, here zero. ALT is
     * initialized as a static final int, so it is a constant variable. javac therefore copies
     * 0x7f0a0000 into every class that reads it, and a change to this number reaches those classes
     * only when they are recompiled as well.
     */
    public static final int ALT = 0x7f0a0000;
    public static final int CTRL = 0x7f0a0001;
    /**
     * ChasingDots sorts after CTRL because the order is by character code, not case-blind
     * spelling. Their second characters are 'T' (0x54) and 'h' (0x68), and 0x54 is smaller. A new
     * field placed by this rule takes the value after its predecessor, and every later field must
     * then move up by one to keep the run free of gaps.
     */
    public static final int ChasingDots = 0x7f0a0002;
    public static final int Circle = 0x7f0a0003;
    public static final int CubeGrid = 0x7f0a0004;
    public static final int DoubleBounce = 0x7f0a0005;
    /**
     * FUNCTION comes before FadingCircle for the same reason: 'U' (0x55) is below 'a' (0x61). So
     * here the all-capital name precedes the mixed-case name that starts with the same letter.
     */
    public static final int FUNCTION = 0x7f0a0006;
    public static final int FadingCircle = 0x7f0a0007;
    public static final int FoldingCube = 0x7f0a0008;
    public static final int META = 0x7f0a0009;
    /**
     * Hex digits run 0 to 9 and then a to f, so the step after META at 0x7f0a0009 gives
     * MultiplePulse 0x7f0a000a. The value 0x7f0a0010 is reached only six fields later, at SHIFT,
     * and reading the low digits as decimal would misplace every field from here on.
     */
    public static final int MultiplePulse = 0x7f0a000a;
    public static final int MultiplePulseRing = 0x7f0a000b;
    public static final int Pulse = 0x7f0a000c;
    public static final int PulseRing = 0x7f0a000d;
    public static final int RotatingCircle = 0x7f0a000e;
    public static final int RotatingPlane = 0x7f0a000f;
    /**
     * SHIFT holds 0x7f0a0010, 16 fields after ALT. Because 0x7f0a0000 equals 2131361792 in
     * decimal, SHIFT is 2131361808. Every value in the class stays below 2147483648, so each is a
     * positive int and compares and sorts without any sign flip.
     */
    public static final int SHIFT = 0x7f0a0010;
    public static final int SYM = 0x7f0a0011;
    public static final int ThreeBounce = 0x7f0a0012;
    public static final int WanderingCubes = 0x7f0a0013;
    public static final int Wave = 0x7f0a0014;
    /**
     * Names that start with a capital end with Wave at 0x7f0a0014, and lowercase names start here,
     * because the codes 0x41 to 0x5a sort below 0x61 to 0x7a. absMuscleInactiveImage is the last
     * field before the first blank final. Its value, 0x7f0a0015, is the one the next four numbers
     * continue from.
     */
    public static final int absMuscleInactiveImage = 0x7f0a0015;
    /**
     * Blank final: it has no value here, so it is not a constant variable. The static block at the
     * foot of the class gives it 0x7f0a0016, the number its position implies, and Java requires
     * exactly that one assignment; removing it or assigning twice fails to compile. Because the
     * value is known only at run time, this field cannot be a switch case label or an annotation
     * value. Any outside read of it triggers initialization of ViewIds.
     */
    public static final int absMuscleLeftImage;
    public static final int absMuscleLowerImage;
    public static final int absMuscleRightImage;
    /**
     * Same pattern as the fields just above it. The four abs blank finals fill 0x7f0a0016 through
     * 0x7f0a0019 from the static block, and inline numbering picks up again at 0x7f0a001a on the
     * next line.
     */
    public static final int absMuscleUpperImage;
    /**
     * Inline initialization resumes at 0x7f0a001a, one past the 0x7f0a0019 that
     * absMuscleUpperImage receives in the static block. Both kinds of field share a single
     * numbering, which keeps every value unique across the whole class.
     */
    public static final int accessibility_action_clickable_span = 0x7f0a001a;
    public static final int accessibility_custom_action_0 = 0x7f0a001b;
    public static final int accessibility_custom_action_1 = 0x7f0a001c;
    /**
     * The order here goes by characters, not by number. accessibility_custom_action_10 through _19
     * sit between _1 and _2 because the character '1' comes before '2', even though 10 is larger
     * than 2. So the suffix does not predict the value: _10 is 0x7f0a001d, while _2 is 0x7f0a0027,
     * ten steps later. Code that needs the n-th action has to map n to a field by name; adding n
     * to a base value gives the wrong field.
     */
    public static final int accessibility_custom_action_10 = 0x7f0a001d;
    public static final int accessibility_custom_action_11 = 0x7f0a001e;
    public static final int accessibility_custom_action_12 = 0x7f0a001f;
    public static final int accessibility_custom_action_13 = 0x7f0a0020;
    public static final int accessibility_custom_action_14 = 0x7f0a0021;
    public static final int accessibility_custom_action_15 = 0x7f0a0022;
    public static final int accessibility_custom_action_16 = 0x7f0a0023;
    public static final int accessibility_custom_action_17 = 0x7f0a0024;
    public static final int accessibility_custom_action_18 = 0x7f0a0025;
    public static final int accessibility_custom_action_19 = 0x7f0a0026;
    /**
     * accessibility_custom_action_2 follows _19 at 0x7f0a0027, with _20 through _29 after it, then
     * _3, _30, _31, _4 and so on to _9 at 0x7f0a003a. The 32 suffixes 0 to 31 thus fill the 32
     * values 0x7f0a001b to 0x7f0a003a, but in character order rather than numeric order.
     */
    public static final int accessibility_custom_action_2 = 0x7f0a0027;
    public static final int accessibility_custom_action_20 = 0x7f0a0028;
    public static final int accessibility_custom_action_21 = 0x7f0a0029;
    public static final int accessibility_custom_action_22 = 0x7f0a002a;
    public static final int accessibility_custom_action_23 = 0x7f0a002b;
    public static final int accessibility_custom_action_24 = 0x7f0a002c;
    public static final int accessibility_custom_action_25 = 0x7f0a002d;
    public static final int accessibility_custom_action_26 = 0x7f0a002e;
    public static final int accessibility_custom_action_27 = 0x7f0a002f;
    public static final int accessibility_custom_action_28 = 0x7f0a0030;
    public static final int accessibility_custom_action_29 = 0x7f0a0031;
    public static final int accessibility_custom_action_3 = 0x7f0a0032;
    public static final int accessibility_custom_action_30 = 0x7f0a0033;
    public static final int accessibility_custom_action_31 = 0x7f0a0034;
    public static final int accessibility_custom_action_4 = 0x7f0a0035;
    public static final int accessibility_custom_action_5 = 0x7f0a0036;
    public static final int accessibility_custom_action_6 = 0x7f0a0037;
    public static final int accessibility_custom_action_7 = 0x7f0a0038;
    public static final int accessibility_custom_action_8 = 0x7f0a0039;
    public static final int accessibility_custom_action_9 = 0x7f0a003a;
    /**
     * action0 sorts before action_bar because '0' (0x30) is below '_' (0x5f). Since no two fields
     * share a value, a switch that lists any of the inline constants as case labels compiles. If
     * two of them were ever given the same number, such a switch would fail on a duplicate case
     * label.
     */
    public static final int action0 = 0x7f0a003b;
    public static final int action_bar = 0x7f0a003c;
    public static final int action_bar_activity_content = 0x7f0a003d;
    public static final int action_bar_container = 0x7f0a003e;
    public static final int action_bar_root = 0x7f0a003f;
    public static final int action_bar_spinner = 0x7f0a0040;
    public static final int action_bar_subtitle = 0x7f0a0041;
    public static final int action_bar_title = 0x7f0a0042;
    public static final int action_container = 0x7f0a0043;
    public static final int action_context_bar = 0x7f0a0044;
    public static final int action_divider = 0x7f0a0045;
    public static final int action_image = 0x7f0a0046;
    public static final int action_menu_divider = 0x7f0a0047;
    public static final int action_menu_presenter = 0x7f0a0048;
    public static final int action_mode_bar = 0x7f0a0049;
    public static final int action_mode_bar_stub = 0x7f0a004a;
    public static final int action_mode_close_button = 0x7f0a004b;
    public static final int action_text = 0x7f0a004c;
    public static final int actions = 0x7f0a004d;
    public static final int activity_chooser_view_content = 0x7f0a004e;
    public static final int ad_card_view = 0x7f0a004f;
    public static final int ad_view = 0x7f0a0050;
    public static final int add = 0x7f0a0051;
    public static final int adjust_height = 0x7f0a0052;
    public static final int adjust_width = 0x7f0a0053;
    /**
     * First of the four agreement blank finals, which the static block assigns 0x7f0a0054 to
     * 0x7f0a0057. Their inline neighbours, adjust_width at 0x7f0a0053 and alertDialogContent at
     * 0x7f0a0058, bracket the gap these four fill. Giving one of them an inline initializer means
     * deleting its static-block line too, or the second assignment to a final will not compile.
     */
    public static final int agreementCircularBar;
    public static final int agreementNegativeButton;
    public static final int agreementPositiveButton;
    public static final int agreementWebView;
    /**
     * alertDialogContent resumes inline numbering at 0x7f0a0058, right after the agreement values.
     * As a constant variable it may serve as a case label, so a switch can test alertDialogContent
     * and alertTitle but none of the four agreement fields.
     */
    public static final int alertDialogContent = 0x7f0a0058;
    public static final int alertTitle = 0x7f0a0059;
    /**
     * Short names such as all, always, auto and bottom are ordinary int fields like the rest. Each
     * takes its own single step in the run, and its value depends only on where the name falls in
     * character order.
     */
    public static final int all = 0x7f0a005a;
    public static final int always = 0x7f0a005b;
    public static final int animation_anchor_left = 0x7f0a005c;
    public static final int animation_anchor_right = 0x7f0a005d;
    /**
     * apiVersion is blank and gets 0x7f0a005e in the static block, while apiVersionLabel right
     * after it is inline at 0x7f0a005f. Names paired like this can differ in kind, so one of the
     * pair may be a switch label and the other may not.
     */
    public static final int apiVersion;
    public static final int apiVersionLabel = 0x7f0a005f;
    public static final int appBarLayout = 0x7f0a0060;
    public static final int appTitle = 0x7f0a0061;
    /**
     * appVersion is blank as well, getting 0x7f0a0062 from the static block, while appVersionLabel
     * is inline at 0x7f0a0063. It is the same split as the apiVersion pair four values earlier.
     */
    public static final int appVersion;
    public static final int appVersionLabel = 0x7f0a0063;
    public static final int ascending = 0x7f0a0064;
    public static final int async = 0x7f0a0065;
    public static final int audioImage = 0x7f0a0066;
    public static final int audioPreview = 0x7f0a0067;
    public static final int authenticationButtonFacebook = 0x7f0a0068;
    public static final int authenticationButtonGoogle = 0x7f0a0069;
    public static final int authenticationEmailEditText = 0x7f0a006a;
    public static final int authenticationForgotPassword = 0x7f0a006b;
    public static final int authenticationHeadImage = 0x7f0a006c;
    public static final int authenticationLoginButton = 0x7f0a006d;
    public static final int authenticationPasswordEditText = 0x7f0a006e;
    public static final int authenticationSignUp = 0x7f0a006f;
    public static final int auto = 0x7f0a0070;
    public static final int automatic = 0x7f0a0071;
    public static final int backContainer = 0x7f0a0072;
    public static final int backgroundHolder = 0x7f0a0073;
    public static final int backgroundImage = 0x7f0a0074;
    public static final int backgroundImageContainer = 0x7f0a0075;
    public static final int backgroundImageContainer2 = 0x7f0a0076;
    public static final int banner = 0x7f0a0077;
    public static final int barrier = 0x7f0a0078;
    public static final int beginning = 0x7f0a0079;
    public static final int blocking = 0x7f0a007a;
    public static final int blueSpinner = 0x7f0a007b;
    public static final int blue_curtain = 0x7f0a007c;
    public static final int bottom = 0x7f0a007d;
    public static final int bottomNavigationView = 0x7f0a007e;
    public static final int bottomText = 0x7f0a007f;
    public static final int bottom_thick_view = 0x7f0a0080;
    public static final int box_count = 0x7f0a0081;
    public static final int browser_actions_header_text = 0x7f0a0082;
    public static final int browser_actions_menu_item_icon = 0x7f0a0083;
    public static final int browser_actions_menu_item_text = 0x7f0a0084;
    public static final int browser_actions_menu_items = 0x7f0a0085;
    public static final int browser_actions_menu_view = 0x7f0a0086;
    public static final int btnAction = 0x7f0a0087;
    /**
     * Four names share the stem button and show how '_' sorts. button, buttonPanel,
     * button_snackbar_action and buttonsContainer take 0x7f0a0088 to 0x7f0a008b: the bare stem is
     * shortest and comes first, then 'P' (0x50) < '_' (0x5f) < 's' (0x73). The variants are
     * unrelated values despite the shared stem.
     */
    public static final int button = 0x7f0a0088;
    public static final int buttonPanel = 0x7f0a0089;
    public static final int button_snackbar_action = 0x7f0a008a;
    public static final int buttonsContainer = 0x7f0a008b;
    public static final int calendarCellDate = 0x7f0a008c;
    public static final int calendarCellLeftContainer = 0x7f0a008d;
    public static final int calendarCellRightContainer = 0x7f0a008e;
    public static final int calendarCellView = 0x7f0a008f;
    public static final int calendarContainer = 0x7f0a0090;
    public static final int calendarDay = 0x7f0a0091;
    public static final int calendarEventState = 0x7f0a0092;
    public static final int calendarEventsContainer = 0x7f0a0093;
    public static final int calendarEventsNoEventsLabel = 0x7f0a0094;
    public static final int calendarEventsRecycler = 0x7f0a0095;
    public static final int calendarEventsSwipeLeftContainer = 0x7f0a0096;
    public static final int calendarEventsSwipeRightContainer = 0x7f0a0097;
    public static final int calendarPlanTitle = 0x7f0a0098;
    public static final int calendarSetupDateCalendar = 0x7f0a0099;
    public static final int calendarSetupDateDurationContainer = 0x7f0a009a;
    public static final int calendarSetupDateDurationPicker = 0x7f0a009b;
    public static final int calendarSetupDateDurationPickerContainer = 0x7f0a009c;
    public static final int calendarSetupDateDurationSelected = 0x7f0a009d;
    public static final int calendarSetupDateFrequencyContainer = 0x7f0a009e;
    public static final int calendarSetupDateFrequencyPicker = 0x7f0a009f;
    public static final int calendarSetupDateFrequencySelected = 0x7f0a00a0;
    public static final int calendarSetupDateScrollView = 0x7f0a00a1;
    public static final int calendarSetupWorkoutsRecyclerView = 0x7f0a00a2;
    public static final int calendarView = 0x7f0a00a3;
    public static final int calendarWorkoutImage = 0x7f0a00a4;
    public static final int calendarWorkoutItemWeek = 0x7f0a00a5;
    public static final int calendarWorkoutSwipeContainer = 0x7f0a00a6;
    public static final int calendarWorkoutTitle = 0x7f0a00a7;
    /**
     * Blank final that the static block sets to 0x7f0a00a8, between calendarWorkoutTitle
     * (0x7f0a00a7) and cancelButton (0x7f0a00a9). A reader in another class gets this value from
     * ViewIds at run time rather than from a compile-time copy. So editing this number takes
     * effect without recompiling its readers, unlike the inline fields around it.
     */
    public static final int caloriesTextView;
    public static final int cancelButton = 0x7f0a00a9;
    public static final int cancel_action = 0x7f0a00aa;
    /**
     * cancelButton and cancel_button are two distinct ids, 0x7f0a00a9 and 0x7f0a00ab, whose names
     * differ only in case and an underscore. Using one in place of the other compiles without
     * complaint and yields a different number.
     */
    public static final int cancel_button = 0x7f0a00ab;
    public static final int center = 0x7f0a00ac;
    public static final int center_horizontal = 0x7f0a00ad;
    public static final int center_vertical = 0x7f0a00ae;
    public static final int chains = 0x7f0a00af;
    public static final int changeMusicContainer = 0x7f0a00b0;
    public static final int check = 0x7f0a00b1;
    public static final int checkbox = 0x7f0a00b2;
    public static final int checked = 0x7f0a00b3;
    public static final int chip = 0x7f0a00b4;
    public static final int chip_group = 0x7f0a00b5;
    public static final int chronometer = 0x7f0a00b6;
    public static final int clamp = 0x7f0a00b7;
    /**
     * clearCacheButton and clearDbButton are both blank finals, given 0x7f0a00b8 and 0x7f0a00b9 at
     * class initialization. They lie between clamp at 0x7f0a00b7 and clear_text at 0x7f0a00ba.
     */
    public static final int clearCacheButton;
    public static final int clearDbButton;
    public static final int clear_text = 0x7f0a00ba;
    public static final int clip_horizontal = 0x7f0a00bb;
    public static final int clip_vertical = 0x7f0a00bc;
    public static final int closeDrawerButton = 0x7f0a00bd;
    public static final int close_button = 0x7f0a00be;
    public static final int cloudImage = 0x7f0a00bf;
    public static final int collapseActionView = 0x7f0a00c0;
    public static final int coloredBlockUnderTitle = 0x7f0a00c1;
    public static final int com_facebook_body_frame = 0x7f0a00c2;
    public static final int com_facebook_button_xout = 0x7f0a00c3;
    public static final int com_facebook_device_auth_instructions = 0x7f0a00c4;
    public static final int com_facebook_fragment_container = 0x7f0a00c5;
    public static final int com_facebook_login_fragment_progress_bar = 0x7f0a00c6;
    public static final int com_facebook_smart_instructions_0 = 0x7f0a00c7;
    public static final int com_facebook_smart_instructions_or = 0x7f0a00c8;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f0a00c9;
    public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f0a00ca;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f0a00cb;
    public static final int confirmation_code = 0x7f0a00cc;
    public static final int connectButton = 0x7f0a00cd;
    /**
     * container (0x7f0a00ce), content (0x7f0a00cf) and contentPanel (0x7f0a00d0) are adjacent and
     * distinct. When checking which field some code uses, compare the full name or value, not the
     * shared stem.
     */
    public static final int container = 0x7f0a00ce;
    public static final int content = 0x7f0a00cf;
    public static final int contentPanel = 0x7f0a00d0;
    public static final int coordinator = 0x7f0a00d1;
    public static final int copyDb = 0x7f0a00d2;
    public static final int createWorkoutImage = 0x7f0a00d3;
    public static final int curtainView = 0x7f0a00d4;
    public static final int curtainViewOpaque = 0x7f0a00d5;
    public static final int custom = 0x7f0a00d6;
    public static final int customPanel = 0x7f0a00d7;
    public static final int customWorkoutText = 0x7f0a00d8;
    public static final int customizeAddToCalendar = 0x7f0a00d9;
    public static final int customizeContainer = 0x7f0a00da;
    public static final int cut = 0x7f0a00db;
    public static final int dark = 0x7f0a00dc;
    /**
     * dbExists is blank and set to 0x7f0a00dd in the static block, next to dbExistsLabel, which is
     * inline at 0x7f0a00de. deleteUser, a few fields further on, is also blank and gets
     * 0x7f0a00e4.
     */
    public static final int dbExists;
    public static final int dbExistsLabel = 0x7f0a00de;
    public static final int decor_content_parent = 0x7f0a00df;
    public static final int decorated_disabled = 0x7f0a00e0;
    public static final int defaultStrategy = 0x7f0a00e1;
    public static final int default_activity_button = 0x7f0a00e2;
    public static final int defaults = 0x7f0a00e3;
    public static final int deleteUser;
    public static final int deleteWorkoutContainer = 0x7f0a00e5;
    public static final int descending = 0x7f0a00e6;
    public static final int design_bottom_sheet = 0x7f0a00e7;
    public static final int design_menu_item_action_area = 0x7f0a00e8;
    public static final int design_menu_item_action_area_stub = 0x7f0a00e9;
    public static final int design_menu_item_text = 0x7f0a00ea;
    public static final int design_navigation_view = 0x7f0a00eb;
    public static final int dialogClose = 0x7f0a00ec;
    public static final int dialogContainer = 0x7f0a00ed;
    public static final int dialogContent = 0x7f0a00ee;
    public static final int dialogTitle = 0x7f0a00ef;
    public static final int dialog_button = 0x7f0a00f0;
    public static final int dimensions = 0x7f0a00f1;
    public static final int direct = 0x7f0a00f2;
    public static final int disableHome = 0x7f0a00f3;
    public static final int display_always = 0x7f0a00f4;
    public static final int divider = 0x7f0a00f5;
    public static final int dividerLeftLine = 0x7f0a00f6;
    public static final int dividerRightLine = 0x7f0a00f7;
    public static final int dividerText = 0x7f0a00f8;
    public static final int down = 0x7f0a00f9;
    public static final int downloadButton = 0x7f0a00fa;
    public static final int downloadHeadMessage = 0x7f0a00fb;
    public static final int downloadSeekBar = 0x7f0a00fc;
    public static final int drawerHeaderProfileImage = 0x7f0a00fd;
    public static final int drawerHeaderProfileName = 0x7f0a00fe;
    public static final int drawerHeaderProfileState = 0x7f0a00ff;
    /**
     * drawerLayout and drawer_layout are separate ids, 0x7f0a0100 and 0x7f0a0101, because 'L'
     * (0x4c) sorts before '_' (0x5f). 0x7f0a0100 is the 257th value: its low part, 0x0100, equals
     * 256 counting from zero.
     */
    public static final int drawerLayout = 0x7f0a0100;
    public static final int drawer_layout = 0x7f0a0101;
    public static final int duration_label = 0x7f0a0102;
    public static final int edit_query = 0x7f0a0103;
    public static final int end = 0x7f0a0104;
    public static final int end_padder = 0x7f0a0105;
    public static final int enterAlways = 0x7f0a0106;
    public static final int enterAlwaysCollapsed = 0x7f0a0107;
    public static final int equipment_label = 0x7f0a0108;
    public static final int errorDialogButton = 0x7f0a0109;
    public static final int errorDialogCustomText = 0x7f0a010a;
    public static final int errorDialogForeverDismiss = 0x7f0a010b;
    public static final int errorDialogHeader = 0x7f0a010c;
    public static final int errorDialogImage = 0x7f0a010d;
    public static final int exe_id_label = 0x7f0a010e;
    public static final int exe_title_on_pause = 0x7f0a010f;
    public static final int exerciseContainer = 0x7f0a0110;
    public static final int exerciseDescription = 0x7f0a0111;
    public static final int exerciseDescriptionContainer = 0x7f0a0112;
    public static final int exerciseDetailsContainer = 0x7f0a0113;
    public static final int exerciseDifficulty = 0x7f0a0114;
    public static final int exerciseDifficultyContainer = 0x7f0a0115;
    public static final int exerciseEquipment = 0x7f0a0116;
    public static final int exerciseEquipmentContainer = 0x7f0a0117;
    public static final int exerciseImage = 0x7f0a0118;
    public static final int exerciseInsideScroll = 0x7f0a0119;
    public static final int exerciseInstruction = 0x7f0a011a;
    public static final int exerciseInstructionsContainer = 0x7f0a011b;
    public static final int exerciseMistakes = 0x7f0a011c;
    public static final int exerciseMistakesContainer = 0x7f0a011d;
    public static final int exerciseMuscleContainerBack = 0x7f0a011e;
    public static final int exerciseMuscleContainerFront = 0x7f0a011f;
    public static final int exerciseMuscleSchemaBack = 0x7f0a0120;
    public static final int exerciseMuscleSchemaFront = 0x7f0a0121;
    public static final int exerciseMuscles = 0x7f0a0122;
    public static final int exerciseMusclesContainer = 0x7f0a0123;
    public static final int exerciseNumber = 0x7f0a0124;
    public static final int exercisePickRecyclerView = 0x7f0a0125;
    public static final int exercisePlayer = 0x7f0a0126;
    public static final int exerciseRecycler = 0x7f0a0127;
    public static final int exerciseRepeating = 0x7f0a0128;
    public static final int exerciseRootContainer = 0x7f0a0129;
    public static final int exerciseScheduleDuration = 0x7f0a012a;
    public static final int exerciseScheduleImage = 0x7f0a012b;
    public static final int exerciseScheduleLine = 0x7f0a012c;
    public static final int exerciseScheduleRecoveryImage = 0x7f0a012d;
    public static final int exerciseScheduleTitle = 0x7f0a012e;
    public static final int exerciseTitle = 0x7f0a012f;
    public static final int exerciseTitleContainer = 0x7f0a0130;
    public static final int exerciseType = 0x7f0a0131;
    public static final int exerciseTypeContainer = 0x7f0a0132;
    public static final int exerciseVideoContainer = 0x7f0a0133;
    public static final int exerciseWeightAddButton = 0x7f0a0134;
    public static final int exerciseWeightContainer = 0x7f0a0135;
    public static final int exerciseWeightRemoveButton = 0x7f0a0136;
    public static final int exerciseWeightView = 0x7f0a0137;
    public static final int exitUntilCollapsed = 0x7f0a0138;
    public static final int exoFullscreenButton = 0x7f0a0139;
    public static final int exo_artwork = 0x7f0a013a;
    public static final int exo_content_frame = 0x7f0a013b;
    public static final int exo_controller_placeholder = 0x7f0a013c;
    public static final int exo_duration = 0x7f0a013d;
    public static final int exo_ffwd = 0x7f0a013e;
    public static final int exo_next = 0x7f0a013f;
    public static final int exo_overlay = 0x7f0a0140;
    public static final int exo_pause = 0x7f0a0141;
    public static final int exo_play = 0x7f0a0142;
    public static final int exo_position = 0x7f0a0143;
    public static final int exo_prev = 0x7f0a0144;
    public static final int exo_progress = 0x7f0a0145;
    public static final int exo_rew = 0x7f0a0146;
    public static final int exo_shutter = 0x7f0a0147;
    public static final int exo_subtitles = 0x7f0a0148;
    public static final int expandTextView = 0x7f0a0149;
    /**
     * expandTextView (0x7f0a0149), expand_activities_button (0x7f0a014a) and expandableText
     * (0x7f0a014b) show the three-way order after a shared stem: capital letter, then underscore,
     * then lowercase.
     */
    public static final int expand_activities_button = 0x7f0a014a;
    public static final int expandableText = 0x7f0a014b;
    public static final int expanded_menu = 0x7f0a014c;
    public static final int fab_expand_menu_button = 0x7f0a014d;
    public static final int fab_label = 0x7f0a014e;
    public static final int fade = 0x7f0a014f;
    public static final int fill = 0x7f0a0150;
    public static final int fill_horizontal = 0x7f0a0151;
    public static final int fill_vertical = 0x7f0a0152;
    public static final int filled = 0x7f0a0153;
    public static final int filter_chip = 0x7f0a0154;
    public static final int fit = 0x7f0a0155;
    public static final int fitToContents = 0x7f0a0156;
    public static final int fixed = 0x7f0a0157;
    public static final int fixed_height = 0x7f0a0158;
    public static final int fixed_width = 0x7f0a0159;
    public static final int fontTextView2 = 0x7f0a015a;
    public static final int forever = 0x7f0a015b;
    public static final int forgetButton = 0x7f0a015c;
    public static final int friday = 0x7f0a015d;
    public static final int get_ready = 0x7f0a015e;
    public static final int ghost_view = 0x7f0a015f;
    public static final int gif_indicator = 0x7f0a0160;
    public static final int glide_custom_view_target_tag = 0x7f0a0161;
    public static final int gone = 0x7f0a0162;
    public static final int group_divider = 0x7f0a0163;
    public static final int groups = 0x7f0a0164;
    public static final int guideline_10_bottom = 0x7f0a0165;
    public static final int guideline_10_top = 0x7f0a0166;
    public static final int guideline_20_left = 0x7f0a0167;
    public static final int guideline_20_right = 0x7f0a0168;
    public static final int guideline_44_top = 0x7f0a0169;
    public static final int guideline_list_anchor = 0x7f0a016a;
    public static final int headerCategoryIcon = 0x7f0a016b;
    public static final int headerDivider = 0x7f0a016c;
    public static final int headerExpandState = 0x7f0a016d;
    public static final int headerText = 0x7f0a016e;
    public static final int heartBeatImage = 0x7f0a016f;
    public static final int heartRateContainer = 0x7f0a0170;
    public static final int heartRateMark = 0x7f0a0171;
    public static final int heartRateTextView = 0x7f0a0172;
    public static final int hideable = 0x7f0a0173;
    public static final int home = 0x7f0a0174;
    public static final int homeAsUp = 0x7f0a0175;
    public static final int horizontal = 0x7f0a0176;
    public static final int horizontal_list = 0x7f0a0177;
    public static final int hrName = 0x7f0a0178;
    public static final int hrRate = 0x7f0a0179;
    public static final int hrSearchDescription = 0x7f0a017a;
    public static final int hrSearchTitle = 0x7f0a017b;
    public static final int icon = 0x7f0a017c;
    /**
     * iconClose is blank and takes 0x7f0a017d at initialization. It falls between icon at
     * 0x7f0a017c and icon_group at 0x7f0a017e, because 'C' sorts before '_'.
     */
    public static final int iconClose;
    public static final int icon_group = 0x7f0a017e;
    public static final int icon_only = 0x7f0a017f;
    public static final int ifRoom = 0x7f0a0180;
    public static final int image = 0x7f0a0181;
    public static final int imageContainer = 0x7f0a0182;
    public static final int image_folder_thumbnail = 0x7f0a0183;
    public static final int image_thumbnail = 0x7f0a0184;
    public static final int image_toolbar_back = 0x7f0a0185;
    public static final int image_toolbar_camera = 0x7f0a0186;
    public static final int info = 0x7f0a0187;
    public static final int infoImage = 0x7f0a0188;
    public static final int inline = 0x7f0a0189;
    public static final int inputExtractAccessories = 0x7f0a018a;
    public static final int inputExtractAction = 0x7f0a018b;
    public static final int invisible = 0x7f0a018c;
    public static final int italic = 0x7f0a018d;
    public static final int itemChangeExercise = 0x7f0a018e;
    public static final int itemExerciseContainer1 = 0x7f0a018f;
    public static final int itemExerciseIcon = 0x7f0a0190;
    public static final int itemExerciseNumber = 0x7f0a0191;
    public static final int itemExerciseTitle = 0x7f0a0192;
    public static final int itemExerciseWeightContainer = 0x7f0a0193;
    public static final int itemExerciseWeightView = 0x7f0a0194;
    public static final int itemMusicCheckBox = 0x7f0a0195;
    public static final int itemMusicTitle = 0x7f0a0196;
    public static final int itemSetupChildDescription = 0x7f0a0197;
    public static final int itemSetupExerciseCheckBox = 0x7f0a0198;
    public static final int itemSetupExerciseContainer = 0x7f0a0199;
    public static final int itemSetupExerciseCounter = 0x7f0a019a;
    public static final int itemSetupExerciseDragIcon = 0x7f0a019b;
    public static final int itemSetupExerciseImage = 0x7f0a019c;
    public static final int itemSetupExerciseImageContainer = 0x7f0a019d;
    public static final int itemSetupExerciseTitle = 0x7f0a019e;
    public static final int itemSetupIntensityContainer = 0x7f0a019f;
    public static final int itemSetupIntensityRadioButton = 0x7f0a01a0;
    public static final int itemSetupParentDescription = 0x7f0a01a1;
    public static final int itemSetupParentDescriptionContainer = 0x7f0a01a2;
    public static final int itemSetupParentIcon = 0x7f0a01a3;
    public static final int itemSetupParentTitle = 0x7f0a01a4;
    public static final int itemSetupStartingDateDaysContainer = 0x7f0a01a5;
    public static final int itemSetupStartingDateLabels = 0x7f0a01a6;
    public static final int itemSetupSwipeContainer = 0x7f0a01a7;
    public static final int itemSetupSwipeLeftContainer = 0x7f0a01a8;
    public static final int itemSetupSwipeRightContainer = 0x7f0a01a9;
    public static final int itemSetupWeekendsContainer = 0x7f0a01aa;
    public static final int itemSetupWeekendsRadioButton = 0x7f0a01ab;
    public static final int itemSetupWorkoutContainer = 0x7f0a01ac;
    public static final int itemSetupWorkoutDuration = 0x7f0a01ad;
    public static final int itemSetupWorkoutImage = 0x7f0a01ae;
    public static final int itemSetupWorkoutRadioButton = 0x7f0a01af;
    public static final int itemSetupWorkoutTimeButton = 0x7f0a01b0;
    public static final int itemSetupWorkoutTimeContainer = 0x7f0a01b1;
    public static final int itemSetupWorkoutTimeStartSwitch = 0x7f0a01b2;
    public static final int itemSetupWorkoutTimeSwitchesContainer = 0x7f0a01b3;
    public static final int itemSetupWorkoutTimeWarmSwitch = 0x7f0a01b4;
    public static final int itemSetupWorkoutTitle = 0x7f0a01b5;
    public static final int item_touch_helper_previous_elevation = 0x7f0a01b6;
    public static final int ivImage = 0x7f0a01b7;
    public static final int ivLogo = 0x7f0a01b8;
    public static final int kCalContainer = 0x7f0a01b9;
    public static final int kCalTextView = 0x7f0a01ba;
    public static final int labeled = 0x7f0a01bb;
    public static final int langMark = 0x7f0a01bc;
    public static final int large = 0x7f0a01bd;
    public static final int largeLabel = 0x7f0a01be;
    public static final int layout_empty = 0x7f0a01bf;
    public static final int learnMoreButton = 0x7f0a01c0;
    public static final int left = 0x7f0a01c1;
    public static final int leftText = 0x7f0a01c2;
    public static final int light = 0x7f0a01c3;
    public static final int line1 = 0x7f0a01c4;
    public static final int line3 = 0x7f0a01c5;
    public static final int linearLayout5 = 0x7f0a01c6;
    public static final int listMode = 0x7f0a01c7;
    public static final int list_item = 0x7f0a01c8;
    public static final int lockImage = 0x7f0a01c9;
    public static final int markWithUaHr = 0x7f0a01ca;
    public static final int masked = 0x7f0a01cb;
    public static final int match_parent = 0x7f0a01cc;
    public static final int mcv_pager = 0x7f0a01cd;
    public static final int mdtp_am_label = 0x7f0a01ce;
    public static final int mdtp_ampm_layout = 0x7f0a01cf;
    public static final int mdtp_animator = 0x7f0a01d0;
    public static final int mdtp_cancel = 0x7f0a01d1;
    public static final int mdtp_center_view = 0x7f0a01d2;
    public static final int mdtp_date_picker_day = 0x7f0a01d3;
    public static final int mdtp_date_picker_header = 0x7f0a01d4;
    public static final int mdtp_date_picker_month = 0x7f0a01d5;
    public static final int mdtp_date_picker_month_and_day = 0x7f0a01d6;
    public static final int mdtp_date_picker_year = 0x7f0a01d7;
    public static final int mdtp_day_picker_selected_date_layout = 0x7f0a01d8;
    public static final int mdtp_done_background = 0x7f0a01d9;
    public static final int mdtp_hour_space = 0x7f0a01da;
    public static final int mdtp_hours = 0x7f0a01db;
    public static final int mdtp_minutes = 0x7f0a01dc;
    public static final int mdtp_minutes_space = 0x7f0a01dd;
    public static final int mdtp_month_text_view = 0x7f0a01de;
    public static final int mdtp_ok = 0x7f0a01df;
    public static final int mdtp_pager = 0x7f0a01e0;
    public static final int mdtp_pm_label = 0x7f0a01e1;
    public static final int mdtp_seconds = 0x7f0a01e2;
    public static final int mdtp_seconds_space = 0x7f0a01e3;
    public static final int mdtp_separator = 0x7f0a01e4;
    public static final int mdtp_separator_seconds = 0x7f0a01e5;
    public static final int mdtp_tabs = 0x7f0a01e6;
    public static final int mdtp_time_display = 0x7f0a01e7;
    public static final int mdtp_time_display_background = 0x7f0a01e8;
    public static final int mdtp_time_picker = 0x7f0a01e9;
    public static final int mdtp_time_picker_dialog = 0x7f0a01ea;
    public static final int mdtp_time_picker_header = 0x7f0a01eb;
    public static final int media_actions = 0x7f0a01ec;
    public static final int menu_custom_workout_edit = 0x7f0a01ed;
    public static final int menu_custom_workout_remove = 0x7f0a01ee;
    public static final int message = 0x7f0a01ef;
    public static final int middle = 0x7f0a01f0;
    public static final int mini = 0x7f0a01f1;
    /**
     * minusImage is blank and gets 0x7f0a01f2 from the static block. Its partner plusImage,
     * further down, is also blank and gets 0x7f0a0265. Neither can be a switch case label, so code
     * that must match either one needs an if-else chain or a lookup instead.
     */
    public static final int minusImage;
    public static final int mirror = 0x7f0a01f3;
    public static final int monday = 0x7f0a01f4;
    public static final int mondayWorkoutContainer = 0x7f0a01f5;
    public static final int mondayWorkoutEmptyContainer = 0x7f0a01f6;
    public static final int mondayWorkoutEmptyImage = 0x7f0a01f7;
    public static final int mondayWorkoutImage = 0x7f0a01f8;
    public static final int mondayWorkoutRecyclerView = 0x7f0a01f9;
    public static final int month = 0x7f0a01fa;
    public static final int mtrl_card_checked_layer_id = 0x7f0a01fb;
    public static final int mtrl_child_content_container = 0x7f0a01fc;
    public static final int mtrl_internal_children_alpha_tag = 0x7f0a01fd;
    public static final int multiply = 0x7f0a01fe;
    public static final int musicCategories = 0x7f0a01ff;
    public static final int musicDetailsChangeAction = 0x7f0a0200;
    public static final int musicDetailsImage = 0x7f0a0201;
    public static final int musicDetailsTitle = 0x7f0a0202;
    public static final int musicPreviewImage = 0x7f0a0203;
    public static final int musicRecycler = 0x7f0a0204;
    public static final int musicTitle = 0x7f0a0205;
    public static final int musicViewPager = 0x7f0a0206;
    public static final int native_ad_call_to_action = 0x7f0a0207;
    public static final int native_ad_icon = 0x7f0a0208;
    public static final int native_ad_main_image = 0x7f0a0209;
    public static final int native_ad_text = 0x7f0a020a;
    public static final int native_ad_title = 0x7f0a020b;
    public static final int nav_calendar = 0x7f0a020c;
    public static final int nav_exercises = 0x7f0a020d;
    public static final int nav_plan = 0x7f0a020e;
    public static final int nav_settings = 0x7f0a020f;
    public static final int nav_workouts = 0x7f0a0210;
    public static final int navigationAdditionalText = 0x7f0a0211;
    public static final int navigationFooter = 0x7f0a0212;
    public static final int navigationHeader = 0x7f0a0213;
    public static final int navigationNormalText = 0x7f0a0214;
    public static final int navigationRecyclerView = 0x7f0a0215;
    public static final int navigationView = 0x7f0a0216;
    public static final int navigation_header_container = 0x7f0a0217;
    public static final int neutralButton = 0x7f0a0218;
    public static final int never = 0x7f0a0219;
    public static final int never_display = 0x7f0a021a;
    public static final int newLabelText = 0x7f0a021b;
    public static final int nextContainer = 0x7f0a021c;
    public static final int nextTitleLabel = 0x7f0a021d;
    public static final int nextUpLabel = 0x7f0a021e;
    public static final int no = 0x7f0a021f;
    public static final int noScroll = 0x7f0a0220;
    public static final int nonExistent = 0x7f0a0221;
    public static final int none = 0x7f0a0222;
    public static final int normal = 0x7f0a0223;
    public static final int notification_background = 0x7f0a0224;
    public static final int notification_main_column = 0x7f0a0225;
    public static final int notification_main_column_container = 0x7f0a0226;
    public static final int np__numberpicker_input = 0x7f0a0227;
    public static final int off = 0x7f0a0228;
    public static final int okButton = 0x7f0a0229;
    public static final int on = 0x7f0a022a;
    public static final int open_graph = 0x7f0a022b;
    public static final int optionsContainer = 0x7f0a022c;
    public static final int otherAppBackground = 0x7f0a022d;
    public static final int otherAppIcon = 0x7f0a022e;
    public static final int otherAppTitle = 0x7f0a022f;
    public static final int otherRecyclerView = 0x7f0a0230;
    public static final int other_months = 0x7f0a0231;
    public static final int out_of_range = 0x7f0a0232;
    public static final int outline = 0x7f0a0233;
    /**
     * p4pListView comes after outline and before packed because digits (0x30 to 0x39) sort below
     * lowercase letters: the pair 'p','4' sorts ahead of 'p','a'.
     */
    public static final int p4pListView = 0x7f0a0234;
    public static final int p4pWorkoutImage = 0x7f0a0235;
    public static final int packed = 0x7f0a0236;
    public static final int page = 0x7f0a0237;
    public static final int parallax = 0x7f0a0238;
    public static final int parent = 0x7f0a0239;
    public static final int parentPanel = 0x7f0a023a;
    public static final int parent_matrix = 0x7f0a023b;
    /**
     * passwordEditText is blank and set to 0x7f0a023c. password_toggle after it is inline at
     * 0x7f0a023d, since 'E' sorts before '_'.
     */
    public static final int passwordEditText;
    public static final int password_toggle = 0x7f0a023d;
    public static final int peekHeight = 0x7f0a023e;
    public static final int percent = 0x7f0a023f;
    public static final int percentLayout = 0x7f0a0240;
    public static final int personalWorkoutContainer = 0x7f0a0241;
    public static final int personalWorkoutEmptyContainer = 0x7f0a0242;
    public static final int personalWorkoutRecyclerView = 0x7f0a0243;
    public static final int personalWorkoutTabletEmptyContainer = 0x7f0a0244;
    public static final int personalWorkoutTitle = 0x7f0a0245;
    public static final int pin = 0x7f0a0246;
    public static final int planCalendar = 0x7f0a0247;
    public static final int planContainer = 0x7f0a0248;
    public static final int planDay = 0x7f0a0249;
    public static final int planDescription = 0x7f0a024a;
    public static final int planHeadImage = 0x7f0a024b;
    public static final int planHeadParams = 0x7f0a024c;
    public static final int planImage = 0x7f0a024d;
    public static final int planItemImage = 0x7f0a024e;
    public static final int planLockImage = 0x7f0a024f;
    public static final int planNextSessionContainer = 0x7f0a0250;
    public static final int planParams = 0x7f0a0251;
    public static final int planPersistContainer = 0x7f0a0252;
    public static final int planProgressBar = 0x7f0a0253;
    public static final int planRecyclerView = 0x7f0a0254;
    public static final int planScheduleDate = 0x7f0a0255;
    public static final int planSettingsLeaveButton = 0x7f0a0256;
    public static final int planSettingsStartSwitch = 0x7f0a0257;
    public static final int planSettingsWarmSwitch = 0x7f0a0258;
    public static final int planSettingsWorkoutTimeButton = 0x7f0a0259;
    public static final int planStartButton = 0x7f0a025a;
    public static final int planStartSessionButton = 0x7f0a025b;
    public static final int planTitle = 0x7f0a025c;
    public static final int plansKernel = 0x7f0a025d;
    public static final int plansRecycler = 0x7f0a025e;
    public static final int playPauseIcon = 0x7f0a025f;
    public static final int play_pause_button = 0x7f0a0260;
    /**
     * player1, player2, player_root and players_container take 0x7f0a0261 to 0x7f0a0264 in the
     * order '1' < '2' < '_' < 's'.
     */
    public static final int player1 = 0x7f0a0261;
    public static final int player2 = 0x7f0a0262;
    public static final int player_root = 0x7f0a0263;
    public static final int players_container = 0x7f0a0264;
    /**
     * plusImage and privacyAdditionalPrivacy are adjacent blank finals, 0x7f0a0265 and 0x7f0a0266,
     * followed by privacyIcon, which is inline at 0x7f0a0267.
     */
    public static final int plusImage;
    public static final int privacyAdditionalPrivacy;
    public static final int privacyIcon = 0x7f0a0267;
    public static final int privacyXmode = 0x7f0a0268;
    public static final int profileContainer = 0x7f0a0269;
    public static final int programSetupContinueButton = 0x7f0a026a;
    public static final int programSetupRecyclerView = 0x7f0a026b;
    public static final int progressBar = 0x7f0a026c;
    public static final int progressWheel = 0x7f0a026d;
    public static final int progress_bar = 0x7f0a026e;
    public static final int progress_circular = 0x7f0a026f;
    public static final int progress_horizontal = 0x7f0a0270;
    public static final int progress_view = 0x7f0a0271;
    public static final int quitButton = 0x7f0a0272;
    public static final int radio = 0x7f0a0273;
    public static final int readMoreContainer = 0x7f0a0274;
    /**
     * realmVersion is blank and gets 0x7f0a0275, while realmVersionLabel is inline at 0x7f0a0276.
     * It is the same blank-then-inline pairing as apiVersion and appVersion.
     */
    public static final int realmVersion;
    public static final int realmVersionLabel = 0x7f0a0276;
    public static final int recoveryAdView = 0x7f0a0277;
    public static final int recoveryImage = 0x7f0a0278;
    public static final int recoveryImageImage = 0x7f0a0279;
    public static final int recoveryPasswordButton = 0x7f0a027a;
    public static final int recoveryPasswordEmailEditText = 0x7f0a027b;
    public static final int recoveryPasswordLabelsContainer = 0x7f0a027c;
    public static final int recoverySetupDialogDurationPicker = 0x7f0a027d;
    public static final int recoverySetupDialogImage = 0x7f0a027e;
    public static final int recoverySetupDialogPeriodContainer = 0x7f0a027f;
    public static final int recoverySetupDialogSaveButton = 0x7f0a0280;
    public static final int recoveryTime = 0x7f0a0281;
    public static final int recovery_view = 0x7f0a0282;
    public static final int recyclerView = 0x7f0a0283;
    public static final int regenerateContainer = 0x7f0a0284;
    public static final int registrationButton = 0x7f0a0285;
    public static final int registrationButtonFacebook = 0x7f0a0286;
    public static final int registrationButtonGoogle = 0x7f0a0287;
    public static final int registrationConfirmPasswordEditText = 0x7f0a0288;
    public static final int registrationEmailEditText = 0x7f0a0289;
    public static final int registrationFirstNameEditText = 0x7f0a028a;
    public static final int registrationLastNameEditText = 0x7f0a028b;
    public static final int registrationPasswordEditText = 0x7f0a028c;
    public static final int registrationSignIn = 0x7f0a028d;
    public static final int relativeLayout = 0x7f0a028e;
    /**
     * relativeLayout2 comes one step after relativeLayout. A name that has a whole shorter name as
     * its prefix sorts right after it unless some other name falls between.
     */
    public static final int relativeLayout2 = 0x7f0a028f;
    public static final int remoteview_notification_app_icon = 0x7f0a0290;
    public static final int remoteview_notification_icon = 0x7f0a0291;
    public static final int remoteview_notification_short_message = 0x7f0a0292;
    public static final int repeat = 0x7f0a0293;
    public static final int repsLabel = 0x7f0a0294;
    public static final int restartButton = 0x7f0a0295;
    public static final int right = 0x7f0a0296;
    public static final int rightText = 0x7f0a0297;
    public static final int right_icon = 0x7f0a0298;
    public static final int right_side = 0x7f0a0299;
    public static final int rootConstraintLayout = 0x7f0a029a;
    public static final int rootContainer = 0x7f0a029b;
    public static final int root_view = 0x7f0a029c;
    public static final int rounded = 0x7f0a029d;
    public static final int saturday = 0x7f0a029e;
    public static final int save_image_matrix = 0x7f0a029f;
    public static final int save_non_transition_alpha = 0x7f0a02a0;
    public static final int save_scale_type = 0x7f0a02a1;
    public static final int scale = 0x7f0a02a2;
    public static final int screen = 0x7f0a02a3;
    public static final int scroll = 0x7f0a02a4;
    public static final int scrollBtn = 0x7f0a02a5;
    public static final int scrollIndicatorDown = 0x7f0a02a6;
    public static final int scrollIndicatorUp = 0x7f0a02a7;
    public static final int scrollView = 0x7f0a02a8;
    public static final int scrollable = 0x7f0a02a9;
    public static final int search_badge = 0x7f0a02aa;
    public static final int search_bar = 0x7f0a02ab;
    public static final int search_button = 0x7f0a02ac;
    public static final int search_close_btn = 0x7f0a02ad;
    public static final int search_edit_frame = 0x7f0a02ae;
    public static final int search_go_btn = 0x7f0a02af;
    public static final int search_mag_icon = 0x7f0a02b0;
    public static final int search_plate = 0x7f0a02b1;
    public static final int search_src_text = 0x7f0a02b2;
    public static final int search_voice_btn = 0x7f0a02b3;
    public static final int secSync = 0x7f0a02b4;
    public static final int segmentsContainer = 0x7f0a02b5;
    public static final int select_dialog_listview = 0x7f0a02b6;
    public static final int selected = 0x7f0a02b7;
    public static final int self = 0x7f0a02b8;
    public static final int separator_view = 0x7f0a02b9;
    public static final int settingsAdditionalPrivacy = 0x7f0a02ba;
    public static final int settingsAdditionalSupport = 0x7f0a02bb;
    public static final int settingsAdditionalTerms = 0x7f0a02bc;
    public static final int settingsCalendarContainer = 0x7f0a02bd;
    public static final int settingsEditContainer = 0x7f0a02be;
    public static final int settingsHeartRateContainer = 0x7f0a02bf;
    public static final int settingsLanguageCheckBox = 0x7f0a02c0;
    public static final int settingsLanguageContainer = 0x7f0a02c1;
    public static final int settingsLanguageIcon = 0x7f0a02c2;
    public static final int settingsLanguageRecyclerView = 0x7f0a02c3;
    public static final int settingsLanguageSummary = 0x7f0a02c4;
    public static final int settingsLanguageTitleLocal = 0x7f0a02c5;
    public static final int settingsLanguageTitleOriginal = 0x7f0a02c6;
    public static final int settingsPurchasesContainer = 0x7f0a02c7;
    public static final int settingsPurchasesEmail = 0x7f0a02c8;
    public static final int settingsTrainerRecyclerView = 0x7f0a02c9;
    public static final int settingsTrainingState = 0x7f0a02ca;
    public static final int setupDialogButton = 0x7f0a02cb;
    public static final int setupDialogDate = 0x7f0a02cc;
    public static final int setupDialogFooterContainer = 0x7f0a02cd;
    public static final int shortcut = 0x7f0a02ce;
    public static final int showCustom = 0x7f0a02cf;
    public static final int showEventNotification = 0x7f0a02d0;
    public static final int showHome = 0x7f0a02d1;
    public static final int showTitle = 0x7f0a02d2;
    public static final int showWorkoutNotification = 0x7f0a02d3;
    public static final int skipCollapsed = 0x7f0a02d4;
    public static final int slide = 0x7f0a02d5;
    public static final int small = 0x7f0a02d6;
    public static final int smallLabel = 0x7f0a02d7;
    public static final int snackbar = 0x7f0a02d8;
    public static final int snackbar_action = 0x7f0a02d9;
    public static final int snackbar_text = 0x7f0a02da;
    public static final int snap = 0x7f0a02db;
    public static final int snapMargins = 0x7f0a02dc;
    public static final int somethingSpecialView = 0x7f0a02dd;
    public static final int spacer = 0x7f0a02de;
    public static final int spinner = 0x7f0a02df;
    public static final int spinner1 = 0x7f0a02e0;
    public static final int spinner2 = 0x7f0a02e1;
    public static final int split_action_bar = 0x7f0a02e2;
    public static final int spread = 0x7f0a02e3;
    public static final int spread_inside = 0x7f0a02e4;
    public static final int src_atop = 0x7f0a02e5;
    public static final int src_in = 0x7f0a02e6;
    public static final int src_over = 0x7f0a02e7;
    public static final int standard = 0x7f0a02e8;
    public static final int starImage = 0x7f0a02e9;
    public static final int start = 0x7f0a02ea;
    public static final int status_bar_latest_event_content = 0x7f0a02eb;
    public static final int stopImage = 0x7f0a02ec;
    public static final int stretch = 0x7f0a02ed;
    public static final int submenuarrow = 0x7f0a02ee;
    public static final int submit_area = 0x7f0a02ef;
    public static final int sunday = 0x7f0a02f0;
    public static final int superRootContainer = 0x7f0a02f1;
    public static final int surface_view = 0x7f0a02f2;
    public static final int tabMode = 0x7f0a02f3;
    public static final int tag_accessibility_actions = 0x7f0a02f4;
    public static final int tag_accessibility_clickable_spans = 0x7f0a02f5;
    public static final int tag_accessibility_heading = 0x7f0a02f6;
    public static final int tag_accessibility_pane_title = 0x7f0a02f7;
    public static final int tag_screen_reader_focusable = 0x7f0a02f8;
    public static final int tag_transition_group = 0x7f0a02f9;
    public static final int tag_unhandled_key_event_manager = 0x7f0a02fa;
    public static final int tag_unhandled_key_listeners = 0x7f0a02fb;
    public static final int tapToSkip = 0x7f0a02fc;
    /**
     * text and text2 come before textSpacerNoButtons. On a shared prefix the shorter name sorts
     * first, and '2' (0x32) is below 'S' (0x53).
     */
    public static final int text = 0x7f0a02fd;
    public static final int text2 = 0x7f0a02fe;
    public static final int textSpacerNoButtons = 0x7f0a02ff;
    public static final int textSpacerNoTitle = 0x7f0a0300;
    public static final int textStart = 0x7f0a0301;
    public static final int textUnderLogo = 0x7f0a0302;
    /**
     * textView, textView10 and textView11 come before textView2. As with the accessibility names,
     * the numeric tail sorts as characters, so textView10 (0x7f0a0304) precedes textView2
     * (0x7f0a0306).
     */
    public static final int textView = 0x7f0a0303;
    public static final int textView10 = 0x7f0a0304;
    public static final int textView11 = 0x7f0a0305;
    public static final int textView2 = 0x7f0a0306;
    public static final int textView3 = 0x7f0a0307;
    public static final int textView4 = 0x7f0a0308;
    public static final int textView5 = 0x7f0a0309;
    public static final int textView8 = 0x7f0a030a;
    public static final int textView9 = 0x7f0a030b;
    public static final int text_folder_name = 0x7f0a030c;
    public static final int text_input_end_icon = 0x7f0a030d;
    public static final int text_photo_count = 0x7f0a030e;
    public static final int text_snackbar_message = 0x7f0a030f;
    public static final int text_toolbar_done = 0x7f0a0310;
    public static final int text_toolbar_title = 0x7f0a0311;
    public static final int textinput_counter = 0x7f0a0312;
    public static final int textinput_error = 0x7f0a0313;
    public static final int textinput_helper_text = 0x7f0a0314;
    public static final int texture_view = 0x7f0a0315;
    public static final int the_image = 0x7f0a0316;
    public static final int thinGrayLineUnderPlayer = 0x7f0a0317;
    public static final int thinGrayLineUnderTitle = 0x7f0a0318;
    public static final int throwException = 0x7f0a0319;
    public static final int thursday = 0x7f0a031a;
    public static final int time = 0x7f0a031b;
    /**
     * timeText is blank and set to 0x7f0a031c, between time at 0x7f0a031b and title at 0x7f0a031d.
     */
    public static final int timeText;
    public static final int title = 0x7f0a031d;
    public static final int titleContainer = 0x7f0a031e;
    public static final int titleDividerNoCustom = 0x7f0a031f;
    public static final int titleLabel = 0x7f0a0320;
    public static final int title_template = 0x7f0a0321;
    public static final int tmpClearCache = 0x7f0a0322;
    public static final int tmpRealmSync = 0x7f0a0323;
    public static final int tmpRemoveApiVersion = 0x7f0a0324;
    public static final int tmpRemoveFirebaseUser = 0x7f0a0325;
    /**
     * toolbar is blank and gets 0x7f0a0326 from the static block, while the toolbarAction fields
     * and toolbarTitleField after it are inline. Any class reading toolbar therefore reads ViewIds
     * at run time. The first such read runs the whole static block and sets all 33 blank finals at
     * once.
     */
    public static final int toolbar;
    public static final int toolbarActionButton = 0x7f0a0327;
    public static final int toolbarActionContainer = 0x7f0a0328;
    public static final int toolbarActionText = 0x7f0a0329;
    public static final int toolbarTitleField = 0x7f0a032a;
    public static final int top = 0x7f0a032b;
    public static final int topCategories = 0x7f0a032c;
    public static final int topContainer = 0x7f0a032d;
    public static final int topPanel = 0x7f0a032e;
    public static final int touch_outside = 0x7f0a032f;
    public static final int trainerAdditionalInfo = 0x7f0a0330;
    public static final int trainerContainer1 = 0x7f0a0331;
    public static final int trainerContainer3 = 0x7f0a0332;
    public static final int trainerMonth1 = 0x7f0a0333;
    public static final int trainerMonth3 = 0x7f0a0334;
    public static final int trainerWeek1 = 0x7f0a0335;
    public static final int trainerWeek3 = 0x7f0a0336;
    public static final int transition_current_scene = 0x7f0a0337;
    public static final int transition_layout_save = 0x7f0a0338;
    public static final int transition_position = 0x7f0a0339;
    public static final int transition_scene_layoutid_cache = 0x7f0a033a;
    public static final int transition_transform = 0x7f0a033b;
    public static final int tuesday = 0x7f0a033c;
    public static final int tvAdvertiser = 0x7f0a033d;
    public static final int tvDescription = 0x7f0a033e;
    public static final int tvHeader = 0x7f0a033f;
    public static final int tvPrice = 0x7f0a0340;
    public static final int tvStore = 0x7f0a0341;
    public static final int uaLogo = 0x7f0a0342;
    public static final int uaLogoImage = 0x7f0a0343;
    public static final int uaSpinner = 0x7f0a0344;
    public static final int uahrImage = 0x7f0a0345;
    public static final int unchecked = 0x7f0a0346;
    public static final int uniform = 0x7f0a0347;
    public static final int unknown = 0x7f0a0348;
    public static final int unlabeled = 0x7f0a0349;
    public static final int up = 0x7f0a034a;
    /**
     * updateButton is blank and receives 0x7f0a034b, between up at 0x7f0a034a and useLogo at
     * 0x7f0a034c.
     */
    public static final int updateButton;
    public static final int useLogo = 0x7f0a034c;
    public static final int userBirthday = 0x7f0a034d;
    public static final int userBirthdayContainer = 0x7f0a034e;
    public static final int userData = 0x7f0a034f;
    public static final int userFirstName = 0x7f0a0350;
    public static final int userGender = 0x7f0a0351;
    public static final int userGenderContainer = 0x7f0a0352;
    public static final int userGenderPicker = 0x7f0a0353;
    public static final int userHeight = 0x7f0a0354;
    public static final int userHeightContainer = 0x7f0a0355;
    public static final int userHeightFeetPicker = 0x7f0a0356;
    public static final int userHeightInchesPicker = 0x7f0a0357;
    public static final int userHeightMetricPicker = 0x7f0a0358;
    public static final int userHeightTypePicker = 0x7f0a0359;
    /**
     * userId is blank and assigned 0x7f0a035a. Like every field here it is a fixed int, identical
     * on every run, and it sits between userHeightTypePicker (0x7f0a0359) and userImage
     * (0x7f0a035b).
     */
    public static final int userId;
    public static final int userImage = 0x7f0a035b;
    public static final int userLabel = 0x7f0a035c;
    public static final int userLastName = 0x7f0a035d;
    public static final int userWeight = 0x7f0a035e;
    public static final int userWeightContainer = 0x7f0a035f;
    public static final int userWeightFloatingPicker = 0x7f0a0360;
    public static final int userWeightImperialPicker = 0x7f0a0361;
    public static final int userWeightMetricPicker = 0x7f0a0362;
    public static final int userWeightTypePicker = 0x7f0a0363;
    public static final int vertical = 0x7f0a0364;
    public static final int videoContainerParent = 0x7f0a0365;
    public static final int videoPlayerView = 0x7f0a0366;
    public static final int videoTutorial = 0x7f0a0367;
    public static final int view_alpha = 0x7f0a0368;
    public static final int view_offset_helper = 0x7f0a0369;
    public static final int visible = 0x7f0a036a;
    public static final int wednesday = 0x7f0a036b;
    public static final int week = 0x7f0a036c;
    public static final int weightContainer = 0x7f0a036d;
    public static final int weightImageOne = 0x7f0a036e;
    public static final int weightImageThree = 0x7f0a036f;
    public static final int weightImageTwo = 0x7f0a0370;
    public static final int wide = 0x7f0a0371;
    public static final int withText = 0x7f0a0372;
    /**
     * Start of a run of nine wizard fields in which eight are blank and only
     * wizardDialogHeadContainer is inline. wizardCaloriesView gets 0x7f0a0373,
     * wizardDialogHeadContainer keeps 0x7f0a0374 here, and the other seven take 0x7f0a0375 to
     * 0x7f0a037b. Adding or removing any of these names means editing both its declaration and its
     * static-block line, so the two lists stay in step.
     */
    public static final int wizardCaloriesView;
    public static final int wizardDialogHeadContainer = 0x7f0a0374;
    public static final int wizardDurationView;
    public static final int wizardFullVersionButton;
    public static final int wizardIntensityView;
    public static final int wizardManaCount;
    public static final int wizardMuscleView;
    public static final int wizardRootLayout;
    public static final int wizardStartButton;
    /**
     * Inline numbering resumes at 0x7f0a037c, one past the 0x7f0a037b that wizardStartButton
     * receives.
     */
    public static final int workoutChildContainer = 0x7f0a037c;
    public static final int workoutClickInterceptor = 0x7f0a037d;
    public static final int workoutContainer = 0x7f0a037e;
    public static final int workoutCoverImage = 0x7f0a037f;
    public static final int workoutDescription = 0x7f0a0380;
    public static final int workoutDifficulty = 0x7f0a0381;
    public static final int workoutDivider = 0x7f0a0382;
    public static final int workoutItemDifficulty = 0x7f0a0383;
    public static final int workoutItemDifficultyIcon = 0x7f0a0384;
    public static final int workoutItemTime = 0x7f0a0385;
    public static final int workoutItemTimeContainer = 0x7f0a0386;
    public static final int workoutItemTitle = 0x7f0a0387;
    public static final int workoutItemWeek = 0x7f0a0388;
    public static final int workoutName = 0x7f0a0389;
    public static final int workoutNowContainer = 0x7f0a038a;
    public static final int workoutScheduleDate = 0x7f0a038b;
    public static final int workoutScheduleDateContainer = 0x7f0a038c;
    public static final int workoutScheduleDay = 0x7f0a038d;
    public static final int workoutScheduleDuration = 0x7f0a038e;
    public static final int workoutScheduleExpandState = 0x7f0a038f;
    public static final int workoutScheduleLineBottom = 0x7f0a0390;
    public static final int workoutScheduleLineTop = 0x7f0a0391;
    public static final int workoutScheduleStatusImage = 0x7f0a0392;
    public static final int workoutScheduleTitle = 0x7f0a0393;
    public static final int workoutSetupBlurContainer = 0x7f0a0394;
    public static final int workoutSetupContainer = 0x7f0a0395;
    public static final int workoutSetupDialogDurationContainer = 0x7f0a0396;
    public static final int workoutSetupDialogDurationImage = 0x7f0a0397;
    public static final int workoutSetupDialogDurationPicker = 0x7f0a0398;
    public static final int workoutSetupDialogExerciseNumberContainer = 0x7f0a0399;
    public static final int workoutSetupDialogPeriodContainer = 0x7f0a039a;
    public static final int workoutSetupDialogRecyclerView = 0x7f0a039b;
    public static final int workoutSetupDialogRepetitionPicker = 0x7f0a039c;
    public static final int workoutSetupDialogRepetitionsContainer = 0x7f0a039d;
    public static final int workoutSetupDialogRepetitionsImage = 0x7f0a039e;
    public static final int workoutSetupDialogSelectButton = 0x7f0a039f;
    public static final int workoutSetupDialogTitle = 0x7f0a03a0;
    public static final int workoutSetupFabExercise = 0x7f0a03a1;
    public static final int workoutSetupFabHintHolder = 0x7f0a03a2;
    public static final int workoutSetupFabRecovery = 0x7f0a03a3;
    public static final int workoutSetupFloatingActionMenu = 0x7f0a03a4;
    public static final int workoutSetupFooterContent = 0x7f0a03a5;
    public static final int workoutSetupRecyclerView = 0x7f0a03a6;
    public static final int workoutSetupSaveButton = 0x7f0a03a7;
    public static final int workoutSetupSaveEditDescription = 0x7f0a03a8;
    public static final int workoutSetupSaveEditTitle = 0x7f0a03a9;
    public static final int workoutSetupSaveRadioButtonAdvanced = 0x7f0a03aa;
    public static final int workoutSetupSaveRadioButtonBeginner = 0x7f0a03ab;
    public static final int workoutSetupSaveRadioButtonIntermediate = 0x7f0a03ac;
    public static final int workoutSetupSaveRadioGroup = 0x7f0a03ad;
    public static final int workoutSetupSaveScrollView = 0x7f0a03ae;
    public static final int workoutViewPager = 0x7f0a03af;
    /**
     * wrap and wrap_content are distinct ids, 0x7f0a03b0 and 0x7f0a03b1. The bare name sorts first
     * because it is a prefix of the longer one.
     */
    public static final int wrap = 0x7f0a03b0;
    public static final int wrap_content = 0x7f0a03b1;
    public static final int xmodeContainer = 0x7f0a03b2;
    public static final int xmodeOptOut = 0x7f0a03b3;
    /**
     * Last field and highest value, 0x7f0a03b4. It is 948 steps above ALT, so there are 949 fields
     * in all, and in decimal it is 2131361792 + 948 = 2131362740. A name added after it would take
     * 0x7f0a03b5. Adding one in the middle would, under the one-step rule, shift every later value
     * by one, and any number recorded outside this class would then match a different name.
     */
    public static final int xmodeStatus = 0x7f0a03b4;

    static {
        // Static initializer that runs once, when ViewIds is first initialized, and completes
        // before any outside read of a blank final returns. It assigns each of the 33 blank finals
        // exactly once, in the order the fields are declared above, and gives each the value its
        // position in the listing implies. No line here reads another field, so reordering these
        // lines changes nothing. A changed number here must stay unique among all 949 values.
        absMuscleLeftImage = 0x7f0a0016;
        absMuscleLowerImage = 0x7f0a0017;
        absMuscleRightImage = 0x7f0a0018;
        absMuscleUpperImage = 0x7f0a0019;
        // Within this block the agreement values come straight after the abs values. In the full
        // numbering, however, 0x7f0a001a to 0x7f0a0053 lie between them, taken by the inline
        // fields declared in between.
        agreementCircularBar = 0x7f0a0054;
        agreementNegativeButton = 0x7f0a0055;
        agreementPositiveButton = 0x7f0a0056;
        agreementWebView = 0x7f0a0057;
        // apiVersion and appVersion are four apart, at 0x7f0a005e and 0x7f0a0062. apiVersionLabel,
        // appBarLayout and appTitle take 0x7f0a005f to 0x7f0a0061 in between.
        apiVersion = 0x7f0a005e;
        appVersion = 0x7f0a0062;
        // Consecutive values in this block, such as clearCacheButton and clearDbButton (0x7f0a00b8
        // and 0x7f0a00b9), belong to fields declared next to each other. A jump, such as
        // caloriesTextView 0x7f0a00a8 to clearCacheButton 0x7f0a00b8, spans the 15 inline fields
        // declared between them.
        caloriesTextView = 0x7f0a00a8;
        clearCacheButton = 0x7f0a00b8;
        clearDbButton = 0x7f0a00b9;
        dbExists = 0x7f0a00dd;
        deleteUser = 0x7f0a00e4;
        // iconClose at 0x7f0a017d is the first blank final after deleteUser's 0x7f0a00e4. The 152
        // values between them belong to inline fields.
        iconClose = 0x7f0a017d;
        minusImage = 0x7f0a01f2;
        passwordEditText = 0x7f0a023c;
        plusImage = 0x7f0a0265;
        privacyAdditionalPrivacy = 0x7f0a0266;
        // realmVersion (0x7f0a0275) and timeText (0x7f0a031c) each fill the one-value gap among
        // their inline neighbours. realmVersionLabel at 0x7f0a0276 follows realmVersion, and time
        // at 0x7f0a031b precedes timeText.
        realmVersion = 0x7f0a0275;
        timeText = 0x7f0a031c;
        // toolbar, updateButton and userId take 0x7f0a0326, 0x7f0a034b and 0x7f0a035a. Each is one
        // below the inline field that follows it in the listing: toolbarActionButton, useLogo and
        // userImage.
        toolbar = 0x7f0a0326;
        updateButton = 0x7f0a034b;
        userId = 0x7f0a035a;
        // The wizard values skip 0x7f0a0374 between wizardCaloriesView and wizardDurationView,
        // because wizardDialogHeadContainer holds it inline. From wizardDurationView through
        // wizardStartButton they run without a break from 0x7f0a0375 to 0x7f0a037b.
        wizardCaloriesView = 0x7f0a0373;
        wizardDurationView = 0x7f0a0375;
        wizardFullVersionButton = 0x7f0a0376;
        wizardIntensityView = 0x7f0a0377;
        wizardManaCount = 0x7f0a0378;
        wizardMuscleView = 0x7f0a0379;
        wizardRootLayout = 0x7f0a037a;
        // Last assignment in the block and the highest value set here. Once it completes, every
        // blank final holds its number, and all 949 fields stay fixed for the life of the class.
        wizardStartButton = 0x7f0a037b;
    }
}
