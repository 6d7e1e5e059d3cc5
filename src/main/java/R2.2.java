// This file is an excerpt of a larger resource-constants class. It holds the nested styleable
// class, whose fields are integer IDs for custom view attribute sets such as SettingItemViewV2,
// ShadowLayout, Slider, SmartRefreshLayout, TabLayout, TextInputLayout and Toolbar.
public final class R2 {

    /**
     * Each field is a compile-time constant int, so Java copies its value into every class that
     * reads it. A caller sees a changed value here only after that caller is recompiled. The
     * values in this class run from 29146 to 29500, which is 355 numbers, each used once. A new
     * field must take a number nobody else holds, or two attribute reads would share an ID.
     */
    public static final class styleable {
        
        
        
		
		
        
        
        public static final int SettingItemViewV2_tips_v2 = 29146;
        
        public static final int SettingItemViewV2_title_v2 = 29147;
        
        
        
		
		
        
        
        /**
         * Values rise by one across group borders as well as inside them. SettingItemViewV2 ends
         * at 29147 and this group starts at 29148.
         */
        public static final int ShadowLayout_sl_cornerRadius = 29148;
        
        public static final int ShadowLayout_sl_dx = 29149;
        
        public static final int ShadowLayout_sl_dy = 29150;
        
        public static final int ShadowLayout_sl_shadowColor = 29151;
        
        public static final int ShadowLayout_sl_shadowRadius = 29152;
        
        
        
		
		
        
        
        /**
         * ShapeAppearance spans 29153 to 29162, 10 IDs, in source order.
         */
        public static final int ShapeAppearance_cornerFamily = 29153;
        
        public static final int ShapeAppearance_cornerFamilyBottomLeft = 29154;
        
        public static final int ShapeAppearance_cornerFamilyBottomRight = 29155;
        
        public static final int ShapeAppearance_cornerFamilyTopLeft = 29156;
        
        public static final int ShapeAppearance_cornerFamilyTopRight = 29157;
        
        public static final int ShapeAppearance_cornerSize = 29158;
        
        public static final int ShapeAppearance_cornerSizeBottomLeft = 29159;
        
        public static final int ShapeAppearance_cornerSizeBottomRight = 29160;
        
        public static final int ShapeAppearance_cornerSizeTopLeft = 29161;
        
        public static final int ShapeAppearance_cornerSizeTopRight = 29162;
        
        
        
		
		
        
        /**
         * ShapeableImageView_shapeAppearance (29163) and TextInputLayout_shapeAppearance (29382)
         * end in the same attribute name but are distinct IDs. A lookup must use the constant from
         * the group it is reading.
         */
        public static final int ShapeableImageView_shapeAppearance = 29163;
        
        public static final int ShapeableImageView_shapeAppearanceOverlay = 29164;
        
        /**
         * Same attribute name, separate constant: this strokeColor belongs only to
         * ShapeableImageView.
         */
        public static final int ShapeableImageView_strokeColor = 29165;
        
        public static final int ShapeableImageView_strokeWidth = 29166;
        
        
        
		
		
        
        /**
         * SignInButton holds three IDs, 29167 to 29169. Slider continues at 29170.
         */
        public static final int SignInButton_buttonSize = 29167;
        
        public static final int SignInButton_colorScheme = 29168;
        
        public static final int SignInButton_scopeUris = 29169;
        
        
        
		
		
        
        
        
        /**
         * Declaration order is not numeric order in this group. stepSize is declared second but
         * holds 29172, while value, declared third, holds 29171. Code that walks these fields in
         * source order and expects rising values would swap the two.
         */
        public static final int Slider_android_enabled = 29170;
        
        /**
         * 29172 is one above Slider_android_value on the next line, not one above
         * Slider_android_enabled.
         */
        public static final int Slider_android_stepSize = 29172;
        
        /**
         * 29171 sits between enabled (29170) and stepSize (29172), though it is declared after
         * both.
         */
        public static final int Slider_android_value = 29171;
        
        public static final int Slider_android_valueFrom = 29173;
        
        public static final int Slider_android_valueTo = 29174;
        
        public static final int Slider_haloColor = 29175;
        
        public static final int Slider_haloRadius = 29176;
        
        public static final int Slider_labelBehavior = 29177;
        
        public static final int Slider_labelStyle = 29178;
        
        public static final int Slider_thumbColor = 29179;
        
        public static final int Slider_thumbElevation = 29180;
        
        public static final int Slider_thumbRadius = 29181;
        
        public static final int Slider_tickColor = 29182;
        
        public static final int Slider_tickColorActive = 29183;
        
        public static final int Slider_tickColorInactive = 29184;
        
        public static final int Slider_trackColor = 29185;
        
        public static final int Slider_trackColorActive = 29186;
        
        public static final int Slider_trackColorInactive = 29187;
        
        public static final int Slider_trackHeight = 29188;
        
        
        
		
		
        
        
        
        /**
         * This group spans 29189 to 29225, which is 37 IDs. Here source order and value order
         * agree.
         */
        public static final int SmartRefreshLayout_android_clipChildren = 29189;
        
        public static final int SmartRefreshLayout_android_clipToPadding = 29190;
        
        public static final int SmartRefreshLayout_srlAccentColor = 29191;
        
        public static final int SmartRefreshLayout_srlDisableContentWhenLoading = 29192;
        
        public static final int SmartRefreshLayout_srlDisableContentWhenRefresh = 29193;
        
        public static final int SmartRefreshLayout_srlDragRate = 29194;
        
        public static final int SmartRefreshLayout_srlEnableAutoLoadMore = 29195;
        
        public static final int SmartRefreshLayout_srlEnableClipFooterWhenFixedBehind = 29196;
        
        public static final int SmartRefreshLayout_srlEnableClipHeaderWhenFixedBehind = 29197;
        
        public static final int SmartRefreshLayout_srlEnableFooterFollowWhenLoadFinished = 29198;
        
        public static final int SmartRefreshLayout_srlEnableFooterFollowWhenNoMoreData = 29199;
        
        public static final int SmartRefreshLayout_srlEnableFooterTranslationContent = 29200;
        
        public static final int SmartRefreshLayout_srlEnableHeaderTranslationContent = 29201;
        
        public static final int SmartRefreshLayout_srlEnableLoadMore = 29202;
        
        public static final int SmartRefreshLayout_srlEnableLoadMoreWhenContentNotFull = 29203;
        
        public static final int SmartRefreshLayout_srlEnableNestedScrolling = 29204;
        
        public static final int SmartRefreshLayout_srlEnableOverScrollBounce = 29205;
        
        public static final int SmartRefreshLayout_srlEnableOverScrollDrag = 29206;
        
        public static final int SmartRefreshLayout_srlEnablePreviewInEditMode = 29207;
        
        public static final int SmartRefreshLayout_srlEnablePureScrollMode = 29208;
        
        public static final int SmartRefreshLayout_srlEnableRefresh = 29209;
        
        public static final int SmartRefreshLayout_srlEnableScrollContentWhenLoaded = 29210;
        
        public static final int SmartRefreshLayout_srlEnableScrollContentWhenRefreshed = 29211;
        
        public static final int SmartRefreshLayout_srlFixedFooterViewId = 29212;
        
        public static final int SmartRefreshLayout_srlFixedHeaderViewId = 29213;
        
        public static final int SmartRefreshLayout_srlFooterHeight = 29214;
        
        public static final int SmartRefreshLayout_srlFooterInsetStart = 29215;
        
        public static final int SmartRefreshLayout_srlFooterMaxDragRate = 29216;
        
        public static final int SmartRefreshLayout_srlFooterTranslationViewId = 29217;
        
        public static final int SmartRefreshLayout_srlFooterTriggerRate = 29218;
        
        public static final int SmartRefreshLayout_srlHeaderHeight = 29219;
        
        public static final int SmartRefreshLayout_srlHeaderInsetStart = 29220;
        
        public static final int SmartRefreshLayout_srlHeaderMaxDragRate = 29221;
        
        public static final int SmartRefreshLayout_srlHeaderTranslationViewId = 29222;
        
        public static final int SmartRefreshLayout_srlHeaderTriggerRate = 29223;
        
        public static final int SmartRefreshLayout_srlPrimaryColor = 29224;
        
        public static final int SmartRefreshLayout_srlReboundDuration = 29225;
        
        
        
		
        
		
        
        /**
         * This is a separate group from SmartRefreshLayout above, despite the shared prefix. Its
         * two IDs (29226, 29227) continue right after SmartRefreshLayout_srlReboundDuration
         * (29225) and must not be mixed with that group's constants.
         */
        public static final int SmartRefreshLayout_Layout_layout_srlBackgroundColor = 29226;
        
        public static final int SmartRefreshLayout_Layout_layout_srlSpinnerStyle = 29227;
        
        
        
		
		
        
        
        
        /**
         * Snackbar and SnackbarLayout below are two groups with separate ranges, 29228 to 29230
         * and 29231 to 29238. A constant from one does not address the other.
         */
        public static final int Snackbar_snackbarButtonStyle = 29228;
        
        public static final int Snackbar_snackbarStyle = 29229;
        
        public static final int Snackbar_snackbarTextViewStyle = 29230;
        
        
        
		
		
        
        
        
        /**
         * android_maxWidth (29231) comes first, and the group's own attributes follow in
         * alphabetical order up to 29238.
         */
        public static final int SnackbarLayout_android_maxWidth = 29231;
        
        public static final int SnackbarLayout_actionTextColorAlpha = 29232;
        
        public static final int SnackbarLayout_animationMode = 29233;
        
        public static final int SnackbarLayout_backgroundOverlayColorAlpha = 29234;
        
        /**
         * SnackbarLayout_backgroundTint (29235) and Tooltip_backgroundTint (29488) share a suffix
         * but not a value.
         */
        public static final int SnackbarLayout_backgroundTint = 29235;
        
        public static final int SnackbarLayout_backgroundTintMode = 29236;
        
        /**
         * This elevation is SnackbarLayout's own ID, 29237. Transform_android_elevation, 29500, is
         * a different constant.
         */
        public static final int SnackbarLayout_elevation = 29237;
        
        public static final int SnackbarLayout_maxActionInlineWidth = 29238;
        
        
        
		
		
        
        
        
        /**
         * Spinner spans 29239 to 29243. Its android_ fields come first, and popupTheme is last.
         */
        public static final int Spinner_android_entries = 29239;
        
        public static final int Spinner_android_popupBackground = 29240;
        
        public static final int Spinner_android_prompt = 29241;
        
        public static final int Spinner_android_dropDownWidth = 29242;
        
        /**
         * Spinner_popupTheme (29243) and Toolbar_popupTheme (29469) are separate IDs for the
         * same-named attribute in two groups.
         */
        public static final int Spinner_popupTheme = 29243;
        
        
        
		
		
        
        
        /**
         * The State group holds two IDs, 29244 and 29245. StateListDrawable, StateListDrawableItem
         * and StateSet that follow are each separate groups with their own numbers.
         */
        public static final int State_android_id = 29244;
        
        public static final int State_constraints = 29245;
        
        
        
		
		
        
        
        
        
        /**
         * StateListDrawable spans 29246 to 29251, six IDs in source order.
         */
        public static final int StateListDrawable_android_dither = 29246;
        
        public static final int StateListDrawable_android_visible = 29247;
        
        public static final int StateListDrawable_android_variablePadding = 29248;
        
        public static final int StateListDrawable_android_constantSize = 29249;
        
        public static final int StateListDrawable_android_enterFadeDuration = 29250;
        
        public static final int StateListDrawable_android_exitFadeDuration = 29251;
        
        
        
		
		
        
        
        /**
         * The StateListDrawableItem group holds this one field, 29252.
         */
        public static final int StateListDrawableItem_android_drawable = 29252;
        
        
        
		
		
        
        /**
         * The StateSet group holds this one field, 29253.
         */
        public static final int StateSet_defaultState = 29253;
        
        
        
		
		
        
        
        
        /**
         * SwipeBackLayout spans 29254 to 29258, and SwipeMenuLayout continues at 29259 to 29261.
         */
        public static final int SwipeBackLayout_edge_flag = 29254;
        
        public static final int SwipeBackLayout_edge_size = 29255;
        
        public static final int SwipeBackLayout_shadow_bottom = 29256;
        
        public static final int SwipeBackLayout_shadow_left = 29257;
        
        public static final int SwipeBackLayout_shadow_right = 29258;
        
        
        
		
		
        
        
        public static final int SwipeMenuLayout_contentViewId = 29259;
        
        public static final int SwipeMenuLayout_leftViewId = 29260;
        
        public static final int SwipeMenuLayout_rightViewId = 29261;
        
        
        
		
		
        
        
        
        /**
         * android_thumb holds 29264 but is declared before textOn (29262) and textOff (29263). The
         * group as a whole still covers 29262 to 29275 with no gap, 14 values for 14 fields.
         */
        public static final int SwitchCompat_android_thumb = 29264;
        
        public static final int SwitchCompat_android_textOn = 29262;
        
        public static final int SwitchCompat_android_textOff = 29263;
        
        public static final int SwitchCompat_showText = 29265;
        
        public static final int SwitchCompat_splitTrack = 29266;
        
        public static final int SwitchCompat_switchMinWidth = 29267;
        
        public static final int SwitchCompat_switchPadding = 29268;
        
        public static final int SwitchCompat_switchTextAppearance = 29269;
        
        public static final int SwitchCompat_thumbTextPadding = 29270;
        
        public static final int SwitchCompat_thumbTint = 29271;
        
        public static final int SwitchCompat_thumbTintMode = 29272;
        
        public static final int SwitchCompat_track = 29273;
        
        public static final int SwitchCompat_trackTint = 29274;
        
        public static final int SwitchCompat_trackTintMode = 29275;
        
        
        
		
		
        
        
        /**
         * SwitchImageView spans 29276 and 29277. The values continue from SwitchCompat's last ID,
         * 29275.
         */
        public static final int SwitchImageView_switch_imageview_check = 29276;
        
        public static final int SwitchImageView_switch_imageview_uncheck = 29277;
        
        
        
		
		
        
        
        /**
         * The SwitchMaterial group holds only this field, 29278.
         */
        public static final int SwitchMaterial_useMaterialThemeColors = 29278;
        
        
        
		
		
        
        
        public static final int SwitchTextView_switch_textview_check = 29279;
        
        public static final int SwitchTextView_switch_textview_uncheck = 29280;
        
        
        
		
		
        
        
        /**
         * These four IDs, 29281 to 29284, belong to SwitchTextView2 and not to SwitchTextView
         * above, whose two IDs are 29279 and 29280.
         */
        public static final int SwitchTextView2_switch_textview2_check_color = 29281;
        
        public static final int SwitchTextView2_switch_textview2_check_troke_color = 29282;
        
        public static final int SwitchTextView2_switch_textview2_uncheck_color = 29283;
        
        public static final int SwitchTextView2_switch_textview2_uncheck_troke_color = 29284;
        
        
        
		
		
        
        
        public static final int TabItem_android_icon = 29285;
        
        public static final int TabItem_android_layout = 29286;
        
        public static final int TabItem_android_text = 29287;
        
        
        
		
		
        
        
        
        /**
         * TabLayout spans 29288 to 29312, 25 IDs. TabItem above (29285 to 29287) is a separate
         * group.
         */
        public static final int TabLayout_tabBackground = 29288;
        
        public static final int TabLayout_tabContentStart = 29289;
        
        public static final int TabLayout_tabGravity = 29290;
        
        public static final int TabLayout_tabIconTint = 29291;
        
        public static final int TabLayout_tabIconTintMode = 29292;
        
        public static final int TabLayout_tabIndicator = 29293;
        
        public static final int TabLayout_tabIndicatorAnimationDuration = 29294;
        
        public static final int TabLayout_tabIndicatorColor = 29295;
        
        public static final int TabLayout_tabIndicatorFullWidth = 29296;
        
        public static final int TabLayout_tabIndicatorGravity = 29297;
        
        public static final int TabLayout_tabIndicatorHeight = 29298;
        
        public static final int TabLayout_tabInlineLabel = 29299;
        
        public static final int TabLayout_tabMaxWidth = 29300;
        
        public static final int TabLayout_tabMinWidth = 29301;
        
        public static final int TabLayout_tabMode = 29302;
        
        public static final int TabLayout_tabPadding = 29303;
        
        public static final int TabLayout_tabPaddingBottom = 29304;
        
        public static final int TabLayout_tabPaddingEnd = 29305;
        
        public static final int TabLayout_tabPaddingStart = 29306;
        
        public static final int TabLayout_tabPaddingTop = 29307;
        
        public static final int TabLayout_tabRippleColor = 29308;
        
        public static final int TabLayout_tabSelectedTextColor = 29309;
        
        public static final int TabLayout_tabTextAppearance = 29310;
        
        public static final int TabLayout_tabTextColor = 29311;
        
        public static final int TabLayout_tabUnboundedRipple = 29312;
        
        
        
		
		
        
        
        
        /**
         * TextAppearance_android_fontFamily (29323) and TextAppearance_fontFamily (29325) are two
         * different fields with two different values. Neither one stands in for the other.
         */
        public static final int TextAppearance_android_textSize = 29313;
        
        public static final int TextAppearance_android_typeface = 29314;
        
        public static final int TextAppearance_android_textStyle = 29315;
        
        public static final int TextAppearance_android_textColor = 29316;
        
        public static final int TextAppearance_android_textColorHint = 29317;
        
        public static final int TextAppearance_android_textColorLink = 29318;
        
        public static final int TextAppearance_android_shadowColor = 29319;
        
        public static final int TextAppearance_android_shadowDx = 29320;
        
        public static final int TextAppearance_android_shadowDy = 29321;
        
        public static final int TextAppearance_android_shadowRadius = 29322;
        
        public static final int TextAppearance_android_fontFamily = 29323;
        
        public static final int TextAppearance_android_textFontWeight = 29324;
        
        /**
         * Two above TextAppearance_android_fontFamily, with textFontWeight (29324) in between.
         */
        public static final int TextAppearance_fontFamily = 29325;
        
        public static final int TextAppearance_fontVariationSettings = 29326;
        
        /**
         * 29327 belongs to TextAppearance only. Other groups that expose a similar attribute would
         * carry their own number.
         */
        public static final int TextAppearance_textAllCaps = 29327;
        
        public static final int TextAppearance_textLocale = 29328;
        
        
        
		
		
        
        
        /**
         * The TextInputEditText group holds only this field, 29329.
         */
        public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 29329;
        
        
        
		
		
        
        
        
        /**
         * As in Slider and SwitchCompat, source order and value order differ here. textColorHint
         * is declared first with 29331, and enabled follows with 29330. The group spans 29330 to
         * 29391, so it holds 62 IDs.
         */
        public static final int TextInputLayout_android_textColorHint = 29331;
        
        /**
         * One below the field above it; swapping these two values would make each read return the
         * other attribute.
         */
        public static final int TextInputLayout_android_enabled = 29330;
        
        public static final int TextInputLayout_android_hint = 29332;
        
        public static final int TextInputLayout_boxBackgroundColor = 29333;
        
        public static final int TextInputLayout_boxBackgroundMode = 29334;
        
        public static final int TextInputLayout_boxCollapsedPaddingTop = 29335;
        
        public static final int TextInputLayout_boxCornerRadiusBottomEnd = 29336;
        
        public static final int TextInputLayout_boxCornerRadiusBottomStart = 29337;
        
        public static final int TextInputLayout_boxCornerRadiusTopEnd = 29338;
        
        public static final int TextInputLayout_boxCornerRadiusTopStart = 29339;
        
        public static final int TextInputLayout_boxStrokeColor = 29340;
        
        public static final int TextInputLayout_boxStrokeErrorColor = 29341;
        
        public static final int TextInputLayout_boxStrokeWidth = 29342;
        
        public static final int TextInputLayout_boxStrokeWidthFocused = 29343;
        
        public static final int TextInputLayout_counterEnabled = 29344;
        
        public static final int TextInputLayout_counterMaxLength = 29345;
        
        public static final int TextInputLayout_counterOverflowTextAppearance = 29346;
        
        public static final int TextInputLayout_counterOverflowTextColor = 29347;
        
        public static final int TextInputLayout_counterTextAppearance = 29348;
        
        public static final int TextInputLayout_counterTextColor = 29349;
        
        public static final int TextInputLayout_endIconCheckable = 29350;
        
        public static final int TextInputLayout_endIconContentDescription = 29351;
        
        public static final int TextInputLayout_endIconDrawable = 29352;
        
        public static final int TextInputLayout_endIconMode = 29353;
        
        public static final int TextInputLayout_endIconTint = 29354;
        
        public static final int TextInputLayout_endIconTintMode = 29355;
        
        public static final int TextInputLayout_errorContentDescription = 29356;
        
        public static final int TextInputLayout_errorEnabled = 29357;
        
        public static final int TextInputLayout_errorIconDrawable = 29358;
        
        public static final int TextInputLayout_errorIconTint = 29359;
        
        public static final int TextInputLayout_errorIconTintMode = 29360;
        
        public static final int TextInputLayout_errorTextAppearance = 29361;
        
        public static final int TextInputLayout_errorTextColor = 29362;
        
        public static final int TextInputLayout_helperText = 29363;
        
        public static final int TextInputLayout_helperTextEnabled = 29364;
        
        public static final int TextInputLayout_helperTextTextAppearance = 29365;
        
        public static final int TextInputLayout_helperTextTextColor = 29366;
        
        public static final int TextInputLayout_hintAnimationEnabled = 29367;
        
        public static final int TextInputLayout_hintEnabled = 29368;
        
        public static final int TextInputLayout_hintTextAppearance = 29369;
        
        public static final int TextInputLayout_hintTextColor = 29370;
        
        public static final int TextInputLayout_passwordToggleContentDescription = 29371;
        
        public static final int TextInputLayout_passwordToggleDrawable = 29372;
        
        public static final int TextInputLayout_passwordToggleEnabled = 29373;
        
        public static final int TextInputLayout_passwordToggleTint = 29374;
        
        public static final int TextInputLayout_passwordToggleTintMode = 29375;
        
        public static final int TextInputLayout_placeholderText = 29376;
        
        public static final int TextInputLayout_placeholderTextAppearance = 29377;
        
        public static final int TextInputLayout_placeholderTextColor = 29378;
        
        public static final int TextInputLayout_prefixText = 29379;
        
        public static final int TextInputLayout_prefixTextAppearance = 29380;
        
        public static final int TextInputLayout_prefixTextColor = 29381;
        
        public static final int TextInputLayout_shapeAppearance = 29382;
        
        public static final int TextInputLayout_shapeAppearanceOverlay = 29383;
        
        public static final int TextInputLayout_startIconCheckable = 29384;
        
        public static final int TextInputLayout_startIconContentDescription = 29385;
        
        public static final int TextInputLayout_startIconDrawable = 29386;
        
        public static final int TextInputLayout_startIconTint = 29387;
        
        public static final int TextInputLayout_startIconTintMode = 29388;
        
        public static final int TextInputLayout_suffixText = 29389;
        
        public static final int TextInputLayout_suffixTextAppearance = 29390;
        
        public static final int TextInputLayout_suffixTextColor = 29391;
        
        
        
		
		
        
        
        /**
         * TextSeekBar spans 29392 to 29396. rangeEnd (29393) is numbered before rangeStart (29394)
         * because the fields are in alphabetical order.
         */
        public static final int TextSeekBar_minInterval = 29392;
        
        public static final int TextSeekBar_rangeEnd = 29393;
        
        public static final int TextSeekBar_rangeStart = 29394;
        
        public static final int TextSeekBar_textUnit = 29395;
        
        public static final int TextSeekBar_thumb = 29396;
        
        
        
		
		
        
        
        
        /**
         * ThemeEnforcement_android_textAppearance (29397) and Tooltip_android_textAppearance
         * (29482) are separate IDs.
         */
        public static final int ThemeEnforcement_android_textAppearance = 29397;
        
        public static final int ThemeEnforcement_enforceMaterialTheme = 29398;
        
        public static final int ThemeEnforcement_enforceTextAppearance = 29399;
        
        
        
		
		
        
        
        /**
         * ThermometerView spans 29400 to 29428, which is 29 IDs in source order. Field names are
         * used as declared; a reference must match the spelling exactly.
         */
        public static final int ThermometerView_curScaleValue = 29400;
        
        public static final int ThermometerView_leftMercuryBg = 29401;
        
        public static final int ThermometerView_leftMercuryColor = 29402;
        
        public static final int ThermometerView_maxLineWidth = 29403;
        
        public static final int ThermometerView_maxMercuryRadius = 29404;
        
        public static final int ThermometerView_maxScaleLineColor = 29405;
        
        public static final int ThermometerView_maxScaleValue = 29406;
        
        public static final int ThermometerView_maxThermometerRadius = 29407;
        
        public static final int ThermometerView_midLineWidth = 29408;
        
        public static final int ThermometerView_midScaleLineColor = 29409;
        
        public static final int ThermometerView_minLineWidth = 29410;
        
        public static final int ThermometerView_minMercuryRadius = 29411;
        
        public static final int ThermometerView_minScaleLineColor = 29412;
        
        public static final int ThermometerView_minScaleValue = 29413;
        
        public static final int ThermometerView_minThermometerRadius = 29414;
        
        /**
         * The name is kept exactly as declared; a lookup written with a different spelling would
         * not compile against this constant.
         */
        public static final int ThermometerView_progreessBg = 29415;
        
        public static final int ThermometerView_progressColor = 29416;
        
        public static final int ThermometerView_progressTextSize = 29417;
        
        public static final int ThermometerView_rightMercuryBg = 29418;
        
        public static final int ThermometerView_rightMercuryColor = 29419;
        
        public static final int ThermometerView_scaleLineWidth = 29420;
        
        public static final int ThermometerView_scaleTextColor = 29421;
        
        public static final int ThermometerView_scaleTextSize = 29422;
        
        public static final int ThermometerView_spaceScaleWidth = 29423;
        
        public static final int ThermometerView_thermometerBg = 29424;
        
        public static final int ThermometerView_thermometerShadowBg = 29425;
        
        public static final int ThermometerView_unitTextColor = 29426;
        
        public static final int ThermometerView_unitTextSize = 29427;
        
        public static final int ThermometerView_viewBg = 29428;
        
        
        
		
		
        
        
        
        /**
         * TitlePageIndicator spans 29429 to 29443. Its android_textSize and android_textColor are
         * separate from the TextAppearance constants of the same suffix (29313 and 29316).
         */
        public static final int TitlePageIndicator_android_textSize = 29429;
        
        public static final int TitlePageIndicator_android_textColor = 29430;
        
        public static final int TitlePageIndicator_android_background = 29431;
        
        public static final int TitlePageIndicator_clipPadding = 29432;
        
        public static final int TitlePageIndicator_footerColor = 29433;
        
        public static final int TitlePageIndicator_footerIndicatorHeight = 29434;
        
        public static final int TitlePageIndicator_footerIndicatorStyle = 29435;
        
        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 29436;
        
        public static final int TitlePageIndicator_footerLineHeight = 29437;
        
        public static final int TitlePageIndicator_footerPadding = 29438;
        
        public static final int TitlePageIndicator_linePosition = 29439;
        
        public static final int TitlePageIndicator_selectedBold = 29440;
        
        public static final int TitlePageIndicator_selectedColor = 29441;
        
        public static final int TitlePageIndicator_titlePadding = 29442;
        
        public static final int TitlePageIndicator_topPadding = 29443;
        
        
        
		
		
        
        
        
        /**
         * TitleValueItemView spans 29444 to 29450 in source order.
         */
        public static final int TitleValueItemView_item_hint = 29444;
        
        public static final int TitleValueItemView_item_required = 29445;
        
        public static final int TitleValueItemView_item_right_image = 29446;
        
        public static final int TitleValueItemView_item_show_right = 29447;
        
        public static final int TitleValueItemView_item_title = 29448;
        
        public static final int TitleValueItemView_item_type = 29449;
        
        public static final int TitleValueItemView_item_value = 29450;
        
        
        
		
		
        
        
        /**
         * The TitleValueView group holds only this field, 29451. It is distinct from
         * TitleValueItemView above, which uses 29444 to 29450.
         */
        public static final int TitleValueView_item_view_title = 29451;
        
        
        
		
		
        
        
        
        /**
         * Toolbar spans 29452 to 29481, 30 IDs. titleMargin (29474) and titleMargins (29479) are
         * two different fields five apart.
         */
        public static final int Toolbar_android_gravity = 29452;
        
        public static final int Toolbar_android_minHeight = 29453;
        
        public static final int Toolbar_buttonGravity = 29454;
        
        public static final int Toolbar_collapseContentDescription = 29455;
        
        public static final int Toolbar_collapseIcon = 29456;
        
        public static final int Toolbar_contentInsetEnd = 29457;
        
        public static final int Toolbar_contentInsetEndWithActions = 29458;
        
        public static final int Toolbar_contentInsetLeft = 29459;
        
        public static final int Toolbar_contentInsetRight = 29460;
        
        public static final int Toolbar_contentInsetStart = 29461;
        
        public static final int Toolbar_contentInsetStartWithNavigation = 29462;
        
        public static final int Toolbar_logo = 29463;
        
        public static final int Toolbar_logoDescription = 29464;
        
        public static final int Toolbar_maxButtonHeight = 29465;
        
        public static final int Toolbar_menu = 29466;
        
        public static final int Toolbar_navigationContentDescription = 29467;
        
        public static final int Toolbar_navigationIcon = 29468;
        
        public static final int Toolbar_popupTheme = 29469;
        
        public static final int Toolbar_subtitle = 29470;
        
        public static final int Toolbar_subtitleTextAppearance = 29471;
        
        public static final int Toolbar_subtitleTextColor = 29472;
        
        public static final int Toolbar_title = 29473;
        
        public static final int Toolbar_titleMargin = 29474;
        
        public static final int Toolbar_titleMarginBottom = 29475;
        
        public static final int Toolbar_titleMarginEnd = 29476;
        
        public static final int Toolbar_titleMarginStart = 29477;
        
        public static final int Toolbar_titleMarginTop = 29478;
        
        /**
         * Not the same constant as Toolbar_titleMargin (29474); the trailing "s" selects a
         * different ID.
         */
        public static final int Toolbar_titleMargins = 29479;
        
        public static final int Toolbar_titleTextAppearance = 29480;
        
        public static final int Toolbar_titleTextColor = 29481;
        
        
        
		
		
        
        
        
        /**
         * Tooltip spans 29482 to 29488. android_minHeight (29486) is a separate constant from
         * Toolbar_android_minHeight (29453).
         */
        public static final int Tooltip_android_textAppearance = 29482;
        
        public static final int Tooltip_android_padding = 29483;
        
        public static final int Tooltip_android_layout_margin = 29484;
        
        public static final int Tooltip_android_minWidth = 29485;
        
        public static final int Tooltip_android_minHeight = 29486;
        
        public static final int Tooltip_android_text = 29487;
        
        public static final int Tooltip_backgroundTint = 29488;
        
        
        
		
		
        
        
        /**
         * The TouchImageView group holds only this field, 29489.
         */
        public static final int TouchImageView_zoom_enabled = 29489;
        
        
        
		
		
        
        
        
        
        /**
         * Transform is the last group, spanning 29490 to 29500, and 29500 is the highest value in
         * this class. A field added after it would take 29501 to keep the run unbroken.
         */
        public static final int Transform_android_transformPivotX = 29490;
        
        public static final int Transform_android_transformPivotY = 29491;
        
        public static final int Transform_android_translationX = 29492;
        
        public static final int Transform_android_translationY = 29493;
        
        public static final int Transform_android_scaleX = 29494;
        
        public static final int Transform_android_scaleY = 29495;
        
        public static final int Transform_android_rotation = 29496;
        
        public static final int Transform_android_rotationX = 29497;
        
        public static final int Transform_android_rotationY = 29498;
        
        public static final int Transform_android_translationZ = 29499;
        
        public static final int Transform_android_elevation = 29500;
        
        
        
		
    };
    
}
