/**
 * Holds only int constants, in two nested classes, and has nothing to construct or call. Each
 * field is static final with a constant initializer, so javac copies the value into every class
 * that reads it. Changing a number here has no effect on already compiled callers until they are
 * rebuilt. Being compile-time constants also lets these fields serve as switch case labels and
 * annotation arguments.
 */
public final class R2 {
	/**
	 * Fields are listed by plain character order of their names, not by value, so a neighbour's
	 * value cannot be worked out by adding or subtracting one. Every value in this class is
	 * distinct. That matters wherever two of them meet as case labels in one switch, since equal
	 * labels do not compile. Values here run from 0x680f to 0x68c1, and none of them falls in the
	 * 0x733d to 0x73bf span used by styleable.
	 */
	public static final class style {
		public static final int ActivityChangeAnimTheme = 0x0000680f;
		public static final int ActivityTranslucent = 0x00006810;
		public static final int AlertDialog_AppCompat = 0x00006811;
		public static final int AlertDialog_AppCompat_Light = 0x00006812;
		public static final int AndroidThemeColorAccentYellow = 0x00006813;
		public static final int Animation_AppCompat_Dialog = 0x00006814;
		public static final int Animation_AppCompat_DropDownUp = 0x00006815;
		public static final int Animation_AppCompat_Tooltip = 0x00006816;
		public static final int Animation_Design_BottomSheetDialog = 0x00006817;
		public static final int Animation_MaterialComponents_BottomSheetDialog = 0x00006818;
		public static final int AppBaseTheme = 0x00006819;
		public static final int AppBottomSheet = 0x0000681a;
		public static final int AppBottomSheetStyle = 0x0000681b;
		public static final int AppTheme = 0x0000681c;
		public static final int AppTheme_Transparent = 0x0000681d;
		public static final int Base_AlertDialog_AppCompat = 0x0000681e;
		public static final int Base_AlertDialog_AppCompat_Light = 0x0000681f;
		public static final int Base_Animation_AppCompat_Dialog = 0x00006820;
		public static final int Base_Animation_AppCompat_DropDownUp = 0x00006821;
		public static final int Base_Animation_AppCompat_Tooltip = 0x00006822;
		public static final int Base_CardView = 0x00006823;
		/**
		 * Uppercase 'B' (0x42) sorts before '_' (0x5F), so this name comes before
		 * Base_DialogWindowTitle_AppCompat even though its value is one higher. The two read
		 * 0x6825 then 0x6824.
		 */
		public static final int Base_DialogWindowTitleBackground_AppCompat = 0x00006825;
		public static final int Base_DialogWindowTitle_AppCompat = 0x00006824;
		public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 0x00006826;
		public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 0x00006827;
		public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 0x00006828;
		public static final int Base_TextAppearance_AppCompat = 0x00006829;
		public static final int Base_TextAppearance_AppCompat_Body1 = 0x0000682a;
		public static final int Base_TextAppearance_AppCompat_Body2 = 0x0000682b;
		public static final int Base_TextAppearance_AppCompat_Button = 0x0000682c;
		public static final int Base_TextAppearance_AppCompat_Caption = 0x0000682d;
		public static final int Base_TextAppearance_AppCompat_Display1 = 0x0000682e;
		public static final int Base_TextAppearance_AppCompat_Display2 = 0x0000682f;
		public static final int Base_TextAppearance_AppCompat_Display3 = 0x00006830;
		public static final int Base_TextAppearance_AppCompat_Display4 = 0x00006831;
		public static final int Base_TextAppearance_AppCompat_Headline = 0x00006832;
		public static final int Base_TextAppearance_AppCompat_Inverse = 0x00006833;
		public static final int Base_TextAppearance_AppCompat_Large = 0x00006834;
		public static final int Base_TextAppearance_AppCompat_Large_Inverse = 0x00006835;
		public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x00006836;
		public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x00006837;
		public static final int Base_TextAppearance_AppCompat_Medium = 0x00006838;
		public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 0x00006839;
		public static final int Base_TextAppearance_AppCompat_Menu = 0x0000683a;
		public static final int Base_TextAppearance_AppCompat_SearchResult = 0x0000683b;
		public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 0x0000683c;
		public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 0x0000683d;
		public static final int Base_TextAppearance_AppCompat_Small = 0x0000683e;
		public static final int Base_TextAppearance_AppCompat_Small_Inverse = 0x0000683f;
		public static final int Base_TextAppearance_AppCompat_Subhead = 0x00006840;
		public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 0x00006841;
		public static final int Base_TextAppearance_AppCompat_Title = 0x00006842;
		public static final int Base_TextAppearance_AppCompat_Title_Inverse = 0x00006843;
		public static final int Base_TextAppearance_AppCompat_Tooltip = 0x00006844;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x00006845;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x00006846;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x00006847;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 0x00006848;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x00006849;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x0000684a;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 0x0000684b;
		public static final int Base_TextAppearance_AppCompat_Widget_Button = 0x0000684c;
		public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x0000684d;
		public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 0x0000684e;
		public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 0x0000684f;
		public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 0x00006850;
		public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x00006851;
		public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x00006852;
		public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x00006853;
		public static final int Base_TextAppearance_AppCompat_Widget_Switch = 0x00006854;
		public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x00006855;
		public static final int Base_TextAppearance_MaterialComponents_Badge = 0x00006856;
		public static final int Base_TextAppearance_MaterialComponents_Button = 0x00006857;
		public static final int Base_TextAppearance_MaterialComponents_Headline6 = 0x00006858;
		public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 0x00006859;
		public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x0000685a;
		public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x0000685b;
		public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 0x0000685c;
		/**
		 * 'O' sorts before '_', so the ThemeOverlay names come ahead of the Base_Theme_ names.
		 * Their values, 0x687e to 0x6889, lie above that whole block, which runs from 0x685d to
		 * 0x687d.
		 */
		public static final int Base_ThemeOverlay_AppCompat = 0x0000687e;
		public static final int Base_ThemeOverlay_AppCompat_ActionBar = 0x0000687f;
		public static final int Base_ThemeOverlay_AppCompat_Dark = 0x00006880;
		public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 0x00006881;
		public static final int Base_ThemeOverlay_AppCompat_Dialog = 0x00006882;
		public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 0x00006883;
		public static final int Base_ThemeOverlay_AppCompat_Light = 0x00006884;
		public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 0x00006885;
		public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x00006886;
		public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 0x00006887;
		public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 0x00006888;
		public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x00006889;
		public static final int Base_Theme_AppCompat = 0x0000685d;
		public static final int Base_Theme_AppCompat_CompactMenu = 0x0000685e;
		public static final int Base_Theme_AppCompat_Dialog = 0x0000685f;
		/**
		 * 'W' sorts before '_', so DialogWhenLarge (0x6863) is listed ahead of the Dialog_
		 * variants (0x6860 to 0x6862). The values step back down on the next line.
		 */
		public static final int Base_Theme_AppCompat_DialogWhenLarge = 0x00006863;
		public static final int Base_Theme_AppCompat_Dialog_Alert = 0x00006860;
		public static final int Base_Theme_AppCompat_Dialog_FixedSize = 0x00006861;
		public static final int Base_Theme_AppCompat_Dialog_MinWidth = 0x00006862;
		public static final int Base_Theme_AppCompat_Light = 0x00006864;
		public static final int Base_Theme_AppCompat_Light_DarkActionBar = 0x00006865;
		public static final int Base_Theme_AppCompat_Light_Dialog = 0x00006866;
		/**
		 * The same ordering applies here: 0x686a comes before 0x6867, 0x6868 and 0x6869.
		 */
		public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 0x0000686a;
		public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 0x00006867;
		public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0x00006868;
		public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0x00006869;
		public static final int Base_Theme_MaterialComponents = 0x0000686b;
		public static final int Base_Theme_MaterialComponents_Bridge = 0x0000686c;
		public static final int Base_Theme_MaterialComponents_CompactMenu = 0x0000686d;
		public static final int Base_Theme_MaterialComponents_Dialog = 0x0000686e;
		/**
		 * The same ordering applies here: 0x6873 comes before 0x686f through 0x6872.
		 */
		public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 0x00006873;
		public static final int Base_Theme_MaterialComponents_Dialog_Alert = 0x0000686f;
		public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 0x00006870;
		public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 0x00006871;
		public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 0x00006872;
		public static final int Base_Theme_MaterialComponents_Light = 0x00006874;
		public static final int Base_Theme_MaterialComponents_Light_Bridge = 0x00006875;
		public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 0x00006876;
		public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x00006877;
		public static final int Base_Theme_MaterialComponents_Light_Dialog = 0x00006878;
		public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 0x0000687d;
		public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 0x00006879;
		public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 0x0000687a;
		public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 0x0000687b;
		public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 0x0000687c;
		/**
		 * These V14 overlay values, 0x6893 to 0x6895, are higher than the V14 theme values listed
		 * after them, 0x688a to 0x6892.
		 */
		public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 0x00006893;
		public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x00006894;
		public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x00006895;
		public static final int Base_V14_Theme_MaterialComponents = 0x0000688a;
		public static final int Base_V14_Theme_MaterialComponents_Bridge = 0x0000688b;
		public static final int Base_V14_Theme_MaterialComponents_Dialog = 0x0000688c;
		public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 0x0000688d;
		public static final int Base_V14_Theme_MaterialComponents_Light = 0x0000688e;
		public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 0x0000688f;
		public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x00006890;
		public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 0x00006891;
		public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 0x00006892;
		/**
		 * The lone V21 overlay is 0x689e, above the V21 themes that follow at 0x6896 to 0x689d.
		 */
		public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 0x0000689e;
		public static final int Base_V21_Theme_AppCompat = 0x00006896;
		public static final int Base_V21_Theme_AppCompat_Dialog = 0x00006897;
		public static final int Base_V21_Theme_AppCompat_Light = 0x00006898;
		public static final int Base_V21_Theme_AppCompat_Light_Dialog = 0x00006899;
		public static final int Base_V21_Theme_MaterialComponents = 0x0000689a;
		public static final int Base_V21_Theme_MaterialComponents_Dialog = 0x0000689b;
		public static final int Base_V21_Theme_MaterialComponents_Light = 0x0000689c;
		public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 0x0000689d;
		public static final int Base_V22_Theme_AppCompat = 0x0000689f;
		public static final int Base_V22_Theme_AppCompat_Light = 0x000068a0;
		public static final int Base_V23_Theme_AppCompat = 0x000068a1;
		public static final int Base_V23_Theme_AppCompat_Light = 0x000068a2;
		public static final int Base_V26_Theme_AppCompat = 0x000068a3;
		public static final int Base_V26_Theme_AppCompat_Light = 0x000068a4;
		public static final int Base_V26_Widget_AppCompat_Toolbar = 0x000068a5;
		public static final int Base_V28_Theme_AppCompat = 0x000068a6;
		public static final int Base_V28_Theme_AppCompat_Light = 0x000068a7;
		/**
		 * The same pattern holds for V7: the overlay is 0x68ac, and the themes after it are 0x68a8
		 * to 0x68ab.
		 */
		public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 0x000068ac;
		public static final int Base_V7_Theme_AppCompat = 0x000068a8;
		public static final int Base_V7_Theme_AppCompat_Dialog = 0x000068a9;
		public static final int Base_V7_Theme_AppCompat_Light = 0x000068aa;
		public static final int Base_V7_Theme_AppCompat_Light_Dialog = 0x000068ab;
		public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 0x000068ad;
		public static final int Base_V7_Widget_AppCompat_EditText = 0x000068ae;
		public static final int Base_V7_Widget_AppCompat_Toolbar = 0x000068af;
		public static final int Base_Widget_AppCompat_ActionBar = 0x000068b0;
		public static final int Base_Widget_AppCompat_ActionBar_Solid = 0x000068b1;
		public static final int Base_Widget_AppCompat_ActionBar_TabBar = 0x000068b2;
		public static final int Base_Widget_AppCompat_ActionBar_TabText = 0x000068b3;
		public static final int Base_Widget_AppCompat_ActionBar_TabView = 0x000068b4;
		public static final int Base_Widget_AppCompat_ActionButton = 0x000068b5;
		public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 0x000068b6;
		public static final int Base_Widget_AppCompat_ActionButton_Overflow = 0x000068b7;
		public static final int Base_Widget_AppCompat_ActionMode = 0x000068b8;
		public static final int Base_Widget_AppCompat_ActivityChooserView = 0x000068b9;
		public static final int Base_Widget_AppCompat_AutoCompleteTextView = 0x000068ba;
		public static final int Base_Widget_AppCompat_Button = 0x000068bb;
		/**
		 * This value is 0x68c1, not the 0x68bc that would follow 0x68bb on the line above. Each
		 * value is taken exactly as written, never counted from its neighbours.
		 */
		public static final int Base_Widget_AppCompat_ButtonBar = 0x000068c1;
	}

	/**
	 * Each name here joins a group prefix and an attribute name with an underscore. Within a group
	 * the values are consecutive. TransformativeImageView, for example, runs from 0x733d to
	 * 0x7344: 0x7344 - 0x733d = 7, giving eight entries. Some group prefixes contain underscores
	 * themselves, such as amap_map3d_DownloadProgressView and ucrop_UCropView. Splitting a name at
	 * its first underscore therefore does not recover the group.
	 */
	public static final class styleable {
		public static final int TransformativeImageView_max_scale = 0x0000733d;
		public static final int TransformativeImageView_min_scale = 0x0000733e;
		public static final int TransformativeImageView_open_animator = 0x0000733f;
		public static final int TransformativeImageView_open_rotate_revert = 0x00007340;
		public static final int TransformativeImageView_open_scale_revert = 0x00007341;
		public static final int TransformativeImageView_open_translate_revert = 0x00007342;
		public static final int TransformativeImageView_revert_duration = 0x00007343;
		public static final int TransformativeImageView_scale_center = 0x00007344;
		/**
		 * Transition_android_id and ViewStubCompat_android_id are separate constants with
		 * different values (0x7345 and 0x7375). A name shared after the prefix does not mean the
		 * value is shared.
		 */
		public static final int Transition_android_id = 0x00007345;
		public static final int Transition_autoTransition = 0x00007346;
		public static final int Transition_constraintSetEnd = 0x00007347;
		public static final int Transition_constraintSetStart = 0x00007348;
		public static final int Transition_duration = 0x00007349;
		public static final int Transition_layoutDuringTransition = 0x0000734a;
		public static final int Transition_motionInterpolator = 0x0000734b;
		public static final int Transition_pathMotionArc = 0x0000734c;
		public static final int Transition_staggered = 0x0000734d;
		public static final int Transition_transitionDisable = 0x0000734e;
		public static final int Transition_transitionFlags = 0x0000734f;
		public static final int UnderlinePageIndicator_android_background = 0x00007350;
		public static final int UnderlinePageIndicator_fadeDelay = 0x00007351;
		public static final int UnderlinePageIndicator_fadeLength = 0x00007352;
		public static final int UnderlinePageIndicator_fades = 0x00007353;
		public static final int UnderlinePageIndicator_selectedColor = 0x00007354;
		public static final int Variant_constraints = 0x00007355;
		public static final int Variant_region_heightLessThan = 0x00007356;
		public static final int Variant_region_heightMoreThan = 0x00007357;
		public static final int Variant_region_widthLessThan = 0x00007358;
		public static final int Variant_region_widthMoreThan = 0x00007359;
		/**
		 * These names are used exactly as spelled. Renaming one here means every reference to it
		 * must be renamed the same way, or those references stop compiling.
		 */
		public static final int VerticalProgressBar_progreeColors = 0x0000735a;
		public static final int VerticalProgressBar_progreeMaxValue = 0x0000735b;
		public static final int VerticalProgressBar_progreeMinValue = 0x0000735c;
		public static final int VerticalProgressBar_progreeRadius = 0x0000735d;
		public static final int VerticalProgressBar_progreesAnimTime = 0x0000735e;
		public static final int VerticalProgressBar_progreesPrecision = 0x0000735f;
		public static final int VerticalProgressBar_progreesProgree = 0x00007360;
		public static final int VerticalProgressBar_progreesTextColor = 0x00007361;
		public static final int VerticalProgressBar_progreesTextSize = 0x00007362;
		public static final int VerticalProgressBar_progreesUnit = 0x00007363;
		public static final int VerticalProgressBar_progressBackgoundColor = 0x00007364;
		/**
		 * By name "focusable" sorts before "theme", but the values run the other way: 0x7366 here
		 * against 0x7365 on the next line. Any code that assumes ascending values within a group
		 * must not rely on this pair.
		 */
		public static final int View_android_focusable = 0x00007366;
		public static final int View_android_theme = 0x00007365;
		public static final int View_paddingEnd = 0x00007367;
		public static final int View_paddingStart = 0x00007368;
		public static final int View_theme = 0x00007369;
		public static final int ViewBackgroundHelper_android_background = 0x0000736a;
		public static final int ViewBackgroundHelper_backgroundTint = 0x0000736b;
		public static final int ViewBackgroundHelper_backgroundTintMode = 0x0000736c;
		public static final int ViewPager2_android_orientation = 0x0000736d;
		public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0x0000736e;
		public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 0x0000736f;
		public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 0x00007370;
		public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 0x00007371;
		public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 0x00007372;
		public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 0x00007373;
		public static final int ViewPagerIndicator_x_item_count = 0x00007374;
		/**
		 * The values in this group are 0x7375, 0x7377, 0x7376 as listed. inflatedId sorts before
		 * layout by name but holds the higher value.
		 */
		public static final int ViewStubCompat_android_id = 0x00007375;
		public static final int ViewStubCompat_android_inflatedId = 0x00007377;
		public static final int ViewStubCompat_android_layout = 0x00007376;
		public static final int WifiEncryptionState_state_encrypted = 0x00007378;
		public static final int ZoomEngine_alignment = 0x00007379;
		public static final int ZoomEngine_allowFlingInOverscroll = 0x0000737a;
		public static final int ZoomEngine_animationDuration = 0x0000737b;
		public static final int ZoomEngine_flingEnabled = 0x0000737c;
		public static final int ZoomEngine_hasClickableChildren = 0x0000737d;
		public static final int ZoomEngine_horizontalPanEnabled = 0x0000737e;
		public static final int ZoomEngine_maxZoom = 0x0000737f;
		public static final int ZoomEngine_maxZoomType = 0x00007380;
		public static final int ZoomEngine_minZoom = 0x00007381;
		public static final int ZoomEngine_minZoomType = 0x00007382;
		public static final int ZoomEngine_oneFingerScrollEnabled = 0x00007383;
		public static final int ZoomEngine_overPinchable = 0x00007384;
		public static final int ZoomEngine_overScrollHorizontal = 0x00007385;
		public static final int ZoomEngine_overScrollVertical = 0x00007386;
		public static final int ZoomEngine_scrollEnabled = 0x00007387;
		public static final int ZoomEngine_threeFingersScrollEnabled = 0x00007388;
		public static final int ZoomEngine_transformation = 0x00007389;
		public static final int ZoomEngine_transformationGravity = 0x0000738a;
		public static final int ZoomEngine_twoFingersScrollEnabled = 0x0000738b;
		public static final int ZoomEngine_verticalPanEnabled = 0x0000738c;
		public static final int ZoomEngine_zoomEnabled = 0x0000738d;
		public static final int ZoomRecyclerView_default_scale = 0x0000738e;
		public static final int ZoomRecyclerView_max_scale = 0x0000738f;
		public static final int ZoomRecyclerView_min_scale = 0x00007390;
		public static final int ZoomRecyclerView_zoom_duration = 0x00007391;
		/**
		 * Lowercase letters sort after all uppercase ones, so the groups from here on start with
		 * lowercase names and follow every uppercase-led group.
		 */
		public static final int amap_map3d_DownloadProgressView_amap_map3d_progressColor = 0x00007392;
		public static final int amap_map3d_DownloadProgressView_amap_map3d_progressText = 0x00007393;
		public static final int amap_map3d_DownloadProgressView_amap_map3d_progressTextColor = 0x00007394;
		public static final int amap_map3d_DownloadProgressView_amap_map3d_progressTextSize = 0x00007395;
		public static final int nodeProgress_node_bar = 0x00007396;
		public static final int nodeProgress_node_bg = 0x00007397;
		public static final int nodeProgress_node_color = 0x00007398;
		public static final int nodeProgress_node_current = 0x00007399;
		public static final int nodeProgress_node_num = 0x0000739a;
		public static final int nodeProgress_node_progress_bar = 0x0000739b;
		public static final int nodeProgress_node_progress_bg = 0x0000739c;
		public static final int nodeProgress_node_progress_tip = 0x0000739d;
		public static final int nodeProgress_node_progresscolor = 0x0000739e;
		public static final int nodeProgress_node_radio = 0x0000739f;
		public static final int nodeProgress_node_tip = 0x000073a0;
		public static final int pickerview_wheelview_dividerColor = 0x000073a1;
		public static final int pickerview_wheelview_dividerWidth = 0x000073a2;
		public static final int pickerview_wheelview_gravity = 0x000073a3;
		public static final int pickerview_wheelview_lineSpacingMultiplier = 0x000073a4;
		public static final int pickerview_wheelview_textColorCenter = 0x000073a5;
		public static final int pickerview_wheelview_textColorOut = 0x000073a6;
		public static final int pickerview_wheelview_textSize = 0x000073a7;
		public static final int selectorItemGroup_itemGroup_ischecked = 0x000073a8;
		public static final int selectorItemGroup_itemGroup_paddingBottom = 0x000073a9;
		public static final int selectorItemGroup_itemGroup_paddingLeft = 0x000073aa;
		public static final int selectorItemGroup_itemGroup_paddingRight = 0x000073ab;
		public static final int selectorItemGroup_itemGroup_paddingTop = 0x000073ac;
		public static final int selectorItemGroup_itemGroup_textColor = 0x000073ad;
		public static final int selectorItemGroup_itemGroup_textContent = 0x000073ae;
		public static final int selectorItemGroup_itemGroup_textSize = 0x000073af;
		/**
		 * The ratio_x and ratio_y entries in this group are separate constants from
		 * ucrop_aspect_ratio_x and ucrop_aspect_ratio_y further down. They hold different values
		 * (0x73b1 and 0x73b2 against 0x73b3 and 0x73b4).
		 */
		public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_title = 0x000073b0;
		public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_x = 0x000073b1;
		public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_y = 0x000073b2;
		/**
		 * This group runs from 0x73b3 to 0x73bf, thirteen entries. That is the highest value in
		 * styleable.
		 */
		public static final int ucrop_UCropView_ucrop_aspect_ratio_x = 0x000073b3;
		public static final int ucrop_UCropView_ucrop_aspect_ratio_y = 0x000073b4;
		public static final int ucrop_UCropView_ucrop_circle_dimmed_layer = 0x000073b5;
		public static final int ucrop_UCropView_ucrop_dimmed_color = 0x000073b6;
		public static final int ucrop_UCropView_ucrop_frame_color = 0x000073b7;
		public static final int ucrop_UCropView_ucrop_frame_stroke_size = 0x000073b8;
		public static final int ucrop_UCropView_ucrop_grid_color = 0x000073b9;
		public static final int ucrop_UCropView_ucrop_grid_column_count = 0x000073ba;
		public static final int ucrop_UCropView_ucrop_grid_row_count = 0x000073bb;
		public static final int ucrop_UCropView_ucrop_grid_stroke_size = 0x000073bc;
		public static final int ucrop_UCropView_ucrop_show_frame = 0x000073bd;
		public static final int ucrop_UCropView_ucrop_show_grid = 0x000073be;
		public static final int ucrop_UCropView_ucrop_show_oval_crop_frame = 0x000073bf;
	}
}
