/**
 * Holds only compile-time int constants grouped under a nested class, with no state and no
 * behaviour. Every field is static final with a literal initializer, so each is a constant
 * expression. That lets callers use these names in annotation arguments and switch case labels,
 * where a plain static int would not compile.
 */
public final class R2 {
    /**
     * Each name maps to a distinct int, and all shown values lie between 27079 and 27396. Keep
     * them unique. Two names sharing a value would give duplicate case labels in any switch over
     * them, which is a compile error. It would also make one name indistinguishable from the other
     * at run time.
     */
    public static final class style {
        /**
         * Values in this block run from 27192 upward, above the Theme_ entries that start at
         * 27079, even though the block is listed first. Any range check such as value >=
         * Theme_AppCompat must therefore not assume the first declared field holds the smallest
         * value.
         */
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 27192;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 27193;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 27194;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 27195;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 27196;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 27197;
        public static final int ThemeOverlay_MaterialComponents_MaterialCalendar = 27198;
        public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 27199;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 27201;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 27202;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 27203;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 27204;
        public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary = 27205;
        public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface = 27206;
        /**
         * This entry sits after the Toolbar overlays although its value, 27200, falls between
         * MaterialCalendar_Fullscreen at 27199 and TextInputEditText_FilledBox at 27201.
         * Declaration order has no effect on the values. Moving or re-sorting lines is harmless,
         * but editing a number changes which entry the name refers to.
         */
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 27200;
        /**
         * Because these are constant variables, the compiler copies the literal value into every
         * class that reads the field, rather than reading the field at run time. Changing a number
         * here reaches a caller only when that caller is recompiled. A stale build keeps the old
         * value.
         */
        public static final int Theme_AppCompat = 27079;
        public static final int Theme_AppCompat_CompactMenu = 27080;
        public static final int Theme_AppCompat_DayNight = 27081;
        public static final int Theme_AppCompat_DayNight_DarkActionBar = 27082;
        public static final int Theme_AppCompat_DayNight_Dialog = 27083;
        /**
         * The name order here does not match the numeric order. DialogWhenLarge is 27086, while
         * the Dialog_Alert and Dialog_MinWidth entries listed after it are 27084 and 27085. Code
         * must never derive one constant from another by adding an offset. For example,
         * Theme_AppCompat_Dialog plus 1 gives 27089, which is Dialog_Alert, not the next name in
         * the file.
         */
        public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 27086;
        public static final int Theme_AppCompat_DayNight_Dialog_Alert = 27084;
        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 27085;
        public static final int Theme_AppCompat_DayNight_NoActionBar = 27087;
        public static final int Theme_AppCompat_Dialog = 27088;
        public static final int Theme_AppCompat_DialogWhenLarge = 27091;
        public static final int Theme_AppCompat_Dialog_Alert = 27089;
        public static final int Theme_AppCompat_Dialog_MinWidth = 27090;
        public static final int Theme_AppCompat_Empty = 27092;
        public static final int Theme_AppCompat_Light = 27093;
        public static final int Theme_AppCompat_Light_DarkActionBar = 27094;
        public static final int Theme_AppCompat_Light_Dialog = 27095;
        public static final int Theme_AppCompat_Light_DialogWhenLarge = 27099;
        public static final int Theme_AppCompat_Light_Dialog_Alert = 27096;
        public static final int Theme_AppCompat_Light_Dialog_Alert_Self = 27097;
        public static final int Theme_AppCompat_Light_Dialog_MinWidth = 27098;
        public static final int Theme_AppCompat_Light_NoActionBar = 27100;
        public static final int Theme_AppCompat_NoActionBar = 27101;
        public static final int Theme_Design = 27102;
        public static final int Theme_Design_BottomSheetDialog = 27103;
        public static final int Theme_Design_Light = 27104;
        public static final int Theme_Design_Light_BottomSheetDialog = 27105;
        public static final int Theme_Design_Light_NoActionBar = 27106;
        public static final int Theme_Design_NoActionBar = 27107;
        /**
         * The Theme_MaterialComponents entries run 27108 through 27156 in name order, with each
         * _Bridge variant directly after its base. For example, Dialog is 27128 and Dialog_Bridge
         * is 27131, with Dialog_Alert and Dialog_Alert_Bridge at 27129 and 27130 in between. The
         * pairing is by name only, so never compute a _Bridge value from its base.
         */
        public static final int Theme_MaterialComponents = 27108;
        public static final int Theme_MaterialComponents_BottomSheetDialog = 27109;
        public static final int Theme_MaterialComponents_Bridge = 27110;
        public static final int Theme_MaterialComponents_CompactMenu = 27111;
        public static final int Theme_MaterialComponents_DayNight = 27112;
        public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog = 27113;
        public static final int Theme_MaterialComponents_DayNight_Bridge = 27114;
        public static final int Theme_MaterialComponents_DayNight_DarkActionBar = 27115;
        public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 27116;
        public static final int Theme_MaterialComponents_DayNight_Dialog = 27117;
        public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge = 27125;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Alert = 27118;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 27119;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge = 27120;
        public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 27121;
        public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 27122;
        public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 27123;
        public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 27124;
        public static final int Theme_MaterialComponents_DayNight_NoActionBar = 27126;
        public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 27127;
        public static final int Theme_MaterialComponents_Dialog = 27128;
        public static final int Theme_MaterialComponents_DialogWhenLarge = 27136;
        public static final int Theme_MaterialComponents_Dialog_Alert = 27129;
        public static final int Theme_MaterialComponents_Dialog_Alert_Bridge = 27130;
        public static final int Theme_MaterialComponents_Dialog_Bridge = 27131;
        public static final int Theme_MaterialComponents_Dialog_FixedSize = 27132;
        public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 27133;
        public static final int Theme_MaterialComponents_Dialog_MinWidth = 27134;
        public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 27135;
        public static final int Theme_MaterialComponents_Light = 27137;
        public static final int Theme_MaterialComponents_Light_BarSize = 27138;
        public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 27139;
        public static final int Theme_MaterialComponents_Light_Bridge = 27140;
        public static final int Theme_MaterialComponents_Light_DarkActionBar = 27141;
        public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 27142;
        public static final int Theme_MaterialComponents_Light_Dialog = 27143;
        public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 27151;
        public static final int Theme_MaterialComponents_Light_Dialog_Alert = 27144;
        public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 27145;
        public static final int Theme_MaterialComponents_Light_Dialog_Bridge = 27146;
        public static final int Theme_MaterialComponents_Light_Dialog_FixedSize = 27147;
        public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 27148;
        public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 27149;
        public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 27150;
        public static final int Theme_MaterialComponents_Light_LargeTouch = 27152;
        public static final int Theme_MaterialComponents_Light_NoActionBar = 27153;
        public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 27154;
        public static final int Theme_MaterialComponents_NoActionBar = 27155;
        public static final int Theme_MaterialComponents_NoActionBar_Bridge = 27156;
        /**
         * These three Theme_ entries, 27157 to 27159, continue the Theme_ sequence directly after
         * Theme_MaterialComponents_NoActionBar_Bridge at 27156.
         */
        public static final int Theme_PageIndicatorDefaults = 27157;
        public static final int Theme_UMDefault = 27158;
        public static final int Theme_notAnimation = 27159;
        /**
         * The Toolbar entries are listed out of step with their values. ToolbarPopupTheme is 27209
         * and ToolbarTheme is 27210, but Toolbar_TitleText, listed after them, is 27208. Look
         * names up directly, not by position.
         */
        public static final int ToolbarPopupTheme = 27209;
        public static final int ToolbarTheme = 27210;
        public static final int Toolbar_TitleText = 27208;
        public static final int TranslucentTheme = 27211;
        public static final int Transparent = 27212;
        public static final int WelcomeTheme = 27213;
        /**
         * From here on the Widget_ values rise by one per line in declaration order, 27214 through
         * 27396. A few exceptions appear where a longer name is listed before a shorter one. For
         * example, ButtonBar at 27232 precedes Button_Borderless at 27227, and DayTextView at
         * 27354 follows Day_Today at 27353.
         */
        public static final int Widget = 27214;
        public static final int Widget_AppCompat_ActionBar = 27215;
        public static final int Widget_AppCompat_ActionBar_Solid = 27216;
        public static final int Widget_AppCompat_ActionBar_TabBar = 27217;
        public static final int Widget_AppCompat_ActionBar_TabText = 27218;
        public static final int Widget_AppCompat_ActionBar_TabView = 27219;
        public static final int Widget_AppCompat_ActionButton = 27220;
        public static final int Widget_AppCompat_ActionButton_CloseMode = 27221;
        public static final int Widget_AppCompat_ActionButton_Overflow = 27222;
        public static final int Widget_AppCompat_ActionMode = 27223;
        public static final int Widget_AppCompat_ActivityChooserView = 27224;
        public static final int Widget_AppCompat_AutoCompleteTextView = 27225;
        public static final int Widget_AppCompat_Button = 27226;
        public static final int Widget_AppCompat_ButtonBar = 27232;
        public static final int Widget_AppCompat_ButtonBar_AlertDialog = 27233;
        public static final int Widget_AppCompat_Button_Borderless = 27227;
        public static final int Widget_AppCompat_Button_Borderless_Colored = 27228;
        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 27229;
        public static final int Widget_AppCompat_Button_Colored = 27230;
        public static final int Widget_AppCompat_Button_Small = 27231;
        public static final int Widget_AppCompat_CompoundButton_CheckBox = 27234;
        public static final int Widget_AppCompat_CompoundButton_RadioButton = 27235;
        public static final int Widget_AppCompat_CompoundButton_Switch = 27236;
        public static final int Widget_AppCompat_DrawerArrowToggle = 27237;
        public static final int Widget_AppCompat_DropDownItem_Spinner = 27238;
        public static final int Widget_AppCompat_EditText = 27239;
        public static final int Widget_AppCompat_ImageButton = 27240;
        public static final int Widget_AppCompat_Light_ActionBar = 27241;
        public static final int Widget_AppCompat_Light_ActionBar_Solid = 27242;
        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 27243;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar = 27244;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 27245;
        public static final int Widget_AppCompat_Light_ActionBar_TabText = 27246;
        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 27247;
        public static final int Widget_AppCompat_Light_ActionBar_TabView = 27248;
        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 27249;
        public static final int Widget_AppCompat_Light_ActionButton = 27250;
        public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 27251;
        public static final int Widget_AppCompat_Light_ActionButton_Overflow = 27252;
        public static final int Widget_AppCompat_Light_ActionMode_Inverse = 27253;
        public static final int Widget_AppCompat_Light_ActivityChooserView = 27254;
        public static final int Widget_AppCompat_Light_AutoCompleteTextView = 27255;
        public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 27256;
        public static final int Widget_AppCompat_Light_ListPopupWindow = 27257;
        public static final int Widget_AppCompat_Light_ListView_DropDown = 27258;
        public static final int Widget_AppCompat_Light_PopupMenu = 27259;
        public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 27260;
        public static final int Widget_AppCompat_Light_SearchView = 27261;
        public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 27262;
        public static final int Widget_AppCompat_ListMenuView = 27263;
        public static final int Widget_AppCompat_ListPopupWindow = 27264;
        public static final int Widget_AppCompat_ListView = 27265;
        public static final int Widget_AppCompat_ListView_DropDown = 27266;
        public static final int Widget_AppCompat_ListView_Menu = 27267;
        public static final int Widget_AppCompat_PopupMenu = 27268;
        public static final int Widget_AppCompat_PopupMenu_Overflow = 27269;
        public static final int Widget_AppCompat_PopupWindow = 27270;
        public static final int Widget_AppCompat_ProgressBar = 27271;
        public static final int Widget_AppCompat_ProgressBar_Horizontal = 27272;
        public static final int Widget_AppCompat_RatingBar = 27273;
        public static final int Widget_AppCompat_RatingBar_Indicator = 27274;
        public static final int Widget_AppCompat_RatingBar_Small = 27275;
        public static final int Widget_AppCompat_SearchView = 27276;
        public static final int Widget_AppCompat_SearchView_ActionBar = 27277;
        public static final int Widget_AppCompat_SeekBar = 27278;
        public static final int Widget_AppCompat_SeekBar_Discrete = 27279;
        public static final int Widget_AppCompat_Spinner = 27280;
        public static final int Widget_AppCompat_Spinner_DropDown = 27281;
        public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 27282;
        public static final int Widget_AppCompat_Spinner_Underlined = 27283;
        public static final int Widget_AppCompat_TextView = 27284;
        public static final int Widget_AppCompat_TextView_SpinnerItem = 27285;
        public static final int Widget_AppCompat_Toolbar = 27286;
        public static final int Widget_AppCompat_Toolbar_Button_Navigation = 27287;
        public static final int Widget_Compat_NotificationActionContainer = 27288;
        public static final int Widget_Compat_NotificationActionText = 27289;
        public static final int Widget_Design_AppBarLayout = 27290;
        public static final int Widget_Design_BottomNavigationView = 27291;
        public static final int Widget_Design_BottomSheet_Modal = 27292;
        public static final int Widget_Design_CollapsingToolbar = 27293;
        public static final int Widget_Design_FloatingActionButton = 27294;
        public static final int Widget_Design_NavigationView = 27295;
        public static final int Widget_Design_ScrimInsetsFrameLayout = 27296;
        public static final int Widget_Design_Snackbar = 27297;
        public static final int Widget_Design_TabLayout = 27298;
        public static final int Widget_Design_TextInputEditText = 27299;
        public static final int Widget_Design_TextInputLayout = 27300;
        public static final int Widget_IconPageIndicator = 27301;
        public static final int Widget_MaterialComponents_ActionBar_Primary = 27302;
        public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 27303;
        public static final int Widget_MaterialComponents_ActionBar_Solid = 27304;
        public static final int Widget_MaterialComponents_ActionBar_Surface = 27305;
        public static final int Widget_MaterialComponents_AppBarLayout_Primary = 27306;
        public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 27307;
        public static final int Widget_MaterialComponents_AppBarLayout_Surface = 27308;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 27309;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 27310;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 27311;
        public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 27312;
        public static final int Widget_MaterialComponents_Badge = 27313;
        public static final int Widget_MaterialComponents_BottomAppBar = 27314;
        public static final int Widget_MaterialComponents_BottomAppBar_Colored = 27315;
        public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 27316;
        public static final int Widget_MaterialComponents_BottomNavigationView = 27317;
        public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 27318;
        public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 27319;
        public static final int Widget_MaterialComponents_BottomSheet = 27320;
        public static final int Widget_MaterialComponents_BottomSheet_Modal = 27321;
        public static final int Widget_MaterialComponents_Button = 27322;
        public static final int Widget_MaterialComponents_Button_Icon = 27323;
        public static final int Widget_MaterialComponents_Button_OutlinedButton = 27324;
        public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 27325;
        public static final int Widget_MaterialComponents_Button_TextButton = 27326;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 27327;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 27328;
        public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 27329;
        public static final int Widget_MaterialComponents_Button_TextButton_Icon = 27330;
        public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 27331;
        public static final int Widget_MaterialComponents_Button_UnelevatedButton = 27332;
        public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 27333;
        public static final int Widget_MaterialComponents_CardView = 27334;
        public static final int Widget_MaterialComponents_CheckedTextView = 27335;
        public static final int Widget_MaterialComponents_Chip_Action = 27336;
        public static final int Widget_MaterialComponents_Chip_Choice = 27337;
        public static final int Widget_MaterialComponents_Chip_Entry = 27338;
        public static final int Widget_MaterialComponents_Chip_Filter = 27339;
        /**
         * ChipGroup is 27340, one past Chip_Filter at 27339, so it follows the four Chip_ entries
         * numerically even though its name shares their prefix.
         */
        public static final int Widget_MaterialComponents_ChipGroup = 27340;
        public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 27341;
        public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 27342;
        public static final int Widget_MaterialComponents_CompoundButton_Switch = 27343;
        public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 27344;
        public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 27345;
        public static final int Widget_MaterialComponents_FloatingActionButton = 27346;
        public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 27347;
        public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 27348;
        public static final int Widget_MaterialComponents_MaterialCalendar = 27349;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day = 27350;
        /**
         * DayTextView is 27354, above the three Day_ variants at 27351 to 27353 listed after it.
         * Treat each name as an independent value.
         */
        public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 27354;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 27351;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 27352;
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 27353;
        public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 27355;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 27356;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 27357;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 27358;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 27359;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 27360;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 27361;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 27362;
        public static final int Widget_MaterialComponents_MaterialCalendar_Item = 27363;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year = 27364;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 27365;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 27366;
        public static final int Widget_MaterialComponents_NavigationView = 27367;
        public static final int Widget_MaterialComponents_PopupMenu = 27368;
        public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 27369;
        public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 27370;
        public static final int Widget_MaterialComponents_PopupMenu_Overflow = 27371;
        public static final int Widget_MaterialComponents_ShapeableImageView = 27372;
        public static final int Widget_MaterialComponents_Slider = 27373;
        public static final int Widget_MaterialComponents_Snackbar = 27374;
        public static final int Widget_MaterialComponents_Snackbar_FullWidth = 27375;
        public static final int Widget_MaterialComponents_Snackbar_TextView = 27376;
        public static final int Widget_MaterialComponents_TabLayout = 27377;
        public static final int Widget_MaterialComponents_TabLayout_Colored = 27378;
        public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 27379;
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 27380;
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 27381;
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 27382;
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 27383;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 27384;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 27385;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 27386;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 27387;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 27388;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 27389;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 27390;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 27391;
        public static final int Widget_MaterialComponents_TextView = 27392;
        public static final int Widget_MaterialComponents_Toolbar = 27393;
        public static final int Widget_MaterialComponents_Toolbar_Primary = 27394;
        public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 27395;
        public static final int Widget_MaterialComponents_Toolbar_Surface = 27396;
    }
}
