/**
 * Every field is a static final int set from a literal, so each is a compile-time constant. Java
 * copies its value into every class that reads it, so changing a number here has no effect on a
 * reader until that reader is recompiled. Being constants, they can also serve as switch case
 * labels and annotation arguments.
 */
public final class R2 {
    /**
     * Fields here are sorted by name, not by value. The part before the first underscore names a
     * group, and each group takes a contiguous run of values. When moving a line, keep each name
     * with its own number, since readers hold the number, not the position.
     */
    public static final class styleable {
        /**
         * Among the fields shown, this group starts the sequence at 28435. Here name order and
         * value order agree, rising by one per field up to 28440.
         */
        public static final int FloatingActionsMenu_fab_addButtonPlusIconColor = 28435;
        public static final int FloatingActionsMenu_fab_addButtonSize = 28436;
        public static final int FloatingActionsMenu_fab_addButtonStrokeVisible = 28437;
        public static final int FloatingActionsMenu_fab_expandDirection = 28438;
        public static final int FloatingActionsMenu_fab_labelStyle = 28439;
        public static final int FloatingActionsMenu_fab_labelsPosition = 28440;
        public static final int FlowLayout_itemSpacing = 28441;
        public static final int FlowLayout_lineSpacing = 28442;
        /**
         * Sorting goes by character code, and 'F' (70) is below '_' (95), so FontFamilyFont lines
         * come before FontFamily_ lines. Their values run the other way: FontFamily_ holds 28443
         * to 28449 and FontFamilyFont 28450 to 28459. Within this group the android_ fields are
         * not in value order: font 28450, fontWeight 28451, fontStyle 28452, ttcIndex 28453,
         * fontVariationSettings 28454.
         */
        public static final int FontFamilyFont_android_font = 28450;
        public static final int FontFamilyFont_android_fontStyle = 28452;
        public static final int FontFamilyFont_android_fontVariationSettings = 28454;
        public static final int FontFamilyFont_android_fontWeight = 28451;
        public static final int FontFamilyFont_android_ttcIndex = 28453;
        public static final int FontFamilyFont_font = 28455;
        public static final int FontFamilyFont_fontStyle = 28456;
        public static final int FontFamilyFont_fontVariationSettings = 28457;
        public static final int FontFamilyFont_fontWeight = 28458;
        public static final int FontFamilyFont_ttcIndex = 28459;
        /**
         * These seven fields are one run, 28443 through 28449, and here name order matches value
         * order.
         */
        public static final int FontFamily_fontProviderAuthority = 28443;
        public static final int FontFamily_fontProviderCerts = 28444;
        public static final int FontFamily_fontProviderFetchStrategy = 28445;
        public static final int FontFamily_fontProviderFetchTimeout = 28446;
        public static final int FontFamily_fontProviderPackage = 28447;
        public static final int FontFamily_fontProviderQuery = 28448;
        public static final int FontFamily_fontProviderSystemFontFamily = 28449;
        public static final int ForegroundLinearLayout_android_foreground = 28460;
        public static final int ForegroundLinearLayout_android_foregroundGravity = 28461;
        public static final int ForegroundLinearLayout_foregroundInsidePadding = 28462;
        public static final int FragmentContainerView_android_name = 28466;
        public static final int FragmentContainerView_android_tag = 28467;
        /**
         * Name order puts id first, but name holds the lowest value, 28463, then id 28464, then
         * tag 28465. FragmentContainerView, listed above, takes the next two values, 28466 and
         * 28467.
         */
        public static final int Fragment_android_id = 28464;
        public static final int Fragment_android_name = 28463;
        public static final int Fragment_android_tag = 28465;
        public static final int GifView_gif = 28468;
        public static final int GifView_paused = 28469;
        /**
         * Listed before GradientColor_ because 'I' (73) sorts below '_' (95). Its two values,
         * 28482 and 28483, come straight after GradientColor's last value, 28481.
         */
        public static final int GradientColorItem_android_color = 28482;
        public static final int GradientColorItem_android_offset = 28483;
        /**
         * This group spans twelve values, 28470 to 28481, and name order scrambles them. The
         * lowest, 28470, is startColor on a line further down, and the highest, 28481, is endY.
         */
        public static final int GradientColor_android_centerColor = 28477;
        public static final int GradientColor_android_centerX = 28473;
        public static final int GradientColor_android_centerY = 28474;
        public static final int GradientColor_android_endColor = 28471;
        public static final int GradientColor_android_endX = 28480;
        public static final int GradientColor_android_endY = 28481;
        public static final int GradientColor_android_gradientRadius = 28475;
        public static final int GradientColor_android_startColor = 28470;
        public static final int GradientColor_android_startX = 28478;
        public static final int GradientColor_android_startY = 28479;
        public static final int GradientColor_android_tileMode = 28476;
        public static final int GradientColor_android_type = 28472;
        public static final int ImageFilterView_altSrc = 28484;
        public static final int ImageFilterView_brightness = 28485;
        public static final int ImageFilterView_contrast = 28486;
        public static final int ImageFilterView_crossfade = 28487;
        public static final int ImageFilterView_overlay = 28488;
        public static final int ImageFilterView_round = 28489;
        public static final int ImageFilterView_roundPercent = 28490;
        public static final int ImageFilterView_saturation = 28491;
        public static final int ImageFilterView_warmth = 28492;
        public static final int ImageTextView_imageHeight = 28493;
        public static final int ImageTextView_imageSrc = 28494;
        public static final int ImageTextView_imageWidth = 28495;
        public static final int ImageTextView_text = 28496;
        public static final int ImageTextView_textColor = 28497;
        public static final int ImageTextView_textHeight = 28498;
        public static final int ImageTextView_textSize = 28499;
        public static final int ImageTextView_textWidth = 28500;
        public static final int InputItemView_inputItemName = 28501;
        public static final int InputItemView_inputItemTipsEnable = 28502;
        public static final int InputItemView_inputTypeText = 28503;
        public static final int InputItemView_islock = 28504;
        public static final int InputItemView_range = 28505;
        public static final int Insets_paddingBottomSystemWindowInsets = 28506;
        public static final int Insets_paddingLeftSystemWindowInsets = 28507;
        public static final int Insets_paddingRightSystemWindowInsets = 28508;
        public static final int ItemBar_arrow = 28509;
        public static final int ItemBar_img = 28510;
        public static final int ItemBar_infoValue = 28511;
        public static final int ItemBar_isSwitch = 28512;
        public static final int ItemBar_subValue = 28513;
        public static final int ItemBar_subValue_Color = 28514;
        public static final int ItemBar_tips = 28515;
        public static final int ItemBar_title = 28516;
        /**
         * The digit '2' (50) sorts below '_' (95), so ItemSetView2 is listed before ItemSetView_.
         * Its value, 28521, is one past ItemSetView_'s last value, 28520.
         */
        public static final int ItemSetView2_ItemSetView2_style = 28521;
        public static final int ItemSetView_item_set_enable = 28517;
        public static final int ItemSetView_item_set_showUnit = 28518;
        public static final int ItemSetView_item_set_title = 28519;
        public static final int ItemSetView_item_set_type = 28520;
        /**
         * The android_ fields take the first twelve values, 28522 to 28533, in an order that is
         * not alphabetical: alpha 28522, transformPivotX 28523, up to elevation 28533. The
         * remaining fields follow at 28534 to 28539 in name order. KeyCycle and KeyTimeCycle below
         * follow the same pattern.
         */
        public static final int KeyAttribute_android_alpha = 28522;
        public static final int KeyAttribute_android_elevation = 28533;
        public static final int KeyAttribute_android_rotation = 28529;
        public static final int KeyAttribute_android_rotationX = 28530;
        public static final int KeyAttribute_android_rotationY = 28531;
        public static final int KeyAttribute_android_scaleX = 28527;
        public static final int KeyAttribute_android_scaleY = 28528;
        public static final int KeyAttribute_android_transformPivotX = 28523;
        public static final int KeyAttribute_android_transformPivotY = 28524;
        public static final int KeyAttribute_android_translationX = 28525;
        public static final int KeyAttribute_android_translationY = 28526;
        public static final int KeyAttribute_android_translationZ = 28532;
        public static final int KeyAttribute_curveFit = 28534;
        public static final int KeyAttribute_framePosition = 28535;
        public static final int KeyAttribute_motionProgress = 28536;
        public static final int KeyAttribute_motionTarget = 28537;
        public static final int KeyAttribute_transitionEasing = 28538;
        public static final int KeyAttribute_transitionPathRotate = 28539;
        /**
         * Twenty values, 28540 to 28559. The android_ part ends at elevation, 28549, and curveFit
         * opens the named part at 28550.
         */
        public static final int KeyCycle_android_alpha = 28540;
        public static final int KeyCycle_android_elevation = 28549;
        public static final int KeyCycle_android_rotation = 28545;
        public static final int KeyCycle_android_rotationX = 28546;
        public static final int KeyCycle_android_rotationY = 28547;
        public static final int KeyCycle_android_scaleX = 28543;
        public static final int KeyCycle_android_scaleY = 28544;
        public static final int KeyCycle_android_translationX = 28541;
        public static final int KeyCycle_android_translationY = 28542;
        public static final int KeyCycle_android_translationZ = 28548;
        public static final int KeyCycle_curveFit = 28550;
        public static final int KeyCycle_framePosition = 28551;
        public static final int KeyCycle_motionProgress = 28552;
        public static final int KeyCycle_motionTarget = 28553;
        public static final int KeyCycle_transitionEasing = 28554;
        public static final int KeyCycle_transitionPathRotate = 28555;
        public static final int KeyCycle_waveOffset = 28556;
        public static final int KeyCycle_wavePeriod = 28557;
        public static final int KeyCycle_waveShape = 28558;
        public static final int KeyCycle_waveVariesBy = 28559;
        public static final int KeyPosition_curveFit = 28560;
        public static final int KeyPosition_drawPath = 28561;
        public static final int KeyPosition_framePosition = 28562;
        public static final int KeyPosition_keyPositionType = 28563;
        public static final int KeyPosition_motionTarget = 28564;
        public static final int KeyPosition_pathMotionArc = 28565;
        public static final int KeyPosition_percentHeight = 28566;
        public static final int KeyPosition_percentWidth = 28567;
        public static final int KeyPosition_percentX = 28568;
        public static final int KeyPosition_percentY = 28569;
        public static final int KeyPosition_sizePercent = 28570;
        public static final int KeyPosition_transitionEasing = 28571;
        /**
         * Twenty values, 28572 to 28591. Compared with KeyCycle, this group has waveDecay and
         * lacks waveVariesBy, so equal suffixes do not sit at equal offsets between the two
         * groups.
         */
        public static final int KeyTimeCycle_android_alpha = 28572;
        public static final int KeyTimeCycle_android_elevation = 28581;
        public static final int KeyTimeCycle_android_rotation = 28577;
        public static final int KeyTimeCycle_android_rotationX = 28578;
        public static final int KeyTimeCycle_android_rotationY = 28579;
        public static final int KeyTimeCycle_android_scaleX = 28575;
        public static final int KeyTimeCycle_android_scaleY = 28576;
        public static final int KeyTimeCycle_android_translationX = 28573;
        public static final int KeyTimeCycle_android_translationY = 28574;
        public static final int KeyTimeCycle_android_translationZ = 28580;
        public static final int KeyTimeCycle_curveFit = 28582;
        public static final int KeyTimeCycle_framePosition = 28583;
        public static final int KeyTimeCycle_motionProgress = 28584;
        public static final int KeyTimeCycle_motionTarget = 28585;
        public static final int KeyTimeCycle_transitionEasing = 28586;
        public static final int KeyTimeCycle_transitionPathRotate = 28587;
        public static final int KeyTimeCycle_waveDecay = 28588;
        public static final int KeyTimeCycle_waveOffset = 28589;
        public static final int KeyTimeCycle_wavePeriod = 28590;
        public static final int KeyTimeCycle_waveShape = 28591;
        /**
         * Ten values, 28592 to 28601, with name and value order matching throughout.
         */
        public static final int KeyTrigger_framePosition = 28592;
        public static final int KeyTrigger_motionTarget = 28593;
        public static final int KeyTrigger_motion_postLayoutCollision = 28594;
        public static final int KeyTrigger_motion_triggerOnCollision = 28595;
        public static final int KeyTrigger_onCross = 28596;
        public static final int KeyTrigger_onNegativeCross = 28597;
        public static final int KeyTrigger_onPositiveCross = 28598;
        public static final int KeyTrigger_triggerId = 28599;
        public static final int KeyTrigger_triggerReceiver = 28600;
        public static final int KeyTrigger_triggerSlack = 28601;
        /**
         * Unlike the other groups, these android_ lines are listed in value order, 28602 to 28610,
         * rather than by name. From 28611 on, name order and value order agree again.
         */
        public static final int Layout_android_orientation = 28602;
        public static final int Layout_android_layout_width = 28603;
        public static final int Layout_android_layout_height = 28604;
        public static final int Layout_android_layout_marginLeft = 28605;
        public static final int Layout_android_layout_marginTop = 28606;
        public static final int Layout_android_layout_marginRight = 28607;
        public static final int Layout_android_layout_marginBottom = 28608;
        public static final int Layout_android_layout_marginStart = 28609;
        public static final int Layout_android_layout_marginEnd = 28610;
        public static final int Layout_barrierAllowsGoneWidgets = 28611;
        public static final int Layout_barrierDirection = 28612;
        public static final int Layout_barrierMargin = 28613;
        public static final int Layout_chainUseRtl = 28614;
        public static final int Layout_constraint_referenced_ids = 28615;
        public static final int Layout_constraint_referenced_tags = 28616;
        public static final int Layout_layout_constrainedHeight = 28617;
        public static final int Layout_layout_constrainedWidth = 28618;
        public static final int Layout_layout_constraintBaseline_creator = 28619;
        public static final int Layout_layout_constraintBaseline_toBaselineOf = 28620;
        public static final int Layout_layout_constraintBottom_creator = 28621;
        public static final int Layout_layout_constraintBottom_toBottomOf = 28622;
        public static final int Layout_layout_constraintBottom_toTopOf = 28623;
        public static final int Layout_layout_constraintCircle = 28624;
        public static final int Layout_layout_constraintCircleAngle = 28625;
        public static final int Layout_layout_constraintCircleRadius = 28626;
        public static final int Layout_layout_constraintDimensionRatio = 28627;
        public static final int Layout_layout_constraintEnd_toEndOf = 28628;
        public static final int Layout_layout_constraintEnd_toStartOf = 28629;
        public static final int Layout_layout_constraintGuide_begin = 28630;
        public static final int Layout_layout_constraintGuide_end = 28631;
        public static final int Layout_layout_constraintGuide_percent = 28632;
        public static final int Layout_layout_constraintHeight_default = 28633;
        public static final int Layout_layout_constraintHeight_max = 28634;
        public static final int Layout_layout_constraintHeight_min = 28635;
        public static final int Layout_layout_constraintHeight_percent = 28636;
        public static final int Layout_layout_constraintHorizontal_bias = 28637;
        public static final int Layout_layout_constraintHorizontal_chainStyle = 28638;
        public static final int Layout_layout_constraintHorizontal_weight = 28639;
        public static final int Layout_layout_constraintLeft_creator = 28640;
        public static final int Layout_layout_constraintLeft_toLeftOf = 28641;
        public static final int Layout_layout_constraintLeft_toRightOf = 28642;
        public static final int Layout_layout_constraintRight_creator = 28643;
        public static final int Layout_layout_constraintRight_toLeftOf = 28644;
        public static final int Layout_layout_constraintRight_toRightOf = 28645;
        public static final int Layout_layout_constraintStart_toEndOf = 28646;
        public static final int Layout_layout_constraintStart_toStartOf = 28647;
        public static final int Layout_layout_constraintTop_creator = 28648;
        public static final int Layout_layout_constraintTop_toBottomOf = 28649;
        public static final int Layout_layout_constraintTop_toTopOf = 28650;
        public static final int Layout_layout_constraintVertical_bias = 28651;
        public static final int Layout_layout_constraintVertical_chainStyle = 28652;
        public static final int Layout_layout_constraintVertical_weight = 28653;
        public static final int Layout_layout_constraintWidth_default = 28654;
        public static final int Layout_layout_constraintWidth_max = 28655;
        public static final int Layout_layout_constraintWidth_min = 28656;
        public static final int Layout_layout_constraintWidth_percent = 28657;
        public static final int Layout_layout_editor_absoluteX = 28658;
        public static final int Layout_layout_editor_absoluteY = 28659;
        public static final int Layout_layout_goneMarginBottom = 28660;
        public static final int Layout_layout_goneMarginEnd = 28661;
        public static final int Layout_layout_goneMarginLeft = 28662;
        public static final int Layout_layout_goneMarginRight = 28663;
        public static final int Layout_layout_goneMarginStart = 28664;
        public static final int Layout_layout_goneMarginTop = 28665;
        public static final int Layout_maxHeight = 28666;
        public static final int Layout_maxWidth = 28667;
        public static final int Layout_minHeight = 28668;
        public static final int Layout_minWidth = 28669;
        public static final int LinePageIndicator_android_background = 28670;
        public static final int LinePageIndicator_centered = 28671;
        public static final int LinePageIndicator_gapWidth = 28672;
        public static final int LinePageIndicator_lineWidth = 28673;
        public static final int LinePageIndicator_selectedColor = 28674;
        public static final int LinePageIndicator_strokeWidth = 28675;
        public static final int LinePageIndicator_unselectedColor = 28676;
        /**
         * 'L' (76) sorts below 'a' (97), so LinearLayoutCompat_Layout lines come before
         * LinearLayoutCompat_android lines. Their values, 28686 to 28689, follow the main group's
         * 28677 to 28685. Within them, gravity 28686 and width 28687 precede height 28688.
         */
        public static final int LinearLayoutCompat_Layout_android_layout_gravity = 28686;
        public static final int LinearLayoutCompat_Layout_android_layout_height = 28688;
        public static final int LinearLayoutCompat_Layout_android_layout_weight = 28689;
        public static final int LinearLayoutCompat_Layout_android_layout_width = 28687;
        public static final int LinearLayoutCompat_android_baselineAligned = 28679;
        public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 28680;
        /**
         * The main group starts at gravity 28677 and orientation 28678, though both are listed
         * after the baselineAligned fields at 28679 and 28680.
         */
        public static final int LinearLayoutCompat_android_gravity = 28677;
        public static final int LinearLayoutCompat_android_orientation = 28678;
        public static final int LinearLayoutCompat_android_weightSum = 28681;
        public static final int LinearLayoutCompat_divider = 28682;
        public static final int LinearLayoutCompat_dividerPadding = 28683;
        public static final int LinearLayoutCompat_measureWithLargestChild = 28684;
        public static final int LinearLayoutCompat_showDividers = 28685;
        public static final int ListPopupWindow_android_dropDownHorizontalOffset = 28690;
        public static final int ListPopupWindow_android_dropDownVerticalOffset = 28691;
        public static final int LoadingImageView_circleCrop = 28692;
        public static final int LoadingImageView_imageAspectRatio = 28693;
        public static final int LoadingImageView_imageAspectRatioAdjust = 28694;
        public static final int LoadingView_loadingDrawable = 28695;
        public static final int LoadingView_rotateFrameSpan = 28696;
        public static final int LoadingView_rotateFrameTime = 28697;
        public static final int LoadingView_switchType = 28698;
        public static final int LoadingView_switchValue = 28699;
        /**
         * Seventeen values, 28700 to 28716, in name order. A new name inserted alphabetically here
         * would not fit the run without renumbering every later field.
         */
        public static final int LottieAnimationView_lottie_autoPlay = 28700;
        public static final int LottieAnimationView_lottie_cacheComposition = 28701;
        public static final int LottieAnimationView_lottie_clipToCompositionBounds = 28702;
        public static final int LottieAnimationView_lottie_colorFilter = 28703;
        public static final int LottieAnimationView_lottie_enableMergePathsForKitKatAndAbove = 28704;
        public static final int LottieAnimationView_lottie_fallbackRes = 28705;
        public static final int LottieAnimationView_lottie_fileName = 28706;
        public static final int LottieAnimationView_lottie_ignoreDisabledSystemAnimations = 28707;
        public static final int LottieAnimationView_lottie_imageAssetsFolder = 28708;
        public static final int LottieAnimationView_lottie_loop = 28709;
        public static final int LottieAnimationView_lottie_progress = 28710;
        public static final int LottieAnimationView_lottie_rawRes = 28711;
        public static final int LottieAnimationView_lottie_renderMode = 28712;
        public static final int LottieAnimationView_lottie_repeatCount = 28713;
        public static final int LottieAnimationView_lottie_repeatMode = 28714;
        public static final int LottieAnimationView_lottie_speed = 28715;
        public static final int LottieAnimationView_lottie_url = 28716;
        public static final int MNHudCircularProgressBar_mn_background_progressbar_color = 28717;
        public static final int MNHudCircularProgressBar_mn_background_progressbar_width = 28718;
        public static final int MNHudCircularProgressBar_mn_progress = 28719;
        public static final int MNHudCircularProgressBar_mn_progressbar_color = 28720;
        public static final int MNHudCircularProgressBar_mn_progressbar_width = 28721;
        public static final int MNHudProgressWheel_mn_barColor = 28722;
        public static final int MNHudProgressWheel_mn_barSpinCycleTime = 28723;
        public static final int MNHudProgressWheel_mn_barWidth = 28724;
        public static final int MNHudProgressWheel_mn_circleRadius = 28725;
        public static final int MNHudProgressWheel_mn_fillRadius = 28726;
        public static final int MNHudProgressWheel_mn_linearProgress = 28727;
        public static final int MNHudProgressWheel_mn_progressIndeterminate = 28728;
        public static final int MNHudProgressWheel_mn_rimColor = 28729;
        public static final int MNHudProgressWheel_mn_rimWidth = 28730;
        public static final int MNHudProgressWheel_mn_spinSpeed = 28731;
        /**
         * Twenty-six values, 28732 to 28757, in name order. The runs before and after it abut it
         * with no gap.
         */
        public static final int MapAttrs_ambientEnabled = 28732;
        public static final int MapAttrs_backgroundColor = 28733;
        public static final int MapAttrs_cameraBearing = 28734;
        public static final int MapAttrs_cameraMaxZoomPreference = 28735;
        public static final int MapAttrs_cameraMinZoomPreference = 28736;
        public static final int MapAttrs_cameraTargetLat = 28737;
        public static final int MapAttrs_cameraTargetLng = 28738;
        public static final int MapAttrs_cameraTilt = 28739;
        public static final int MapAttrs_cameraZoom = 28740;
        public static final int MapAttrs_latLngBoundsNorthEastLatitude = 28741;
        public static final int MapAttrs_latLngBoundsNorthEastLongitude = 28742;
        public static final int MapAttrs_latLngBoundsSouthWestLatitude = 28743;
        public static final int MapAttrs_latLngBoundsSouthWestLongitude = 28744;
        public static final int MapAttrs_liteMode = 28745;
        public static final int MapAttrs_mapId = 28746;
        public static final int MapAttrs_mapType = 28747;
        public static final int MapAttrs_uiCompass = 28748;
        public static final int MapAttrs_uiMapToolbar = 28749;
        public static final int MapAttrs_uiRotateGestures = 28750;
        public static final int MapAttrs_uiScrollGestures = 28751;
        public static final int MapAttrs_uiScrollGesturesDuringRotateOrZoom = 28752;
        public static final int MapAttrs_uiTiltGestures = 28753;
        public static final int MapAttrs_uiZoomControls = 28754;
        public static final int MapAttrs_uiZoomGestures = 28755;
        public static final int MapAttrs_useViewLifecycle = 28756;
        public static final int MapAttrs_zOrderOnTop = 28757;
        /**
         * 'T' (84) sorts below '_' (95), so MaterialAlertDialogTheme is listed first. Its values,
         * 28762 to 28766, come after MaterialAlertDialog_'s 28758 to 28761.
         */
        public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle = 28762;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTheme = 28763;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle = 28764;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle = 28765;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle = 28766;
        public static final int MaterialAlertDialog_backgroundInsetBottom = 28758;
        public static final int MaterialAlertDialog_backgroundInsetEnd = 28759;
        public static final int MaterialAlertDialog_backgroundInsetStart = 28760;
        public static final int MaterialAlertDialog_backgroundInsetTop = 28761;
        public static final int MaterialAutoCompleteTextView_android_inputType = 28767;
        /**
         * Listed before MaterialButton_ for the same character-code reason. Its values, 28789 to
         * 28791, continue on from MaterialButton_'s last value, 28788.
         */
        public static final int MaterialButtonToggleGroup_checkedButton = 28789;
        public static final int MaterialButtonToggleGroup_selectionRequired = 28790;
        public static final int MaterialButtonToggleGroup_singleSelection = 28791;
        /**
         * The android_ fields hold 28768 to 28773 in this order: background, insetLeft,
         * insetRight, insetTop, insetBottom, checkable. Name order does not show this. The
         * remaining fields run 28774 to 28788 alphabetically.
         */
        public static final int MaterialButton_android_background = 28768;
        public static final int MaterialButton_android_checkable = 28773;
        public static final int MaterialButton_android_insetBottom = 28772;
        public static final int MaterialButton_android_insetLeft = 28769;
        public static final int MaterialButton_android_insetRight = 28770;
        public static final int MaterialButton_android_insetTop = 28771;
        public static final int MaterialButton_backgroundTint = 28774;
        public static final int MaterialButton_backgroundTintMode = 28775;
        public static final int MaterialButton_cornerRadius = 28776;
        public static final int MaterialButton_elevation = 28777;
        public static final int MaterialButton_icon = 28778;
        public static final int MaterialButton_iconGravity = 28779;
        public static final int MaterialButton_iconPadding = 28780;
        public static final int MaterialButton_iconSize = 28781;
        public static final int MaterialButton_iconTint = 28782;
        public static final int MaterialButton_iconTintMode = 28783;
        public static final int MaterialButton_rippleColor = 28784;
        public static final int MaterialButton_shapeAppearance = 28785;
        public static final int MaterialButton_shapeAppearanceOverlay = 28786;
        public static final int MaterialButton_strokeColor = 28787;
        public static final int MaterialButton_strokeWidth = 28788;
        /**
         * The values 28792 to 28803 belong to no field shown here. The runs are therefore not one
         * unbroken sequence, and a value cannot be found by counting lines from an earlier field.
         */
        public static final int MaterialCalendarItem_android_insetBottom = 28804;

    /**
     * Each field is a compile-time constant int, so Java copies its value into every class that
     * reads it. A caller sees a changed value here only after that caller is recompiled. The
     * values in this class run from 29146 to 29500, which is 355 numbers, each used once. A new
     * field must take a number nobody else holds, or two attribute reads would share an ID.
     */
        
        
        
		
		
        
        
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

    /**
	 * Each name here joins a group prefix and an attribute name with an underscore. Within a group
	 * the values are consecutive. TransformativeImageView, for example, runs from 0x733d to
	 * 0x7344: 0x7344 - 0x733d = 7, giving eight entries. Some group prefixes contain underscores
	 * themselves, such as amap_map3d_DownloadProgressView and ucrop_UCropView. Splitting a name at
	 * its first underscore therefore does not recover the group.
	 */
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

        /* Base_Widget_AppCompat_ButtonBar_AlertDialog */
        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 0x68c2;

        /* Base_Widget_AppCompat_Button_Borderless */
        public static final int Base_Widget_AppCompat_Button_Borderless = 0x68bc;

        /* Base_Widget_AppCompat_Button_Borderless_Colored */
        public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 0x68bd;

        /* Base_Widget_AppCompat_Button_ButtonBar_AlertDialog */
        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x68be;

        /* Base_Widget_AppCompat_Button_Colored */
        public static final int Base_Widget_AppCompat_Button_Colored = 0x68bf;

        /* Base_Widget_AppCompat_Button_Small */
        public static final int Base_Widget_AppCompat_Button_Small = 0x68c0;

        /* Base_Widget_AppCompat_CompoundButton_CheckBox */
        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 0x68c3;

        /* Base_Widget_AppCompat_CompoundButton_RadioButton */
        public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 0x68c4;

        /* Base_Widget_AppCompat_CompoundButton_Switch */
        public static final int Base_Widget_AppCompat_CompoundButton_Switch = 0x68c5;

        /* Base_Widget_AppCompat_DrawerArrowToggle */
        public static final int Base_Widget_AppCompat_DrawerArrowToggle = 0x68c6;

        /* Base_Widget_AppCompat_DrawerArrowToggle_Common */
        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 0x68c7;

        /* Base_Widget_AppCompat_DropDownItem_Spinner */
        public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 0x68c8;

        /* Base_Widget_AppCompat_EditText */
        public static final int Base_Widget_AppCompat_EditText = 0x68c9;

        /* Base_Widget_AppCompat_ImageButton */
        public static final int Base_Widget_AppCompat_ImageButton = 0x68ca;

        /* Base_Widget_AppCompat_Light_ActionBar */
        public static final int Base_Widget_AppCompat_Light_ActionBar = 0x68cb;

        /* Base_Widget_AppCompat_Light_ActionBar_Solid */
        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 0x68cc;

        /* Base_Widget_AppCompat_Light_ActionBar_TabBar */
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 0x68cd;

        /* Base_Widget_AppCompat_Light_ActionBar_TabText */
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 0x68ce;

        /* Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse */
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x68cf;

        /* Base_Widget_AppCompat_Light_ActionBar_TabView */
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 0x68d0;

        /* Base_Widget_AppCompat_Light_PopupMenu */
        public static final int Base_Widget_AppCompat_Light_PopupMenu = 0x68d1;

        /* Base_Widget_AppCompat_Light_PopupMenu_Overflow */
        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 0x68d2;

        /* Base_Widget_AppCompat_ListMenuView */
        public static final int Base_Widget_AppCompat_ListMenuView = 0x68d3;

        /* Base_Widget_AppCompat_ListPopupWindow */
        public static final int Base_Widget_AppCompat_ListPopupWindow = 0x68d4;

        /* Base_Widget_AppCompat_ListView */
        public static final int Base_Widget_AppCompat_ListView = 0x68d5;

        /* Base_Widget_AppCompat_ListView_DropDown */
        public static final int Base_Widget_AppCompat_ListView_DropDown = 0x68d6;

        /* Base_Widget_AppCompat_ListView_Menu */
        public static final int Base_Widget_AppCompat_ListView_Menu = 0x68d7;

        /* Base_Widget_AppCompat_PopupMenu */
        public static final int Base_Widget_AppCompat_PopupMenu = 0x68d8;

        /* Base_Widget_AppCompat_PopupMenu_Overflow */
        public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 0x68d9;

        /* Base_Widget_AppCompat_PopupWindow */
        public static final int Base_Widget_AppCompat_PopupWindow = 0x68da;

        /* Base_Widget_AppCompat_ProgressBar */
        public static final int Base_Widget_AppCompat_ProgressBar = 0x68db;

        /* Base_Widget_AppCompat_ProgressBar_Horizontal */
        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 0x68dc;

        /* Base_Widget_AppCompat_RatingBar */
        public static final int Base_Widget_AppCompat_RatingBar = 0x68dd;

        /* Base_Widget_AppCompat_RatingBar_Indicator */
        public static final int Base_Widget_AppCompat_RatingBar_Indicator = 0x68de;

        /* Base_Widget_AppCompat_RatingBar_Small */
        public static final int Base_Widget_AppCompat_RatingBar_Small = 0x68df;

        /* Base_Widget_AppCompat_SearchView */
        public static final int Base_Widget_AppCompat_SearchView = 0x68e0;

        /* Base_Widget_AppCompat_SearchView_ActionBar */
        public static final int Base_Widget_AppCompat_SearchView_ActionBar = 0x68e1;

        /* Base_Widget_AppCompat_SeekBar */
        public static final int Base_Widget_AppCompat_SeekBar = 0x68e2;

        /* Base_Widget_AppCompat_SeekBar_Discrete */
        public static final int Base_Widget_AppCompat_SeekBar_Discrete = 0x68e3;

        /* Base_Widget_AppCompat_Spinner */
        public static final int Base_Widget_AppCompat_Spinner = 0x68e4;

        /* Base_Widget_AppCompat_Spinner_Underlined */
        public static final int Base_Widget_AppCompat_Spinner_Underlined = 0x68e5;

        /* Base_Widget_AppCompat_TextView */
        public static final int Base_Widget_AppCompat_TextView = 0x68e6;

        /* Base_Widget_AppCompat_TextView_SpinnerItem */
        public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 0x68e7;

        /* Base_Widget_AppCompat_Toolbar */
        public static final int Base_Widget_AppCompat_Toolbar = 0x68e8;

        /* Base_Widget_AppCompat_Toolbar_Button_Navigation */
        public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 0x68e9;

        /* Base_Widget_Design_TabLayout */
        public static final int Base_Widget_Design_TabLayout = 0x68ea;

        /* Base_Widget_MaterialComponents_AutoCompleteTextView */
        public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 0x68eb;

        /* Base_Widget_MaterialComponents_CheckedTextView */
        public static final int Base_Widget_MaterialComponents_CheckedTextView = 0x68ec;

        /* Base_Widget_MaterialComponents_Chip */
        public static final int Base_Widget_MaterialComponents_Chip = 0x68ed;

        /* Base_Widget_MaterialComponents_PopupMenu */
        public static final int Base_Widget_MaterialComponents_PopupMenu = 0x68ee;

        /* Base_Widget_MaterialComponents_PopupMenu_ContextMenu */
        public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 0x68ef;

        /* Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow */
        public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 0x68f0;

        /* Base_Widget_MaterialComponents_PopupMenu_Overflow */
        public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 0x68f1;

        /* Base_Widget_MaterialComponents_Slider */
        public static final int Base_Widget_MaterialComponents_Slider = 0x68f2;

        /* Base_Widget_MaterialComponents_TextInputEditText */
        public static final int Base_Widget_MaterialComponents_TextInputEditText = 0x68f3;

        /* Base_Widget_MaterialComponents_TextInputLayout */
        public static final int Base_Widget_MaterialComponents_TextInputLayout = 0x68f4;

        /* Base_Widget_MaterialComponents_TextView */
        public static final int Base_Widget_MaterialComponents_TextView = 0x68f5;

        /* CardView */
        public static final int CardView = 0x68f6;

        /* CardView_Dark */
        public static final int CardView_Dark = 0x68f7;

        /* CardView_Light */
        public static final int CardView_Light = 0x68f8;

        /* CustomProgressDialogStyle */
        public static final int CustomProgressDialogStyle = 0x68f9;

        /* Divider_ViewStyle */
        public static final int Divider_ViewStyle = 0x68fa;

        /* Divider_ViewStyle2 */
        public static final int Divider_ViewStyle2 = 0x68fb;

        /* EasyPermissions */
        public static final int EasyPermissions = 0x68fc;

        /* EasyPermissions_Transparent */
        public static final int EasyPermissions_Transparent = 0x68fd;

        /* EditTextStyle_Register_Item */
        public static final int EditTextStyle_Register_Item = 0x68fe;

        /* EmptyTheme */
        public static final int EmptyTheme = 0x68ff;

        /* FadeAnimationStyle */
        public static final int FadeAnimationStyle = 0x6900;

        /* ImageViewStyle_Register_icon */
        public static final int ImageViewStyle_Register_icon = 0x6901;

        /* LinearLayoutStyle_1 */
        public static final int LinearLayoutStyle_1 = 0x6902;

        /* MMButton */
        public static final int MMButton = 0x6903;

        /* MMLineActionButton */
        public static final int MMLineActionButton = 0x6904;

        /* MMLineButton */
        public static final int MMLineButton = 0x6905;

        /* MMToolbarButton */
        public static final int MMToolbarButton = 0x6906;

        /* MNCustomDialog */
        public static final int MNCustomDialog = 0x6907;

        /* MaterialAlertDialog_MaterialComponents */
        public static final int MaterialAlertDialog_MaterialComponents = 0x6908;

        /* MaterialAlertDialog_MaterialComponents_Body_Text */
        public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 0x6909;

        /* MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar */
        public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 0x690a;

        /* MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner */
        public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 0x690b;

        /* MaterialAlertDialog_MaterialComponents_Title_Icon */
        public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 0x690c;

        /* MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked */
        public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 0x690d;

        /* MaterialAlertDialog_MaterialComponents_Title_Panel */
        public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 0x690e;

        /* MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked */
        public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 0x690f;

        /* MaterialAlertDialog_MaterialComponents_Title_Text */
        public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 0x6910;

        /* MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked */
        public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 0x6911;

        /* MenuTextStyle */
        public static final int MenuTextStyle = 0x6912;

        /* MyAppCompat */
        public static final int MyAppCompat = 0x6913;

        /* MyAppCompatNoTranslucent */
        public static final int MyAppCompatNoTranslucent = 0x6916;

        /* MyAppCompat_AppBarOverlay */
        public static final int MyAppCompat_AppBarOverlay = 0x6914;

        /* MyAppCompat_PopupOverlay */
        public static final int MyAppCompat_PopupOverlay = 0x6915;

        /* MyCheckBox */
        public static final int MyCheckBox = 0x6917;

        /* MyCheckBox_bg_white */
        public static final int MyCheckBox_bg_white = 0x6918;

        /* MyDialogStyle */
        public static final int MyDialogStyle = 0x6919;

        /* MyRadioButton */
        public static final int MyRadioButton = 0x691a;

        /* MyTablayoutstyle */
        public static final int MyTablayoutstyle = 0x691b;

        /* NPWidget */
        public static final int NPWidget = 0x691c;

        /* NPWidget_Holo_NumberPicker */
        public static final int NPWidget_Holo_NumberPicker = 0x691d;

        /* NPWidget_NumberPicker */
        public static final int NPWidget_NumberPicker = 0x691e;

        /* NavPage */
        public static final int NavPage = 0x691f;

        /* OutInAnimTheme */
        public static final int OutInAnimTheme = 0x6920;

        /* OverflowMenuStyle */
        public static final int OverflowMenuStyle = 0x6921;

        /* Platform_AppCompat */
        public static final int Platform_AppCompat = 0x6922;

        /* Platform_AppCompat_Light */
        public static final int Platform_AppCompat_Light = 0x6923;

        /* Platform_MaterialComponents */
        public static final int Platform_MaterialComponents = 0x6924;

        /* Platform_MaterialComponents_Dialog */
        public static final int Platform_MaterialComponents_Dialog = 0x6925;

        /* Platform_MaterialComponents_Light */
        public static final int Platform_MaterialComponents_Light = 0x6926;

        /* Platform_MaterialComponents_Light_Dialog */
        public static final int Platform_MaterialComponents_Light_Dialog = 0x6927;

        /* Platform_ThemeOverlay_AppCompat */
        public static final int Platform_ThemeOverlay_AppCompat = 0x6928;

        /* Platform_ThemeOverlay_AppCompat_Dark */
        public static final int Platform_ThemeOverlay_AppCompat_Dark = 0x6929;

        /* Platform_ThemeOverlay_AppCompat_Light */
        public static final int Platform_ThemeOverlay_AppCompat_Light = 0x692a;

        /* Platform_V21_AppCompat */
        public static final int Platform_V21_AppCompat = 0x692b;

        /* Platform_V21_AppCompat_Light */
        public static final int Platform_V21_AppCompat_Light = 0x692c;

        /* Platform_V25_AppCompat */
        public static final int Platform_V25_AppCompat = 0x692d;

        /* Platform_V25_AppCompat_Light */
        public static final int Platform_V25_AppCompat_Light = 0x692e;

        /* Platform_Widget_AppCompat_Spinner */
        public static final int Platform_Widget_AppCompat_Spinner = 0x692f;

        /* Popup_Anim */
        public static final int Popup_Anim = 0x6930;

        /* PowerDialogTheme */
        public static final int PowerDialogTheme = 0x6931;

        /* RadingStyle */
        public static final int RadingStyle = 0x6932;

        /* RtlOverlay_DialogWindowTitle_AppCompat */
        public static final int RtlOverlay_DialogWindowTitle_AppCompat = 0x6933;

        /* RtlOverlay_Widget_AppCompat_ActionBar_TitleItem */
        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 0x6934;

        /* RtlOverlay_Widget_AppCompat_DialogTitle_Icon */
        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 0x6935;

        /* RtlOverlay_Widget_AppCompat_PopupMenuItem */
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 0x6936;

        /* RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup */
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 0x6937;

        /* RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut */
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 0x6938;

        /* RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow */
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 0x6939;

        /* RtlOverlay_Widget_AppCompat_PopupMenuItem_Text */
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 0x693a;

        /* RtlOverlay_Widget_AppCompat_PopupMenuItem_Title */
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 0x693b;

        /* RtlOverlay_Widget_AppCompat_Search_DropDown */
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 0x693c;

        /* RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 */
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0x693d;

        /* RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 */
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 0x693e;

        /* RtlOverlay_Widget_AppCompat_Search_DropDown_Query */
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 0x693f;

        /* RtlOverlay_Widget_AppCompat_Search_DropDown_Text */
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 0x6940;

        /* RtlOverlay_Widget_AppCompat_SearchView_MagIcon */
        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0x6941;

        /* RtlUnderlay_Widget_AppCompat_ActionButton */
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 0x6942;

        /* RtlUnderlay_Widget_AppCompat_ActionButton_Overflow */
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 0x6943;

        /* SampleTheme */
        public static final int SampleTheme = 0x6944;

        /* ShapeAppearance_MaterialComponents */
        public static final int ShapeAppearance_MaterialComponents = 0x6945;

        /* ShapeAppearance_MaterialComponents_LargeComponent */
        public static final int ShapeAppearance_MaterialComponents_LargeComponent = 0x6946;

        /* ShapeAppearance_MaterialComponents_MediumComponent */
        public static final int ShapeAppearance_MaterialComponents_MediumComponent = 0x6947;

        /* ShapeAppearance_MaterialComponents_SmallComponent */
        public static final int ShapeAppearance_MaterialComponents_SmallComponent = 0x6948;

        /* ShapeAppearance_MaterialComponents_Test */
        public static final int ShapeAppearance_MaterialComponents_Test = 0x6949;

        /* ShapeAppearance_MaterialComponents_Tooltip */
        public static final int ShapeAppearance_MaterialComponents_Tooltip = 0x694a;

        /* ShapeAppearanceOverlay */
        public static final int ShapeAppearanceOverlay = 0x694b;

        /* ShapeAppearanceOverlay_BottomLeftDifferentCornerSize */
        public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize = 0x694c;

        /* ShapeAppearanceOverlay_BottomRightCut */
        public static final int ShapeAppearanceOverlay_BottomRightCut = 0x694d;

        /* ShapeAppearanceOverlay_Cut */
        public static final int ShapeAppearanceOverlay_Cut = 0x694e;

        /* ShapeAppearanceOverlay_DifferentCornerSize */
        public static final int ShapeAppearanceOverlay_DifferentCornerSize = 0x694f;

        /* ShapeAppearanceOverlay_MaterialComponents_BottomSheet */
        public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 0x6950;

        /* ShapeAppearanceOverlay_MaterialComponents_Chip */
        public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 0x6951;

        /* ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton */
        public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 0x6952;

        /* ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton */
        public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 0x6953;

        /* ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day */
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 0x6954;

        /* ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen */
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 0x6955;

        /* ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year */
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 0x6956;

        /* ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox */
        public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 0x6957;

        /* ShapeAppearanceOverlay_TopLeftCut */
        public static final int ShapeAppearanceOverlay_TopLeftCut = 0x6958;

        /* ShapeAppearanceOverlay_TopRightDifferentCornerSize */
        public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize = 0x6959;

        /* SmartRefreshStyle */
        public static final int SmartRefreshStyle = 0x695a;

        /* SwipeBackLayout */
        public static final int SwipeBackLayout = 0x695b;

        /* Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day */
        public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 0x695c;

        /* Test_Theme_MaterialComponents_MaterialCalendar */
        public static final int Test_Theme_MaterialComponents_MaterialCalendar = 0x695d;

        /* Test_Widget_MaterialComponents_MaterialCalendar */
        public static final int Test_Widget_MaterialComponents_MaterialCalendar = 0x695e;

        /* Test_Widget_MaterialComponents_MaterialCalendar_Day */
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day = 0x695f;

        /* Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected */
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected = 0x6960;

        /* TestStyleWithLineHeight */
        public static final int TestStyleWithLineHeight = 0x6961;

        /* TestStyleWithLineHeightAppearance */
        public static final int TestStyleWithLineHeightAppearance = 0x6962;

        /* TestStyleWithThemeLineHeightAttribute */
        public static final int TestStyleWithThemeLineHeightAttribute = 0x6963;

        /* TestStyleWithoutLineHeight */
        public static final int TestStyleWithoutLineHeight = 0x6964;

        /* TestThemeWithLineHeight */
        public static final int TestThemeWithLineHeight = 0x6965;

        /* TestThemeWithLineHeightDisabled */
        public static final int TestThemeWithLineHeightDisabled = 0x6966;

        /* TextAppearance_AppCompat */
        public static final int TextAppearance_AppCompat = 0x6967;

        /* TextAppearance_AppCompat_Body1 */
        public static final int TextAppearance_AppCompat_Body1 = 0x6968;

        /* TextAppearance_AppCompat_Body2 */
        public static final int TextAppearance_AppCompat_Body2 = 0x6969;

        /* TextAppearance_AppCompat_Button */
        public static final int TextAppearance_AppCompat_Button = 0x696a;

        /* TextAppearance_AppCompat_Caption */
        public static final int TextAppearance_AppCompat_Caption = 0x696b;

        /* TextAppearance_AppCompat_Display1 */
        public static final int TextAppearance_AppCompat_Display1 = 0x696c;

        /* TextAppearance_AppCompat_Display2 */
        public static final int TextAppearance_AppCompat_Display2 = 0x696d;

        /* TextAppearance_AppCompat_Display3 */
        public static final int TextAppearance_AppCompat_Display3 = 0x696e;

        /* TextAppearance_AppCompat_Display4 */
        public static final int TextAppearance_AppCompat_Display4 = 0x696f;

        /* TextAppearance_AppCompat_Headline */
        public static final int TextAppearance_AppCompat_Headline = 0x6970;

        /* TextAppearance_AppCompat_Inverse */
        public static final int TextAppearance_AppCompat_Inverse = 0x6971;

        /* TextAppearance_AppCompat_Large */
        public static final int TextAppearance_AppCompat_Large = 0x6972;

        /* TextAppearance_AppCompat_Large_Inverse */
        public static final int TextAppearance_AppCompat_Large_Inverse = 0x6973;

        /* TextAppearance_AppCompat_Light_SearchResult_Subtitle */
        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x6974;

        /* TextAppearance_AppCompat_Light_SearchResult_Title */
        public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 0x6975;

        /* TextAppearance_AppCompat_Light_Widget_PopupMenu_Large */
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x6976;

        /* TextAppearance_AppCompat_Light_Widget_PopupMenu_Small */
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x6977;

        /* TextAppearance_AppCompat_Medium */
        public static final int TextAppearance_AppCompat_Medium = 0x6978;

        /* TextAppearance_AppCompat_Medium_Inverse */
        public static final int TextAppearance_AppCompat_Medium_Inverse = 0x6979;

        /* TextAppearance_AppCompat_Menu */
        public static final int TextAppearance_AppCompat_Menu = 0x697a;

        /* TextAppearance_AppCompat_SearchResult_Subtitle */
        public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 0x697b;

        /* TextAppearance_AppCompat_SearchResult_Title */
        public static final int TextAppearance_AppCompat_SearchResult_Title = 0x697c;

        /* TextAppearance_AppCompat_Small */
        public static final int TextAppearance_AppCompat_Small = 0x697d;

        /* TextAppearance_AppCompat_Small_Inverse */
        public static final int TextAppearance_AppCompat_Small_Inverse = 0x697e;

        /* TextAppearance_AppCompat_Subhead */
        public static final int TextAppearance_AppCompat_Subhead = 0x697f;

        /* TextAppearance_AppCompat_Subhead_Inverse */
        public static final int TextAppearance_AppCompat_Subhead_Inverse = 0x6980;

        /* TextAppearance_AppCompat_Title */
        public static final int TextAppearance_AppCompat_Title = 0x6981;

        /* TextAppearance_AppCompat_Title_Inverse */
        public static final int TextAppearance_AppCompat_Title_Inverse = 0x6982;

        /* TextAppearance_AppCompat_Tooltip */
        public static final int TextAppearance_AppCompat_Tooltip = 0x6983;

        /* TextAppearance_AppCompat_Widget_ActionBar_Menu */
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x6984;

        /* TextAppearance_AppCompat_Widget_ActionBar_Subtitle */
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x6985;

        /* TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse */
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x6986;

        /* TextAppearance_AppCompat_Widget_ActionBar_Title */
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 0x6987;

        /* TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse */
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x6988;

        /* TextAppearance_AppCompat_Widget_ActionMode_Subtitle */
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x6989;

        /* TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse */
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x698a;

        /* TextAppearance_AppCompat_Widget_ActionMode_Title */
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 0x698b;

        /* TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse */
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 0x698c;

        /* TextAppearance_AppCompat_Widget_Button */
        public static final int TextAppearance_AppCompat_Widget_Button = 0x698d;

        /* TextAppearance_AppCompat_Widget_Button_Borderless_Colored */
        public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x698e;

        /* TextAppearance_AppCompat_Widget_Button_Colored */
        public static final int TextAppearance_AppCompat_Widget_Button_Colored = 0x698f;

        /* TextAppearance_AppCompat_Widget_Button_Inverse */
        public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 0x6990;

        /* TextAppearance_AppCompat_Widget_DropDownItem */
        public static final int TextAppearance_AppCompat_Widget_DropDownItem = 0x6991;

        /* TextAppearance_AppCompat_Widget_PopupMenu_Header */
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x6992;

        /* TextAppearance_AppCompat_Widget_PopupMenu_Large */
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x6993;

        /* TextAppearance_AppCompat_Widget_PopupMenu_Small */
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x6994;

        /* TextAppearance_AppCompat_Widget_Switch */
        public static final int TextAppearance_AppCompat_Widget_Switch = 0x6995;

        /* TextAppearance_AppCompat_Widget_TextView_SpinnerItem */
        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x6996;

        /* TextAppearance_Compat_Notification */
        public static final int TextAppearance_Compat_Notification = 0x6997;

        /* TextAppearance_Compat_Notification_Info */
        public static final int TextAppearance_Compat_Notification_Info = 0x6998;

        /* TextAppearance_Compat_Notification_Info_Media */
        public static final int TextAppearance_Compat_Notification_Info_Media = 0x6999;

        /* TextAppearance_Compat_Notification_Line2 */
        public static final int TextAppearance_Compat_Notification_Line2 = 0x699a;

        /* TextAppearance_Compat_Notification_Line2_Media */
        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x699b;

        /* TextAppearance_Compat_Notification_Media */
        public static final int TextAppearance_Compat_Notification_Media = 0x699c;

        /* TextAppearance_Compat_Notification_Time */
        public static final int TextAppearance_Compat_Notification_Time = 0x699d;

        /* TextAppearance_Compat_Notification_Time_Media */
        public static final int TextAppearance_Compat_Notification_Time_Media = 0x699e;

        /* TextAppearance_Compat_Notification_Title */
        public static final int TextAppearance_Compat_Notification_Title = 0x699f;

        /* TextAppearance_Compat_Notification_Title_Media */
        public static final int TextAppearance_Compat_Notification_Title_Media = 0x69a0;

        /* TextAppearance_Design_CollapsingToolbar_Expanded */
        public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 0x69a1;

        /* TextAppearance_Design_Counter */
        public static final int TextAppearance_Design_Counter = 0x69a2;

        /* TextAppearance_Design_Counter_Overflow */
        public static final int TextAppearance_Design_Counter_Overflow = 0x69a3;

        /* TextAppearance_Design_Error */
        public static final int TextAppearance_Design_Error = 0x69a4;

        /* TextAppearance_Design_HelperText */
        public static final int TextAppearance_Design_HelperText = 0x69a5;

        /* TextAppearance_Design_Hint */
        public static final int TextAppearance_Design_Hint = 0x69a6;

        /* TextAppearance_Design_Placeholder */
        public static final int TextAppearance_Design_Placeholder = 0x69a7;

        /* TextAppearance_Design_Prefix */
        public static final int TextAppearance_Design_Prefix = 0x69a8;

        /* TextAppearance_Design_Snackbar_Message */
        public static final int TextAppearance_Design_Snackbar_Message = 0x69a9;

        /* TextAppearance_Design_Suffix */
        public static final int TextAppearance_Design_Suffix = 0x69aa;

        /* TextAppearance_Design_Tab */
        public static final int TextAppearance_Design_Tab = 0x69ab;

        /* TextAppearance_MaterialComponents_Badge */
        public static final int TextAppearance_MaterialComponents_Badge = 0x69ac;

        /* TextAppearance_MaterialComponents_Body1 */
        public static final int TextAppearance_MaterialComponents_Body1 = 0x69ad;

        /* TextAppearance_MaterialComponents_Body2 */
        public static final int TextAppearance_MaterialComponents_Body2 = 0x69ae;

        /* TextAppearance_MaterialComponents_Button */
        public static final int TextAppearance_MaterialComponents_Button = 0x69af;

        /* TextAppearance_MaterialComponents_Caption */
        public static final int TextAppearance_MaterialComponents_Caption = 0x69b0;

        /* TextAppearance_MaterialComponents_Chip */
        public static final int TextAppearance_MaterialComponents_Chip = 0x69b1;

        /* TextAppearance_MaterialComponents_Headline1 */
        public static final int TextAppearance_MaterialComponents_Headline1 = 0x69b2;

        /* TextAppearance_MaterialComponents_Headline2 */
        public static final int TextAppearance_MaterialComponents_Headline2 = 0x69b3;

        /* TextAppearance_MaterialComponents_Headline3 */
        public static final int TextAppearance_MaterialComponents_Headline3 = 0x69b4;

        /* TextAppearance_MaterialComponents_Headline4 */
        public static final int TextAppearance_MaterialComponents_Headline4 = 0x69b5;

        /* TextAppearance_MaterialComponents_Headline5 */
        public static final int TextAppearance_MaterialComponents_Headline5 = 0x69b6;

        /* TextAppearance_MaterialComponents_Headline6 */
        public static final int TextAppearance_MaterialComponents_Headline6 = 0x69b7;

        /* TextAppearance_MaterialComponents_Overline */
        public static final int TextAppearance_MaterialComponents_Overline = 0x69b8;

        /* TextAppearance_MaterialComponents_Subtitle1 */
        public static final int TextAppearance_MaterialComponents_Subtitle1 = 0x69b9;

        /* TextAppearance_MaterialComponents_Subtitle2 */
        public static final int TextAppearance_MaterialComponents_Subtitle2 = 0x69ba;

        /* TextAppearance_MaterialComponents_Tooltip */
        public static final int TextAppearance_MaterialComponents_Tooltip = 0x69bb;

        /* TextAppearance_TabPageIndicator */
        public static final int TextAppearance_TabPageIndicator = 0x69bc;

        /* TextAppearance_Widget_AppCompat_ExpandedMenu_Item */
        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x69bd;

        /* TextAppearance_Widget_AppCompat_Toolbar_Subtitle */
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x69be;

        /* TextAppearance_Widget_AppCompat_Toolbar_Title */
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 0x69bf;

        /* TextStyle_28 */
        public static final int TextStyle_28 = 0x69c0;

        /* TextStyle_29 */
        public static final int TextStyle_29 = 0x69c1;

        /* TextStyle_35 */
        public static final int TextStyle_35 = 0x69c2;

        /* TextStyle_36 */
        public static final int TextStyle_36 = 0x69c3;

        /* TextStyle_37 */
        public static final int TextStyle_37 = 0x69c4;

        /* TextStyle_Register_Sign */
        public static final int TextStyle_Register_Sign = 0x69c5;

        /* TextViewStyle_Register_Item */
        public static final int TextViewStyle_Register_Item = 0x69c6;

        /* ThemeOverlay_AppCompat */
        public static final int ThemeOverlay_AppCompat = 0x6a18;

        /* ThemeOverlay_AppCompat_ActionBar */
        public static final int ThemeOverlay_AppCompat_ActionBar = 0x6a19;

        /* ThemeOverlay_AppCompat_Dark */
        public static final int ThemeOverlay_AppCompat_Dark = 0x6a1a;

        /* ThemeOverlay_AppCompat_Dark_ActionBar */
        public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 0x6a1b;

        /* ThemeOverlay_AppCompat_DayNight */
        public static final int ThemeOverlay_AppCompat_DayNight = 0x6a1c;

        /* ThemeOverlay_AppCompat_DayNight_ActionBar */
        public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 0x6a1d;

        /* ThemeOverlay_AppCompat_Dialog */
        public static final int ThemeOverlay_AppCompat_Dialog = 0x6a1e;

        /* ThemeOverlay_AppCompat_Dialog_Alert */
        public static final int ThemeOverlay_AppCompat_Dialog_Alert = 0x6a1f;

        /* ThemeOverlay_AppCompat_Light */
        public static final int ThemeOverlay_AppCompat_Light = 0x6a20;

        /* ThemeOverlay_Design_TextInputEditText */
        public static final int ThemeOverlay_Design_TextInputEditText = 0x6a21;

        /* ThemeOverlay_MaterialComponents */
        public static final int ThemeOverlay_MaterialComponents = 0x6a22;

        /* ThemeOverlay_MaterialComponents_ActionBar */
        public static final int ThemeOverlay_MaterialComponents_ActionBar = 0x6a23;

        /* ThemeOverlay_MaterialComponents_ActionBar_Primary */
        public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary = 0x6a24;

        /* ThemeOverlay_MaterialComponents_ActionBar_Surface */
        public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface = 0x6a25;

        /* ThemeOverlay_MaterialComponents_AutoCompleteTextView */
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 0x6a26;

        /* ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox */
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 0x6a27;

        /* ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense */
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 0x6a28;

        /* ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox */
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 0x6a29;

        /* ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense */
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 0x6a2a;

        /* ThemeOverlay_MaterialComponents_BottomAppBar_Primary */
        public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 0x6a2b;

        /* ThemeOverlay_MaterialComponents_BottomAppBar_Surface */
        public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 0x6a2c;

        /* ThemeOverlay_MaterialComponents_BottomSheetDialog */
        public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog = 0x6a2d;

        /* ThemeOverlay_MaterialComponents_Dark */
        public static final int ThemeOverlay_MaterialComponents_Dark = 0x6a2e;

        /* ThemeOverlay_MaterialComponents_Dark_ActionBar */
        public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 0x6a2f;

        /* ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog */
        public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 0x6a30;

        /* ThemeOverlay_MaterialComponents_Dialog */
        public static final int ThemeOverlay_MaterialComponents_Dialog = 0x6a31;

        /* ThemeOverlay_MaterialComponents_Dialog_Alert */
        public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 0x6a32;

        /* ThemeOverlay_MaterialComponents_Dialog_Alert_Framework */
        public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 0x6a33;

        /* ThemeOverlay_MaterialComponents_Light */
        public static final int ThemeOverlay_MaterialComponents_Light = 0x6a34;

        /* ThemeOverlay_MaterialComponents_Light_BottomSheetDialog */
        public static final int ThemeOverlay_MaterialComponents_Light_BottomSheetDialog = 0x6a35;

        /* ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework */
        public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 0x6a36;

        /* ThemeOverlay_MaterialComponents_MaterialAlertDialog */
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x6a37;

        /* ThemeOverlayColorAccentRed */
        public static final int ThemeOverlayColorAccentRed = 0x6a47;

    /**
     * Each name maps to a distinct int, and all shown values lie between 27079 and 27396. Keep
     * them unique. Two names sharing a value would give duplicate case labels in any switch over
     * them, which is a compile error. It would also make one name indistinguishable from the other
     * at run time.
     */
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

    /**
     * Static nested class, so fields are read as R2.string.name without any R2 instance. The
     * lowercase name does not clash with java.lang.String because Java identifiers are case
     * sensitive, and every reference must use this exact lowercase spelling.
     */
    public static final class string {
        /**
         * Values rise by exactly one per line, in the order the names appear, starting here at
         * 0x51b2 (20914 decimal). Because they are compile-time constants they can be used as
         * switch case labels and annotation arguments. If two fields shared one value, a switch
         * listing both would fail to compile with a duplicate label, so each new entry needs a
         * value not already used in this class.
         */
        public static final int delete_grohome_manager_tip = 0x51b2;
        public static final int delete_groplug_tip = 0x51b3;
        public static final int delete_tips = 0x51b4;
        public static final int delete_tips_2 = 0x51b5;
        public static final int delete_wired_electricity_meter_hint = 0x51b6;
        public static final int demand_management = 0x51b7;
        public static final int demand_management_counter_current_power_limit = 0x51b8;
        public static final int demand_management_downstream_power_limit = 0x51b9;
        public static final int demand_management_enable = 0x51ba;
        public static final int demand_management_mode = 0x51bb;
        public static final int demand_management_parameter_setting = 0x51bc;
        public static final int demand_management_peak_shaving = 0x51bd;
        public static final int demand_management_setting = 0x51be;
        public static final int demand_mgt_export_limit = 0x51bf;
        public static final int demand_mgt_import_limit = 0x51c0;
        public static final int demand_param_setting = 0x51c1;
        public static final int demand_reserve_soc = 0x51c2;
        public static final int demand_response_mode = 0x51c3;
        public static final int demand_soc = 0x51c4;
        public static final int demand_standby_energy = 0x51c5;
        public static final int demand_standby_energy_discharge_stop_soc = 0x51c6;
        public static final int destroy_acount = 0x51c7;
        public static final int destroy_after = 0x51c8;
        public static final int destroy_before = 0x51c9;
        public static final int detail_setting = 0x51ca;
        public static final int detection = 0x51cb;
        public static final int dev_add_already = 0x51cc;
        public static final int dev_priority_setting = 0x51cd;
        public static final int device_485 = 0x51ce;
        public static final int device_asc = 0x51cf;
        public static final int device_auth_aleardy = 0x51d0;
        public static final int device_auth_unbind_info = 0x51d1;
        public static final int device_authorized = 0x51d2;
        public static final int device_binded_tip = 0x51d3;
        public static final int device_bluetooth_enabled = 0x51d4;
        public static final int device_data_basic = 0x51d5;
        public static final int device_data_other = 0x51d6;
        public static final int device_des = 0x51d7;
        public static final int device_firmware_already_latest_version = 0x51d8;
        public static final int device_id = 0x51d9;
        public static final int device_limit_summary = 0x51da;
        public static final int device_limit_total = 0x51db;
        public static final int device_mode = 0x51dc;
        public static final int device_mode_selection_and_time_settings = 0x51dd;
        public static final int device_mode_time_set = 0x51de;
        public static final int device_model = 0x51df;
        public static final int device_nick_name = 0x51e0;
        public static final int device_offline = 0x51e1;
        public static final int device_online = 0x51e2;
        public static final int device_online_cant_update = 0x51e3;
        public static final int device_over_top_ten_tip = 0x51e4;
        public static final int device_overview = 0x51e5;
        public static final int device_power_on = 0x51e6;
        public static final int device_priority_setting = 0x51e7;
        public static final int device_reboot_success = 0x51e8;
        public static final int device_serial_number = 0x51e9;
        public static final int device_settings = 0x51ea;
        public static final int device_shine_rf_stick = 0x51eb;
        public static final int device_sn = 0x51ec;
        public static final int device_status_notes = 0x51ed;
        public static final int device_status_online = 0x51ee;
        public static final int device_type = 0x51ef;
        public static final int device_updata_online = 0x51f0;
        public static final int device_upgrading = 0x51f1;
        public static final int device_upgrading_dont_set = 0x51f2;
        public static final int device_version_low_hint = 0x51f3;
        public static final int devices_add = 0x51f4;
        public static final int devices_limit = 0x51f5;
        public static final int devs_limit = 0x51f6;
        public static final int dialog_tips = 0x51f7;
        public static final int diesel_generator_param_setting = 0x51f8;
        public static final int diesel_generator_start_channel = 0x51f9;
        public static final int diesel_generator_start_soc = 0x51fa;
        public static final int diesel_generator_stop_soc = 0x51fb;
        public static final int differential_upgrade = 0x51fc;
        public static final int dimension = 0x51fd;
        public static final int disabled = 0x51fe;
        public static final int disagree = 0x51ff;
        /**
         * The step of one continues across the hex digit boundary: 0x51ff + 1 = 0x5200. The entry
         * above and this one are neighbours with no gap between them.
         */
        public static final int discharge_capacity = 0x5200;
        public static final int discharge_limit = 0x5201;
        public static final int discharge_lower_limit = 0x5202;
        public static final int discharge_lower_limit_tip = 0x5203;
        public static final int discharge_lower_limit_tip_veta2200 = 0x5204;
        public static final int discharge_power = 0x5205;
        public static final int discharge_power1 = 0x5206;
        public static final int discharge_power2 = 0x5207;
        public static final int discharge_power3 = 0x5208;
        public static final int discharge_power_limit = 0x5209;
        public static final int discharge_result = 0x520a;
        public static final int disconnect_retry = 0x520b;
        /**
         * Names that differ only slightly, such as disconnect_retry above and disconnet_retry
         * below, are separate fields with separate values (0x520b and 0x520d). A caller bound to
         * one never sees the other, so renaming or merging them changes which value each caller
         * compiles against.
         */
        public static final int disconnet = 0x520c;
        public static final int disconnet_retry = 0x520d;
        public static final int display_deviation_description = 0x520e;
        public static final int display_deviation_description_detail = 0x520f;
        public static final int dissolve_the_association = 0x5210;
        public static final int distributor = 0x5211;
        public static final int dmrs = 0x5212;
        public static final int do_not_close_the_page = 0x5213;
        public static final int do_not_set = 0x5214;
        public static final int domain_setting = 0x5215;
        public static final int done = 0x5216;
        public static final int dont_agree = 0x5217;
        public static final int dont_leave_is_connecting = 0x5218;
        public static final int dont_promt_again = 0x5219;
        public static final int dont_show_again = 0x521a;
        public static final int dont_support_tuya_tip = 0x521b;
        public static final int dormancy = 0x521c;
        public static final int download_complete = 0x521d;
        public static final int downloading_firmware_package = 0x521e;
        public static final int dr_reserve_soc = 0x521f;
        public static final int draw_a_gun_and_drive_away = 0x5220;
        public static final int draw_a_gun_tips = 0x5221;
        public static final int draw_gun = 0x5222;
        public static final int drawing_power = 0x5223;
        public static final int drms_enable = 0x5224;
        public static final int drms_rcr_mode_custom_dry_contact = 0x5225;
        public static final int dry_connect = 0x5226;
        public static final int dry_contact_enable = 0x5227;
        public static final int dry_setting = 0x5228;
        public static final int dynamo = 0x5229;
        public static final int eastron = 0x522a;
        /**
         * This identifier contains non-ASCII letters, which Java permits. The file must be
         * compiled with an encoding that decodes them correctly, such as UTF-8. With a mismatched
         * encoding, javac reads a different name or rejects the file, and every caller must spell
         * the name with the same characters.
         */
        public static final int eco电流限制 = 0x522b;
        public static final int edit_device_name = 0x522c;
        public static final int edit_installer_cede = 0x522d;
        public static final int edit_multi_monitor = 0x522e;
        public static final int edit_nick = 0x522f;
        public static final int ele_asc = 0x5230;
        public static final int ele_day_asc = 0x5231;
        public static final int ele_day_des = 0x5232;
        public static final int ele_des = 0x5233;
        public static final int ele_lock_config = 0x5234;
        public static final int ele_total = 0x5235;
        public static final int ele_total_asc = 0x5236;
        public static final int ele_total_des = 0x5237;
        public static final int electric_floor_heating = 0x5238;
        public static final int electric_meter_1_enable = 0x5239;
        public static final int electric_meter_2_enable = 0x523a;
        public static final int electric_wall_heater = 0x523b;
        public static final int electronic_general_invoice = 0x523c;
        public static final int emFanStatus = 0x523d;
        public static final int em_info = 0x523e;
        public static final int email_format = 0x523f;
        public static final int email_of_supplier = 0x5240;
        public static final int ems_status = 0x5241;
        public static final int ems_tip = 0x5242;
        public static final int ems_tip_2 = 0x5243;
        public static final int enable = 0x5244;
        public static final int enable_inside_ct = 0x5245;
        public static final int enable_meter_1 = 0x5246;
        public static final int enable_meter_2 = 0x5247;
        public static final int enable_outside_ct = 0x5248;
        public static final int enable_setting = 0x5249;
        public static final int enabled = 0x524a;
        /**
         * enabled and enabled_2 hold different values (0x524a and 0x524b) even though the names
         * are close. Code that compares ids treats them as unrelated.
         */
        public static final int enabled_2 = 0x524b;
        public static final int enabled_state = 0x524c;
        public static final int end_charge_time = 0x524d;
        public static final int end_date = 0x524e;
        public static final int end_date_must_greater_than_start_date = 0x524f;
        public static final int end_time_must_be_greater_than_the_start_time = 0x5250;
        public static final int end_user = 0x5251;
        public static final int energy_management_mode = 0x5252;
        public static final int energy_manager = 0x5253;
        public static final int energy_trends = 0x5254;
        public static final int ensure_device_and_smart_meter_same_lan = 0x5255;
        public static final int ensure_that_the_microinverter = 0x5256;
        public static final int enter = 0x5257;
        public static final int enter_device_sn = 0x5258;
        public static final int enter_key_for = 0x5259;
        public static final int enter_key_for_advanced_settings = 0x525a;
        public static final int enter_password_to_allow_operation = 0x525b;
        public static final int enter_the_captcha = 0x525c;
        public static final int eod_vol = 0x525d;
        public static final int eopdischrtoday = 0x525e;
        public static final int eopdischrtotal = 0x525f;
        public static final int eps_enable = 0x5260;
        public static final int eps_enable_hint = 0x5261;
        public static final int eps_hint = 0x5262;
        public static final int eps_mode = 0x5263;
        public static final int eps_open_hint = 0x5264;
        public static final int eps_power = 0x5265;
        public static final int equalizing_charging_voltage = 0x5266;
        public static final int equipment_upgrade = 0x5267;
        public static final int equivalent_duration_asc = 0x5268;
        public static final int equivalent_duration_des = 0x5269;
        public static final int error_bluetooth_cannot_start = 0x526a;
        public static final int error_bluetooth_disabled = 0x526b;
        public static final int error_bluetooth_not_available = 0x526c;
        public static final int error_charge_capacity_positive = 0x526d;
        public static final int error_charge_power_positive = 0x526e;
        public static final int error_code = 0x526f;
        public static final int error_icon_content_description = 0x5270;
        public static final int error_location_permission_missing = 0x5271;
        public static final int error_location_services_disabled = 0x5272;
        public static final int error_reason = 0x5273;
        public static final int error_scan_failed_already_started = 0x5274;
        public static final int error_scan_failed_application_registration_failed = 0x5275;
        public static final int error_scan_failed_feature_unsupported = 0x5276;
        public static final int error_scan_failed_internal_error = 0x5277;
        public static final int error_scan_failed_out_of_hardware_resources = 0x5278;
        public static final int error_undocumented_scan_throttle = 0x5279;
        public static final int error_undocumented_scan_throttle_retry = 0x527a;
        public static final int error_unknown_error = 0x527b;
        public static final int event_time = 0x527c;
        public static final int everhome_ecotracker = 0x527d;
        public static final int every_few_days = 0x527e;
        public static final int every_friday = 0x527f;
        public static final int every_friday_abbr = 0x5280;
        public static final int every_monday = 0x5281;
        public static final int every_monday_abbr = 0x5282;
        public static final int every_saturday = 0x5283;
        public static final int every_saturday_abbr = 0x5284;
        public static final int every_sunday = 0x5285;
        public static final int every_sunday_abbr = 0x5286;
        public static final int every_thursday = 0x5287;
        public static final int every_thursday_abbr = 0x5288;
        public static final int every_tuesday = 0x5289;
        public static final int every_tuesday_abbr = 0x528a;
        public static final int every_wednesday = 0x528b;
        public static final int every_wednesday_abbr = 0x528c;
        public static final int everyday_execute = 0x528d;
        public static final int evse_tips = 0x528e;
        public static final int ewm = 0x528f;
        public static final int excellent = 0x5290;
        public static final int exception_guide = 0x5291;
        public static final int exclusive_invitation_code = 0x5292;
        public static final int execute_every_day = 0x5293;
        public static final int execute_every_friday = 0x5294;
        public static final int execute_every_monday = 0x5295;
        public static final int execute_every_saturday = 0x5296;
        public static final int execute_every_sunday = 0x5297;
        public static final int execute_every_thursday = 0x5298;
        public static final int execute_every_tuesday = 0x5299;
        public static final int execute_every_wednesday = 0x529a;
        public static final int execute_only_once = 0x529b;
        public static final int executed_failed = 0x529c;
        public static final int exit = 0x529d;
        public static final int exit_bluetooth_mode = 0x529e;
        public static final int experience_it_now = 0x529f;
        public static final int expiration_time_records = 0x52a0;
        public static final int expire = 0x52a1;
        public static final int expire_date = 0x52a2;
        public static final int expiring = 0x52a3;
        public static final int export_limit = 0x52a4;
        public static final int export_limit_meter = 0x52a5;
        public static final int export_limit_negative_hint = 0x52a6;
        public static final int export_limit_setting = 0x52a7;
        public static final int export_limit_to_backup_load = 0x52a8;
        public static final int export_limit_to_home_load = 0x52a9;
        public static final int export_limitation_export_to_grid_function = 0x52aa;
        public static final int export_limitation_export_to_grid_function_hint = 0x52ab;
        public static final int export_power = 0x52ac;
        public static final int export_power_enable = 0x52ad;
        public static final int export_power_limit = 0x52ae;
        public static final int export_power_not_enable = 0x52af;
        public static final int export_power_params = 0x52b0;
        public static final int export_power_positive_negative = 0x52b1;
        public static final int export_to_grid = 0x52b2;
        public static final int export_to_grid_1 = 0x52b3;
        public static final int export_to_grid_annual = 0x52b4;
        public static final int export_to_grid_daily = 0x52b5;
        public static final int export_to_grid_disable = 0x52b6;
        public static final int export_to_grid_enable = 0x52b7;
        public static final int export_to_grid_monthly = 0x52b8;
        public static final int exported_to_grid = 0x52b9;
        public static final int exposed_dropdown_menu_content_description = 0x52ba;
        public static final int express_number = 0x52bb;
        public static final int express_number_input = 0x52bc;
        public static final int ext_pv_inverter_enable = 0x52bd;
        public static final int ext_pv_inverter_parameter_setting = 0x52be;
        public static final int ext_pv_inverter_power = 0x52bf;
        public static final int ext_pv_inverter_starts_soc = 0x52c0;
        public static final int ext_pv_inverter_stops_soc = 0x52c1;
        public static final int external_ct_anti_backflow = 0x52c2;
        public static final int external_ct_enable = 0x52c3;
        public static final int external_current_sam = 0x52c4;
        public static final int external_pid_box = 0x52c5;
        public static final int external_pv_inverter_meter = 0x52c6;
        public static final int f = 0x52c7;
        public static final int fab_transformation_scrim_behavior = 0x52c8;
        public static final int fab_transformation_sheet_behavior = 0x52c9;
        public static final int factory_reset = 0x52ca;
        public static final int fahrenheit = 0x52cb;
        public static final int fail_safe_current = 0x52cc;
        public static final int fail_safe_power = 0x52cd;
        public static final int fail_safe_time = 0x52ce;
        public static final int failed_add_up_to_9_time_periods_here = 0x52cf;
        public static final int failed_power_limit = 0x52d0;
        public static final int failed_time = 0x52d1;
        public static final int failed_to_download = 0x52d2;
        public static final int family_list_title_percent = 0x52d3;
        public static final int fast_descript = 0x52d4;
        public static final int fast_mode_time_period = 0x52d5;
        public static final int fault_status = 0x52d6;
        public static final int faulty_device_back_hint = 0x52d7;
        public static final int faulty_device_back_hint_2 = 0x52d8;
        public static final int faulty_device_back_hint_3 = 0x52d9;
        public static final int faulty_device_back_hint_4 = 0x52da;
        public static final int faulty_device_sn = 0x52db;
        public static final int fcm_fallback_notification_channel_label = 0x52dc;
        public static final int feed_power_limit = 0x52dd;
        public static final int feeding_power = 0x52de;
        /**
         * Mixed-case names are matched exactly as written. A reference spelled with a different
         * letter case names a field that is not declared here and does not compile.
         */
        public static final int fhh_Off_grid_manual_automatic_switching = 0x52df;
        public static final int fhh_Off_grid_parameter_settings = 0x52e0;
        public static final int fhl_When_the_power_grid_is_50Hz = 0x52e1;
        public static final int filter = 0x52e2;
        public static final int find_lan_info = 0x52e3;
        public static final int find_wifi_for_chargeid = 0x52e4;
        public static final int finished = 0x52e5;
        public static final int finished_charge = 0x52e6;
        public static final int finished_charge_content = 0x52e7;
        public static final int fire_1_status = 0x52e8;
        public static final int fire_2_status = 0x52e9;
        public static final int firmware_send_fail = 0x52ea;
        public static final int firmware_transfer_finish_hint = 0x52eb;
        public static final int firmware_transfer_finish_hint_noah_nexa = 0x52ec;
        public static final int firmware_transmitting = 0x52ed;
        public static final int firmware_version = 0x52ee;
        public static final int first_associate_meter_hint = 0x52ef;
        public static final int first_overfrequency_points = 0x52f0;
        public static final int first_overvoltage_points = 0x52f1;
        public static final int first_second_third_overfrequency_points = 0x52f2;
        public static final int first_second_third_overvoltage_points = 0x52f3;
        public static final int first_second_third_underfrequency_points = 0x52f4;
        public static final int first_second_third_undervoltage_points = 0x52f5;
        public static final int first_underfrequency_points = 0x52f6;
        public static final int first_undervoltage_points = 0x52f7;
        public static final int five_year = 0x52f8;
        public static final int flooded = 0x52f9;
        public static final int flow_day = 0x52fa;
        public static final int flow_total = 0x52fb;
        public static final int fly_cap_volt = 0x52fc;
        public static final int folat_charge_voltage = 0x52fd;
        public static final int followed = 0x52fe;
        public static final int for_goodest_use = 0x52ff;
        public static final int force_charge = 0x5300;
        public static final int force_off = 0x5301;
        public static final int force_on = 0x5302;
        public static final int forcel2relayenable = 0x5303;
        public static final int format_is_wrong_please_enter_again = 0x5304;
        public static final int forward = 0x5305;
        public static final int forward_active_energy = 0x5306;
        public static final int foward_tips = 0x5307;
        public static final int fragment1_Puser = 0x5308;
        public static final int fragment1_Revenue = 0x5309;
        public static final int fragment1_edit = 0x530a;
        public static final int fragment1_etpday = 0x530b;
        public static final int fragment1_item1 = 0x530c;
        public static final int fragment1_nothing = 0x530d;
        public static final int fragment1_plantMoney = 0x530e;
        public static final int fragment1_popup_item1 = 0x530f;
        public static final int fragment1_popup_item2 = 0x5310;
        public static final int fragment1_power = 0x5311;
        public static final int fragment1_ppv = 0x5312;
        public static final int fragment1_top = 0x5313;
        public static final int fragment2_left_item1 = 0x5314;
        public static final int fragment2_left_item2 = 0x5315;
        public static final int fragment2_left_item3 = 0x5316;
        public static final int fragment2_left_item4 = 0x5317;
        public static final int fragment2_loading = 0x5318;
        public static final int fragment2_right_item1 = 0x5319;
        public static final int fragment2_right_item2 = 0x531a;
        public static final int fragment2_right_item3 = 0x531b;
        public static final int fragment2_right_item4 = 0x531c;
        public static final int fragment2_right_item5 = 0x531d;
        public static final int fragment2_right_item6 = 0x531e;
        public static final int fragment2_title_left = 0x531f;
        public static final int fragment2_title_right = 0x5320;
        public static final int fragment3_information = 0x5321;
        public static final int fragment3_maintenance = 0x5322;
        public static final int fragment3_product = 0x5323;
        public static final int fragment3_quality = 0x5324;
        public static final int fragment3_serve = 0x5325;
        public static final int fragment4_collectorset = 0x5326;
        public static final int fragment4_datamanage = 0x5327;
        public static final int fragment4_logout = 0x5328;
        public static final int fragment4_message = 0x5329;
        public static final int fragment4_plantset = 0x532a;
        public static final int fragment4_shinewifi = 0x532b;
        public static final int free = 0x532c;
        public static final int free_card = 0x532d;
        public static final int frency_active_time = 0x532e;
        public static final int frequency = 0x532f;
        public static final int frequency_change_rate_enable = 0x5330;
        public static final int frequency_droop_function_switch = 0x5331;
        public static final int frequency_droop_slope_rating = 0x5332;
        public static final int frequency_droop_stop_value = 0x5333;
        public static final int friday_execute = 0x5334;
        public static final int from_grid_greater = 0x5335;
        public static final int from_grid_greater_hint = 0x5336;
        public static final int full_upgrade = 0x5337;
        public static final int fullcontinuechargeenable = 0x5338;
        public static final int function = 0x5339;
        public static final int function_introduction = 0x533a;
        public static final int gateway_setting = 0x533b;
        public static final int gcm_defaultSenderId = 0x533c;
        public static final int gd_being_updated = 0x533d;
        public static final int gen1_gen2_gen3_voltage = 0x533e;
        public static final int gen1_gen2_voltage = 0x533f;
        public static final int gen_auto_start = 0x5340;
        public static final int gen_bypass = 0x5341;
        public static final int gen_charging = 0x5342;
        public static final int gen_charging_gen_bypass = 0x5343;
        public static final int gen_consumption = 0x5344;
        public static final int gen_cooling_time = 0x5345;
        public static final int gen_current_1 = 0x5346;
        public static final int gen_current_2 = 0x5347;
        public static final int gen_current_3 = 0x5348;
        public static final int gen_deviceType = 0x5349;
        public static final int gen_generation = 0x534a;
        public static final int gen_hfrency = 0x534b;
        public static final int gen_hvol = 0x534c;
        public static final int gen_lfrency = 0x534d;
        public static final int gen_lvol = 0x534e;
        public static final int gen_out = 0x534f;
        public static final int gen_port_device_type = 0x5350;
        public static final int gen_port_power = 0x5351;
        public static final int gen_power = 0x5352;
        public static final int gen_power_1 = 0x5353;
        public static final int gen_power_2 = 0x5354;
        public static final int gen_power_3 = 0x5355;
        public static final int gen_rated_power = 0x5356;
        public static final int gen_run_time = 0x5357;
        public static final int gen_start_soc = 0x5358;
        public static final int gen_start_to_stable_time = 0x5359;
        public static final int gen_stop_soc = 0x535a;
        public static final int gen_voltage = 0x535b;
        public static final int gen_voltage_1 = 0x535c;
        public static final int gen_voltage_2 = 0x535d;
        public static final int gen_voltage_3 = 0x535e;
        public static final int gen_voltage_r = 0x535f;
        public static final int gen_voltage_s = 0x5360;
        public static final int gen_voltage_t = 0x5361;
        public static final int gen_warm_time = 0x5362;
        public static final int general = 0x5363;
        public static final int general_on_grid_mode = 0x5364;
        public static final int general_settings = 0x5365;
        public static final int generator = 0x5366;
        public static final int generator_charge_enable = 0x5367;
        public static final int generator_charge_power_limit = 0x5368;
        public static final int generator_charging = 0x5369;
        public static final int generator_charging_power = 0x536a;
        public static final int generator_charging_starting_voltage_point = 0x536b;
        public static final int generator_control = 0x536c;
        public static final int generator_cur = 0x536d;
        public static final int generator_electricity = 0x536e;
        public static final int generator_enable = 0x536f;
        public static final int generator_frequency = 0x5370;
        public static final int generator_generation_annual = 0x5371;
        public static final int generator_generation_daily = 0x5372;
        public static final int generator_generation_monthly = 0x5373;
        public static final int generator_input_rated_power = 0x5374;
        public static final int generator_load_off_power = 0x5375;
        public static final int generator_load_off_voltage = 0x5376;
        public static final int generator_load_on_power = 0x5377;
        public static final int generator_load_on_voltage = 0x5378;
        public static final int generator_peaking = 0x5379;
        public static final int generator_power = 0x537a;
        public static final int generator_rated_power = 0x537b;
        public static final int generator_setup = 0x537c;
        public static final int generator_signal = 0x537d;
        public static final int generator_starts_soc = 0x537e;
        public static final int generator_stops_soc = 0x537f;
        public static final int generator_voltage = 0x5380;
        public static final int generator_working_mode = 0x5381;
        public static final int geographydata_change_no_data = 0x5382;
        public static final int geographydata_change_no_map = 0x5383;
        public static final int geographydata_change_no_namerepetition = 0x5384;
        public static final int geographydata_change_no_picture = 0x5385;
        public static final int geographydata_changetimezone = 0x5386;
        public static final int geographydata_city = 0x5387;
        public static final int geographydata_latitude = 0x5388;
        public static final int geographydata_longitude = 0x5389;
        public static final int geographydata_obtain_again = 0x538a;
        public static final int geographydata_obtain_longandlat = 0x538b;
        public static final int geographydata_obtain_no = 0x538c;
        public static final int geographydata_obtain_ok = 0x538d;
        public static final int geographydata_timezone = 0x538e;
        public static final int geographydata_title = 0x538f;
        public static final int get_auth_key_fail = 0x5390;
        public static final int get_code = 0x5391;
        public static final int give_up_the_qualification = 0x5392;
        public static final int gj_oder = 0x5393;
        public static final int glimmer = 0x5394;
        public static final int global = 0x5395;
        public static final int gm_add_subdev = 0x5396;
        public static final int gneration_this_month = 0x5397;
        public static final int go_to_link = 0x5398;
        public static final int go_to_open_permission_format = 0x5399;
        public static final int good = 0x539a;
        public static final int google_api_key = 0x539b;
        public static final int google_app_id = 0x539c;
        public static final int google_crash_reporting_api_key = 0x539d;
        public static final int google_home_not_installed = 0x539e;
        public static final int google_storage_bucket = 0x539f;
        public static final int grid = 0x53a0;
        public static final int grid_always_on = 0x53a1;
        public static final int grid_bypass = 0x53a2;
        public static final int grid_charge = 0x53a3;
        public static final int grid_charging_current = 0x53a4;
        /**
         * Last and highest value, 0x53a5 (21413 decimal). From 0x51b2 to 0x53a5 is 0x1f3 = 499
         * steps, so the class holds 500 distinct ids. An entry appended after this one that keeps
         * the step of one would take 0x53a6. Every value is far below Integer.MAX_VALUE
         * (0x7fffffff), so adding one to any of them cannot overflow int.
         */
        public static final int grid_charging_grid_bypass = 0x53a5;

    /**
	 * The nested class is named string in lower case, so callers write R2.string.name. Every
	 * member is public static final int with a literal initializer, which makes it a compile-time
	 * constant that javac copies into each class reading it. A changed value therefore reaches
	 * already compiled callers only after they are recompiled too. Values must stay distinct
	 * within this class, since code holding only the int cannot tell two names with the same value
	 * apart.
	 */
		/**插座耗电量较高，为省电请设置工作模式*/
		public static final int m409插座耗电量较高为省电请设置工作模式 = 22387;
		/**过频降额延时*/
		public static final int m409过频降额延时 = 22388;
		/**iOS端逆变器*/
		public static final int m40逆变器_ios = 22389;
		public static final int m41 = 22390;
		/**Qv曲线Q最大值*/
		public static final int m410Qv曲线Q最大值 = 22391;
		/**常开模式*/
		public static final int m410常开模式 = 22392;
		/**Island使能*/
		public static final int m411Island使能 = 22393;
		/**插座耗电量较高iOS端*/
		public static final int m411插座耗电量较高_ios = 22394;
		/**插座耗电量较高，为省电请设置工作模式*/
		public static final int m411插座耗电量较高为省电请设置工作模式 = 22395;
		public static final int m412普通模式 = 22396;
		/**风扇检查*/
		public static final int m412风扇检查 = 22397;
		public static final int m413插座普通模式 = 22398;
		/**电网N线使能*/
		public static final int m413电网N线使能 = 22399;
		/**N至GND监测功能使能*/
		public static final int m414N至GND监测功能使能 = 22400;
		/**省电模式*/
		public static final int m414省电模式 = 22401;
		public static final int m415插座耗省电模式 = 22402;
		/**非标准电网电压范围使能*/
		public static final int m415非标准电网电压范围使能 = 22403;
		/**指定的规格设置使能：*/
		public static final int m416指定的规格设置使能 = 22404;
		public static final int m416自定义模式 = 22405;
		/**MPPT使能*/
		public static final int m417MPPT使能 = 22406;
		public static final int m417插座耗自定义模式 = 22407;
		/**是否删除该联动？*/
		public static final int m418是否删除联动 = 22408;
		/**电源启动重启斜率*/
		public static final int m418电源启动重启斜率 = 22409;
		/**Qv切入切出高压*/
		public static final int m419Qv切入切出高压 = 22410;
		/**联动名称未设置*/
		public static final int m419联动名称未设置 = 22411;
		public static final int m42 = 22412;
		/**Qv切入切出低压*/
		public static final int m420Qv切入切出低压 = 22413;
		/**并网功率输入有误*/
		public static final int m420并网功率输入有误 = 22414;
		/**Qv切入切出功率*/
		public static final int m421Qv切入切出功率 = 22415;
		/**插座工作模式未设置*/
		public static final int m421插座工作模式未设置 = 22416;
		/**无功曲线切入切出电压*/
		public static final int m422无功曲线切入切出电压 = 22417;
		/**联动设备不能为空*/
		public static final int m422联动设备不能为空 = 22418;
		/**_bluetooth_search*/
		public static final int m423_bluetooth_search = 22419;
		/**设置插座工作模式*/
		public static final int m423设置插座工作模式 = 22420;
		/**通信地址*/
		public static final int m423通信地址 = 22421;
		/**_ble_scanning*/
		public static final int m424_ble_scanning = 22422;
		/**启动电压*/
		public static final int m424启动电压 = 22423;
		/**请参照插座实时运行功率合理选择工作模式 */
		public static final int m424请参照插座实时运行功率合理选择工作模式 = 22424;
		public static final int m425启动时间 = 22425;
		/**插座(永不关闭)*/
		public static final int m425插座永不关闭 = 22426;
		/**_ble_find_device*/
		public static final int m426_ble_find_device = 22427;
		/**光伏供电低于插座总用电(40%)时，插座关闭*/
		public static final int m426光伏供电低于插座总用电40时插座关闭 = 22428;
		/**故障恢复后重启延迟时间*/
		public static final int m426故障恢复后重启延迟时间 = 22429;
		/**_turnon_ble*/
		public static final int m427_turnon_ble = 22430;
		/**光伏供电低于插座总用电(55%)时，插座关闭*/
		public static final int m427光伏供电低于插座总用电55时插座关闭 =22431;
		/**语言*/
		public static final int m427语言 = 22432;
		/**_turnon_ble_tips*/
		public static final int m428_turnon_ble_tips = 22433;
		/**'系统一周'*/
		public static final int m428系统一周 = 22434;
		/**自定比例,必须大于插座总功率的10%*/
		public static final int m428自定比例必须大于插座总功率的10 = 22435;
		/**面板电压过高警iOS端*/
		public static final int m428面板电压过高警_ios = 22436;
		/**AC电压10分钟保护值*/
		public static final int m429AC电压10分钟保护值 = 22437;
		/**开启功率百分比输入有误*/
		public static final int m429开启功率百分比输入有误 = 22438;
		public static final int m43 = 22439;
		/**PV电压高故障*/
		public static final int m430PV电压高故障 = 22440;
		/**关闭功率百分比输入有误*/
		public static final int m430关闭功率百分比输入有误 = 22441;
		/**无市电连接iOS端*/
		public static final int m430无市电连接_ios = 22442;
		/**Modbus版本*/
		public static final int m431Modbus版本 = 22443;
		/**必须大于插座总功率的10%*/
		public static final int m431必须大于插座总功率的10 = 22444;
		/**PID工作模式*/
		public static final int m432PID工作模式 = 22445;
		/**功率百分比输入有误*/
		public static final int m432功率百分比输入有误 = 22446;
		/**PID开关*/
		public static final int m433PID开关 = 22447;
		/**关闭功率不能大于或等于开启功率*/
		public static final int m433关闭功率不能大于或等于开启功率 = 22448;
		/**PID工作电压*/
		public static final int m434PID工作电压 = 22449;
		/**充电桩，温控器，面板灯，开关在联动中默认为常开状态，插座添加完毕后需设置工作模式。*/
		public static final int m434充电桩温控器面板灯开关在联动中默认为常开状态插座添加完毕后需设置工作模式 = 22450;
		/**已开启*/
		public static final int m435已开启 = 22451;
		/**已开启iOS端*/
		public static final int m435已开启_ios = 22452;
		/**电流互感器反接iOS端*/
		public static final int m435电流互感器反接_ios = 22453;
		/**逆变器模块*/
		public static final int m435逆变器模块 = 22454;
		/**已关闭*/
		public static final int m436已关闭 = 22455;
		/**已关闭iOS端*/
		public static final int m436已关闭_ios = 22456;
		public static final int m436电流互感器通讯失败_ios = 22457;
		/**逆变器经纬度*/
		public static final int m436逆变器经纬度 = 22458;
		/**统计*/
		public static final int m437统计 = 22459;
		/**限制电压(低,高)*/
		public static final int m437限制电压低高 = 22460;
		public static final int m438自动 = 22461;
		/**频率限制(低,高)*/
		public static final int m438频率限制低高 = 22462;
		/**制冷*/
		public static final int m439制冷 = 22463;
		/**并网电压限制(低,高)*/
		public static final int m439并网电压限制低高 = 22464;
		public static final int m44 = 22465;
		/**并网频率限制(低,高)*/
		public static final int m440并网频率限制低高 = 22466;
		/**除湿*/
		public static final int m440除湿 = 22467;
		/**电压限制时间*/
		public static final int m441电压限制时间 = 22468;
		/**送风*/
		public static final int m441送风 = 22469;
		/**制热*/
		public static final int m442制热 = 22470;
		/**存储器异常iOS端*/
		public static final int m442存储器异常_ios = 22471;
		/**频率限制时间*/
		public static final int m442频率限制时间 = 22472;
		/**控制板与通讯板固件版本不匹配iOS端*/
		public static final int m443控制板与通讯板固件版本不匹配_ios = 22473;
		/**自动风*/
		public static final int m443自动风 = 22474;
		/**该项暂不能设置,请设置Model参数!*/
		public static final int m443该项暂不能设置请设置Model = 22475;
		public static final int m444强风 = 22476;
		/**该项暂不能设置*/
		public static final int m444该项暂不能设置 = 22477;
		/**中风*/
		public static final int m445中风 = 22478;
		/**智能IV曲线扫描*/
		public static final int m445智能IV曲线扫描 = 22479;
		/**低风*/
		public static final int m446低风 = 22480;
		/**故障录波检测*/
		public static final int m446故障录波检测 = 22481;
		/**实时录波检测*/
		public static final int m447实时录波检测 = 22482;
		/**电池电压过高iOS端*/
		public static final int m447电池电压过高_ios = 22484;
		/**
		 * This entry holds 22483 although the entry above holds 22484, and the two m448 entries
		 * below are swapped the same way (22486, then 22485). Declaration order does not follow
		 * value order here, so a new value must come from the largest one in use, not from the
		 * previous line plus one.
		 */
		public static final int m447扫风 = 22483;
		/**童锁*/
		public static final int m448童锁 = 22486;
		/**一键诊断*/
		public static final int m448一键诊断 = 22485;
		/**
		 * Value order resumes here at 22487, one above the higher of the swapped m448 pair.
		 */
		public static final int m449可远程扫描每路MPPT = 22487;
		/**电池反接iOS端*/
		public static final int m449电池反接_ios = 22488;
		public static final int m449睡眠 = 22489;
		/**kwh*/
		public static final int m44_kwh = 22490;
		/**单位iOS端*/
		public static final int m44单位_ios = 22491;
		public static final int m45 = 22492;
		/**支持远程快速精确地进行故障定位*/
		public static final int m450可远程快速精确地进行故障定位 = 22493;
		/**该空调不支持童锁*/
		public static final int m450该空调不支持童锁 = 22494;
		/**可实时观察逆变器电压/电流质量等*/
		public static final int m451可实时观察逆变器电压电流质量等 = 22495;
		public static final int m451控制成功 = 22496;
		/**电池温度超范围iOS端*/
		public static final int m451电池温度超范围_ios = 22497;
		/**一键检测电站环境信息， 包括IV曲线扫描，电网侧电压波形，THDV， 以及线路阻抗*/
		public static final int m452一键检测电站环境信息包括IV曲线扫描电网侧电压波形THDV以及线路阻抗 = 22498;
		/**控制失败*/
		public static final int m452控制失败 = 22499;
		/**电池报错iOS端*/
		public static final int m452电池报错_ios = 22500;
		/**请先进入功能设置，重置遥控器*/
		public static final int m453请先进入功能设置重置遥控器 = 22501;
		/**选择一键诊断模块*/
		public static final int m453选择一键诊断模块 = 22502;
		/**锂电池过载保护iOS端*/
		public static final int m453锂电池过载保护_ios = 22503;
		/**IV/PV曲线*/
		public static final int m454IVPV曲线 = 22504;
		/**设备名称*/
		public static final int m454设备名称 = 22505;
		public static final int m455所属区域 = 22506;
		public static final int m455电网电压波形 = 22507;
		public static final int m456开机固定温度 = 22508;
		/**电网电压谐波(THDV)*/
		public static final int m456电网电压谐波THDV = 22509;
		/**输出电压直流分量过高iOS端*/
		public static final int m456输出电压直流分量过高_ios = 22510;
		public static final int m457电网线路阻抗 = 22511;
		public static final int m457离网输出电压过低_ios = 22512;
		public static final int m457重置遥控器 = 22513;
		public static final int m458温度曲线 = 22514;
		public static final int m458确保逆变器在运行状态1 = 22515;
		public static final int m458确保逆变器在运行状态2 = 22516;
		public static final int m459分钟 = 22517;
		public static final int m459序列号 = 22518;
		public static final int m459序列号_ios = 22519;
		public static final int m46 = 22520;
		public static final int m460开始 = 22521;
		/**检查固件版本更新*/
		public static final int m460检查固件版本更新 = 22522;
		public static final int m461读取数据中 = 22523;
		public static final int m461通信软件版本_ios = 22524;
		public static final int m461重新配置 = 22525;
		/**IV/PV曲线*/
		public static final int m462IVPV曲线 = 22526;
		public static final int m462未启动 = 22527;
		/**准备中*/
		public static final int m463准备中 = 22528;
		public static final int m463相阻抗 = 22529;
		public static final int m464故障序号 = 22530;
		/**设备准备就绪,请拿起你的空调遥控器，对着空调插座按一下开关按钮*/
		public static final int m464设备准备就绪请拿起你的空调遥控器对着空调插座按一下开关按钮 = 22531;
		/**启动失败*/
		public static final int m465启动失败 = 22532;
		/**波形触发时间*/
		public static final int m465波形触发时间 = 22533;
		public static final int m466开始重置 = 22534;
		/**数据读取失败*/
		public static final int m466数据读取失败 = 22535;
		public static final int m467请重试或检查WiFi连接 = 22536;
		/**重置遥控器中请耐心等待...*/
		public static final int m467重置遥控器中请耐心等待 = 22537;
		/**已经是最大显示*/
		public static final int m468已经是最大显示 = 22538;
		/**重置成功！*/
		public static final int m468重置成功 = 22539;
		public static final int m469显示倍数 = 22540;
		/**重置失败！*/
		public static final int m469重置失败 = 22541;
		public static final int m47 = 22542;
		public static final int m470停止重置成功 = 22543;
		public static final int m470波形值 = 22544;
		public static final int m471停止重置失败 = 22545;
		public static final int m471设置ID = 22546;
		public static final int m472等待用户遥控板信号超时 = 22547;
		/**请输入故障ID号！*/
		public static final int m472请输入故障ID号 = 22548;
		/**请输入故障ID号*/
		public static final int m472请输入故障ID号_ios = 22549;
		/**已经在重置了，不要重复操作*/
		public static final int m473已经在重置了不要重复操作 = 22550;
		/**请填写曲线显示的倍数！*/
		public static final int m473请填写曲线显示的倍数 = 22551;
		public static final int m474等待从服务器获取编码超时 = 22552;
		public static final int m474选择故障序号 = 22553;
		public static final int m475无法重置 = 22554;
		public static final int m475请填写ID号 = 22555;
		public static final int m476设备未连接服务器 = 22556;
		public static final int m476请输入正确的ID号 = 22557;
		public static final int m477曲线 = 22558;
		public static final int m477等待设备响应超时 = 22559;
		public static final int m478谐波次数 = 22560;
		public static final int m478重置错误 = 22561;
		public static final int m479全部开启 = 22562;
		public static final int m479获取密码失败请重新进入页面 = 22563;
		public static final int m48 = 22564;
		public static final int m480全部关闭 = 22565;
		public static final int m481PV月充电量_ios = 22566;
		public static final int m481单路定时 = 22567;
		public static final int m482AC月充电量_ios = 22568;
		public static final int m482未设置定时 = 22569;
		public static final int m483正在升级中 = 22570;
		public static final int m483电池月充电量_ios = 22571;
		public static final int m484电池月放电量_ios = 22572;
		/**电表*/
		public static final int m484电表 = 22573;
		public static final int m485PV年充电量_ios = 22574;
		/**通讯状态*/
		public static final int m485通讯状态 = 22575;
		public static final int m486AC年充电量_ios = 22576;
		/**名称*/
		public static final int m486名称 = 22577;
		public static final int m487有功功率 = 22578;
		/**电池年充电量iOS端*/
		public static final int m487电池年充电量_ios = 22579;
		/**今日用电量*/
		public static final int m488今日用电量 = 22580;
		/**电池年放电量iOS端*/
		public static final int m488电池年放电量_ios = 22581;
		public static final int m489电压 = 22582;
		/**
		 * m489电压, m489电压2 and m489电压_ios are three separate constants (22582, 22583, 22584).
		 * Merging them means updating every reference to the names that go away.
		 */
		public static final int m489电压2 = 22583;
		public static final int m489电压_ios = 22584;
		public static final int m49 = 22585;
		/**电流*/
		public static final int m490电流 = 22586;
		/**电流iOS端*/
		public static final int m490电流_ios = 22587;
		public static final int m490线电压 = 22588;
		public static final int m490线电压_ios = 22589;
		public static final int m491功率 = 22590;
		/**功率iOS端*/
		public static final int m491功率_ios = 22591;
		public static final int m491电流 = 22592;
		/**电流iOS端*/
		public static final int m491电流_ios = 22593;
		/**功率因数*/
		public static final int m492功率因数 = 22594;
		/**有功功率*/
		public static final int m493有功功率 = 22595;
		public static final int m493有功功率_ios = 22596;
		/**全选*/
		public static final int m494全选 = 22597;
		public static final int m494全选_ios = 22598;
		/**无功功率*/
		public static final int m494无功功率 = 22599;
		/**总有功功率*/
		public static final int m495总有功功率 = 22600;
		public static final int m495有功设置错误_ios = 22601;
		/**总无功功率*/
		public static final int m496总无功功率 = 22602;
		/**有功电量*/
		public static final int m497有功电量 = 22603;
		/**无功电量*/
		public static final int m498无功电量 = 22604;
		/**自动获取*/
		public static final int m498自动获取 = 22605;
		public static final int m499手动输入 = 22606;
		/**设备房间*/
		public static final int m499设备房间 = 22607;
		public static final int m49电池百分比_ios = 22608;
		/**4G接入点*/
		public static final int m4GAPN = 22609;
		/**4G密码*/
		public static final int m4G密码 = 22610;
		/**4G用户名*/
		public static final int m4G用户名 = 22611;
		public static final int m4_connect_error_msg = 22612;
		/**服务器错误*/
		public static final int m4服务器错误提示2 = 22613;
		public static final int m5 = 22614;
		public static final int m50 = 22615;
		/**不获取*/
		public static final int m500不获取 = 22616;
		public static final int m500是否添加为常用设备 = 22617;
		/**修改失败*/
		public static final int m501修改失败 = 22618;
		/**修改失败iOS端*/
		public static final int m501修改失败_ios = 22619;
		/**选择位置获取方式*/
		public static final int m501选择位置获取方式 = 22620;
		/**客服邮箱*/
		public static final int m502客服邮箱 = 22621;
		/**稍后再说*/
		public static final int m502稍后再说 = 22622;
		public static final int m503您已在此光伏联动中添加了插座 = 22623;
		/**
		 * The _ios name for this prefix (22624) is a separate constant from the entry below
		 * (22625), as are the other _ios and plain pairs in this class.
		 */
		public static final int m504插座耗电量较高_ios = 22624;
		/**
		 * The suffix 插座耗电量较高为省电请设置工作模式 also appears under m409 and m411, with values 22387 and
		 * 22395 against 22625 here. They are separate constants, so changing one leaves the others
		 * as they are.
		 */
		public static final int m504插座耗电量较高为省电请设置工作模式 = 22625;
		/**跳过*/
		public static final int m504跳过 = 22626;
		/**跳过iOS端*/
		public static final int m504跳过_ios = 22627;
		/**状态*/
		public static final int m505状态 = 22628;
		/**立即设置*/
		public static final int m505立即设置 = 22629;
		/**暂不满足使用此功能的要求*/
		public static final int m506暂不满足使用此功能的要求 = 22630;
		/**类型*/
		public static final int m506类型 = 22631;
		public static final int m507城市 = 22632;
		/**请检查是否接入电表或者智慧家庭设备*/
		public static final int m507请检查是否接入电表或者智慧家庭设备 = 22633;
		/**最后更新时间*/
		public static final int m508最后更新时间 = 22634;
		/**最后更新时间*/
		public static final int m508最后更新时间_ios = 22635;
		/**连接状态*/
		public static final int m509连接状态 = 22636;
		/**电网充电功率iOS端*/
		public static final int m50电网充电功率_ios = 22637;
		public static final int m51 = 22638;
		/**运行状态*/
		public static final int m510运行状态 = 22639;
		/**电站管理*/
		public static final int m511电站管理 = 22640;
		/**返回电站管理*/
		public static final int m512返回电站管理 = 22641;
		public static final int m513建站日期 = 22642;
		/**设备数量*/
		public static final int m514设备数量 = 22643;
		/**已经到最后一页*/
		public static final int m515已经到最后一页 = 22644;
		/**展示参数*/
		public static final int m516展示参数 = 22645;
		/**已显示参数*/
		public static final int m517已显示参数 = 22646;
		/**拖拽可以排序*/
		public static final int m518拖拽可以排序 = 22647;
		/**拖动可以排序*/
		public static final int m518拖拽可以排序_ios = 22648;
		public static final int m519未显示参数 = 22649;
		public static final int m52 = 22650;
		public static final int m520全部电站累计数据 = 22651;
		public static final int m521全部电站不能编辑 = 22652;
		/**编辑电站*/
		public static final int m522编辑电站 = 22653;
		/**删除电站*/
		public static final int m523删除电站 = 22654;
		/**删除电站iOS端*/
		public static final int m523删除电站_ios = 22655;
		/**当前功率*/
		public static final int m524当前功率 = 22656;
		/**当前功率iOS端*/
		public static final int m524当前功率_ios = 22657;
		/**搜索电站*/
		public static final int m525搜索电站 = 22658;
		public static final int m526体验馆 = 22659;
		/**体验馆iOS端*/
		public static final int m526体验馆_ios = 22660;
		/**浏览账户*/
		public static final int m527浏览账户 = 22661;
		public static final int m528储能系统 = 22662;
		public static final int m53 = 22663;
		/**总电站数*/
		public static final int m530总电站数 = 22664;
		public static final int m531切换进入方式 = 22665;
		public static final int m532优先进入电站列表 = 22666;
		/**优先进入设备列表*/
		public static final int m533优先进入设备列表 = 22667;
		/**选择进入方式*/
		public static final int m534选择进入方式 = 22668;
		/**是否确定优先进入电站列表*/
		public static final int m535是否确定优先进入电站列表 = 22669;
		/**是否确定优先进入设备而列表*/
		public static final int m536是否确定优先进入设备列表 = 22670;
		/**重新登录后生效*/
		public static final int m537重新登录后生效 = 22671;
		/**是否删除电站？*/
		public static final int m538是否删除电站_ios = 22672;
		/**电网输入功率iOS端*/
		public static final int m53电网输入功率_ios = 22673;
		public static final int m54 = 22674;
		/**配置iOS端*/
		public static final int m540配置_ios = 22675;
		public static final int m541WiFi设置提示_ios = 22676;
		public static final int m541选择设备_ios = 22677;
		public static final int m542打开定位开关_ios = 22678;
		public static final int m543定位提示跳转_ios = 22679;
		/**放电功率iOS端*/
		public static final int m54放电功率_ios = 22680;
		public static final int m55 = 22681;
		public static final int m550货币单位 = 22682;
		/**地图获取*/
		public static final int m551地图获取 = 22683;
		public static final int m552完善位置信息 = 22684;
		/**校验装机功率*/
		public static final int m553校验装机功率 = 22685;
		/**您尚未填写位置信息*/
		public static final int m554您尚未填写位置信息 = 22686;
		/**您填写的电站设计功率与逆变器的功率偏差较大*/
		public static final int m555您填写的电站设计功率与逆变器的功率偏差较大 = 22687;
		public static final int m557电站逆变器额定功率为 = 22688;
		/**充电*/
		public static final int m558充电 = 22689;
		/**充电iOS端*/
		public static final int m558充电_ios = 22690;
		public static final int m559放电 = 22691;
		public static final int m56 = 22692;
		/**无法识别对应的国家*/
		public static final int m561无法识别对应的国家 = 22693;
		/**请重新读取或检查设备Model*/
		public static final int m562请重新读取或检查设备Model = 22694;
		public static final int m563输入路由器名字 = 22695;
		/**控制板软件版本iOS端*/
		public static final int m569控制软件版本_ios = 22696;
		/**手机号格式错误iOS端*/
		public static final int m56手机号格式错误_ios = 22697;
		public static final int m57 = 22698;
		public static final int m570通信软件版本_ios = 22699;
		/**降额模式iOS端*/
		public static final int m571降额模式_ios = 22700;
		public static final int m572无_ios = 22701;
		public static final int m573面板_ios = 22702;
		/**电网电压iOS端*/
		public static final int m575电网电压_ios = 22703;
		/**电网频率iOS端*/
		public static final int m576电网频率_ios = 22704;
		public static final int m577Boost温度_ios = 22705;
		public static final int m57输入11位手机号_ios = 22706;
		public static final int m58 = 22707;
		public static final int m59 = 22708;
		/**_s*/
		public static final int m591_s = 22709;
		public static final int m591光伏产出_ios = 22710;
		public static final int m592_s = 22711;
		public static final int m595添加逆变器_ios = 22712;
		public static final int m596选择时间 = 22713;
		public static final int m597已添加至以下场景 = 22714;
		public static final int m598长按电源按键直至指示灯为快闪状态 = 22715;
		/**开始时间不能大于结束时间*/
		public static final int m599开始时间不能大于结束时间 = 22716;
		public static final int m5_connect_timeout_msg = 22717;
		public static final int m5数据_ios = 22718;
		/**注册失败iOS端*/
		public static final int m5注册失败_ios = 22719;
		public static final int m6 = 22720;
		public static final int m60 = 22721;
		public static final int m601_s = 22722;
		/**数据加载中*/
		public static final int m601数据加载中 = 22723;
		/**能源产出iOS端*/
		public static final int m601能源产出_ios = 22724;
		/**设备暂时未加入场景*/
		public static final int m601设备暂时未加入场景 = 22725;
		/**复位*/
		public static final int m602复位 = 22726;
		public static final int m602绑定逆变器 = 22727;
		public static final int m603绑定成功 = 22728;
		public static final int m604选择厂家 = 22729;
		public static final int m605选择组串数量 = 22730;
		public static final int m606暂无可绑定的逆变器 = 22731;
		public static final int m607绑定 = 22732;
		public static final int m608选择逆变器的标签 = 22733;
		public static final int m609面板配置 = 22734;
		public static final int m61 = 22735;
		/**请先配置面板*/
		public static final int m610请先配置面板 = 22736;
		public static final int m611选择组串 = 22737;
		public static final int m612已全部布局 = 22738;
		public static final int m613配置优化器 = 22739;
		public static final int m614选择优化器SN号 = 22740;
		public static final int m615配置通信端口 = 22741;
		public static final int m616请输入优化器SN号 = 22742;
		public static final int m617请输入优化器通信地址 = 22743;
		public static final int m618自动分配端口 = 22744;
		public static final int m62 = 22745;
		public static final int m620超出设置范围 = 22746;
		/**_s*/
		public static final int m621_s = 22747;
		/**用电消耗iOS端*/
		public static final int m621用电消耗_ios = 22748;
		/**请先选择配置面板*/
		public static final int m621请先选择配置面板 = 22749;
		/**选择通信端口*/
		public static final int m622选择通信端口 = 22750;
		public static final int m623请验证参数是否超出设置范围 = 22751;
		/**配置优化器*/
		public static final int m624配置优化器 = 22752;
		/**配置优化器iOS端*/
		public static final int m624配置优化器_ios = 22753;
		/**选择优化器*/
		public static final int m625选择优化器 = 22754;
		public static final int m626暂无可配置的优化器 = 22755;
		public static final int m627该面板已经配置是否确定取消 = 22756;
		public static final int m63 = 22757;
		/**优化器序列号iOS端*/
		public static final int m630优化器序列号_ios = 22758;
		/**删除面板iOS端*/
		public static final int m631删除面板_ios = 22759;
		/**Com口重复iOS端*/
		public static final int m633Com口重复_ios = 22760;
		/**设备名称iOS端*/
		public static final int m634设备名称_ios = 22761;
		/**检查固件版本更新iOS端*/
		public static final int m635检查固件版本更新_ios = 22762;
		/**重复iOS端*/
		public static final int m637重复_ios = 22763;
		/**单次iOS端*/
		public static final int m638单次_ios = 22764;
		public static final int m63_64 = 22765;
		public static final int m64 = 22766;
		/**电表iOS端*/
		public static final int m644电表_ios = 22767;
		/**累计iOS端*/
		public static final int m64累计_ios = 22768;
		public static final int m65 = 22769;
		/**德语iOS端*/
		public static final int m650德语_ios = 22770;
		/**西班牙语iOS端*/
		public static final int m651西班牙语_ios = 22771;
		/**法语iOS端*/
		public static final int m652法语_ios = 22772;
		/**汉语iOS端*/
		public static final int m653汉语_ios = 22773;
		/**关联电表*/
		public static final int m655关联电表 = 22774;
		/**电表不能转移*/
		public static final int m656电表不能转移 = 22775;
		/**不连接功率采集计*/
		public static final int m657不连接功率采集计 = 22776;
		public static final int m658请确保逆变器正处于等待或待机状态 = 22777;
		public static final int m66 = 22778;
		/**设备暂时未加入场景iOS端*/
		public static final int m662设备暂时未加入场景_ios = 22779;
		public static final int m668桩拒绝充电_ios = 22780;
		public static final int m669车拒绝充电_ios = 22781;
		public static final int m67 = 22782;
		public static final int m673输入采集器序列号与校验码 = 22783;
		/**校验码*/
		public static final int m674校验码 = 22784;
		/**请填写电站名称*/
		public static final int m675请填写电站名称 = 22785;
		/**请选择安装日期*/
		public static final int m676请选择安装日期 = 22786;
		public static final int m677电站地址 = 22787;
		/**请选择城市*/
		public static final int m678请选择城市 = 22788;
		public static final int m679请输入详细地址 = 22789;
		public static final int m68 = 22790;
		/**选择时区*/
		public static final int m680选择时区 = 22791;
		/**请输入资金收益*/
		public static final int m681请输入资金收益 = 22792;
		/**选择单位*/
		public static final int m682选择单位 = 22793;
		/**选择省份*/
		public static final int m683选择省份 = 22794;
		/**Apple地图*/
		public static final int m689Apple地图 = 22795;
		public static final int m69 = 22796;
		public static final int m698建站日期_ios = 22797;
		public static final int m6_other_msg = 22798;
		public static final int m7 = 22799;
		public static final int m70 = 22800;
		/**不能输入字符串null*/
		public static final int m704不能输入字符串null_ios = 22801;
		/**高级设置iOS端*/
		public static final int m707高级设置_ios = 22802;
		public static final int m71 = 22803;
		public static final int m72 = 22804;
		/**逆变器iOS端*/
		public static final int m723逆变器_ios = 22805;
		/**储能机iOS端*/
		public static final int m724储能机_ios = 22806;
		public static final int m73待处理 = 22807;
		public static final int m74_third_party = 22808;
		public static final int m74处理中 = 22809;
		public static final int m755联系电话_ios = 22810;
		public static final int m75_alexa = 22811;
		public static final int m75已处理 = 22812;
		/**已处理iOS端*/
		public static final int m75已处理_ios = 22813;
		/**谷歌助手*/
		public static final int m76_google_assistant = 22814;
		public static final int m76待跟进 = 22815;
		/**是iOS端*/
		public static final int m774是_ios = 22816;
		public static final int m77请输入相关问题的详细描述 = 22817;
		/**当前服务器地址*/
		public static final int m78当前服务器地址 = 22818;
		/**点击获取服务器地址*/
		public static final int m79点击获取服务器地址 = 22819;
		public static final int m8 = 22820;
		/**获取服务器地址不成功*/
		public static final int m80获取服务器地址不成功 = 22821;
		/**请输入正确邮箱格式！*/
		public static final int m81请输入正确邮箱格式 = 22822;
		public static final int m82手机号 = 22823;
		public static final int m83邮箱 = 22824;
		public static final int m84充电使能 = 22825;
		/**分_ios*/
		public static final int m856分_ios = 22826;
		public static final int m85充电时间段 = 22827;
		/**充电电池SOC设置*/
		public static final int m86充电电池SOC设置 = 22828;
		/**设置市电电压下限*/
		public static final int m87设置市电电压下限 = 22829;
		public static final int m88使能 = 22830;
		public static final int m89禁止 = 22831;
		public static final int m9 = 22832;
		public static final int m90提交问题 = 22833;
		/**提交问题iOS端*/
		public static final int m90提交问题_ios = 22834;
		public static final int m91至少输入一种联系方式 = 22835;
		/**颜色温度*/
		public static final int m92_colour_temp = 22836;
		public static final int m92最多上传3张图片 = 22837;
		public static final int m937请输入序列号_ios = 22838;
		public static final int m93选择联系方式 = 22839;
		public static final int m94您的手机号还未验证 = 22840;
		public static final int m95您的邮箱还未验证 = 22841;
		public static final int m96请验证注册时填写的手机号码 = 22842;
		/**请验证注册时填写的手机号码iOS端*/
		public static final int m96请验证注册时填写的手机号码_ios = 22843;
		public static final int m976否_ios = 22844;
		/**
		 * 22845 is the highest value in this class. A new constant takes 22846 or above so it
		 * cannot clash with any value already listed here.
		 */
		public static final int m97验证用户手机号码 = 22845;

    /**
     * Within this class the numbers run without gaps from 0x6652 to 0x680e, one step per name.
     * That is 0x680e - 0x6652 + 1 = 445 entries. The names are in character-code order, and each
     * number is one more than the one before. Placing a new name in the middle while keeping that
     * scheme would shift the number of every later name. Appending past 0x680e would break the
     * sorted order instead. Names that look alike or differ by one character are separate entries
     * with separate numbers.
     */
        /**
         * The names use CJK characters, which Java identifiers allow. The compiler must read this
         * file in the encoding it was saved in. Otherwise these names will not match the same
         * names written in other source files.
         */
        public static final int 温度回差 = 0x6652;

        public static final int 温度设置 = 0x6653;

        public static final int 温度详情 = 0x6654;

        public static final int 温标切换 = 0x6655;

        public static final int 温馨提示 = 0x6656;

        public static final int 滞后无功功率1 = 0x6657;

        public static final int 滞后无功功率2 = 0x6658;

        public static final int 满发小时数 = 0x6659;

        public static final int 满意 = 0x665a;

        public static final int 满意度打分 = 0x665b;

        public static final int 满足任意条件时 = 0x665c;

        public static final int 满足所有条件时 = 0x665d;

        public static final int 澳洲 = 0x665e;

        public static final int 点 = 0x665f;

        public static final int 点击图片放大 = 0x6660;

        public static final int 点击确定将会跳到设置页面 = 0x6661;

        public static final int 点击获取电站列表 = 0x6662;

        public static final int 点击设置收益 = 0x6663;

        public static final int 烧水功率 = 0x6664;

        public static final int 热水器工作模式 = 0x6665;

        public static final int 热点名称为 = 0x6666;

        public static final int 热点模式_兼容模式 = 0x6667;

        public static final int 热点连接 = 0x6668;

        public static final int 版本号 = 0x6669;

        public static final int 特殊日 = 0x666a;

        public static final int 现场图片 = 0x666b;

        public static final int 现场培训工程师 = 0x666c;

        public static final int 现场处理方法 = 0x666d;

        public static final int 现场巡检服务报告 = 0x666e;

        public static final int 现场情况描述 = 0x666f;

        public static final int 现场照片 = 0x6670;

        public static final int 现场维修 = 0x6671;

        public static final int 现场维修服务报告 = 0x6672;

        public static final int 用户中途取消 = 0x6673;

        public static final int 用户信息 = 0x6674;

        public static final int 用户列表 = 0x6675;

        public static final int 用户取消 = 0x6676;

        public static final int 用户名已经存在 = 0x6677;

        public static final int 用户或电站名 = 0x6678;

        public static final int 用户搜索 = 0x6679;

        public static final int 用户数 = 0x667a;

        public static final int 用户管理 = 0x667b;

        public static final int 用户设定PF曲线 = 0x667c;

        public static final int 用户详情 = 0x667d;

        public static final int 用电量 = 0x667e;

        public static final int 用电量占比 = 0x667f;

        public static final int 申请时间 = 0x6680;

        public static final int 申请时间不能为空 = 0x6681;

        public static final int 电冰箱 = 0x6682;

        public static final int 电压无功设置 = 0x6683;

        public static final int 电压有功 = 0x6684;

        public static final int 电压有功低压低点 = 0x6685;

        public static final int 电压有功低压高点 = 0x6686;

        public static final int 电压有功响应时间 = 0x6687;

        public static final int 电压有功曲线的延迟时间 = 0x6688;

        public static final int 电压有功高压低点 = 0x6689;

        public static final int 电压有功高压高点 = 0x668a;

        public static final int 电压穿越 = 0x668b;

        public static final int 电压限制 = 0x668c;

        public static final int 电桩不支持该设置 = 0x668d;

        public static final int 电桩最大输出电流 = 0x668e;

        public static final int 电池百分比 = 0x668f;

        public static final int 电站不存在 = 0x6690;

        public static final int 电站信息错误 = 0x6691;

        public static final int 电站列表 = 0x6692;

        public static final int 电站名称 = 0x6693;

        public static final int 电站国家不存在 = 0x6694;

        public static final int 电站已存在 = 0x6695;

        public static final int 电站搜索 = 0x6696;

        public static final int 电站数 = 0x6697;

        public static final int 电站数量 = 0x6698;

        public static final int 电站概述 = 0x6699;

        public static final int 电站状态 = 0x669a;

        public static final int 电网高压降载 = 0x669b;

        public static final int 电话是否接通 = 0x669c;

        public static final int 电量趋势 = 0x669d;

        public static final int 登录超时 = 0x669e;

        public static final int 目前手机没有连接WiFi = 0x669f;

        public static final int 直流输入功率 = 0x66a0;

        public static final int 相册读取权限未开启 = 0x66a1;

        public static final int 相机权限未开启 = 0x66a2;

        public static final int 真实名字 = 0x66a3;

        public static final int 真实姓名 = 0x66a4;

        public static final int 真实数据 = 0x66a5;

        public static final int 短信验证 = 0x66a6;

        public static final int 确保wifi信号良好 = 0x66a7;

        public static final int 确认密码不正确 = 0x66a8;

        public static final int 确认指示灯在快闪 = 0x66a9;

        public static final int 确认指示灯在慢闪 = 0x66aa;

        public static final int 确认指示灯快闪后 = 0x66ab;

        public static final int 确认热点连接无误 = 0x66ac;

        public static final int 确认设备已重置灯在快闪 = 0x66ad;

        public static final int 确认设备已重置灯在慢闪 = 0x66ae;

        public static final int 示例 = 0x66af;

        public static final int 示范电站 = 0x66b0;

        public static final int 示范设备 = 0x66b1;

        public static final int 示范设备不能操作 = 0x66b2;

        public static final int 离线 = 0x66b3;

        public static final int 空调温度 = 0x66b4;

        public static final int 空调设置开机固定温度 = 0x66b5;

        public static final int 穿越时间 = 0x66b6;

        public static final int 穿越点 = 0x66b7;

        public static final int 第三路PV功率 = 0x66b8;

        public static final int 第三路PV电压 = 0x66b9;

        public static final int 第四路PV功率 = 0x66ba;

        public static final int 第四路PV电压 = 0x66bb;

        public static final int 等待 = 0x66bc;

        public static final int 等待开票 = 0x66bd;

        public static final int 系统模式 = 0x66be;

        public static final int 系统错误 = 0x66bf;

        public static final int 累计发电量 = 0x66c0;

        public static final int 线路阻抗降载 = 0x66c1;

        /**
         * Ordering is by character code, not by the number inside the name. The digit '0' sorts
         * before the following character in "组串1电压", so 组串10电压 (0x66c2) comes before 组串1电压
         * (0x66d0).
         */
        public static final int 组串10电压 = 0x66c2;

        public static final int 组串10电流 = 0x66c3;

        public static final int 组串11电压 = 0x66c4;

        public static final int 组串11电流 = 0x66c5;

        public static final int 组串12电压 = 0x66c6;

        public static final int 组串12电流 = 0x66c7;

        public static final int 组串13电压 = 0x66c8;

        public static final int 组串13电流 = 0x66c9;

        public static final int 组串14电压 = 0x66ca;

        public static final int 组串14电流 = 0x66cb;

        public static final int 组串15电压 = 0x66cc;

        public static final int 组串15电流 = 0x66cd;

        public static final int 组串16电压 = 0x66ce;

        public static final int 组串16电流 = 0x66cf;

        /**
         * Because of that ordering, the 组串 series does not start here. 组串1电压 is 0x66d0, one past
         * 组串16电流 at 0x66cf. Within one index, the voltage name comes first and the current name is
         * the next number.
         */
        public static final int 组串1电压 = 0x66d0;

        public static final int 组串1电流 = 0x66d1;

        public static final int 组串2电压 = 0x66d2;

        public static final int 组串2电流 = 0x66d3;

        public static final int 组串3电压 = 0x66d4;

        public static final int 组串3电流 = 0x66d5;

        public static final int 组串4电压 = 0x66d6;

        public static final int 组串4电流 = 0x66d7;

        public static final int 组串5电压 = 0x66d8;

        public static final int 组串5电流 = 0x66d9;

        public static final int 组串6电压 = 0x66da;

        public static final int 组串6电流 = 0x66db;

        public static final int 组串7电压 = 0x66dc;

        public static final int 组串7电流 = 0x66dd;

        public static final int 组串8电压 = 0x66de;

        public static final int 组串8电流 = 0x66df;

        public static final int 组串9电压 = 0x66e0;

        public static final int 组串9电流 = 0x66e1;

        public static final int 组别 = 0x66e2;

        public static final int 绑定 = 0x66e3;

        public static final int 绑定已有用户 = 0x66e4;

        public static final int 绑定手机号 = 0x66e5;

        public static final int 结束 = 0x66e6;

        public static final int 结算 = 0x66e7;

        public static final int 继续 = 0x66e8;

        public static final int 继续支付 = 0x66e9;

        public static final int 续费年限 = 0x66ea;

        public static final int 续费成功 = 0x66eb;

        public static final int 续费权限 = 0x66ec;

        public static final int 维修结论 = 0x66ed;

        public static final int 编辑别名 = 0x66ee;

        public static final int 编辑采集器 = 0x66ef;

        public static final int 网络连接出错 = 0x66f0;

        public static final int 美洲 = 0x66f1;

        public static final int 老化固定功率降载 = 0x66f2;

        public static final int 联动使能 = 0x66f3;

        public static final int 联动功率 = 0x66f4;

        public static final int 联动详情 = 0x66f5;

        public static final int 联系人员 = 0x66f6;

        public static final int 联系方式 = 0x66f7;

        public static final int 联系电话 = 0x66f8;

        public static final int 联系电话不能为空 = 0x66f9;

        public static final int 能耗详情 = 0x66fa;

        public static final int 自动模式 = 0x66fb;

        public static final int 自动测试中途不可停止 = 0x66fc;

        public static final int 自动测试报告 = 0x66fd;

        public static final int 自发自用收益 = 0x66fe;

        public static final int 自发自用率 = 0x66ff;

        public static final int 自检 = 0x6700;

        public static final int 自检失败 = 0x6701;

        public static final int 自检成功 = 0x6702;

        public static final int 至 = 0x6703;

        public static final int 至少选用一个条件 = 0x6704;

        public static final int 英国 = 0x6705;

        public static final int 英语 = 0x6706;

        public static final int 获取wifi需要打开定位权限 = 0x6707;

        public static final int 获取接收人失败 = 0x6708;

        public static final int 获取数据失败 = 0x6709;

        public static final int 获取服务器地址 = 0x670a;

        public static final int 葡萄牙语 = 0x670b;

        public static final int 西班牙语 = 0x670c;

        public static final int 要求到达时间 = 0x670d;

        public static final int 要求完成时间 = 0x670e;

        public static final int 要求达到时间 = 0x670f;

        public static final int 要求达到时间不能为空 = 0x6710;

        public static final int 视在功率 = 0x6711;

        public static final int 解锁 = 0x6712;

        public static final int 触发值 = 0x6713;

        public static final int 触发数值 = 0x6714;

        public static final int 触发时间 = 0x6715;

        public static final int 警告 = 0x6716;

        public static final int 订单号 = 0x6717;

        public static final int 让设备根据设定时间执行 = 0x6718;

        public static final int 设备以太网参数设置 = 0x6719;

        public static final int 设备信息参数设置 = 0x671a;

        public static final int 设备充电参数设置 = 0x671b;

        public static final int 设备初始化 = 0x671c;

        public static final int 设备功率 = 0x671d;

        public static final int 设备序列号 = 0x671e;

        public static final int 设备执行时长 = 0x671f;

        public static final int 设备接通电源 = 0x6720;

        public static final int 设备搜索 = 0x6721;

        public static final int 设备无响应 = 0x6722;

        public static final int 设备服务器参数设置 = 0x6723;

        public static final int 设备每天最长执行时间 = 0x6724;

        public static final int 设备添加成功 = 0x6725;

        public static final int 设备状态变化 = 0x6726;

        public static final int 设备管理 = 0x6727;

        public static final int 设备类型为空 = 0x6728;

        public static final int 设备详情 = 0x6729;

        public static final int 设备账号密码参数设置 = 0x672a;

        public static final int 设定值不能小于 = 0x672b;

        public static final int 设置IP = 0x672c;

        public static final int 设置不能超过6条 = 0x672d;

        public static final int 设置域名 = 0x672e;

        public static final int 设置完成后请将手机连上互联网 = 0x672f;

        public static final int 设置执行功率 = 0x6730;

        public static final int 设置未做任何更改 = 0x6731;

        public static final int 设置本地调试工具密码 = 0x6732;

        public static final int 设置热水器固定工作功率烧水 = 0x6733;

        public static final int 设置电站地图 = 0x6734;

        public static final int 设置错误 = 0x6735;

        public static final int 评价 = 0x6736;

        public static final int 评分 = 0x6737;

        public static final int 该电桩热点不是已选择的电桩 = 0x6738;

        public static final int 该电表已添加 = 0x6739;

        public static final int 该设备不能转移 = 0x673a;

        public static final int 该设备已添加到执行的条件中 = 0x673b;

        public static final int 该设备已添加到执行的设备列表 = 0x673c;

        public static final int 该项暂不能进入 = 0x673d;

        public static final int 详细地址 = 0x673e;

        public static final int 详细数据 = 0x673f;

        public static final int 请先设置为频段2_4 = 0x6740;

        public static final int 请先选择用户 = 0x6741;

        public static final int 请再次进入页面获取国家列表 = 0x6742;

        public static final int 请在三分钟内完成配网操作 = 0x6743;

        public static final int 请填写 = 0x6744;

        public static final int 请填写发票相关信息 = 0x6745;

        public static final int 请填写相关信息 = 0x6746;

        public static final int 请将手机连接到下图所示热点 = 0x6747;

        public static final int 请打开相册的访问权限 = 0x6748;

        public static final int 请打开相机访问权限 = 0x6749;

        public static final int 请指定电站所属用户 = 0x674a;

        public static final int 请指定电站所属的用户 = 0x674b;

        public static final int 请指定设备所属用户及电站 = 0x674c;

        public static final int 请指定设备所属的用户 = 0x674d;

        public static final int 请指定设备所属的电站 = 0x674e;

        public static final int 请排查以下问题后重试 = 0x674f;

        public static final int 请检查wifi密码是否正确 = 0x6750;

        public static final int 请检查网络是否正常 = 0x6751;

        public static final int 请检查路由器当前频段 = 0x6752;

        public static final int 请检查配置页面 = 0x6753;

        public static final int 请检查配置页面中输入的路由器用户名和密码是否正确 = 0x6754;

        public static final int 请求失败 = 0x6755;

        public static final int 请求谷歌服务器失败 = 0x6756;

        public static final int 请添加工程师 = 0x6757;

        public static final int 请添加服务商 = 0x6758;

        public static final int 请点击获取位置信息 = 0x6759;

        public static final int 请确定采集器蓝色LED灯常亮 = 0x675a;

        public static final int 请确认是否为意大利机型 = 0x675b;

        public static final int 请输入Hostname = 0x675c;

        public static final int 请输入Server = 0x675d;

        public static final int 请输入Wifi密码 = 0x675e;

        public static final int 请输入功率 = 0x675f;

        public static final int 请输入客户地址 = 0x6760;

        public static final int 请输入密码 = 0x6761;

        public static final int 请输入序列号 = 0x6762;

        public static final int 请输入您的建议或意见 = 0x6763;

        public static final int 请输入搜索内容 = 0x6764;

        public static final int 请输入正确的用户名 = 0x6765;

        public static final int 请输入正确采集器校验码 = 0x6766;

        public static final int 请输入用户名 = 0x6767;

        public static final int 请输入设备别名 = 0x6768;

        public static final int 请输入设备序列号 = 0x6769;

        public static final int 请输入调试地址 = 0x676a;

        public static final int 请输入调试数值 = 0x676b;

        public static final int 请连接和采集器序列号相同的WiFi = 0x676c;

        public static final int 请选择分组 = 0x676d;

        public static final int 请选择区域 = 0x676e;

        public static final int 请选择国家和城市 = 0x676f;

        public static final int 请选择安装商 = 0x6770;

        public static final int 请选择工单完成时间 = 0x6771;

        public static final int 请选择工单完成状态 = 0x6772;

        public static final int 请选择工单类型 = 0x6773;

        public static final int 请选择所属用户 = 0x6774;

        public static final int 请选择所属电站 = 0x6775;

        public static final int 请选择接入类型 = 0x6776;

        public static final int 请选择接收人 = 0x6777;

        public static final int 请选择用户 = 0x6778;

        public static final int 请选择电站类型 = 0x6779;

        public static final int 请选择设备状态 = 0x677a;

        public static final int 请选择负载类型 = 0x677b;

        public static final int 请选择路由器 = 0x677c;

        public static final int 请选择预约上门时间 = 0x677d;

        public static final int 调试 = 0x677e;

        public static final int 负载优先模式降载 = 0x677f;

        public static final int 负载类型 = 0x6780;

        public static final int 负载设置 = 0x6781;

        public static final int 账号 = 0x6782;

        public static final int 账号信息 = 0x6783;

        public static final int 质保年限 = 0x6784;

        public static final int 质保详情 = 0x6785;

        public static final int 购买年限 = 0x6786;

        public static final int 费率 = 0x6787;

        public static final int 超出设置范围 = 0x6788;

        public static final int 路由器频段提示 = 0x6789;

        public static final int 软件版本号 = 0x678a;

        public static final int 输入值超出规定长度 = 0x678b;

        public static final int 输入手机号 = 0x678c;

        public static final int 输入邮箱地址 = 0x678d;

        public static final int 输出电压 = 0x678e;

        public static final int 过温降载点 = 0x678f;

        public static final int 过频降载 = 0x6790;

        public static final int 过频降载使能 = 0x6791;

        public static final int 运行异常 = 0x6792;

        public static final int 运行错误 = 0x6793;

        public static final int 运费到付 = 0x6794;

        public static final int 返回 = 0x6795;

        public static final int 返回OSS = 0x6796;

        public static final int 返回异常 = 0x6797;

        public static final int 返回本应用继续添加 = 0x6798;

        public static final int 返回首页 = 0x6799;

        public static final int 还原为原来的任务 = 0x679a;

        public static final int 进入设置页面配置采集器 = 0x679b;

        public static final int 远程服务器注册用户失败 = 0x679c;

        public static final int 远程设置错误 = 0x679d;

        public static final int 连接WiFi模块 = 0x679e;

        public static final int 连接充电桩中 = 0x679f;

        public static final int 连接失败 = 0x67a0;

        public static final int 连接至电桩热点 = 0x67a1;

        public static final int 连接采集器热点 = 0x67a2;

        public static final int 连接采集器热点失败 = 0x67a3;

        public static final int 退出设置提示 = 0x67a4;

        public static final int 逆变器 = 0x67a5;

        public static final int 逆变器型号 = 0x67a6;

        public static final int 逆变器总数 = 0x67a7;

        public static final int 逆变器版本 = 0x67a8;

        public static final int 逆变模块过温降载 = 0x67a9;

        public static final int 选择地区 = 0x67aa;

        public static final int 选择完成状态 = 0x67ab;

        public static final int 选择指示灯状态 = 0x67ac;

        public static final int 选择接收人类型 = 0x67ad;

        public static final int 选择搜索条件 = 0x67ae;

        public static final int 选择搜索类型 = 0x67af;

        public static final int 选择服务人员 = 0x67b0;

        public static final int 选择服务商 = 0x67b1;

        public static final int 选择用户 = 0x67b2;

        public static final int 选择电站 = 0x67b3;

        public static final int 选择网络2_4频段 = 0x67b4;

        public static final int 选择设备类型 = 0x67b5;

        public static final int 选择该用户 = 0x67b6;

        public static final int 选择该电站 = 0x67b7;

        public static final int 选择货币 = 0x67b8;

        public static final int 选择配网方式 = 0x67b9;

        public static final int 选择采集器配网方式 = 0x67ba;

        public static final int 通讯地址 = 0x67bb;

        public static final int 部分续费成功 = 0x67bc;

        public static final int 配网失败 = 0x67bd;

        public static final int 配置时间段 = 0x67be;

        public static final int 采集器 = 0x67bf;

        public static final int 采集器序列号 = 0x67c0;

        public static final int 采集器设置 = 0x67c1;

        public static final int 采集器进入内置页面失败提示 = 0x67c2;

        public static final int 重启采集器 = 0x67c3;

        /**
         * The 重复 series has 37 names spread over 0x67c4 to 0x67e8, and they are not in numeric
         * order. 重复1 is 0x67c4, and 重复10 through 重复19 follow it at 0x67c5 to 0x67ce. 重复2 comes
         * only after those, at 0x67cf.
         */
        public static final int 重复1 = 0x67c4;

        /**
         * 重复10 takes the number right after 重复1, because "重复10" sorts before "重复2" when compared
         * character by character.
         */
        public static final int 重复10 = 0x67c5;

        public static final int 重复11 = 0x67c6;

        public static final int 重复12 = 0x67c7;

        public static final int 重复13 = 0x67c8;

        public static final int 重复14 = 0x67c9;

        public static final int 重复15 = 0x67ca;

        public static final int 重复16 = 0x67cb;

        public static final int 重复17 = 0x67cc;

        public static final int 重复18 = 0x67cd;

        public static final int 重复19 = 0x67ce;

        /**
         * Only here does 重复2 appear, at 0x67cf, followed by 重复20 through 重复29 (0x67d0 to 0x67d9).
         * 重复3 is 0x67da.
         */
        public static final int 重复2 = 0x67cf;

        public static final int 重复20 = 0x67d0;

        public static final int 重复21 = 0x67d1;

        public static final int 重复22 = 0x67d2;

        public static final int 重复23 = 0x67d3;

        public static final int 重复24 = 0x67d4;

        public static final int 重复25 = 0x67d5;

        public static final int 重复26 = 0x67d6;

        public static final int 重复27 = 0x67d7;

        public static final int 重复28 = 0x67d8;

        public static final int 重复29 = 0x67d9;

        public static final int 重复3 = 0x67da;

        public static final int 重复30 = 0x67db;

        public static final int 重复31 = 0x67dc;

        public static final int 重复32 = 0x67dd;

        public static final int 重复33 = 0x67de;

        public static final int 重复34 = 0x67df;

        public static final int 重复35 = 0x67e0;

        public static final int 重复36 = 0x67e1;

        public static final int 重复37 = 0x67e2;

        public static final int 重复4 = 0x67e3;

        public static final int 重复5 = 0x67e4;

        public static final int 重复6 = 0x67e5;

        public static final int 重复7 = 0x67e6;

        public static final int 重复8 = 0x67e7;

        /**
         * 重复9 is the last of the series at 0x67e8. 重复请求 follows at 0x67e9 because its
         * second-position character sorts after every digit.
         */
        public static final int 重复9 = 0x67e8;

        public static final int 重复请求 = 0x67e9;

        public static final int 重复输入密码 = 0x67ea;

        public static final int 重新点击获取国家列表 = 0x67eb;

        public static final int 重新连接 = 0x67ec;

        public static final int 重置用户密码 = 0x67ed;

        public static final int 重置设备 = 0x67ee;

        public static final int 重置设备详情教学 = 0x67ef;

        public static final int 错误 = 0x67f0;

        public static final int 长按删除 = 0x67f1;

        public static final int 长按复位键5秒 = 0x67f2;

        public static final int 问题不存在 = 0x67f3;

        public static final int 问题内容 = 0x67f4;

        public static final int 问题列表 = 0x67f5;

        public static final int 问题管理 = 0x67f6;

        public static final int 防逆流使能 = 0x67f7;

        public static final int 防逆流失效标志 = 0x67f8;

        public static final int 降载点设置 = 0x67f9;

        public static final int 限制数值 = 0x67fa;

        public static final int 需设置关闭任务 = 0x67fb;

        public static final int 非常满意 = 0x67fc;

        public static final int 非洲 = 0x67fd;

        public static final int 项目名称 = 0x67fe;

        public static final int 项目情况故障描述等 = 0x67ff;

        public static final int 预约上门时间 = 0x6800;

        public static final int 预约时间 = 0x6801;

        public static final int 预设温度 = 0x6802;

        public static final int 预设状态 = 0x6803;

        public static final int 频率有功 = 0x6804;

        public static final int 频率穿越 = 0x6805;

        public static final int 频率限制 = 0x6806;

        public static final int 验收结论 = 0x6807;

        public static final int 验证条件为空 = 0x6808;

        public static final int 高压设置 = 0x6809;

        public static final int 高级设置 = 0x680a;

        public static final int 高频设置 = 0x680b;

        public static final int 默认PF曲线 = 0x680c;

        public static final int 默认模式配网内容 = 0x680d;

        /**
         * This is the last and highest number in this class, 0x680e. No number in the other
         * classes shown falls inside the range 0x6652 to 0x680e.
         */
        public static final int 默认模式配网标题 = 0x680e;
    }

    /**
     * This class has a single entry at 0x4bfe, exactly one past the last menu number (0x4bfd).
     * Sorted by value, the classes run layout, menu, plurals, string, which is the reverse of
     * their order in this file. A new plurals entry kept in sequence would take 0x4bff.
     */
    public static final class plurals {
        public static final int mtrl_badge_content_description = 0x4bfe;
    }

    /**
     * Numbers run without gaps from 0x4be2 to 0x4bfd, which is 28 names in character-code order.
     * Names that share a prefix follow this ordering. example_menu (0x4be9) comes right before
     * example_menu2 (0x4bea), and menu_search (0x4bf6) comes right before menu_search2 (0x4bf7).
     */
    public static final class menu {
        public static final int add_plant = 0x4be2;

        public static final int boost_menu = 0x4be3;

        public static final int cache_video = 0x4be4;

        public static final int charge_menu = 0x4be5;

        public static final int company = 0x4be6;

        public static final int connect_wifi_menu = 0x4be7;

        public static final int delete_menu = 0x4be8;

        public static final int example_menu = 0x4be9;

        public static final int example_menu2 = 0x4bea;

        public static final int faq = 0x4beb;

        public static final int information_center = 0x4bec;

        public static final int linkage_menu = 0x4bed;

        public static final int manual = 0x4bee;

        public static final int menu_add = 0x4bef;

        public static final int menu_charge_config = 0x4bf0;

        public static final int menu_device_setting = 0x4bf1;

        public static final int menu_plant = 0x4bf2;

        public static final int menu_quetion_right = 0x4bf3;

        public static final int menu_right_text = 0x4bf4;

        public static final int menu_scan = 0x4bf5;

        public static final int menu_search = 0x4bf6;

        public static final int menu_search2 = 0x4bf7;

        public static final int messagedata = 0x4bf8;

        public static final int onitem_menu = 0x4bf9;

        public static final int player = 0x4bfa;

        public static final int regsuecess = 0x4bfb;

        public static final int show_web_image = 0x4bfc;

        public static final int ucrop_menu_activity = 0x4bfd;
    }

    /**
     * Numbers run without gaps from 0x42f3 to 0x4304, which is 18 names in character-code order.
     * This range sits well below the menu block that starts at 0x4be2.
     */
    public static final class layout {
        public static final int abc_action_bar_title_item = 0x42f3;

        public static final int abc_action_bar_up_container = 0x42f4;

        public static final int abc_action_menu_item_layout = 0x42f5;

        public static final int abc_action_menu_layout = 0x42f6;

        public static final int abc_action_mode_bar = 0x42f7;

        public static final int abc_action_mode_close_item_material = 0x42f8;

        public static final int abc_activity_chooser_view = 0x42f9;

        public static final int abc_activity_chooser_view_list_item = 0x42fa;

        public static final int abc_alert_dialog_button_bar_material = 0x42fb;

        public static final int abc_alert_dialog_material = 0x42fc;

        public static final int abc_alert_dialog_title_material = 0x42fd;

        public static final int abc_cascading_menu_item_layout = 0x42fe;

        public static final int abc_dialog_title_material = 0x42ff;

        /**
         * abc_expanded_menu_layout takes 0x4300, carrying on directly from 0x42ff above. The
         * sequence crosses that boundary with no gap.
         */
        public static final int abc_expanded_menu_layout = 0x4300;

        public static final int abc_list_menu_item_checkbox = 0x4301;

        public static final int abc_list_menu_item_icon = 0x4302;

        public static final int abc_list_menu_item_layout = 0x4303;

        public static final int abc_list_menu_item_radio = 0x4304;
    }

    /**
 * Each value is a compile-time constant, so any class that reads it, as R2.id.name, has the number
 * copied in when it is compiled. Changing a value here has no effect on such a class until that
 * class is compiled again. Every name has its own value. The class holds 535 IDs filling 11914 to
 * 12448 with no gaps and no repeats, so a new or edited value must not reuse one already taken.
 */
    public static final class id {

    // 线条组件ID（line_ 前缀）
    public static final int line_bottom=11970;
    /**
     * The line_ group runs from 11970 (line_bottom) to 12005 (linearlayout3), 36 IDs in all. The
     * chart group below starts lower, at 11914, so the order of declarations in the file is not
     * the order of the values.
     */
    public static final int line_center=11971;
    public static final int line_chart=11972;
    public static final int line_city=11973;
    public static final int line_country=11974;
    public static final int line_current_next=11975;
    public static final int line_daily_performance_curve=11976;
    public static final int line_data_status=11977;
    public static final int line_enegy_detail=11978;
    public static final int line_function=11979;
    public static final int line_icon_data=11980;
    public static final int line_next=11981;
    public static final int line_noah_battery_offline=11982;
    public static final int line_out_power=11983;
    public static final int line_panel_power=11984;
    public static final int line_panel_production=11985;
    public static final int line_previous=11986;
    public static final int line_previous_current=11987;
    public static final int line_production=11988;
    public static final int line_pv_offline=11989;
    public static final int line_receive=11990;
    public static final int line_serving=11991;
    public static final int line_state=11992;
    public static final int line_vertical_1=11993;
    public static final int line_vertical_2=11994;
    public static final int line_vertical_3=11995;
    /**
     * Values follow the byte order of the full name: digits, then uppercase, then '_', then
     * lowercase. "linear" comes after "line_" because '_' sorts before 'a', which is why it gets
     * 11996, right after line_vertical_3 at 11995. Putting a new name between two existing ones
     * while keeping this order would mean moving every later value up by one.
     */
    public static final int linear=11996;
    /**
     * linearLayout1 (11997) and linearlayout1 (12003) differ only in the case of one letter. Java
     * treats them as separate constants, so choosing the wrong one targets a different view and
     * raises no error.
     */
    public static final int linearLayout1=11997;
    public static final int linearLayout12=11998;
    public static final int linearLayout13=11999;
    public static final int linearLayout14=12000;
    public static final int linearLayout2=12001;
    public static final int linearlayout=12002;
    public static final int linearlayout1=12003;
    public static final int linearlayout2=12004;
    public static final int linearlayout3=12005;
    
    // 图表相关组件ID
    public static final int lineCEnAmeter=11914;
    /**
     * lineCEnAmter (11915) and lineCEnAmeter (11914) are separate IDs despite the near-identical
     * names. The same holds for lineCSocChargeEnWix and lineCSocChargeEnMix.
     */
    public static final int lineCEnAmter=11915;
    public static final int lineCEnMix=11916;
    public static final int lineCEnSotrage5k=11917;
    public static final int lineCEnStorage=11918;
    /**
     * Uppercase letters sort before lowercase, so lineC... (11914 upward) comes before lineUp...,
     * lineV..., line_ and linear.
     */
    public static final int lineCInv1Chart=11919;
    public static final int lineCInvComp=11920;
    public static final int lineCInvEn=11921;
    public static final int lineCSocChargeEnMix=11922;
    public static final int lineCSocChargeEnWix=11923;
    public static final int lineCSocEnMix=11924;
    public static final int lineCSocEnSotrage5k=11925;
    public static final int lineCSocEnStorage=11926;
    public static final int lineCSocEnWix=11927;
    /**
     * lineChart (11928) and linechart (12006) differ only in case and point to different views.
     */
    public static final int lineChart=11928;
    public static final int lineChart1=11929;
    public static final int lineChart2=11930;
    public static final int lineChartAC=11931;
    public static final int lineChartIV=11932;
    public static final int lineChartSoc=11933;
    public static final int lineChartSocCharge=11934;
    public static final int lineContent1=11935;
    public static final int lineContent2=11936;
    public static final int lineContent2s2=11937;
    public static final int lineContent4=11938;
    public static final int lineH=11939;
    public static final int lineH2=11940;
    public static final int linePwd=11941;
    public static final int linePwdGray=11942;
    public static final int lineUp01=11943;
    public static final int lineUp01_1=11944;
    public static final int lineUp02=11945;
    public static final int lineUp02_1=11946;
    public static final int lineUp02_2=11947;
    public static final int lineUp03_1=11948;
    public static final int lineUp03_2=11949;
    public static final int lineUp04_1=11950;
    public static final int lineUp04_2=11951;
    public static final int lineUp05_1=11952;
    public static final int lineUp05_2=11953;
    public static final int lineUp06_1=11954;
    public static final int lineUp11=11955;
    public static final int lineUp12=11956;
    public static final int lineUp21=11957;
    public static final int lineUp22=11958;
    public static final int lineUp2s21=11959;
    public static final int lineUp2s22=11960;
    public static final int lineUp31=11961;
    public static final int lineUp32=11962;
    public static final int lineUser=11963;
    public static final int lineUserGray=11964;
    public static final int lineV=11965;
    public static final int lineV2Down=11966;
    public static final int lineVDown=11967;
    public static final int lineVTop=11968;
    public static final int lineView=11969;
    /**
     * The value jumps from lineView at 11969 to 12006 because the line_ and linear names declared
     * above take 11970 to 12005 in between.
     */
    public static final int linechart=12006;
    public static final int linechart_wit=12007;
    public static final int linerlayout_bg=12008;
    public static final int linkage=12009;
    public static final int linkage_power_background=12010;
    public static final int linkage_power_space_left=12011;
    public static final int linkage_power_space_right=12012;
    public static final int linkage_tips=12013;
    public static final int listMode=12014;

    // 列表与布局容器ID（listView_/ll 前缀）
            public static final int listView = 12015;
            /**
             * listView1 (12016) and listview1 (12022) differ only in case and hold different
             * values.
             */
            public static final int listView1 = 12016;
            public static final int listView_common = 12017;
            public static final int listView_faq = 12018;
            public static final int listView_myquestion = 12019;
            public static final int listView_playcenter = 12020;
            public static final int list_item = 12021;
            public static final int listview1 = 12022;
            /**
             * The camel-case ll names begin here. llAZCode (12023) comes before llAcContent
             * (12024) because uppercase 'Z' sorts before lowercase 'c'.
             */
            public static final int llAZCode = 12023;
            public static final int llAcContent = 12024;
            public static final int llAccessType = 12025;
            public static final int llAddDevice = 12026;
            public static final int llAddRemarks1 = 12027;
            public static final int llAddRemarks2 = 12028;
            public static final int llAddStation = 12029;
            public static final int llAddUser = 12030;
            public static final int llAddress = 12031;
            public static final int llAdvanSet = 12032;
            /**
             * Many ll names have an underscore twin further down with a different value: llAgent
             * 12033 and ll_agent 12237, llAll 12035 and ll_all 12241, llAddress 12031 and
             * ll_address 12235.
             */
            public static final int llAgent = 12033;
            public static final int llAliPay = 12034;
            public static final int llAll = 12035;
            public static final int llAllClose = 12036;
            public static final int llAllOpen = 12037;
            public static final int llAppointment = 12038;
            public static final int llArea = 12039;
            public static final int llAutoTest = 12040;
            public static final int llBackOss = 12041;
            public static final int llBatLeftMix = 12042;
            public static final int llBatRightMix = 12043;
            public static final int llBelongUser = 12044;
            /**
             * llBg (12045) and ll_bg (12293) are different IDs, not two names for one view.
             */
            public static final int llBg = 12045;
            public static final int llBottomActions = 12046;
            public static final int llCallPhone = 12047;
            public static final int llCancel = 12048;
            public static final int llChangeSn = 12049;
            public static final int llChargeOffNum = 12050;
            public static final int llChargeOnNum = 12051;
            public static final int llChargeStatus = 12052;
            public static final int llChargeWarnNum = 12053;
            public static final int llChartStyle = 12054;
            public static final int llChartStyle2 = 12055;
            public static final int llCity = 12056;
            public static final int llComm = 12057;
            public static final int llCompleteTime = 12058;
            public static final int llCompleteType = 12059;
            public static final int llContainer = 12060;
            public static final int llContainer1 = 12061;
            public static final int llContainer2 = 12062;
            public static final int llContent = 12063;
            public static final int llContent3 = 12064;
            public static final int llContent4 = 12065;
            public static final int llContentPhoto = 12066;
            /**
             * llCountry (12067) and ll_country (12359) are separate IDs. So are llCustomer (12072)
             * and ll_customer (12369), and llDate (12074) and ll_date (12378).
             */
            public static final int llCountry = 12067;
            public static final int llCountryStation = 12068;
            public static final int llCountryUser = 12069;
            public static final int llCreateOrder = 12070;
            public static final int llCreateTime = 12071;
            public static final int llCustomer = 12072;
            public static final int llData = 12073;
            public static final int llDate = 12074;
            public static final int llDateType = 12075;
            /**
             * llDebug (12076) is separate from ll_debug (12382). llDemo (12077) is separate from
             * ll_Demo (12211).
             */
            public static final int llDebug = 12076;
            public static final int llDemo = 12077;
            public static final int llDeviceStatus = 12078;
            public static final int llDeviceType = 12079;
            public static final int llDeviceUpgrade = 12080;
            public static final int llDeviveOffNum = 12081;
            public static final int llDeviveOnNum = 12082;
            public static final int llDeviveWarnNum = 12083;
            public static final int llDoorTime0 = 12084;
            public static final int llDryStatus = 12085;
            public static final int llEnClick = 12086;
            public static final int llEnergy = 12087;
            public static final int llEngineer = 12088;
            public static final int llErrMult = 12089;
            public static final int llErrNum = 12090;
            public static final int llFieldService = 12091;
            public static final int llFinishTime = 12092;
            public static final int llFlowPower = 12093;
            public static final int llGD = 12094;
            public static final int llGDContainer = 12095;
            public static final int llGJGD = 12096;
            public static final int llGJGDContainer = 12097;
            public static final int llGroupName = 12098;
            public static final int llH1Address = 12099;
            public static final int llH1NoAddress = 12100;
            public static final int llHomeRightMix = 12101;
            public static final int llICode = 12102;
            public static final int llInstallTime = 12103;
            public static final int llInstallation = 12104;
            public static final int llInvoice = 12105;
            public static final int llInvoiceContainer = 12106;
            public static final int llJKDevice = 12107;
            public static final int llJKPlant = 12108;
            public static final int llJKUser = 12109;
            public static final int llKFContainer = 12110;
            public static final int llKeFu = 12111;
            public static final int llLanguage = 12112;
            public static final int llLineCNoteEn = 12113;
            public static final int llLineCNoteEnAmeter = 12114;
            public static final int llLineCNoteEnAmter = 12115;
            public static final int llLineCNoteEnMix = 12116;
            public static final int llLineCNoteEnSotrage5k = 12117;
            public static final int llLineCNoteEnStorage = 12118;
            public static final int llLineChartNote = 12119;
            public static final int llLocation = 12120;
            public static final int llLocationImg = 12121;
            public static final int llLogin = 12122;
            public static final int llLoginEn = 12123;
            public static final int llModeTypeNew4 = 12124;
            public static final int llModeTypeOld2 = 12125;
            public static final int llMyDeviceText = 12126;
            public static final int llNewMsg = 12127;
            public static final int llNmi = 12128;
            public static final int llNote = 12129;
            public static final int llNoteContainer = 12130;
            public static final int llOnlineQ = 12131;
            public static final int llOther = 12132;
            public static final int llOtherServices = 12133;
            public static final int llPhone = 12134;
            public static final int llPhoneContainer = 12135;
            public static final int llPhoneLine = 12136;
            public static final int llPhoneLogin = 12137;
            public static final int llPhoneOrEmail = 12138;
            public static final int llPhoneRegister = 12139;
            public static final int llPlant = 12140;
            public static final int llPlantErrorNum = 12141;
            public static final int llPlantImg = 12142;
            public static final int llPlantNum = 12143;
            public static final int llPlantOffNum = 12144;
            public static final int llPlantOnNum = 12145;
            public static final int llPlantStatus = 12146;
            public static final int llPlantType = 12147;
            public static final int llPlantUserDevice = 12148;
            public static final int llPointStatus = 12149;
            public static final int llPowerException = 12150;
            public static final int llQQLogin = 12151;
            public static final int llQuestion = 12152;
            public static final int llRefresh = 12153;
            public static final int llRemarks0 = 12154;
            public static final int llRemarks1 = 12155;
            public static final int llRemarks2 = 12156;
            public static final int llReport = 12157;
            public static final int llResetPwd = 12158;
            public static final int llSave = 12159;
            public static final int llSearch = 12160;
            public static final int llSelect = 12161;
            public static final int llSelectServer = 12162;
            public static final int llSelectTimeZone = 12163;
            public static final int llSelectType = 12164;
            public static final int llSendPwd = 12165;
            public static final int llServer = 12166;
            public static final int llSetContainer = 12167;
            public static final int llSocGroup = 12168;
            public static final int llStart = 12169;
            public static final int llState = 12170;
            public static final int llStatus = 12171;
            public static final int llStop = 12172;
            public static final int llSysStorageWarn = 12173;
            public static final int llTable4 = 12174;
            public static final int llTextGroup = 12175;
            public static final int llTimeInstall = 12176;
            public static final int llTimeZ = 12177;
            public static final int llTimeZone2 = 12178;
            public static final int llTiming = 12179;
            public static final int llTitle = 12180;
            public static final int llTitleWeather = 12181;
            public static final int llTool = 12182;
            public static final int llTotal = 12183;
            public static final int llTotalPower = 12184;
            public static final int llType = 12185;
            public static final int llType1 = 12186;
            public static final int llType2 = 12187;
            public static final int llUnit = 12188;
            public static final int llUser = 12189;
            public static final int llUserContainer = 12190;
            public static final int llVer = 12191;
            public static final int llWXLogin = 12192;
            public static final int llWarmNum = 12193;
            public static final int llWeChat = 12194;
            public static final int llWeather = 12195;
            public static final int llWifiConfig = 12196;
            /**
             * Every ll_ name follows every camel-case ll name, because '_' sorts after all
             * uppercase letters: llWifiConfig is 12196 and this one is 12197. Digits sort before
             * '_', so ll_12_hour (12197) comes before ll_1_hour (12198).
             */
            public static final int ll_12_hour = 12197;
            public static final int ll_1_hour = 12198;
            public static final int ll_1_minute = 12199;
            public static final int ll_2_hour = 12200;
            public static final int ll_30_minute = 12201;
            /**
             * A name that is a prefix of another comes first, and digits come before letters. That
             * gives ll_4 12202, ll_485 12203 and ll_4g 12204.
             */
            public static final int ll_4 = 12202;
            public static final int ll_485 = 12203;
            public static final int ll_4g = 12204;
            public static final int ll_5_minute = 12205;
            public static final int ll_6_hour = 12206;
            /**
             * Uppercase after ll_ sorts after the digit names and before the lowercase ones. The
             * run goes ll_6_hour 12206, ll_AccessStatus 12207, and so on up to ll_Main 12213, then
             * ll_about 12214.
             */
            public static final int ll_AccessStatus = 12207;
            public static final int ll_Bottom = 12208;
            public static final int ll_Circle = 12209;
            public static final int ll_Data_container = 12210;
            public static final int ll_Demo = 12211;
            public static final int ll_Image = 12212;
            public static final int ll_Main = 12213;
            public static final int ll_about = 12214;
            public static final int ll_about_agreement = 12215;
            public static final int ll_about_email = 12216;
            public static final int ll_about_phone = 12217;
            public static final int ll_about_privacy = 12218;
            public static final int ll_about_video = 12219;
            public static final int ll_about_website = 12220;
            public static final int ll_ac_couple = 12221;
            public static final int ll_acceptance = 12222;
            public static final int ll_account = 12223;
            public static final int ll_actions = 12224;
            public static final int ll_active_power = 12225;
            public static final int ll_add = 12226;
            public static final int ll_addDevice = 12227;
            public static final int ll_addDevice_addplant = 12228;
            public static final int ll_addDevice_adduser = 12229;
            public static final int ll_add_charging = 12230;
            public static final int ll_add_plan = 12231;
            public static final int ll_add_rf_device_type = 12232;
            public static final int ll_add_socket = 12233;
            public static final int ll_add_time = 12234;
            public static final int ll_address = 12235;
            public static final int ll_addtime = 12236;
            public static final int ll_agent = 12237;
            public static final int ll_agent_name = 12238;
            public static final int ll_agree_row = 12239;
            public static final int ll_agreement = 12240;
            public static final int ll_all = 12241;
            public static final int ll_all_aboard = 12242;
            public static final int ll_all_check = 12243;
            public static final int ll_all_day = 12244;
            public static final int ll_all_params = 12245;
            public static final int ll_all_select = 12246;
            public static final int ll_allow = 12247;
            public static final int ll_allow_from_grid_function = 12248;
            public static final int ll_always_on = 12249;
            public static final int ll_antirelflux = 12250;
            public static final int ll_ap_mode = 12251;
            public static final int ll_api_token = 12252;
            public static final int ll_api_token_content = 12253;
            public static final int ll_apn_setting = 12254;
            public static final int ll_approval = 12255;
            public static final int ll_approval_results = 12256;
            public static final int ll_aprt_power = 12257;
            public static final int ll_associate_ammeter = 12258;
            public static final int ll_associate_inverter = 12259;
            public static final int ll_associated_meter = 12260;
            public static final int ll_association = 12261;
            public static final int ll_associative_device_sn = 12262;
            public static final int ll_assurance_temp = 12263;
            public static final int ll_attention = 12264;
            public static final int ll_attribute = 12265;
            public static final int ll_au_host = 12266;
            public static final int ll_au_port = 12267;
            public static final int ll_au_server_host = 12268;
            public static final int ll_aura5000_firmware_upgrade_notice = 12269;
            public static final int ll_aura5000_power = 12270;
            public static final int ll_auto_select = 12271;
            public static final int ll_auto_test = 12272;
            public static final int ll_auto_test_intro = 12273;
            public static final int ll_auto_test_root = 12274;
            public static final int ll_average_power = 12275;
            public static final int ll_axis_title = 12276;
            public static final int ll_background = 12277;
            public static final int ll_balcony_photovoltaic = 12278;
            public static final int ll_bar_placeholder = 12279;
            public static final int ll_base = 12280;
            public static final int ll_base_param = 12281;
            public static final int ll_base_params_container = 12282;
            public static final int ll_base_setting = 12283;
            public static final int ll_bat = 12284;
            public static final int ll_bat_power = 12285;
            public static final int ll_bat_power_item = 12286;
            public static final int ll_bat_sell = 12287;
            public static final int ll_bat_soc = 12288;
            public static final int ll_bat_soc_content = 12289;
            public static final int ll_bat_vol = 12290;
            public static final int ll_bat_vol_content = 12291;
            public static final int ll_battery_first = 12292;
            public static final int ll_bg = 12293;
            public static final int ll_ble_connect = 12294;
            public static final int ll_bluetooth = 12295;
            public static final int ll_bms_info = 12296;
            public static final int ll_bms_version = 12297;
            public static final int ll_bottom = 12298;
            public static final int ll_bottom_button = 12299;
            public static final int ll_bottom_tips = 12300;
            public static final int ll_btn = 12301;
            public static final int ll_business_select = 12302;
            public static final int ll_button_row = 12303;
            public static final int ll_buttons = 12304;
            public static final int ll_c = 12305;
            public static final int ll_cable = 12306;
            public static final int ll_can_traffic = 12307;
            public static final int ll_cant_traffic = 12308;
            public static final int ll_caravan_anderson = 12309;
            public static final int ll_centigrade = 12310;
            public static final int ll_cert_menu = 12311;
            public static final int ll_chack_version = 12312;
            public static final int ll_chargeMix = 12313;
            public static final int ll_chargeStorage = 12314;
            public static final int ll_charge_date = 12315;
            public static final int ll_charge_mode = 12316;
            public static final int ll_charge_user = 12317;
            public static final int ll_chargingId = 12318;
            public static final int ll_charging_power = 12319;
            public static final int ll_chart = 12320;
            public static final int ll_chart_type = 12321;
            public static final int ll_check = 12322;
            public static final int ll_check_update = 12323;
            public static final int ll_check_video = 12324;
            public static final int ll_choose_bat_sell = 12325;
            public static final int ll_choose_content = 12326;
            public static final int ll_choose_enable = 12327;
            public static final int ll_choose_grid_charge = 12328;
            public static final int ll_choose_item = 12329;
            public static final int ll_choose_model = 12330;
            public static final int ll_choose_priority = 12331;
            public static final int ll_clear_cache = 12332;
            public static final int ll_click = 12333;
            public static final int ll_click_retry = 12334;
            public static final int ll_close = 12335;
            public static final int ll_code = 12336;
            public static final int ll_cofig_wifi = 12337;
            public static final int ll_cold = 12338;
            public static final int ll_color_select = 12339;
            public static final int ll_colour = 12340;
            public static final int ll_comment = 12341;
            public static final int ll_company = 12342;
            public static final int ll_company_coding = 12343;
            public static final int ll_company_name = 12344;
            public static final int ll_component_power = 12345;
            public static final int ll_condition_setting = 12346;
            public static final int ll_config = 12347;
            public static final int ll_constant_temperature = 12348;
            public static final int ll_contact_person = 12349;
            public static final int ll_contact_phone = 12350;
            public static final int ll_contact_us = 12351;
            public static final int ll_container = 12352;
            public static final int ll_content = 12353;
            public static final int ll_content_view = 12354;
            public static final int ll_contract_no = 12355;
            public static final int ll_control = 12356;
            public static final int ll_control_list = 12357;
            public static final int ll_cost = 12358;
            public static final int ll_country = 12359;
            public static final int ll_country_area = 12360;
            public static final int ll_create_plan = 12361;
            public static final int ll_ct = 12362;
            public static final int ll_currency_set = 12363;
            public static final int ll_current = 12364;
            public static final int ll_current_power = 12365;
            public static final int ll_current_temp = 12366;
            public static final int ll_custom = 12367;
            public static final int ll_custom_list = 12368;
            public static final int ll_customer = 12369;
            public static final int ll_cut_in_ammeter = 12370;
            public static final int ll_data = 12371;
            public static final int ll_data_level = 12372;
            public static final int ll_datalog_2 = 12373;
            public static final int ll_datalog_3 = 12374;
            public static final int ll_datalog_sn = 12375;
            public static final int ll_datalog_time = 12376;
            public static final int ll_datalogsn = 12377;
            public static final int ll_date = 12378;
            public static final int ll_date_text = 12379;
            public static final int ll_date_type = 12380;
            public static final int ll_dc_12v = 12381;
            public static final int ll_debug = 12382;
            public static final int ll_debug_model = 12383;
            public static final int ll_default = 12384;
            public static final int ll_delete = 12385;
            /**
             * ll_demandReadySOC (12386) and ll_demand_ready_soc (12387) are two distinct IDs next
             * to each other in value.
             */
            public static final int ll_demandReadySOC = 12386;
            public static final int ll_demand_ready_soc = 12387;
            public static final int ll_destroy_acount = 12388;
            public static final int ll_destroy_note = 12389;
            public static final int ll_device_header = 12390;
            public static final int ll_device_icon = 12391;
            public static final int ll_device_id = 12392;
            public static final int ll_device_ids = 12393;
            public static final int ll_device_name = 12394;
            public static final int ll_device_nick_name = 12395;
            public static final int ll_device_sn = 12396;
            public static final int ll_devices_add = 12397;
            public static final int ll_devices_result = 12398;
            public static final int ll_devicetype = 12399;
            public static final int ll_disChargeMix = 12400;
            public static final int ll_disChargeStorage = 12401;
            public static final int ll_dispcharge = 12402;
            public static final int ll_display_season = 12403;
            public static final int ll_divider_1 = 12404;
            public static final int ll_diy_condition = 12405;
            public static final int ll_dry = 12406;
            public static final int ll_duration = 12407;
            public static final int ll_dynamo = 12408;
            public static final int ll_edit = 12409;
            public static final int ll_ele_money = 12410;
            public static final int ll_ele_month = 12411;
            public static final int ll_ele_today = 12412;
            public static final int ll_ele_total = 12413;
            public static final int ll_electricity_power = 12414;
            public static final int ll_em = 12415;
            public static final int ll_email = 12416;
            public static final int ll_empty = 12417;
            public static final int ll_empty_view = 12418;
            public static final int ll_ems = 12419;
            public static final int ll_enable = 12420;
            public static final int ll_enable_item = 12421;
            public static final int ll_enable_next = 12422;
            public static final int ll_end = 12423;
            public static final int ll_end_time = 12424;
            public static final int ll_energy = 12425;
            public static final int ll_eps = 12426;
            public static final int ll_eps_enable = 12427;
            public static final int ll_errInv = 12428;
            public static final int ll_errMix = 12429;
            public static final int ll_errStorage = 12430;
            public static final int ll_error = 12431;
            public static final int ll_ewm = 12432;
            public static final int ll_exit = 12433;
            public static final int ll_expire_date = 12434;
            public static final int ll_export = 12435;
            public static final int ll_export_limitation_export_to_grid_function = 12436;
            public static final int ll_export_select = 12437;
            public static final int ll_express_number = 12438;
            public static final int ll_f = 12439;
            public static final int ll_fahrenheit = 12440;
            public static final int ll_fault_description = 12441;
            public static final int ll_feature_card = 12442;
            public static final int ll_feed_back = 12443;
            public static final int ll_fees_month = 12444;
            public static final int ll_fees_today = 12445;
            public static final int ll_filter = 12446;
            public static final int ll_filter_date = 12447;
            /**
             * 12448 is the highest value in the class. No value above it is used here.
             */
            public static final int ll_firmware = 12448;

    /**
     * Holds 505 entries, numbered from 16067 through 16571 with no gaps. Each value is exactly one
     * more than the one before it. No two names share a number, so any two of these fields can
     * appear as case labels in the same switch without a duplicate-label error. Similar names such
     * as tv_rate, tv_rated and tv_rates_add are separate constants with separate values. Code that
     * mixes them up will still compile but will address a different entry.
     */
        /**
         * This is the first entry in the block. Entries are sorted by name in plain character-code
         * order, and the numbers rise in that same order. A new name that sorts between two
         * neighbours has no free number between them. Placing it there means shifting every later
         * value by one, and then every class that reads any of them must be rebuilt.
         */
        public static final int tv_question_tittle=16067;
        public static final int tv_quite_ap=16068;
        public static final int tv_rang=16069;
        public static final int tv_range=16070;
        public static final int tv_range_end=16071;
        public static final int tv_range_or_hint=16072;
        public static final int tv_range_percent=16073;
        public static final int tv_range_start=16074;
        public static final int tv_rate=16075;
        public static final int tv_rate_power=16076;
        public static final int tv_rate_title=16077;
        public static final int tv_rate_value=16078;
        public static final int tv_rated_power=16079;
        public static final int tv_rated_title=16080;
        public static final int tv_rated_value=16081;
        public static final int tv_rates_add=16082;
        public static final int tv_re_open=16083;
        public static final int tv_real_data=16084;
        public static final int tv_real_grid_power=16085;
        public static final int tv_real_time_power=16086;
        public static final int tv_reboot=16087;
        public static final int tv_receive=16088;
        public static final int tv_receive_date=16089;
        public static final int tv_receiver=16090;
        public static final int tv_receiver_value=16091;
        public static final int tv_record_title=16092;
        public static final int tv_record_value=16093;
        public static final int tv_rectify_time=16094;
        public static final int tv_region=16095;
        public static final int tv_region_value=16096;
        public static final int tv_register_time=16097;
        public static final int tv_reject=16098;
        public static final int tv_relation_lfdi=16099;
        public static final int tv_renewal=16100;
        public static final int tv_repair_empty=16101;
        public static final int tv_repair_finish=16102;
        public static final int tv_repair_item=16103;
        public static final int tv_repair_status=16104;
        public static final int tv_repeat=16105;
        public static final int tv_repeat_time=16106;
        public static final int tv_repeat_title=16107;
        public static final int tv_repeat_value=16108;
        public static final int tv_repeatable=16109;
        public static final int tv_replace_accessories=16110;
        public static final int tv_reply_descript=16111;
        public static final int tv_required=16112;
        public static final int tv_required_symbol=16113;
        public static final int tv_reset=16114;
        public static final int tv_reseting=16115;
        public static final int tv_reseting_tips1=16116;
        public static final int tv_reseting_tips2=16117;
        public static final int tv_rest=16118;
        public static final int tv_restore_default=16119;
        public static final int tv_retry=16120;
        public static final int tv_retry_connect=16121;
        public static final int tv_rf=16122;
        public static final int tv_rf_devtype=16123;
        public static final int tv_right=16124;
        public static final int tv_right_assigned=16125;
        public static final int tv_right_text=16126;
        public static final int tv_risk=16127;
        public static final int tv_room=16128;
        public static final int tv_room_name=16129;
        public static final int tv_room_value=16130;
        public static final int tv_router=16131;
        public static final int tv_rule=16132;
        public static final int tv_running_tip=16133;
        public static final int tv_save=16134;
        public static final int tv_save_img=16135;
        public static final int tv_save_picture=16136;
        public static final int tv_scan_fail_hint=16137;
        public static final int tv_scan_status=16138;
        public static final int tv_scan_tips=16139;
        public static final int tv_scene=16140;
        public static final int tv_scene_detail=16141;
        public static final int tv_scene_mode=16142;
        public static final int tv_scene_name=16143;
        public static final int tv_scenes_more=16144;
        public static final int tv_scenes_name=16145;
        public static final int tv_scenes_title=16146;
        public static final int tv_schedule_detail=16147;
        public static final int tv_schedule_value=16148;
        public static final int tv_scoring=16149;
        public static final int tv_sdsr=16150;
        public static final int tv_search_text=16151;
        /**
         * The _end entries sort before the matching _start entries, so each season's end number is
         * one lower than its start number. For example, tv_season1_end is 16152 and
         * tv_season1_start is 16153. Code must not assume start < end for these numbers or derive
         * one from the other by adding one.
         */
        public static final int tv_season1_end=16152;
        public static final int tv_season1_start=16153;
        public static final int tv_season2_end=16154;
        public static final int tv_season2_start=16155;
        public static final int tv_season3_end=16156;
        public static final int tv_season3_start=16157;
        public static final int tv_secondary=16158;
        public static final int tv_section_title=16159;
        public static final int tv_security=16160;
        public static final int tv_see_detail=16161;
        public static final int tv_select=16162;
        public static final int tv_select_bat_sell=16163;
        public static final int tv_select_ble_device=16164;
        public static final int tv_select_city=16165;
        public static final int tv_select_country=16166;
        public static final int tv_select_date=16167;
        public static final int tv_select_grid_charge=16168;
        public static final int tv_select_model=16169;
        public static final int tv_select_other=16170;
        public static final int tv_select_priority=16171;
        public static final int tv_select_room=16172;
        public static final int tv_select_title=16173;
        public static final int tv_select_type=16174;
        public static final int tv_select_unit=16175;
        public static final int tv_select_zone=16176;
        public static final int tv_selected=16177;
        public static final int tv_self_all1=16178;
        public static final int tv_self_use_wit=16179;
        public static final int tv_self_value=16180;
        public static final int tv_send_again=16181;
        public static final int tv_separate=16182;
        public static final int tv_serialnum=16183;
        public static final int tv_serialnum_value=16184;
        public static final int tv_server=16185;
        public static final int tv_server_all=16186;
        public static final int tv_server_cn=16187;
        public static final int tv_server_domain=16188;
        public static final int tv_server_domain_ip=16189;
        public static final int tv_server_global=16190;
        public static final int tv_server_host=16191;
        public static final int tv_server_ip=16192;
        public static final int tv_server_other=16193;
        public static final int tv_server_port=16194;
        public static final int tv_server_qt=16195;
        public static final int tv_server_smten=16196;
        public static final int tv_server_url_title=16197;
        public static final int tv_server_version=16198;
        public static final int tv_server_zt=16199;
        public static final int tv_service_person=16200;
        public static final int tv_serving=16201;
        public static final int tv_serving_jobid=16202;
        public static final int tv_serving_status=16203;
        public static final int tv_serving_time=16204;
        /**
         * This name sorts before tv_set_unit because uppercase 'C' (code 0x43) is lower than '_'
         * (0x5F). So tv_setCurrentTemp gets 16205 and tv_set_unit gets 16206. The order is
         * case-sensitive and is not alphabetical by spoken word.
         */
        public static final int tv_setCurrentTemp=16205;
        public static final int tv_set_unit=16206;
        public static final int tv_set_up_now=16207;
        public static final int tv_setting=16208;
        public static final int tv_setting_data=16209;
        public static final int tv_setting_text=16210;
        public static final int tv_setting_title=16211;
        public static final int tv_setwifi_guide=16212;
        public static final int tv_shinewifi_x2=16213;
        public static final int tv_show=16214;
        public static final int tv_signal=16215;
        public static final int tv_signal_allow=16216;
        public static final int tv_signal_code=16217;
        public static final int tv_signal_email=16218;
        public static final int tv_signal_phone=16219;
        public static final int tv_signal_strength=16220;
        public static final int tv_signal_value=16221;
        public static final int tv_sim=16222;
        public static final int tv_sim_order=16223;
        public static final int tv_sim_order_title=16224;
        public static final int tv_single_title=16225;
        public static final int tv_skip=16226;
        public static final int tv_skip_icon=16227;
        public static final int tv_slow_content=16228;
        public static final int tv_slow_title=16229;
        public static final int tv_smart=16230;
        public static final int tv_smart_cur_power=16231;
        public static final int tv_smart_dev_add=16232;
        public static final int tv_smart_e=16233;
        public static final int tv_smart_ele=16234;
        public static final int tv_smart_onoff=16235;
        public static final int tv_smart_power=16236;
        public static final int tv_smart_rated=16237;
        public static final int tv_smart_rated_more=16238;
        public static final int tv_smart_rated_title=16239;
        public static final int tv_smart_select=16240;
        public static final int tv_smart_self_use=16241;
        public static final int tv_smart_self_use_tip=16242;
        public static final int tv_smart_self_use_title=16243;
        public static final int tv_smart_unit=16244;
        public static final int tv_sn=16245;
        /**
         * tv_snValue (16246) comes before tv_sn_value (16247) because 'V' (0x56) sorts before '_'
         * (0x5F). tv_snvalue (16249) comes after tv_sns (16248) because lowercase 'v' (0x76) is
         * above 's' (0x73). These three spellings are three distinct constants. Passing one where
         * another is expected refers to a different entry without any compile error.
         */
        public static final int tv_snValue=16246;
        public static final int tv_sn_value=16247;
        public static final int tv_sns=16248;
        public static final int tv_snvalue=16249;
        public static final int tv_soc=16250;
        public static final int tv_soc1=16251;
        public static final int tv_soc2=16252;
        public static final int tv_soc3=16253;
        public static final int tv_soc_title=16254;
        public static final int tv_soc_unit=16255;
        public static final int tv_soc_value=16256;
        public static final int tv_socket=16257;
        public static final int tv_soft_version=16258;
        public static final int tv_software_version=16259;
        public static final int tv_soh=16260;
        public static final int tv_solar=16261;
        public static final int tv_solar_power=16262;
        public static final int tv_solution=16263;
        public static final int tv_sort=16264;
        public static final int tv_source=16265;
        public static final int tv_special_char=16266;
        public static final int tv_special_tips=16267;
        public static final int tv_spf6k_backup_load_power=16268;
        public static final int tv_spf6k_bat_power=16269;
        public static final int tv_spf6k_grid_power=16270;
        public static final int tv_spf6k_load_power=16271;
        public static final int tv_spf6k_ongrid_load_power=16272;
        public static final int tv_spf6k_soc=16273;
        public static final int tv_spf6k_solar_power=16274;
        public static final int tv_sph10k_bat_power=16275;
        public static final int tv_sph10k_grid_power=16276;
        public static final int tv_sph10k_load_power=16277;
        public static final int tv_sph10k_soc=16278;
        public static final int tv_sph10k_solar_power=16279;
        public static final int tv_sph10k_vol=16280;
        public static final int tv_ssid=16281;
        public static final int tv_star=16282;
        public static final int tv_start=16283;
        public static final int tv_start_date=16284;
        public static final int tv_start_hh=16285;
        public static final int tv_start_mm=16286;
        public static final int tv_start_test=16287;
        public static final int tv_start_time=16288;
        public static final int tv_starttime=16289;
        public static final int tv_state=16290;
        public static final int tv_state_desc=16291;
        public static final int tv_state_title=16292;
        public static final int tv_status=16293;
        public static final int tv_status1=16294;
        public static final int tv_status2=16295;
        public static final int tv_status3=16296;
        public static final int tv_status_all=16297;
        public static final int tv_status_ameter=16298;
        public static final int tv_status_chaged=16299;
        public static final int tv_status_expire=16300;
        public static final int tv_status_title=16301;
        public static final int tv_status_value=16302;
        /**
         * Digit names and word names for steps are mixed in one sorted run. tv_step_1 is 16303 and
         * tv_step_one is 16306, so step numbering cannot be computed by offset from any single
         * entry.
         */
        public static final int tv_step_1=16303;
        public static final int tv_step_2=16304;
        public static final int tv_step_four=16305;
        public static final int tv_step_one=16306;
        public static final int tv_step_previous=16307;
        public static final int tv_step_three=16308;
        public static final int tv_step_title=16309;
        public static final int tv_step_title1=16310;
        public static final int tv_step_title2=16311;
        public static final int tv_step_title3=16312;
        public static final int tv_step_title4=16313;
        public static final int tv_step_two=16314;
        public static final int tv_sticky=16315;
        public static final int tv_stop_time=16316;
        public static final int tv_storage_ammeter=16317;
        public static final int tv_sub=16318;
        public static final int tv_sub_content=16319;
        public static final int tv_sub_tips=16320;
        public static final int tv_sub_title=16321;
        public static final int tv_submit=16322;
        public static final int tv_subnet_mask=16323;
        public static final int tv_subtitle=16324;
        public static final int tv_success=16325;
        public static final int tv_success_new=16326;
        public static final int tv_success_tips=16327;
        public static final int tv_success_title=16328;
        public static final int tv_summary=16329;
        public static final int tv_support=16330;
        public static final int tv_support_special=16331;
        public static final int tv_sure=16332;
        public static final int tv_swipe_to_view=16333;
        public static final int tv_switch=16334;
        public static final int tv_switch_model=16335;
        public static final int tv_switch_onoff=16336;
        public static final int tv_switch_status=16337;
        public static final int tv_switch_use=16338;
        public static final int tv_symbol=16339;
        public static final int tv_symbol2=16340;
        public static final int tv_sync_grid_hint=16341;
        public static final int tv_synchronize_time=16342;
        public static final int tv_sys_backup_load=16343;
        public static final int tv_sys_device_warn=16344;
        public static final int tv_sys_grid=16345;
        public static final int tv_sys_load=16346;
        public static final int tv_sys_ongrid_load=16347;
        public static final int tv_sys_ppv=16348;
        public static final int tv_sys_spf6k_warn=16349;
        public static final int tv_sys_sph10k_warn=16350;
        public static final int tv_sys_storage=16351;
        public static final int tv_sys_warn=16352;
        public static final int tv_system_output=16353;
        public static final int tv_system_output_power=16354;
        public static final int tv_system_output_power_value=16355;
        public static final int tv_system_output_self_use_percent=16356;
        public static final int tv_system_output_self_use_title=16357;
        public static final int tv_system_output_self_use_value=16358;
        public static final int tv_system_output_to_grid_percent=16359;
        public static final int tv_system_output_to_grid_title=16360;
        public static final int tv_system_output_to_grid_value=16361;
        public static final int tv_take_power=16362;
        public static final int tv_take_status=16363;
        public static final int tv_talk_to_you_later=16364;
        public static final int tv_target_power=16365;
        public static final int tv_task=16366;
        public static final int tv_task_detail=16367;
        public static final int tv_task_name=16368;
        public static final int tv_task_title=16369;
        public static final int tv_temp=16370;
        public static final int tv_temp_onoff=16371;
        public static final int tv_temp_sensor=16372;
        public static final int tv_temp_status=16373;
        public static final int tv_temp_title=16374;
        public static final int tv_temp_unit=16375;
        public static final int tv_temp_use=16376;
        public static final int tv_temp_value=16377;
        public static final int tv_temperature=16378;
        public static final int tv_temperature_type=16379;
        public static final int tv_temperature_unit=16380;
        public static final int tv_temperature_value=16381;
        public static final int tv_text=16382;
        public static final int tv_text1=16383;
        public static final int tv_text2=16384;
        public static final int tv_thermometer=16385;
        public static final int tv_third_party=16386;
        public static final int tv_third_party_meter_delete=16387;
        public static final int tv_third_party_meter_name=16388;
        public static final int tv_third_party_meter_sn=16389;
        public static final int tv_third_party_meter_status=16390;
        public static final int tv_third_party_meter_sticky=16391;
        public static final int tv_three_row_content=16392;
        public static final int tv_three_row_note=16393;
        /**
         * tv_time through tv_time2_start run 16394 to 16400 in a row. That happens only because
         * digits ('1' is 0x31) sort below '_' (0x5F). Arithmetic across neighbouring entries, such
         * as tv_time1 + 1, lands on tv_time1_end, not on tv_time2.
         */
        public static final int tv_time=16394;
        public static final int tv_time1=16395;
        public static final int tv_time1_end=16396;
        public static final int tv_time1_start=16397;
        public static final int tv_time2=16398;
        public static final int tv_time2_end=16399;
        public static final int tv_time2_start=16400;
        public static final int tv_time_key=16401;
        public static final int tv_time_long=16402;
        public static final int tv_time_max=16403;
        public static final int tv_time_max_unit=16404;
        public static final int tv_time_min=16405;
        public static final int tv_time_min_unit=16406;
        public static final int tv_time_name=16407;
        public static final int tv_time_out=16408;
        public static final int tv_time_period=16409;
        public static final int tv_time_period_error_tipe=16410;
        public static final int tv_time_range=16411;
        public static final int tv_time_tips=16412;
        public static final int tv_time_title=16413;
        public static final int tv_time_value=16414;
        public static final int tv_timeperiod=16415;
        public static final int tv_timer=16416;
        public static final int tv_timezone2_colon=16417;
        public static final int tv_timezone2_title=16418;
        public static final int tv_timezone_colon=16419;
        public static final int tv_timezone_title=16420;
        public static final int tv_timing=16421;
        public static final int tv_timing_detail=16422;
        public static final int tv_timing_title=16423;
        public static final int tv_timing_value=16424;
        public static final int tv_tip=16425;
        public static final int tv_tip_smart_self_use=16426;
        public static final int tv_tips=16427;
        public static final int tv_tips1=16428;
        public static final int tv_tips2=16429;
        public static final int tv_tips3=16430;
        public static final int tv_tips4=16431;
        public static final int tv_tips5=16432;
        public static final int tv_tips_1=16433;
        public static final int tv_tips_2=16434;
        public static final int tv_tips_content=16435;
        public static final int tv_tips_photovoltaic=16436;
        public static final int tv_tips_title=16437;
        /**
         * tv_title1 (16439) and tv_title_1 (16441) are different constants two apart, with
         * tv_title2 between them. The digit sorts before the underscore, which splits these
         * near-identical names.
         */
        public static final int tv_title=16438;
        public static final int tv_title1=16439;
        public static final int tv_title2=16440;
        public static final int tv_title_1=16441;
        public static final int tv_title_allday=16442;
        public static final int tv_title_and_range=16443;
        public static final int tv_title_custom=16444;
        public static final int tv_title_dayele=16445;
        public static final int tv_title_lock=16446;
        public static final int tv_title_mode=16447;
        public static final int tv_title_restart=16448;
        public static final int tv_title_time=16449;
        public static final int tv_title_updating=16450;
        public static final int tv_title_wifi_config=16451;
        public static final int tv_tl3_bat_status=16452;
        public static final int tv_tl3a_discharge=16453;
        public static final int tv_tl3a_grid=16454;
        public static final int tv_tl3a_grid_status=16455;
        public static final int tv_tl3a_soc=16456;
        public static final int tv_tl3h_bat_status=16457;
        public static final int tv_tl3h_grid_status=16458;
        public static final int tv_to_detail=16459;
        public static final int tv_to_grid_power=16460;
        public static final int tv_to_setting=16461;
        public static final int tv_to_title=16462;
        public static final int tv_to_value=16463;
        public static final int tv_today=16464;
        public static final int tv_today_ele=16465;
        public static final int tv_today_power=16466;
        public static final int tv_today_revenue=16467;
        public static final int tv_today_title=16468;
        public static final int tv_today_title1=16469;
        public static final int tv_toggle_text=16470;
        public static final int tv_top=16471;
        public static final int tv_toset=16472;
        /**
         * tv_totalPac_data and tv_totalPac_unit (16474, 16475) sort before tv_total_act (16476)
         * because uppercase 'P' (0x50) is below '_' (0x5F). This mixed-case spelling places them
         * ahead of every tv_total_ name.
         */
        public static final int tv_total=16473;
        public static final int tv_totalPac_data=16474;
        public static final int tv_totalPac_unit=16475;
        public static final int tv_total_act=16476;
        public static final int tv_total_aprt_power=16477;
        public static final int tv_total_charge=16478;
        public static final int tv_total_ele=16479;
        public static final int tv_total_eneny=16480;
        public static final int tv_total_power=16481;
        public static final int tv_total_profit_data=16482;
        public static final int tv_total_returned=16483;
        public static final int tv_total_revenue=16484;
        public static final int tv_total_time=16485;
        public static final int tv_total_title=16486;
        public static final int tv_transfer=16487;
        public static final int tv_try_it_now=16488;
        public static final int tv_two_row_content=16489;
        public static final int tv_two_row_note=16490;
        public static final int tv_type=16491;
        public static final int tv_type_condition=16492;
        public static final int tv_type_lan=16493;
        public static final int tv_type_name=16494;
        public static final int tv_type_value=16495;
        public static final int tv_type_wifi=16496;
        public static final int tv_unbind=16497;
        public static final int tv_unbind_and_delete=16498;
        public static final int tv_unbound=16499;
        public static final int tv_unit=16500;
        public static final int tv_unit1=16501;
        public static final int tv_unit2=16502;
        public static final int tv_unrelation_lfdi=16503;
        public static final int tv_unselected=16504;
        public static final int tv_updata_content=16505;
        public static final int tv_updata_item=16506;
        public static final int tv_update_fail_version=16507;
        public static final int tv_update_interval=16508;
        public static final int tv_update_now=16509;
        public static final int tv_update_online=16510;
        public static final int tv_update_success_version=16511;
        public static final int tv_update_time=16512;
        public static final int tv_update_tip=16513;
        public static final int tv_upgrade_later=16514;
        public static final int tv_upgrade_progress=16515;
        public static final int tv_upgrade_result=16516;
        public static final int tv_upgrading=16517;
        public static final int tv_usb_1_value=16518;
        public static final int tv_usb_2_value=16519;
        public static final int tv_usb_3_value=16520;
        public static final int tv_usb_4_value=16521;
        public static final int tv_usb_a_1_value=16522;
        public static final int tv_usb_a_2_value=16523;
        public static final int tv_usb_c_1_value=16524;
        public static final int tv_usb_c_2_value=16525;
        public static final int tv_usb_dc=16526;
        public static final int tv_user_agentcode=16527;
        public static final int tv_user_company=16528;
        public static final int tv_user_email=16529;
        public static final int tv_user_name=16530;
        public static final int tv_user_password=16531;
        public static final int tv_user_phone=16532;
        public static final int tv_user_pwd=16533;
        public static final int tv_username=16534;
        public static final int tv_valid_days=16535;
        public static final int tv_valid_period_format=16536;
        public static final int tv_value=16537;
        public static final int tv_value_first=16538;
        public static final int tv_value_second=16539;
        public static final int tv_value_title=16540;
        public static final int tv_version=16541;
        public static final int tv_versionValue=16542;
        public static final int tv_versionValue_comm=16543;
        public static final int tv_version_key=16544;
        public static final int tv_version_title=16545;
        public static final int tv_version_value=16546;
        public static final int tv_veta2000_charge_or_discharge_power_type=16547;
        public static final int tv_veta2000_charge_or_discharge_power_value=16548;
        public static final int tv_veta2000_delete=16549;
        public static final int tv_veta2000_input_or_output_power_type=16550;
        public static final int tv_veta2000_name=16551;
        public static final int tv_veta2000_output_power_value=16552;
        public static final int tv_veta2000_sn=16553;
        public static final int tv_veta2000_soc=16554;
        public static final int tv_veta2000_soc_unit=16555;
        public static final int tv_veta2000_soc_value=16556;
        public static final int tv_veta2000_status=16557;
        public static final int tv_veta2000_sticky=16558;
        public static final int tv_video=16559;
        public static final int tv_view_device=16560;
        public static final int tv_view_report=16561;
        public static final int tv_vip=16562;
        public static final int tv_voltage=16563;
        public static final int tv_volume=16564;
        public static final int tv_wait=16565;
        public static final int tv_wait_tips=16566;
        public static final int tv_wait_to_add_devices=16567;
        /**
         * The uppercase 'T' in this name does not change its place, because ordering is decided at
         * the first differing character, which here is after "tv_w". It keeps the value 16568
         * between tv_wait_to_add_devices and tv_watt_plus.
         */
        public static final int tv_warranty_Time=16568;
        public static final int tv_watt_plus=16569;
        public static final int tv_week_item=16570;
        /**
         * This is the last entry and the highest value, 16571. Range checks over this block would
         * use 16067 to 16571 inclusive, which covers 505 values. Adding a name that sorts after
         * this one can take 16572 without shifting any existing value.
         */
        public static final int tv_week_range=16571;
    }

    /**
     * Static nested class, so each constant is read as R2.drawable.name with no instance of either
     * class. The lowercase class name is part of every such reference, so renaming it means
     * changing each use.
     */
    public static final class drawable {
        /**
         * Each field is public static final and set from an int literal, which makes it a
         * compile-time constant under Java rules. Classes that read it get the number copied into
         * their own bytecode. If a value here changes, those classes keep the old number until
         * they are recompiled too.
         */
        public final static int abc_btn_check_material_anim = 6428;
        public final static int abc_btn_check_to_on_mtrl_000 = 6429;
        public final static int abc_btn_check_to_on_mtrl_015 = 6430;
        public final static int abc_btn_colored_material = 6431;
        public final static int abc_btn_default_mtrl_shape = 6432;
        public final static int abc_btn_radio_material = 6433;
        public final static int abc_btn_radio_material_anim = 6434;
        public final static int abc_btn_radio_to_on_mtrl_000 = 6435;
        public final static int abc_btn_radio_to_on_mtrl_015 = 6436;
        public final static int abc_btn_switch_to_on_mtrl_00001 = 6437;
        public final static int abc_btn_switch_to_on_mtrl_00012 = 6438;
        public final static int abc_cab_background_internal_bg = 6439;
        public final static int abc_cab_background_top_material = 6440;
        public final static int abc_cab_background_top_mtrl_alpha = 6441;
        public final static int abc_control_background_material = 6442;
        public final static int abc_dialog_material_background = 6443;
        public final static int abc_edit_text_material = 6444;
        public final static int abc_ic_ab_back_material = 6445;
        public final static int abc_ic_arrow_drop_right_black_24dp = 6446;
        public final static int abc_ic_clear_material = 6447;
        public final static int abc_ic_commit_search_api_mtrl_alpha = 6448;
        public final static int abc_ic_go_search_api_material = 6449;
        public final static int abc_ic_menu_copy_mtrl_am_alpha = 6450;
        public final static int abc_ic_menu_cut_mtrl_alpha = 6451;
        public final static int abc_ic_menu_overflow_material = 6452;
        public final static int abc_ic_menu_paste_mtrl_am_alpha = 6453;
        public final static int abc_ic_menu_selectall_mtrl_alpha = 6454;
        public final static int abc_ic_menu_share_mtrl_alpha = 6455;
        public final static int abc_ic_search_api_material = 6456;
        public final static int abc_ic_voice_search_api_material = 6457;
        public final static int abc_item_background_holo_dark = 6458;
        public final static int abc_item_background_holo_light = 6459;
        public final static int abc_list_divider_material = 6460;
        public final static int abc_list_divider_mtrl_alpha = 6461;
        public final static int abc_list_focused_holo = 6462;
        public final static int abc_list_longpressed_holo = 6463;
        public final static int abc_list_pressed_holo_dark = 6464;
        public final static int abc_list_pressed_holo_light = 6465;
        public final static int abc_list_selector_background_transition_holo_dark = 6466;
        public final static int abc_list_selector_background_transition_holo_light = 6467;
        public final static int abc_list_selector_disabled_holo_dark = 6468;
        public final static int abc_list_selector_disabled_holo_light = 6469;
        public final static int abc_list_selector_holo_dark = 6470;
        public final static int abc_list_selector_holo_light = 6471;
        public final static int abc_menu_hardkey_panel_mtrl_mult = 6472;
        public final static int abc_popup_background_mtrl_mult = 6473;
        public final static int abc_ratingbar_indicator_material = 6474;
        public final static int abc_ratingbar_material = 6475;
        public final static int abc_ratingbar_small_material = 6476;
        public final static int abc_scrubber_control_off_mtrl_alpha = 6477;
        public final static int abc_scrubber_control_to_pressed_mtrl_000 = 6478;
        public final static int abc_scrubber_control_to_pressed_mtrl_005 = 6479;
        public final static int abc_scrubber_primary_mtrl_alpha = 6480;
        public final static int abc_scrubber_track_mtrl_alpha = 6481;
        public final static int abc_seekbar_thumb_material = 6482;
        public final static int abc_seekbar_tick_mark_material = 6483;
        public final static int abc_seekbar_track_material = 6484;
        public final static int abc_spinner_mtrl_am_alpha = 6485;
        public final static int abc_spinner_textfield_background_material = 6486;
        public final static int abc_star_black_48dp = 6487;
        public final static int abc_star_half_black_48dp = 6488;
        public final static int abc_switch_thumb_material = 6489;
        public final static int abc_switch_track_mtrl_alpha = 6490;
        public final static int abc_tab_indicator_material = 6491;
        public final static int abc_tab_indicator_mtrl_alpha = 6492;
        public final static int abc_text_cursor_material = 6493;
        public final static int abc_text_select_handle_left_mtrl = 6494;
        public final static int abc_text_select_handle_middle_mtrl = 6495;
        public final static int abc_text_select_handle_right_mtrl = 6496;
        public final static int abc_textfield_activated_mtrl_alpha = 6497;
        public final static int abc_textfield_default_mtrl_alpha = 6498;
        public final static int abc_textfield_search_activated_mtrl_alpha = 6499;
        public final static int abc_textfield_search_default_mtrl_alpha = 6500;
        public final static int abc_textfield_search_material = 6501;
        public final static int abc_vector_test = 6502;
        /**
         * Numbering runs straight on from the abc_ group without a jump. The value of a name
         * therefore depends on how many names sort before it. Adding or removing one entry above
         * this point and renumbering shifts every value below it.
         */
        public final static int about = 6503;
        public final static int account = 6504;
        public final static int acount_message = 6505;
        public final static int add = 6506;
        public final static int add_aircondition = 6507;
        public final static int add_ammeter = 6508;
        public final static int add_authorization_user = 6509;
        public final static int add_authorize_email = 6510;
        public final static int add_authorize_input_password = 6511;
        public final static int add_bulb = 6512;
        public final static int add_charger = 6513;
        public final static int add_click = 6514;
        public final static int add_device = 6515;
        public final static int add_device_bg = 6516;
        public final static int add_linkage = 6517;
        public final static int add_my_gprs = 6518;
        public final static int add_nor = 6519;
        public final static int add_other_gprs = 6520;
        public final static int add_photo = 6521;
        public final static int add_plant = 6522;
        public final static int add_plant_v2_date = 6523;
        public final static int add_scene_mode = 6524;
        public final static int add_shebei = 6525;
        public final static int add_shelly = 6526;
        public final static int add_socket = 6527;
        public final static int add_switch = 6528;
        public final static int add_thermostat = 6529;
        public final static int add_timing_set = 6530;
        public final static int agreement = 6531;
        public final static int agreement_check = 6532;
        public final static int air_condition_fun_background = 6533;
        public final static int air_conditioning = 6534;
        public final static int air_conditioning_white = 6535;
        public final static int air_history = 6536;
        public final static int aircondition_record = 6537;
        /**
         * The off and on entries here differ by one (6538 and 6539), but only because they sit
         * next to each other in name order. Nothing in this class makes that a rule. Code should
         * pick each name directly rather than compute one from the other by adding or subtracting.
         */
        public final static int aircondition_status_off = 6538;
        public final static int aircondition_status_on = 6539;
        public final static int aircondition_wifi_gray = 6540;
        public final static int aircondition_wifi_green = 6541;
        public final static int akey = 6542;
        public final static int all_tab_selector = 6543;
        public final static int allow_set = 6544;
        public final static int allview_load_failed = 6545;
        public final static int allview_load_succeed = 6546;
        public final static int allview_loading = 6547;
        public final static int allview_pull_icon_big = 6548;
        public final static int allview_pullup_icon_big = 6549;
        public final static int allview_refresh_failed = 6550;
        public final static int allview_refresh_succeed = 6551;
        public final static int allview_refreshing = 6552;
        public final static int amap_map3d_collapse = 6553;
        public final static int amap_map3d_divider_vertical_bright_opaque = 6554;
        public final static int amap_map3d_down = 6555;
        public final static int amap_map3d_downarrow = 6556;
        public final static int amap_map3d_expand = 6557;
        public final static int amap_map3d_group_collapse = 6558;
        public final static int amap_map3d_group_expand = 6559;
        public final static int amap_map3d_offline_common_bar_bg = 6560;
        public final static int amap_map3d_offlinearrow_start = 6561;
        public final static int amap_map3d_offlinearrow_stop = 6562;
        public final static int amap_map3d_rightarrow = 6563;
        public final static int amap_map3d_route_history_close = 6564;
        public final static int amap_map3d_shape = 6565;
        public final static int amap_map3d_sousuo = 6566;
        public final static int amap_map3d_title_back = 6567;
        public final static int ameter_status_off = 6568;
        public final static int ameter_status_on = 6569;
        public final static int ammeter_left_arrow1 = 6570;
        public final static int ammeter_righ_arrow1t = 6571;
        public final static int amount = 6572;
        public final static int analyse1 = 6573;
        public final static int analyse2 = 6574;
        public final static int analyse3 = 6575;
        public final static int analysis = 6576;
        public final static int analysis_bg = 6577;
        public final static int analysis_bg_clik = 6578;
        public final static int anim_condition_wifi = 6579;
        public final static int anim_socket_wifi = 6580;
        public final static int anim_switch_wifi = 6581;
        public final static int anim_thermostat_wifi = 6582;
        public final static int ap_off = 6583;
        public final static int ap_on = 6584;
        public final static int app = 6585;
        public final static int app_code_cancle = 6586;
        public final static int app_normal = 6587;
        public final static int app_updata_title = 6588;
        /**
         * app_upgrade_1 to app_upgrade_3 hold 6589, 6590 and 6591. Indexing them as app_upgrade_1
         * + (n - 1) for n from 1 to 3 gives the right numbers only while no other name sorts
         * between them.
         */
        public final static int app_upgrade_1 = 6589;
        public final static int app_upgrade_2 = 6590;
        public final static int app_upgrade_3 = 6591;
        public final static int app_upgrade_bg = 6592;
        public final static int appraise_rating_bar = 6593;
        public final static int arranty = 6594;
        public final static int arrow = 6595;
        public final static int arrow_next_blue = 6596;
        public final static int arrow_pull = 6597;
        public final static int assign_finish = 6598;
        public final static int assign_ing = 6599;
        public final static int assign_no = 6600;
        public final static int association = 6601;
        public final static int aura_auto_test_all_pass = 6602;
        public final static int aura_auto_test_app_icon = 6603;
        public final static int aura_auto_test_failed = 6604;
        public final static int aura_auto_test_icon = 6605;
        public final static int aura_auto_test_name_icon = 6606;
        public final static int aura_auto_test_pass_mark = 6607;
        public final static int aura_auto_test_pdf_header_bg = 6608;
        public final static int aura_auto_test_step_error = 6609;
        public final static int aura_auto_test_step_failed = 6610;
        public final static int aura_auto_test_step_success = 6611;
        public final static int aura_auto_test_success = 6612;
        public final static int aura_inverter_checked = 6613;
        public final static int authorization_add_user_normal = 6614;
        public final static int authorization_add_user_password_normal = 6615;
        public final static int authorization_add_user_password_selected = 6616;
        public final static int authorization_add_user_selected = 6617;
        public final static int authorize_user_delete = 6618;
        public final static int avd_hide_password = 6619;
        public final static int avd_show_password = 6620;
        public final static int back = 6621;
        public final static int basic_setting = 6622;
        public final static int bat_group = 6623;
        public final static int bat_progress = 6624;
        public final static int battery = 6625;
        public final static int battery_pro_green = 6626;
        public final static int battery_pro_red = 6627;
        public final static int battery_pro_yellow = 6628;
        public final static int bg = 6629;
        public final static int bg_aura_auto_test_button = 6630;
        public final static int bg_aura_auto_test_fail_icon_circle = 6631;
        public final static int bg_aura_auto_test_header = 6632;
        public final static int bg_aura_auto_test_icon_circle = 6633;
        public final static int bg_aura_auto_test_retry_button = 6634;
        public final static int bg_aura_export_pdf_cancel = 6635;
        public final static int bg_aura_export_pdf_format = 6636;
        public final static int bg_aura_inverter_card_normal = 6637;
        public final static int bg_aura_inverter_card_selected = 6638;
        public final static int bg_edittext_blackline = 6639;
        public final static int bg_edittext_whiteline = 6640;
        public final static int bg_energy_overview_left_click = 6641;
        public final static int bg_energy_overview_left_nor = 6642;
        public final static int bg_energy_overview_middle_click = 6643;
        public final static int bg_energy_overview_middle_nor = 6644;
        public final static int bg_energy_overview_right_click = 6645;
        public final static int bg_energy_overview_right_nor = 6646;
        public final static int bg_energy_overview_time = 6647;
        public final static int bg_gradient = 6648;
        public final static int bg_gradient_oss_white = 6649;
        public final static int bg_gradient_plant_overview = 6650;
        public final static int bg_gradient_power_overview = 6651;
        public final static int bg_gradient_warn_overview = 6652;
        public final static int bg_gray_stroke = 6653;
        public final static int bg_info_center = 6654;
        public final static int bg_main_right_corners = 6655;
        public final static int bg_overview_home_item = 6656;
        public final static int bg_panel_layout_ = 6657;
        public final static int bg_popup_border = 6658;
        public final static int bg_progressbar = 6659;
        public final static int bg_renewal_btn_cancel = 6660;
        public final static int bg_renewal_btn_confirm = 6661;
        public final static int bg_renewal_intro = 6662;
        public final static int bg_renewal_number = 6663;
        public final static int bg_renewal_risk = 6664;
        public final static int bg_sph_work_mode3_card = 6665;
        public final static int bg_sph_work_mode3_inner = 6666;
        public final static int bg_storage_gradient = 6667;
        public final static int bg_storage_gradient_3 = 6668;
        public final static int bg_tigo_layout_gradient_dark = 6669;
        public final static int bg_tigo_layout_gradient_light = 6670;
        public final static int bg_transparent = 6671;
        public final static int bg_white_stroke = 6672;
        public final static int ble_fresh = 6673;
        public final static int ble_guide = 6674;
        public final static int ble_updata = 6675;
        public final static int blt_switch = 6676;
        public final static int blue_bt_shape = 6677;
        public final static int blue_conneted = 6678;
        public final static int blue_scan = 6679;
        public final static int blue_thooth_connect_bg = 6680;
        public final static int bluetooth_scan_error = 6681;
        public final static int bluetooth_scan_fail = 6682;
        public final static int bluetooth_white = 6683;
        public final static int blur1 = 6684;
        public final static int blur2 = 6685;
        public final static int boost_gray_background = 6686;
        public final static int boost_ring_anim = 6687;
        public final static int boost_ring_background = 6688;
        public final static int boost_ring_lost = 6689;
        public final static int brvah_sample_footer_loading = 6690;
        public final static int brvah_sample_footer_loading_progress = 6691;
        public final static int bt_nobgd = 6692;
        public final static int btn_baground_blue = 6693;
        public final static int btn_bg_a = 6694;
        public final static int btn_bg_a_yijian_regist = 6695;
        public final static int btn_bg_b = 6696;
        public final static int btn_bg_b_yijian_regist = 6697;
        public final static int btn_bg_blue = 6698;
        public final static int btn_bg_corner = 6699;
        public final static int btn_bg_red_a = 6700;
        public final static int btn_bg_red_b = 6701;
        public final static int btn_checkbox_checked_mtrl = 6702;
        public final static int btn_checkbox_checked_to_unchecked_mtrl_animation = 6703;
        public final static int btn_checkbox_unchecked_mtrl = 6704;
        public final static int btn_checkbox_unchecked_to_checked_mtrl_animation = 6705;
        public final static int btn_circle_gray = 6706;
        public final static int btn_commit_normal = 6707;
        public final static int btn_commit_press = 6708;
        public final static int btn_commit_selector = 6709;
        public final static int btn_gradient = 6710;
        public final static int btn_maincolor_selector = 6711;
        public final static int btn_radio_off_mtrl = 6712;
        public final static int btn_radio_off_to_on_mtrl_animation = 6713;
        public final static int btn_radio_on_mtrl = 6714;
        public final static int btn_radio_on_to_off_mtrl_animation = 6715;
        public final static int btn_register = 6716;
        public final static int btn_selector = 6717;
        public final static int btn_selector_red = 6718;
        public final static int btn_selector_red_two = 6719;
        public final static int btn_selector_yijian_regist = 6720;
        public final static int btn_square_bg_a = 6721;
        public final static int btn_square_bg_b = 6722;
        public final static int btn_square_bluebg_a = 6723;
        public final static int btn_square_bluebg_b = 6724;
        public final static int btn_square_selector_blue = 6725;
        public final static int btn_square_selector_green = 6726;
        public final static int btn_start_charging = 6727;
        public final static int btn_stop_charging = 6728;
        public final static int btn_wrong = 6729;
        public final static int bubble = 6730;
        public final static int bulb_background = 6731;
        public final static int bulb_off = 6732;
        public final static int bulb_on = 6733;
        public final static int bulb_status_off = 6734;
        public final static int bulb_status_on = 6735;
        public final static int business_finish = 6736;
        public final static int business_ing = 6737;
        public final static int business_no = 6738;
        public final static int cache = 6739;
        public final static int cachevideo_empthview = 6740;
        public final static int cachevideo_empthview_en = 6741;
        public final static int car = 6742;
        public final static int car_off = 6743;
        public final static int card_foreground = 6744;
        public final static int cb2_checked = 6745;
        public final static int cb2_uncheck = 6746;
        public final static int cb_agree_blue_white = 6747;
        public final static int cb_checked = 6748;
        public final static int cb_checked_cur = 6749;
        public final static int cb_checked_power = 6750;
        public final static int cb_checked_temp = 6751;
        public final static int cb_checked_vol = 6752;
        public final static int cb_cur = 6753;
        public final static int cb_disagree_blue_white = 6754;
        public final static int cb_power = 6755;
        public final static int cb_temp = 6756;
        public final static int cb_uncheck = 6757;
        public final static int cb_vol = 6758;
        public final static int cc = 6759;
        public final static int change = 6760;
        public final static int charge_bluetooth = 6761;
        public final static int charge_consume = 6762;
        /**
         * The cn and en variants are adjacent (6763 and 6764), again only through name order.
         * Choosing between them by offset would break as soon as a name sorting between them is
         * added.
         */
        public final static int charge_demo_cn = 6763;
        public final static int charge_demo_en = 6764;
        public final static int charge_ewm = 6765;
        public final static int charge_fault = 6766;
        public final static int charge_guide_charge_finished = 6767;
        public final static int charge_guide_charge_finished_en = 6768;
        public final static int charge_lock = 6769;
        public final static int charge_locked = 6770;
        public final static int charge_net = 6771;
        public final static int charge_offline = 6772;
        public final static int charge_online = 6773;
        public final static int charge_preset_progress = 6774;
        public final static int charge_real_time = 6775;
        public final static int charge_real_time_en = 6776;
        public final static int charge_seek_bar_low = 6777;
        public final static int charge_seek_bar_right = 6778;
        public final static int charge_setting = 6779;
        public final static int charge_status_exception = 6780;
        public final static int charge_unavailable = 6781;
        public final static int charge_upgrade = 6782;
        public final static int charge_upgroup = 6783;
        public final static int charge_wifi = 6784;
        public final static int charger_device_item_icon = 6785;
        public final static int charger_device_item_more = 6786;
        public final static int charger_device_item_power = 6787;
        public final static int charger_status_off = 6788;
        public final static int charger_status_on = 6789;
        public final static int charging_available = 6790;
        public final static int charging_bg = 6791;
        public final static int charging_current = 6792;
        public final static int charging_ele = 6793;
        public final static int charging_faulted = 6794;
        public final static int charging_finish_anim = 6795;
        public final static int charging_money = 6796;
        public final static int charging_params_setting = 6797;
        public final static int charging_pile_icon = 6798;
        public final static int charging_prepare_not_selected = 6799;
        public final static int charging_prepare_selected = 6800;
        public final static int charging_rate = 6801;
        public final static int charging_record = 6802;
        public final static int charging_record_ele = 6803;
        public final static int charging_record_money = 6804;
        public final static int charging_record_time = 6805;
        public final static int charging_reserve_time = 6806;
        public final static int charging_roll_anim = 6807;
        public final static int charging_setting = 6808;
        public final static int charging_status_free = 6809;
        public final static int charging_time = 6810;
        public final static int charging_unavailable = 6811;
        public final static int charging_voltage = 6812;
        /**
         * Names are kept exactly as spelled, including ones that look like near-duplicates of
         * others. Each name is a separate constant with its own value, so two similar names never
         * share a number.
         */
        public final static int charing = 6813;
        public final static int chart_lift = 6814;
        public final static int chart_nodata = 6815;
        public final static int chart_right = 6816;
        public final static int chat_a = 6817;
        public final static int chat_b = 6818;
        public final static int chat_bg = 6819;
        public final static int chat_selector = 6820;
        public final static int check_a = 6821;
        public final static int check_b = 6822;
        public final static int checkbox = 6823;
        public final static int checkbox2_check = 6824;
        public final static int checkbox2_checked = 6825;
        public final static int checkbox2_uncheck = 6826;
        public final static int checkbox_bg_white = 6827;
        public final static int checkbox_checked = 6828;
        public final static int checkbox_off = 6829;
        public final static int checkbox_on = 6830;
        public final static int checkbox_switch = 6831;
        public final static int checkbox_uncheck = 6832;
        public final static int chunengji = 6833;
        public final static int circle_bg = 6834;
        public final static int circle_blue_bg = 6835;
        public final static int circle_blue_bg_50 = 6836;
        public final static int circle_blue_label = 6837;
        public final static int circle_gray = 6838;
        public final static int circle_green = 6839;
        public final static int circle_green_label = 6840;
        public final static int circle_iphone_bg = 6841;
        public final static int circle_message = 6842;
        public final static int circle_message_down = 6843;
        public final static int circle_ossgd_empty = 6844;
        public final static int circle_ossgd_fenpei = 6845;
        public final static int circle_ossgd_fenpei_finish = 6846;
        public final static int circle_ossgd_processing = 6847;
        public final static int circle_ossgd_visit = 6848;
        public final static int circle_ossgd_wait = 6849;
        public final static int circle_ossgd_yes = 6850;
        public final static int circle_osskf_no = 6851;
        public final static int circle_osskf_processing = 6852;
        public final static int circle_osskf_wait = 6853;
        public final static int circle_osskf_yes = 6854;
        public final static int circle_point_red = 6855;
        public final static int circle_purple_label = 6856;
        public final static int circle_top_scroll = 6857;
        public final static int circle_white_bg = 6858;
        public final static int client = 6859;
        public final static int close = 6860;
        public final static int close_click = 6861;
        public final static int close_dialog = 6862;
        public final static int close_icon1 = 6863;
        public final static int closetime = 6864;
        public final static int cloub = 6865;
        public final static int cloub_error = 6866;
        public final static int cloub_normal = 6867;
        public final static int cn_1 = 6868;
        public final static int cn_2 = 6869;
        public final static int cn_3 = 6870;
        public final static int code = 6871;
        public final static int colour = 6872;
        public final static int comment_finish = 6873;
        public final static int comment_ing = 6874;
        public final static int comment_no = 6875;
        public final static int common_full_open_on_phone = 6876;
        /**
         * This run of names differs only by suffix, and each holds its own value from 6877 to
         * 6889. Any lookup keyed by these numbers needs a separate entry for every one of them.
         */
        public final static int common_google_signin_btn_icon_dark = 6877;
        public final static int common_google_signin_btn_icon_dark_focused = 6878;
        public final static int common_google_signin_btn_icon_dark_normal = 6879;
        public final static int common_google_signin_btn_icon_dark_normal_background = 6880;
        public final static int common_google_signin_btn_icon_disabled = 6881;
        public final static int common_google_signin_btn_icon_light = 6882;
        public final static int common_google_signin_btn_icon_light_focused = 6883;
        public final static int common_google_signin_btn_icon_light_normal = 6884;
        public final static int common_google_signin_btn_icon_light_normal_background = 6885;
        public final static int common_google_signin_btn_text_dark = 6886;
        public final static int common_google_signin_btn_text_dark_focused = 6887;
        public final static int common_google_signin_btn_text_dark_normal = 6888;
        /**
         * Highest value in this class. A name added after this line would take 6890, assuming the
         * one-step pattern continues. Any code that checks a value against the range 6428 to 6889
         * would need that bound moved as well.
         */
        public final static int common_google_signin_btn_text_dark_normal_background = 6889;
    }

    /**
     * Groups the constants under one nested name, so callers write R2.dimen.xa13. As a static
     * nested class it needs no R2 instance, and reading a constant never runs any code in R2. The
     * class adds no members of its own beyond the fields below.
     */
    public static final class dimen {
        /**
         * Each value is one more than the one before it, from xa13 = 3892 to xa69 = 4513, so the
         * run holds 4513 - 3892 + 1 = 622 distinct values with no gaps and no repeats. The order
         * follows the names compared as text, not the numbers in them. That is why xa2 = 3969
         * comes right after xa199 = 3968, and xa3 = 4080 right after xa299 = 4079. A new entry
         * placed by that order would push every later value up by one, and each of those changes
         * has the compile-time cost noted at the top.
         */
        public static final int 
                xa13 = 3892,
                xa130 = 3893,
                xa131 = 3894,
                xa132 = 3895,
                xa133 = 3896,
                xa134 = 3897,
                xa135 = 3898,
                xa136 = 3899,
                xa137 = 3900,
                xa138 = 3901,
                xa139 = 3902,
                xa14 = 3903,
                xa140 = 3904,
                xa141 = 3905,
                xa142 = 3906,
                xa143 = 3907,
                xa144 = 3908,
                xa145 = 3909,
                xa146 = 3910,
                xa147 = 3911,
                xa148 = 3912,
                xa149 = 3913,
                xa15 = 3914,
                xa150 = 3915,
                xa151 = 3916,
                xa152 = 3917,
                xa153 = 3918,
                xa154 = 3919,
                xa155 = 3920,
                xa156 = 3921,
                xa157 = 3922,
                xa158 = 3923,
                xa159 = 3924,
                xa16 = 3925,
                xa160 = 3926,
                xa161 = 3927,
                xa162 = 3928,
                xa163 = 3929,
                xa164 = 3930,
                xa165 = 3931,
                xa166 = 3932,
                xa167 = 3933,
                xa168 = 3934,
                xa169 = 3935,
                xa17 = 3936,
                xa170 = 3937,
                xa171 = 3938,
                xa172 = 3939,
                xa173 = 3940,
                xa174 = 3941,
                xa175 = 3942,
                xa176 = 3943,
                xa177 = 3944,
                xa178 = 3945,
                xa179 = 3946,
                xa18 = 3947,
                xa180 = 3948,
                xa181 = 3949,
                xa182 = 3950,
                xa183 = 3951,
                xa184 = 3952,
                xa185 = 3953,
                xa186 = 3954,
                xa187 = 3955,
                xa188 = 3956,
                xa189 = 3957,
                xa19 = 3958,
                xa190 = 3959,
                xa191 = 3960,
                xa192 = 3961,
                xa193 = 3962,
                xa194 = 3963,
                xa195 = 3964,
                xa196 = 3965,
                xa197 = 3966,
                xa198 = 3967,
                xa199 = 3968,
                xa2 = 3969,
                xa20 = 3970,
                xa200 = 3971,
                xa201 = 3972,
                xa202 = 3973,
                xa203 = 3974,
                xa204 = 3975,
                xa205 = 3976,
                xa206 = 3977,
                xa207 = 3978,
                xa208 = 3979,
                xa209 = 3980,
                xa21 = 3981,
                xa210 = 3982,
                xa211 = 3983,
                xa212 = 3984,
                xa213 = 3985,
                xa214 = 3986,
                xa215 = 3987,
                xa216 = 3988,
                xa217 = 3989,
                xa218 = 3990,
                xa219 = 3991,
                xa22 = 3992,
                xa220 = 3993,
                xa221 = 3994,
                xa222 = 3995,
                xa223 = 3996,
                xa224 = 3997,
                xa225 = 3998,
                xa226 = 3999,
                xa227 = 4000,
                xa228 = 4001,
                xa229 = 4002,
                xa23 = 4003,
                xa230 = 4004,
                xa231 = 4005,
                xa232 = 4006,
                xa233 = 4007,
                xa234 = 4008,
                xa235 = 4009,
                xa236 = 4010,
                xa237 = 4011,
                xa238 = 4012,
                xa239 = 4013,
                xa24 = 4014,
                xa240 = 4015,
                xa241 = 4016,
                xa242 = 4017,
                xa243 = 4018,
                xa244 = 4019,
                xa245 = 4020,
                xa246 = 4021,
                xa247 = 4022,
                xa248 = 4023,
                xa249 = 4024,
                xa25 = 4025,
                xa250 = 4026,
                xa251 = 4027,
                xa252 = 4028,
                xa253 = 4029,
                xa254 = 4030,
                xa255 = 4031,
                xa256 = 4032,
                xa257 = 4033,
                xa258 = 4034,
                xa259 = 4035,
                xa26 = 4036,
                xa260 = 4037,
                xa261 = 4038,
                xa262 = 4039,
                xa263 = 4040,
                xa264 = 4041,
                xa265 = 4042,
                xa266 = 4043,
                xa267 = 4044,
                xa268 = 4045,
                xa269 = 4046,
                xa27 = 4047,
                xa270 = 4048,
                xa271 = 4049,
                xa272 = 4050,
                xa273 = 4051,
                xa274 = 4052,
                xa275 = 4053,
                xa276 = 4054,
                xa277 = 4055,
                xa278 = 4056,
                xa279 = 4057,
                xa28 = 4058,
                xa280 = 4059,
                xa281 = 4060,
                xa282 = 4061,
                xa283 = 4062,
                xa284 = 4063,
                xa285 = 4064,
                xa286 = 4065,
                xa287 = 4066,
                xa288 = 4067,
                xa289 = 4068,
                xa29 = 4069,
                xa290 = 4070,
                xa291 = 4071,
                xa292 = 4072,
                xa293 = 4073,
                xa294 = 4074,
                xa295 = 4075,
                xa296 = 4076,
                xa297 = 4077,
                xa298 = 4078,
                xa299 = 4079,
                xa3 = 4080,
                xa30 = 4081,
                xa300 = 4082,
                xa301 = 4083,
                xa302 = 4084,
                xa303 = 4085,
                xa304 = 4086,
                xa305 = 4087,
                xa306 = 4088,
                xa307 = 4089,
                xa308 = 4090,
                xa309 = 4091,
                xa31 = 4092,
                xa310 = 4093,
                xa311 = 4094,
                xa312 = 4095,
                xa313 = 4096,
                xa314 = 4097,
                xa315 = 4098,
                xa316 = 4099,
                xa317 = 4100,
                xa318 = 4101,
                xa319 = 4102,
                xa32 = 4103,
                xa320 = 4104,
                xa321 = 4105,
                xa322 = 4106,
                xa323 = 4107,
                xa324 = 4108,
                xa325 = 4109,
                xa326 = 4110,
                xa327 = 4111,
                xa328 = 4112,
                xa329 = 4113,
                xa33 = 4114,
                xa330 = 4115,
                xa331 = 4116,
                xa332 = 4117,
                xa333 = 4118,
                xa334 = 4119,
                xa335 = 4120,
                xa336 = 4121,
                xa337 = 4122,
                xa338 = 4123,
                xa339 = 4124,
                xa34 = 4125,
                xa340 = 4126,
                xa341 = 4127,
                xa342 = 4128,
                xa343 = 4129,
                xa344 = 4130,
                xa345 = 4131,
                xa346 = 4132,
                xa347 = 4133,
                xa348 = 4134,
                xa349 = 4135,
                xa35 = 4136,
                xa350 = 4137,
                xa351 = 4138,
                xa352 = 4139,
                xa353 = 4140,
                xa354 = 4141,
                xa355 = 4142,
                xa356 = 4143,
                xa357 = 4144,
                xa358 = 4145,
                xa359 = 4146,
                xa36 = 4147,
                xa360 = 4148,
                xa361 = 4149,
                xa362 = 4150,
                xa363 = 4151,
                xa364 = 4152,
                xa365 = 4153,
                xa366 = 4154,
                xa367 = 4155,
                xa368 = 4156,
                xa369 = 4157,
                xa37 = 4158,
                xa370 = 4159,
                xa371 = 4160,
                xa372 = 4161,
                xa373 = 4162,
                xa374 = 4163,
                xa375 = 4164,
                xa376 = 4165,
                xa377 = 4166,
                xa378 = 4167,
                xa379 = 4168,
                xa38 = 4169,
                xa380 = 4170,
                xa381 = 4171,
                xa382 = 4172,
                xa383 = 4173,
                xa384 = 4174,
                xa385 = 4175,
                xa386 = 4176,
                xa387 = 4177,
                xa388 = 4178,
                xa389 = 4179,
                xa39 = 4180,
                xa390 = 4181,
                xa391 = 4182,
                xa392 = 4183,
                xa393 = 4184,
                xa394 = 4185,
                xa395 = 4186,
                xa396 = 4187,
                xa397 = 4188,
                xa398 = 4189,
                xa399 = 4190,
                xa4 = 4191,
                xa40 = 4192,
                xa400 = 4193,
                xa401 = 4194,
                xa402 = 4195,
                xa403 = 4196,
                xa404 = 4197,
                xa405 = 4198,
                xa406 = 4199,
                xa407 = 4200,
                xa408 = 4201,
                xa409 = 4202,
                xa41 = 4203,
                xa410 = 4204,
                xa411 = 4205,
                xa412 = 4206,
                xa413 = 4207,
                xa414 = 4208,
                xa415 = 4209,
                xa416 = 4210,
                xa417 = 4211,
                xa418 = 4212,
                xa419 = 4213,
                xa42 = 4214,
                xa420 = 4215,
                xa421 = 4216,
                xa422 = 4217,
                xa423 = 4218,
                xa424 = 4219,
                xa425 = 4220,
                xa426 = 4221,
                xa427 = 4222,
                xa428 = 4223,
                xa429 = 4224,
                xa43 = 4225,
                xa430 = 4226,
                xa431 = 4227,
                xa432 = 4228,
                xa433 = 4229,
                xa434 = 4230,
                xa435 = 4231,
                xa436 = 4232,
                xa437 = 4233,
                xa438 = 4234,
                xa439 = 4235,
                xa44 = 4236,
                xa440 = 4237,
                xa441 = 4238,
                xa442 = 4239,
                xa443 = 4240,
                xa444 = 4241,
                xa445 = 4242,
                xa446 = 4243,
                xa447 = 4244,
                xa448 = 4245,
                xa449 = 4246,
                xa45 = 4247,
                xa450 = 4248,
                xa451 = 4249,
                xa452 = 4250,
                xa453 = 4251,
                xa454 = 4252,
                xa455 = 4253,
                xa456 = 4254,
                xa457 = 4255,
                xa458 = 4256,
                xa459 = 4257,
                xa46 = 4258,
                xa460 = 4259,
                xa461 = 4260,
                xa462 = 4261,
                xa463 = 4262,
                xa464 = 4263,
                xa465 = 4264,
                xa466 = 4265,
                xa467 = 4266,
                xa468 = 4267,
                xa469 = 4268,
                xa47 = 4269,
                xa470 = 4270,
                xa471 = 4271,
                xa472 = 4272,
                xa473 = 4273,
                xa474 = 4274,
                xa475 = 4275,
                xa476 = 4276,
                xa477 = 4277,
                xa478 = 4278,
                xa479 = 4279,
                xa48 = 4280,
                xa480 = 4281,
                xa481 = 4282,
                xa482 = 4283,
                xa483 = 4284,
                xa484 = 4285,
                xa485 = 4286,
                xa486 = 4287,
                xa487 = 4288,
                xa488 = 4289,
                xa489 = 4290,
                xa49 = 4291,
                xa490 = 4292,
                xa491 = 4293,
                xa492 = 4294,
                xa493 = 4295,
                xa494 = 4296,
                xa495 = 4297,
                xa496 = 4298,
                xa497 = 4299,
                xa498 = 4300,
                xa499 = 4301,
                xa5 = 4302,
                xa50 = 4303,
                xa500 = 4304,
                xa501 = 4305,
                xa502 = 4306,
                xa503 = 4307,
                xa504 = 4308,
                xa505 = 4309,
                xa506 = 4310,
                xa507 = 4311,
                xa508 = 4312,
                xa509 = 4313,
                xa51 = 4314,
                xa510 = 4315,
                xa511 = 4316,
                xa512 = 4317,
                xa513 = 4318,
                xa514 = 4319,
                xa515 = 4320,
                xa516 = 4321,
                xa517 = 4322,
                xa518 = 4323,
                xa519 = 4324,
                xa52 = 4325,
                xa520 = 4326,
                xa521 = 4327,
                xa522 = 4328,
                xa523 = 4329,
                xa524 = 4330,
                xa525 = 4331,
                xa526 = 4332,
                xa527 = 4333,
                xa528 = 4334,
                xa529 = 4335,
                xa53 = 4336,
                xa530 = 4337,
                xa531 = 4338,
                xa532 = 4339,
                xa533 = 4340,
                xa534 = 4341,
                xa535 = 4342,
                xa536 = 4343,
                xa537 = 4344,
                xa538 = 4345,
                xa539 = 4346,
                xa54 = 4347,
                xa540 = 4348,
                xa541 = 4349,
                xa542 = 4350,
                xa543 = 4351,
                xa544 = 4352,
                xa545 = 4353,
                xa546 = 4354,
                xa547 = 4355,
                xa548 = 4356,
                xa549 = 4357,
                xa55 = 4358,
                xa550 = 4359,
                xa551 = 4360,
                xa552 = 4361,
                xa553 = 4362,
                xa554 = 4363,
                xa555 = 4364,
                xa556 = 4365,
                xa557 = 4366,
                xa558 = 4367,
                xa559 = 4368,
                xa56 = 4369,
                xa560 = 4370,
                xa561 = 4371,
                xa562 = 4372,
                xa563 = 4373,
                xa564 = 4374,
                xa565 = 4375,
                xa566 = 4376,
                xa567 = 4377,
                xa568 = 4378,
                xa569 = 4379,
                xa57 = 4380,
                xa570 = 4381,
                xa571 = 4382,
                xa572 = 4383,
                xa573 = 4384,
                xa574 = 4385,
                xa575 = 4386,
                xa576 = 4387,
                xa577 = 4388,
                xa578 = 4389,
                xa579 = 4390,
                xa58 = 4391,
                xa580 = 4392,
                xa581 = 4393,
                xa582 = 4394,
                xa583 = 4395,
                xa584 = 4396,
                xa585 = 4397,
                xa586 = 4398,
                xa587 = 4399,
                xa588 = 4400,
                xa589 = 4401,
                xa59 = 4402,
                xa590 = 4403,
                xa591 = 4404,
                xa592 = 4405,
                xa593 = 4406,
                xa594 = 4407,
                xa595 = 4408,
                xa596 = 4409,
                xa597 = 4410,
                xa598 = 4411,
                xa599 = 4412,
                xa6 = 4413,
                xa60 = 4414,
                xa600 = 4415,
                xa601 = 4416,
                xa602 = 4417,
                xa603 = 4418,
                xa604 = 4419,
                xa605 = 4420,
                xa606 = 4421,
                xa607 = 4422,
                xa608 = 4423,
                xa609 = 4424,
                xa61 = 4425,
                xa610 = 4426,
                xa611 = 4427,
                xa612 = 4428,
                xa613 = 4429,
                xa614 = 4430,
                xa615 = 4431,
                xa616 = 4432,
                xa617 = 4433,
                xa618 = 4434,
                xa619 = 4435,
                xa62 = 4436,
                xa620 = 4437,
                xa621 = 4438,
                xa622 = 4439,
                xa623 = 4440,
                xa624 = 4441,
                xa625 = 4442,
                xa626 = 4443,
                xa627 = 4444,
                xa628 = 4445,
                xa629 = 4446,
                xa63 = 4447,
                xa630 = 4448,
                xa631 = 4449,
                xa632 = 4450,
                xa633 = 4451,
                xa634 = 4452,
                xa635 = 4453,
                xa636 = 4454,
                xa637 = 4455,
                xa638 = 4456,
                xa639 = 4457,
                xa64 = 4458,
                xa640 = 4459,
                xa641 = 4460,
                xa642 = 4461,
                xa643 = 4462,
                xa644 = 4463,
                xa645 = 4464,
                xa646 = 4465,
                xa647 = 4466,
                xa648 = 4467,
                xa649 = 4468,
                xa65 = 4469,
                xa650 = 4470,
                xa651 = 4471,
                xa652 = 4472,
                xa653 = 4473,
                xa654 = 4474,
                xa655 = 4475,
                xa656 = 4476,
                xa657 = 4477,
                xa658 = 4478,
                xa659 = 4479,
                xa66 = 4480,
                xa660 = 4481,
                xa661 = 4482,
                xa662 = 4483,
                xa663 = 4484,
                xa664 = 4485,
                xa665 = 4486,
                xa666 = 4487,
                xa667 = 4488,
                xa668 = 4489,
                xa669 = 4490,
                xa67 = 4491,
                xa670 = 4492,
                xa671 = 4493,
                xa672 = 4494,
                xa673 = 4495,
                xa674 = 4496,
                xa675 = 4497,
                xa676 = 4498,
                xa677 = 4499,
                xa678 = 4500,
                xa679 = 4501,
                xa68 = 4502,
                xa680 = 4503,
                xa681 = 4504,
                xa682 = 4505,
                xa683 = 4506,
                xa684 = 4507,
                xa685 = 4508,
                xa686 = 4509,
                xa687 = 4510,
                xa688 = 4511,
                xa689 = 4512,
                xa69 = 4513;

    /**
     * The fields in dimen run from 0x00001687 to 0x000018f4 without a gap: 622 names on 622
     * consecutive values. A new name put between two others would collide with its neighbour
     * unless every later value moves up by one. Since readers hold inlined copies, renumbering
     * like that only stays consistent after a full rebuild.
     */
        /**
         * Values are handed out in plain string order of the names, not numeric order of the
         * suffix. So ya409 comes first and the base is 0x00001687. Any name's offset is its value
         * minus 0x00001687. For example, ya969 is 0x000018f4 - 0x00001687 = 621, the last of the
         * 622 slots.
         */
        public static final int ya409 = 0x00001687;

        /**
         * ya41 directly follows ya409. Compared character by character, "ya409" and "ya41" first
         * differ at the fourth character, where '0' sorts before '1'. The shorter name therefore
         * gets 0x00001688, not a value ahead of ya409.
         */
        public static final int ya41 = 0x00001688;

        public static final int ya410 = 0x00001689;

        public static final int ya411 = 0x0000168a;

        public static final int ya412 = 0x0000168b;

        public static final int ya413 = 0x0000168c;

        public static final int ya414 = 0x0000168d;

        public static final int ya415 = 0x0000168e;

        public static final int ya416 = 0x0000168f;

        public static final int ya417 = 0x00001690;

        public static final int ya418 = 0x00001691;

        public static final int ya419 = 0x00001692;

        public static final int ya42 = 0x00001693;

        public static final int ya420 = 0x00001694;

        public static final int ya421 = 0x00001695;

        public static final int ya422 = 0x00001696;

        public static final int ya423 = 0x00001697;

        public static final int ya424 = 0x00001698;

        public static final int ya425 = 0x00001699;

        public static final int ya426 = 0x0000169a;

        public static final int ya427 = 0x0000169b;

        public static final int ya428 = 0x0000169c;

        public static final int ya429 = 0x0000169d;

        public static final int ya43 = 0x0000169e;

        public static final int ya430 = 0x0000169f;

        public static final int ya431 = 0x000016a0;

        public static final int ya432 = 0x000016a1;

        public static final int ya433 = 0x000016a2;

        public static final int ya434 = 0x000016a3;

        public static final int ya435 = 0x000016a4;

        public static final int ya436 = 0x000016a5;

        public static final int ya437 = 0x000016a6;

        public static final int ya438 = 0x000016a7;

        public static final int ya439 = 0x000016a8;

        public static final int ya44 = 0x000016a9;

        public static final int ya440 = 0x000016aa;

        public static final int ya441 = 0x000016ab;

        public static final int ya442 = 0x000016ac;

        public static final int ya443 = 0x000016ad;

        public static final int ya444 = 0x000016ae;

        public static final int ya445 = 0x000016af;

        public static final int ya446 = 0x000016b0;

        public static final int ya447 = 0x000016b1;

        public static final int ya448 = 0x000016b2;

        public static final int ya449 = 0x000016b3;

        public static final int ya45 = 0x000016b4;

        public static final int ya450 = 0x000016b5;

        public static final int ya451 = 0x000016b6;

        public static final int ya452 = 0x000016b7;

        public static final int ya453 = 0x000016b8;

        public static final int ya454 = 0x000016b9;

        public static final int ya455 = 0x000016ba;

        public static final int ya456 = 0x000016bb;

        public static final int ya457 = 0x000016bc;

        public static final int ya458 = 0x000016bd;

        public static final int ya459 = 0x000016be;

        public static final int ya46 = 0x000016bf;

        public static final int ya460 = 0x000016c0;

        public static final int ya461 = 0x000016c1;

        public static final int ya462 = 0x000016c2;

        public static final int ya463 = 0x000016c3;

        public static final int ya464 = 0x000016c4;

        public static final int ya465 = 0x000016c5;

        public static final int ya466 = 0x000016c6;

        public static final int ya467 = 0x000016c7;

        public static final int ya468 = 0x000016c8;

        public static final int ya469 = 0x000016c9;

        public static final int ya47 = 0x000016ca;

        public static final int ya470 = 0x000016cb;

        public static final int ya471 = 0x000016cc;

        public static final int ya472 = 0x000016cd;

        public static final int ya473 = 0x000016ce;

        public static final int ya474 = 0x000016cf;

        public static final int ya475 = 0x000016d0;

        public static final int ya476 = 0x000016d1;

        public static final int ya477 = 0x000016d2;

        public static final int ya478 = 0x000016d3;

        public static final int ya479 = 0x000016d4;

        public static final int ya48 = 0x000016d5;

        public static final int ya480 = 0x000016d6;

        public static final int ya481 = 0x000016d7;

        public static final int ya482 = 0x000016d8;

        public static final int ya483 = 0x000016d9;

        public static final int ya484 = 0x000016da;

        public static final int ya485 = 0x000016db;

        public static final int ya486 = 0x000016dc;

        public static final int ya487 = 0x000016dd;

        public static final int ya488 = 0x000016de;

        public static final int ya489 = 0x000016df;

        public static final int ya49 = 0x000016e0;

        public static final int ya490 = 0x000016e1;

        public static final int ya491 = 0x000016e2;

        public static final int ya492 = 0x000016e3;

        public static final int ya493 = 0x000016e4;

        public static final int ya494 = 0x000016e5;

        public static final int ya495 = 0x000016e6;

        public static final int ya496 = 0x000016e7;

        public static final int ya497 = 0x000016e8;

        public static final int ya498 = 0x000016e9;

        public static final int ya499 = 0x000016ea;

        /**
         * ya5 gets 0x000016eb, exactly one above ya499. That is offset 0x16eb - 0x1687 = 100, so
         * 100 names sort ahead of it. Each single-digit name ends the run of three-digit names
         * that share its first digit. The names with the next leading digit then continue straight
         * after it.
         */
        public static final int ya5 = 0x000016eb;

        /**
         * ya50 follows ya5 because a string sorts after every string it starts with. The two-digit
         * names start the next group right after the one-digit name that they extend.
         */
        public static final int ya50 = 0x000016ec;

        public static final int ya500 = 0x000016ed;

        public static final int ya501 = 0x000016ee;

        public static final int ya502 = 0x000016ef;

        public static final int ya503 = 0x000016f0;

        public static final int ya504 = 0x000016f1;

        public static final int ya505 = 0x000016f2;

        public static final int ya506 = 0x000016f3;

        public static final int ya507 = 0x000016f4;

        public static final int ya508 = 0x000016f5;

        public static final int ya509 = 0x000016f6;

        public static final int ya51 = 0x000016f7;

        public static final int ya510 = 0x000016f8;

        public static final int ya511 = 0x000016f9;

        public static final int ya512 = 0x000016fa;

        public static final int ya513 = 0x000016fb;

        public static final int ya514 = 0x000016fc;

        public static final int ya515 = 0x000016fd;

        public static final int ya516 = 0x000016fe;

        public static final int ya517 = 0x000016ff;

        public static final int ya518 = 0x00001700;

        public static final int ya519 = 0x00001701;

        public static final int ya52 = 0x00001702;

        public static final int ya520 = 0x00001703;

        public static final int ya521 = 0x00001704;

        public static final int ya522 = 0x00001705;

        public static final int ya523 = 0x00001706;

        public static final int ya524 = 0x00001707;

        public static final int ya525 = 0x00001708;

        public static final int ya526 = 0x00001709;

        public static final int ya527 = 0x0000170a;

        public static final int ya528 = 0x0000170b;

        public static final int ya529 = 0x0000170c;

        public static final int ya53 = 0x0000170d;

        public static final int ya530 = 0x0000170e;

        public static final int ya531 = 0x0000170f;

        public static final int ya532 = 0x00001710;

        public static final int ya533 = 0x00001711;

        public static final int ya534 = 0x00001712;

        public static final int ya535 = 0x00001713;

        public static final int ya536 = 0x00001714;

        public static final int ya537 = 0x00001715;

        public static final int ya538 = 0x00001716;

        public static final int ya539 = 0x00001717;

        public static final int ya54 = 0x00001718;

        public static final int ya540 = 0x00001719;

        public static final int ya541 = 0x0000171a;

        public static final int ya542 = 0x0000171b;

        public static final int ya543 = 0x0000171c;

        public static final int ya544 = 0x0000171d;

        public static final int ya545 = 0x0000171e;

        public static final int ya546 = 0x0000171f;

        public static final int ya547 = 0x00001720;

        public static final int ya548 = 0x00001721;

        public static final int ya549 = 0x00001722;

        public static final int ya55 = 0x00001723;

        public static final int ya550 = 0x00001724;

        public static final int ya551 = 0x00001725;

        public static final int ya552 = 0x00001726;

        public static final int ya553 = 0x00001727;

        public static final int ya554 = 0x00001728;

        public static final int ya555 = 0x00001729;

        public static final int ya556 = 0x0000172a;

        public static final int ya557 = 0x0000172b;

        public static final int ya558 = 0x0000172c;

        public static final int ya559 = 0x0000172d;

        public static final int ya56 = 0x0000172e;

        public static final int ya560 = 0x0000172f;

        public static final int ya561 = 0x00001730;

        public static final int ya562 = 0x00001731;

        public static final int ya563 = 0x00001732;

        public static final int ya564 = 0x00001733;

        public static final int ya565 = 0x00001734;

        public static final int ya566 = 0x00001735;

        public static final int ya567 = 0x00001736;

        public static final int ya568 = 0x00001737;

        public static final int ya569 = 0x00001738;

        public static final int ya57 = 0x00001739;

        public static final int ya570 = 0x0000173a;

        public static final int ya571 = 0x0000173b;

        public static final int ya572 = 0x0000173c;

        public static final int ya573 = 0x0000173d;

        public static final int ya574 = 0x0000173e;

        public static final int ya575 = 0x0000173f;

        public static final int ya576 = 0x00001740;

        public static final int ya577 = 0x00001741;

        public static final int ya578 = 0x00001742;

        public static final int ya579 = 0x00001743;

        public static final int ya58 = 0x00001744;

        public static final int ya580 = 0x00001745;

        public static final int ya581 = 0x00001746;

        public static final int ya582 = 0x00001747;

        public static final int ya583 = 0x00001748;

        public static final int ya584 = 0x00001749;

        public static final int ya585 = 0x0000174a;

        public static final int ya586 = 0x0000174b;

        public static final int ya587 = 0x0000174c;

        public static final int ya588 = 0x0000174d;

        public static final int ya589 = 0x0000174e;

        public static final int ya59 = 0x0000174f;

        public static final int ya590 = 0x00001750;

        public static final int ya591 = 0x00001751;

        public static final int ya592 = 0x00001752;

        public static final int ya593 = 0x00001753;

        public static final int ya594 = 0x00001754;

        public static final int ya595 = 0x00001755;

        public static final int ya596 = 0x00001756;

        public static final int ya597 = 0x00001757;

        public static final int ya598 = 0x00001758;

        public static final int ya599 = 0x00001759;

        /**
         * ya6 repeats the ya5 pattern. It sits at 0x0000175a, one past ya599 at 0x00001759, and
         * ya60 follows at 0x0000175b. Each leading digit from 5 to 9 covers 111 names: the
         * one-digit name, ten two-digit names and a hundred three-digit names. For example, 0x175a
         * - 0x16eb = 111.
         */
        public static final int ya6 = 0x0000175a;

        public static final int ya60 = 0x0000175b;

        public static final int ya600 = 0x0000175c;

        public static final int ya601 = 0x0000175d;

        public static final int ya602 = 0x0000175e;

        public static final int ya603 = 0x0000175f;

        public static final int ya604 = 0x00001760;

        public static final int ya605 = 0x00001761;

        public static final int ya606 = 0x00001762;

        public static final int ya607 = 0x00001763;

        public static final int ya608 = 0x00001764;

        public static final int ya609 = 0x00001765;

        public static final int ya61 = 0x00001766;

        public static final int ya610 = 0x00001767;

        public static final int ya611 = 0x00001768;

        public static final int ya612 = 0x00001769;

        public static final int ya613 = 0x0000176a;

        public static final int ya614 = 0x0000176b;

        public static final int ya615 = 0x0000176c;

        public static final int ya616 = 0x0000176d;

        public static final int ya617 = 0x0000176e;

        public static final int ya618 = 0x0000176f;

        public static final int ya619 = 0x00001770;

        public static final int ya62 = 0x00001771;

        public static final int ya620 = 0x00001772;

        public static final int ya621 = 0x00001773;

        public static final int ya622 = 0x00001774;

        public static final int ya623 = 0x00001775;

        public static final int ya624 = 0x00001776;

        public static final int ya625 = 0x00001777;

        public static final int ya626 = 0x00001778;

        public static final int ya627 = 0x00001779;

        public static final int ya628 = 0x0000177a;

        public static final int ya629 = 0x0000177b;

        public static final int ya63 = 0x0000177c;

        public static final int ya630 = 0x0000177d;

        public static final int ya631 = 0x0000177e;

        public static final int ya632 = 0x0000177f;

        public static final int ya633 = 0x00001780;

        public static final int ya634 = 0x00001781;

        public static final int ya635 = 0x00001782;

        public static final int ya636 = 0x00001783;

        public static final int ya637 = 0x00001784;

        public static final int ya638 = 0x00001785;

        public static final int ya639 = 0x00001786;

        public static final int ya64 = 0x00001787;

        public static final int ya640 = 0x00001788;

        public static final int ya641 = 0x00001789;

        public static final int ya642 = 0x0000178a;

        public static final int ya643 = 0x0000178b;

        public static final int ya644 = 0x0000178c;

        public static final int ya645 = 0x0000178d;

        public static final int ya646 = 0x0000178e;

        public static final int ya647 = 0x0000178f;

        public static final int ya648 = 0x00001790;

        public static final int ya649 = 0x00001791;

        public static final int ya65 = 0x00001792;

        public static final int ya650 = 0x00001793;

        public static final int ya651 = 0x00001794;

        public static final int ya652 = 0x00001795;

        public static final int ya653 = 0x00001796;

        public static final int ya654 = 0x00001797;

        public static final int ya655 = 0x00001798;

        public static final int ya656 = 0x00001799;

        public static final int ya657 = 0x0000179a;

        public static final int ya658 = 0x0000179b;

        public static final int ya659 = 0x0000179c;

        public static final int ya66 = 0x0000179d;

        public static final int ya660 = 0x0000179e;

        public static final int ya661 = 0x0000179f;

        public static final int ya662 = 0x000017a0;

        public static final int ya663 = 0x000017a1;

        public static final int ya664 = 0x000017a2;

        public static final int ya665 = 0x000017a3;

        public static final int ya666 = 0x000017a4;

        public static final int ya667 = 0x000017a5;

        public static final int ya668 = 0x000017a6;

        public static final int ya669 = 0x000017a7;

        public static final int ya67 = 0x000017a8;

        public static final int ya670 = 0x000017a9;

        public static final int ya671 = 0x000017aa;

        public static final int ya672 = 0x000017ab;

        public static final int ya673 = 0x000017ac;

        public static final int ya674 = 0x000017ad;

        public static final int ya675 = 0x000017ae;

        public static final int ya676 = 0x000017af;

        public static final int ya677 = 0x000017b0;

        public static final int ya678 = 0x000017b1;

        public static final int ya679 = 0x000017b2;

        public static final int ya68 = 0x000017b3;

        public static final int ya680 = 0x000017b4;

        public static final int ya681 = 0x000017b5;

        public static final int ya682 = 0x000017b6;

        public static final int ya683 = 0x000017b7;

        public static final int ya684 = 0x000017b8;

        public static final int ya685 = 0x000017b9;

        public static final int ya686 = 0x000017ba;

        public static final int ya687 = 0x000017bb;

        public static final int ya688 = 0x000017bc;

        public static final int ya689 = 0x000017bd;

        public static final int ya69 = 0x000017be;

        public static final int ya690 = 0x000017bf;

        public static final int ya691 = 0x000017c0;

        public static final int ya692 = 0x000017c1;

        public static final int ya693 = 0x000017c2;

        public static final int ya694 = 0x000017c3;

        public static final int ya695 = 0x000017c4;

        public static final int ya696 = 0x000017c5;

        public static final int ya697 = 0x000017c6;

        public static final int ya698 = 0x000017c7;

        public static final int ya699 = 0x000017c8;

        /**
         * ya7 = 0x000017c9 is 111 above ya6 = 0x0000175a, which keeps the same per-digit block
         * size. A name added to or removed from the ya6xx range would change this gap and every
         * value after it.
         */
        public static final int ya7 = 0x000017c9;

        public static final int ya70 = 0x000017ca;

        public static final int ya700 = 0x000017cb;

        public static final int ya701 = 0x000017cc;

        public static final int ya702 = 0x000017cd;

        public static final int ya703 = 0x000017ce;

        public static final int ya704 = 0x000017cf;

        public static final int ya705 = 0x000017d0;

        public static final int ya706 = 0x000017d1;

        public static final int ya707 = 0x000017d2;

        public static final int ya708 = 0x000017d3;

        public static final int ya709 = 0x000017d4;

        public static final int ya71 = 0x000017d5;

        public static final int ya710 = 0x000017d6;

        public static final int ya711 = 0x000017d7;

        public static final int ya712 = 0x000017d8;

        public static final int ya713 = 0x000017d9;

        public static final int ya714 = 0x000017da;

        public static final int ya715 = 0x000017db;

        public static final int ya716 = 0x000017dc;

        public static final int ya717 = 0x000017dd;

        public static final int ya718 = 0x000017de;

        public static final int ya719 = 0x000017df;

        public static final int ya72 = 0x000017e0;

        public static final int ya720 = 0x000017e1;

        public static final int ya721 = 0x000017e2;

        public static final int ya722 = 0x000017e3;

        public static final int ya723 = 0x000017e4;

        public static final int ya724 = 0x000017e5;

        public static final int ya725 = 0x000017e6;

        public static final int ya726 = 0x000017e7;

        public static final int ya727 = 0x000017e8;

        public static final int ya728 = 0x000017e9;

        public static final int ya729 = 0x000017ea;

        public static final int ya73 = 0x000017eb;

        public static final int ya730 = 0x000017ec;

        public static final int ya731 = 0x000017ed;

        public static final int ya732 = 0x000017ee;

        public static final int ya733 = 0x000017ef;

        public static final int ya734 = 0x000017f0;

        public static final int ya735 = 0x000017f1;

        public static final int ya736 = 0x000017f2;

        public static final int ya737 = 0x000017f3;

        public static final int ya738 = 0x000017f4;

        public static final int ya739 = 0x000017f5;

        public static final int ya74 = 0x000017f6;

        public static final int ya740 = 0x000017f7;

        public static final int ya741 = 0x000017f8;

        public static final int ya742 = 0x000017f9;

        public static final int ya743 = 0x000017fa;

        public static final int ya744 = 0x000017fb;

        public static final int ya745 = 0x000017fc;

        public static final int ya746 = 0x000017fd;

        public static final int ya747 = 0x000017fe;

        public static final int ya748 = 0x000017ff;

        public static final int ya749 = 0x00001800;

        public static final int ya75 = 0x00001801;

        public static final int ya750 = 0x00001802;

        public static final int ya751 = 0x00001803;

        public static final int ya752 = 0x00001804;

        public static final int ya753 = 0x00001805;

        public static final int ya754 = 0x00001806;

        public static final int ya755 = 0x00001807;

        public static final int ya756 = 0x00001808;

        public static final int ya757 = 0x00001809;

        public static final int ya758 = 0x0000180a;

        public static final int ya759 = 0x0000180b;

        public static final int ya76 = 0x0000180c;

        public static final int ya760 = 0x0000180d;

        public static final int ya761 = 0x0000180e;

        public static final int ya762 = 0x0000180f;

        public static final int ya763 = 0x00001810;

        public static final int ya764 = 0x00001811;

        public static final int ya765 = 0x00001812;

        public static final int ya766 = 0x00001813;

        public static final int ya767 = 0x00001814;

        public static final int ya768 = 0x00001815;

        public static final int ya769 = 0x00001816;

        public static final int ya77 = 0x00001817;

        public static final int ya770 = 0x00001818;

        public static final int ya771 = 0x00001819;

        public static final int ya772 = 0x0000181a;

        public static final int ya773 = 0x0000181b;

        public static final int ya774 = 0x0000181c;

        public static final int ya775 = 0x0000181d;

        public static final int ya776 = 0x0000181e;

        public static final int ya777 = 0x0000181f;

        public static final int ya778 = 0x00001820;

        public static final int ya779 = 0x00001821;

        public static final int ya78 = 0x00001822;

        public static final int ya780 = 0x00001823;

        public static final int ya781 = 0x00001824;

        public static final int ya782 = 0x00001825;

        public static final int ya783 = 0x00001826;

        public static final int ya784 = 0x00001827;

        public static final int ya785 = 0x00001828;

        public static final int ya786 = 0x00001829;

        public static final int ya787 = 0x0000182a;

        public static final int ya788 = 0x0000182b;

        public static final int ya789 = 0x0000182c;

        public static final int ya79 = 0x0000182d;

        public static final int ya790 = 0x0000182e;

        public static final int ya791 = 0x0000182f;

        public static final int ya792 = 0x00001830;

        public static final int ya793 = 0x00001831;

        public static final int ya794 = 0x00001832;

        public static final int ya795 = 0x00001833;

        public static final int ya796 = 0x00001834;

        public static final int ya797 = 0x00001835;

        public static final int ya798 = 0x00001836;

        public static final int ya799 = 0x00001837;

        /**
         * ya8 = 0x00001838 is again 111 above ya7. All values stay well inside the positive int
         * range, so sign and overflow play no part in comparisons or arithmetic on them.
         */
        public static final int ya8 = 0x00001838;

        public static final int ya80 = 0x00001839;

        public static final int ya800 = 0x0000183a;

        public static final int ya801 = 0x0000183b;

        public static final int ya802 = 0x0000183c;

        public static final int ya803 = 0x0000183d;

        public static final int ya804 = 0x0000183e;

        public static final int ya805 = 0x0000183f;

        public static final int ya806 = 0x00001840;

        public static final int ya807 = 0x00001841;

        public static final int ya808 = 0x00001842;

        public static final int ya809 = 0x00001843;

        public static final int ya81 = 0x00001844;

        public static final int ya810 = 0x00001845;

        public static final int ya811 = 0x00001846;

        public static final int ya812 = 0x00001847;

        public static final int ya813 = 0x00001848;

        public static final int ya814 = 0x00001849;

        public static final int ya815 = 0x0000184a;

        public static final int ya816 = 0x0000184b;

        public static final int ya817 = 0x0000184c;

        public static final int ya818 = 0x0000184d;

        public static final int ya819 = 0x0000184e;

        public static final int ya82 = 0x0000184f;

        public static final int ya820 = 0x00001850;

        public static final int ya821 = 0x00001851;

        public static final int ya822 = 0x00001852;

        public static final int ya823 = 0x00001853;

        public static final int ya824 = 0x00001854;

        public static final int ya825 = 0x00001855;

        public static final int ya826 = 0x00001856;

        public static final int ya827 = 0x00001857;

        public static final int ya828 = 0x00001858;

        public static final int ya829 = 0x00001859;

        public static final int ya83 = 0x0000185a;

        public static final int ya830 = 0x0000185b;

        public static final int ya831 = 0x0000185c;

        public static final int ya832 = 0x0000185d;

        public static final int ya833 = 0x0000185e;

        public static final int ya834 = 0x0000185f;

        public static final int ya835 = 0x00001860;

        public static final int ya836 = 0x00001861;

        public static final int ya837 = 0x00001862;

        public static final int ya838 = 0x00001863;

        public static final int ya839 = 0x00001864;

        public static final int ya84 = 0x00001865;

        public static final int ya840 = 0x00001866;

        public static final int ya841 = 0x00001867;

        public static final int ya842 = 0x00001868;

        public static final int ya843 = 0x00001869;

        public static final int ya844 = 0x0000186a;

        public static final int ya845 = 0x0000186b;

        public static final int ya846 = 0x0000186c;

        public static final int ya847 = 0x0000186d;

        public static final int ya848 = 0x0000186e;

        public static final int ya849 = 0x0000186f;

        public static final int ya85 = 0x00001870;

        public static final int ya850 = 0x00001871;

        public static final int ya851 = 0x00001872;

        public static final int ya852 = 0x00001873;

        public static final int ya853 = 0x00001874;

        public static final int ya854 = 0x00001875;

        public static final int ya855 = 0x00001876;

        public static final int ya856 = 0x00001877;

        public static final int ya857 = 0x00001878;

        public static final int ya858 = 0x00001879;

        public static final int ya859 = 0x0000187a;

        public static final int ya86 = 0x0000187b;

        public static final int ya860 = 0x0000187c;

        public static final int ya861 = 0x0000187d;

        public static final int ya862 = 0x0000187e;

        public static final int ya863 = 0x0000187f;

        public static final int ya864 = 0x00001880;

        public static final int ya865 = 0x00001881;

        public static final int ya866 = 0x00001882;

        public static final int ya867 = 0x00001883;

        public static final int ya868 = 0x00001884;

        public static final int ya869 = 0x00001885;

        public static final int ya87 = 0x00001886;

        public static final int ya870 = 0x00001887;

        public static final int ya871 = 0x00001888;

        public static final int ya872 = 0x00001889;

        public static final int ya873 = 0x0000188a;

        public static final int ya874 = 0x0000188b;

        public static final int ya875 = 0x0000188c;

        public static final int ya876 = 0x0000188d;

        public static final int ya877 = 0x0000188e;

        public static final int ya878 = 0x0000188f;

        public static final int ya879 = 0x00001890;

        public static final int ya88 = 0x00001891;

        public static final int ya880 = 0x00001892;

        public static final int ya881 = 0x00001893;

        public static final int ya882 = 0x00001894;

        public static final int ya883 = 0x00001895;

        public static final int ya884 = 0x00001896;

        public static final int ya885 = 0x00001897;

        public static final int ya886 = 0x00001898;

        public static final int ya887 = 0x00001899;

        public static final int ya888 = 0x0000189a;

        public static final int ya889 = 0x0000189b;

        public static final int ya89 = 0x0000189c;

        public static final int ya890 = 0x0000189d;

        public static final int ya891 = 0x0000189e;

        public static final int ya892 = 0x0000189f;

        public static final int ya893 = 0x000018a0;

        public static final int ya894 = 0x000018a1;

        public static final int ya895 = 0x000018a2;

        public static final int ya896 = 0x000018a3;

        public static final int ya897 = 0x000018a4;

        public static final int ya898 = 0x000018a5;

        public static final int ya899 = 0x000018a6;

        /**
         * ya9 = 0x000018a7 begins the last block. Only ya90 through ya969 follow it here, so this
         * block stops short of the full 111 names. That is why the class ends at 0x000018f4 rather
         * than 0x000018f4 + 41.
         */
        public static final int ya9 = 0x000018a7;

        public static final int ya90 = 0x000018a8;

        public static final int ya900 = 0x000018a9;

        public static final int ya901 = 0x000018aa;

        public static final int ya902 = 0x000018ab;

        public static final int ya903 = 0x000018ac;

        public static final int ya904 = 0x000018ad;

        public static final int ya905 = 0x000018ae;

        public static final int ya906 = 0x000018af;

        public static final int ya907 = 0x000018b0;

        public static final int ya908 = 0x000018b1;

        public static final int ya909 = 0x000018b2;

        public static final int ya91 = 0x000018b3;

        public static final int ya910 = 0x000018b4;

        public static final int ya911 = 0x000018b5;

        public static final int ya912 = 0x000018b6;

        public static final int ya913 = 0x000018b7;

        public static final int ya914 = 0x000018b8;

        public static final int ya915 = 0x000018b9;

        public static final int ya916 = 0x000018ba;

        public static final int ya917 = 0x000018bb;

        public static final int ya918 = 0x000018bc;

        public static final int ya919 = 0x000018bd;

        public static final int ya92 = 0x000018be;

        public static final int ya920 = 0x000018bf;

        public static final int ya921 = 0x000018c0;

        public static final int ya922 = 0x000018c1;

        public static final int ya923 = 0x000018c2;

        public static final int ya924 = 0x000018c3;

        public static final int ya925 = 0x000018c4;

        public static final int ya926 = 0x000018c5;

        public static final int ya927 = 0x000018c6;

        public static final int ya928 = 0x000018c7;

        public static final int ya929 = 0x000018c8;

        public static final int ya93 = 0x000018c9;

        public static final int ya930 = 0x000018ca;

        public static final int ya931 = 0x000018cb;

        public static final int ya932 = 0x000018cc;

        public static final int ya933 = 0x000018cd;

        public static final int ya934 = 0x000018ce;

        public static final int ya935 = 0x000018cf;

        public static final int ya936 = 0x000018d0;

        public static final int ya937 = 0x000018d1;

        public static final int ya938 = 0x000018d2;

        public static final int ya939 = 0x000018d3;

        public static final int ya94 = 0x000018d4;

        public static final int ya940 = 0x000018d5;

        public static final int ya941 = 0x000018d6;

        public static final int ya942 = 0x000018d7;

        public static final int ya943 = 0x000018d8;

        public static final int ya944 = 0x000018d9;

        public static final int ya945 = 0x000018da;

        public static final int ya946 = 0x000018db;

        public static final int ya947 = 0x000018dc;

        public static final int ya948 = 0x000018dd;

        public static final int ya949 = 0x000018de;

        public static final int ya95 = 0x000018df;

        public static final int ya950 = 0x000018e0;

        public static final int ya951 = 0x000018e1;

        public static final int ya952 = 0x000018e2;

        public static final int ya953 = 0x000018e3;

        public static final int ya954 = 0x000018e4;

        public static final int ya955 = 0x000018e5;

        public static final int ya956 = 0x000018e6;

        public static final int ya957 = 0x000018e7;

        public static final int ya958 = 0x000018e8;

        public static final int ya959 = 0x000018e9;

        public static final int ya96 = 0x000018ea;

        public static final int ya960 = 0x000018eb;

        public static final int ya961 = 0x000018ec;

        public static final int ya962 = 0x000018ed;

        public static final int ya963 = 0x000018ee;

        public static final int ya964 = 0x000018ef;

        public static final int ya965 = 0x000018f0;

        public static final int ya966 = 0x000018f1;

        public static final int ya967 = 0x000018f2;

        public static final int ya968 = 0x000018f3;

        /**
         * ya969 is the highest value in dimen. No two fields share a value, but javac does not
         * check that. A hand-written duplicate would compile, and code that switches on these
         * constants would then stop building with a duplicate case label.
         */
        public static final int ya969 = 0x000018f4;

    /**
     * The color range (1721 to 2185) and the dimen range (6389 to 6421) do not overlap. Each value
     * therefore maps back to exactly one name in one nested class.
     */
        /**
         * Values in this class run from 6389 to 6421, one per name with no gaps, in the text order
         * of the names. A new name either takes the next value after the end or pushes every later
         * value up by one.
         */
        public static final int ya97    = 6389;
        public static final int ya970   = 6390;
        public static final int ya971   = 6391;
        public static final int ya972   = 6392;
        public static final int ya973   = 6393;
        public static final int ya974   = 6394;
        public static final int ya975   = 6395;
        public static final int ya976   = 6396;
        public static final int ya977   = 6397;
        public static final int ya978   = 6398;
        public static final int ya979   = 6399;
        /**
         * ya98 is 6400 while ya979 is 6399, because the names are ordered as text, not by the
         * number in them. The order runs ya97, then ya970 to ya979, then ya98. Placing a new name
         * by its numeric suffix would break that order.
         */
        public static final int ya98    = 6400;
        public static final int ya980   = 6401;
        public static final int ya981   = 6402;
        public static final int ya982   = 6403;
        public static final int ya983   = 6404;
        public static final int ya984   = 6405;
        public static final int ya985   = 6406;
        public static final int ya986   = 6407;
        public static final int ya987   = 6408;
        public static final int ya988   = 6409;
        public static final int ya989   = 6410;
        public static final int ya99    = 6411;
        public static final int ya990   = 6412;
        public static final int ya991   = 6413;
        public static final int ya992   = 6414;
        public static final int ya993   = 6415;
        public static final int ya994   = 6416;
        public static final int ya995   = 6417;
        public static final int ya996   = 6418;
        public static final int ya997   = 6419;
        public static final int ya998   = 6420;
        public static final int ya999   = 6421;
    }

    /**
     * This class holds only int fields and no methods. Nothing here looks a value up; each field
     * only gives a number a name.
     */
    public static final class color {
        /**
         * Values in this class run from 1721 to 2185, rising by one per name with no gaps. The
         * names are in character-code order, so every name starting with an upper-case letter,
         * such as Battery_Bg_Color, comes before every lower-case one. Inserting a name anywhere
         * but the end shifts every value after it, and classes that copied the old numbers then
         * point at the wrong entry.
         */
        public static final int Battery_Bg_Color = 1721;
        public static final int Battery_Green_Color = 1722;
        public static final int Battery_Placeholder_Color = 1723;
        public static final int Battery_Pro_Color = 1724;
        public static final int Battery_Red_Color = 1725;
        public static final int Battery_Tab_Bg_Selected_Color = 1726;
        public static final int Battery_Tab_Bg_UnSelected_Color = 1727;
        public static final int Battery_Tab_Tv_Selected_Color = 1728;
        public static final int Battery_Tab_Tv_UnSelected_Color = 1729;
        public static final int Battery_Tips_Color = 1730;
        public static final int Battery_Tv_Head_Color = 1731;
        public static final int Battery_Tv_Title_Color = 1732;
        public static final int Battery_Yellow_Color = 1733;
        public static final int Boost_Solid_Off_Color = 1734;
        public static final int Boost_Tv_Off_Color = 1735;
        public static final int Boost_Tv_On_Color = 1736;
        public static final int Circular_Point_Color = 1737;
        public static final int Circular_Point_Stroke_Color = 1738;
        public static final int Device_Name = 1739;
        public static final int DialColor = 1740;
        public static final int Dialog_OffLine = 1741;
        public static final int Lines_Grid = 1742;
        public static final int Main_CardView_Bg = 1743;
        public static final int Main_Me_Item_Bg = 1744;
        public static final int New_App_Bg = 1745;
        public static final int Radius_16 = 1746;
        public static final int Reset_Bg_Line_Color = 1747;
        public static final int Reset_Part_Color = 1748;
        public static final int Reset_Tips_Color = 1749;
        public static final int Screen_Scheduling_Tab_Bg = 1750;
        public static final int Screen_tab_select = 1751;
        public static final int Setting_Confirm_Shared = 1752;
        public static final int Setting_Del_Shared_Tv = 1753;
        public static final int Setting_Dialog_Title = 1754;
        public static final int Setting_Dialog_Tv_Cancel = 1755;
        public static final int Setting_Green_Tv_Color = 1756;
        public static final int Setting_Item_Line_Color = 1757;
        public static final int Setting_Tab_Tv_Color = 1758;
        public static final int Setting_Tv_unBound_Color = 1759;
        public static final int Soc_Default_Color = 1760;
        public static final int Temperature_Color = 1761;
        public static final int Tv_Heat_Color = 1762;
        public static final int Tv_Value_Color = 1763;
        public static final int Update_ProgressBar_Color = 1764;
        public static final int Update_TV_Curr_Color = 1765;
        public static final int Update_TV_New_Color = 1766;
        public static final int Update_Update_Now_Tv_Color = 1767;
        public static final int Welcome_to_myGro = 1768;
        /**
         * This is the first name that starts with a lower-case letter, so it follows
         * Welcome_to_myGro directly: 1768 then 1769.
         */
        public static final int abc_background_cache_hint_selector_material_dark = 1769;
        public static final int abc_background_cache_hint_selector_material_light = 1770;
        public static final int abc_btn_colored_borderless_text_material = 1771;
        public static final int abc_btn_colored_text_material = 1772;
        public static final int abc_color_highlight_material = 1773;
        public static final int abc_decor_view_status_guard = 1774;
        public static final int abc_decor_view_status_guard_light = 1775;
        public static final int abc_hint_foreground_material_dark = 1776;
        public static final int abc_hint_foreground_material_light = 1777;
        public static final int abc_primary_text_disable_only_material_dark = 1778;
        public static final int abc_primary_text_disable_only_material_light = 1779;
        public static final int abc_primary_text_material_dark = 1780;
        public static final int abc_primary_text_material_light = 1781;
        public static final int abc_search_url_text = 1782;
        public static final int abc_search_url_text_normal = 1783;
        public static final int abc_search_url_text_pressed = 1784;
        public static final int abc_search_url_text_selected = 1785;
        public static final int abc_secondary_text_material_dark = 1786;
        public static final int abc_secondary_text_material_light = 1787;
        public static final int abc_tint_btn_checkable = 1788;
        public static final int abc_tint_default = 1789;
        public static final int abc_tint_edittext = 1790;
        public static final int abc_tint_seek_thumb = 1791;
        public static final int abc_tint_spinner = 1792;
        public static final int abc_tint_switch_track = 1793;
        public static final int about_rela = 1794;
        public static final int ac_charge = 1795;
        public static final int ac_discharge = 1796;
        public static final int accent_material_dark = 1797;
        public static final int accent_material_light = 1798;
        public static final int add_boost_tips = 1799;
        public static final int add_boost_tips_bg = 1800;
        public static final int add_gro = 1801;
        public static final int albumback = 1802;
        public static final int aliceblue = 1803;
        public static final int androidx_core_ripple_material_light = 1804;
        public static final int androidx_core_secondary_text_default_material_light = 1805;
        public static final int antiquewhite = 1806;
        public static final int aqua = 1807;
        public static final int aquamarine = 1808;
        public static final int at_circleprogress_bg = 1809;
        public static final int azure = 1810;
        public static final int background_floating_material_dark = 1811;
        public static final int background_floating_material_light = 1812;
        public static final int background_material_dark = 1813;
        public static final int background_material_light = 1814;
        public static final int banhei = 1815;
        public static final int bar_data1 = 1816;
        public static final int bar_data2 = 1817;
        public static final int bar_data2_click = 1818;
        public static final int bat_bat_charge_chart = 1819;
        public static final int bat_bat_discharge_chart = 1820;
        public static final int bat_discharge = 1821;
        public static final int bat_discharge_chart = 1822;
        public static final int bat_discharge_chart_44 = 1823;
        public static final int bat_line_a_fragv2 = 1824;
        public static final int bat_line_a_mix = 1825;
        public static final int bat_line_fragv2 = 1826;
        public static final int bat_line_mix = 1827;
        public static final int beige = 1828;
        public static final int bg = 1829;
        public static final int bg_down = 1830;
        public static final int bigbg = 1831;
        public static final int bisque = 1832;
        public static final int black = 1833;
        /**
         * A name that is a prefix of another sorts first, so black (1833) comes just before
         * black_00_color (1834).
         */
        public static final int black_00_color = 1834;
        public static final int black_02_color = 1835;
        public static final int black_03_color = 1836;
        public static final int black_04_color = 1837;
        public static final int black_05_color = 1838;
        public static final int black_06_color = 1839;
        public static final int black_10_color = 1840;
        public static final int black_15_color = 1841;
        public static final int black_20_color = 1842;
        public static final int black_25_color = 1843;
        public static final int black_30_color = 1844;
        public static final int black_33_color = 1845;
        public static final int black_35_color = 1846;
        public static final int black_40_color = 1847;
        public static final int black_45_color = 1848;
        public static final int black_50_color = 1849;
        public static final int black_53_color = 1850;
        public static final int black_60_color = 1851;
        public static final int black_65_color = 1852;
        public static final int black_70_color = 1853;
        public static final int black_76_color = 1854;
        public static final int black_80_color = 1855;
        public static final int black_85_color = 1856;
        public static final int black_90_color = 1857;
        public static final int blanchedalmond = 1858;
        public static final int blue = 1859;
        public static final int blue_1 = 1860;
        public static final int blue_10 = 1861;
        public static final int blue_40 = 1862;
        public static final int blue_background = 1863;
        public static final int blue_background_click = 1864;
        public static final int bluebg = 1865;
        public static final int blueviolet = 1866;
        public static final int boost_barchart_color = 1867;
        public static final int boost_linkage_background = 1868;
        public static final int boost_linkage_background_40 = 1869;
        public static final int boost_power_line = 1870;
        public static final int bright_foreground_disabled_material_dark = 1871;
        public static final int bright_foreground_disabled_material_light = 1872;
        public static final int bright_foreground_inverse_material_dark = 1873;
        public static final int bright_foreground_inverse_material_light = 1874;
        public static final int bright_foreground_material_dark = 1875;
        public static final int bright_foreground_material_light = 1876;
        public static final int brown = 1877;
        public static final int btn_a_yijian = 1878;
        public static final int btn_b_yijian = 1879;
        public static final int btn_color_code_no = 1880;
        public static final int btn_color_code_normal = 1881;
        public static final int btn_delete_bg_a = 1882;
        public static final int btn_delete_bg_b = 1883;
        public static final int btn_down = 1884;
        public static final int btn_top = 1885;
        public static final int btn_top_detical = 1886;
        public static final int btn_top_red = 1887;
        public static final int bulb_light_gray = 1888;
        public static final int burlywood = 1889;
        public static final int button_material_dark = 1890;
        public static final int button_material_light = 1891;
        public static final int cadetblue = 1892;
        public static final int cardview_dark_background = 1893;
        public static final int cardview_light_background = 1894;
        public static final int cardview_shadow_end_color = 1895;
        public static final int cardview_shadow_start_color = 1896;
        public static final int charge_background = 1897;
        public static final int charge_bar_color = 1898;
        public static final int charge_bat_chart = 1899;
        public static final int charge_bat_chart_44 = 1900;
        public static final int charge_item_background = 1901;
        public static final int charge_line_color = 1902;
        public static final int charge_off = 1903;
        public static final int charge_pile_error = 1904;
        public static final int charge_pile_gray = 1905;
        public static final int charge_progress = 1906;
        public static final int charging_button_blue = 1907;
        public static final int charging_button_blue_50 = 1908;
        public static final int charging_text_green = 1909;
        public static final int chart_green_click = 1910;
        public static final int chart_green_click_line = 1911;
        public static final int chart_green_normal = 1912;
        public static final int chart_green_normal_line = 1913;
        public static final int chart_yellow_click_line = 1914;
        public static final int chart_yellow_normal_line = 1915;
        public static final int chartreuse = 1916;
        public static final int charts_bar = 1917;
        public static final int charts_bar1 = 1918;
        public static final int charts_curve = 1919;
        public static final int chata = 1920;
        public static final int chatb = 1921;
        public static final int checkbox_themeable_attribute_color = 1922;
        public static final int chocolate = 1923;
        public static final int circle_blue_fa = 1924;
        public static final int close_bg_color = 1925;
        public static final int code_selector = 1926;
        public static final int colorAccent = 1927;
        public static final int colorPrimary = 1928;
        public static final int colorPrimaryDark = 1929;
        /**
         * The number is an identifier, not the colour spelled in the name. color_007AFF holds
         * 1930, not 0x007AFF, so it must never be passed where a packed colour value is expected.
         */
        public static final int color_007AFF = 1930;
        public static final int color_008DE7 = 1931;
        public static final int color_01503C = 1932;
        public static final int color_05000000 = 1933;
        public static final int color_061A52 = 1934;
        public static final int color_079CFB = 1935;
        public static final int color_0A000000 = 1936;
        public static final int color_0A378FFA = 1937;
        public static final int color_0D000000 = 1938;
        public static final int color_0DAA2C = 1939;
        public static final int color_0F378FFA = 1940;
        /**
         * Ordering is by character code, so color_0F378FFA (1940) comes before color_0f000000
         * (1941). Both follow color_0DAA2C (1939), because 'D' sorts before both 'F' and 'f'.
         */
        public static final int color_0f000000 = 1941;
        public static final int color_13C2C2 = 1942;
        public static final int color_14000000 = 1943;
        public static final int color_14009CFE = 1944;
        public static final int color_14378FFA = 1945;
        public static final int color_146FBA2C = 1946;
        public static final int color_14999999 = 1947;
        public static final int color_14FA541C = 1948;
        public static final int color_14FA8C16 = 1949;
        public static final int color_14FF5A5F = 1950;
        public static final int color_151617 = 1951;
        public static final int color_1A000000 = 1952;
        public static final int color_1A13C2C2 = 1953;
        public static final int color_1A378FFA = 1954;
        public static final int color_1A45CE8E = 1955;
        public static final int color_1A4FA70B = 1956;
        public static final int color_1A5EBE51 = 1957;
        public static final int color_1A73CA31 = 1958;
        public static final int color_1AF5222D = 1959;
        public static final int color_1AFA541C = 1960;
        public static final int color_1AFA8C16 = 1961;
        public static final int color_1E87FF = 1962;
        public static final int color_1F000000 = 1963;
        public static final int color_1F378FFA = 1964;
        public static final int color_1F767680 = 1965;
        public static final int color_1F80A6 = 1966;
        public static final int color_26000000 = 1967;
        public static final int color_26D39E = 1968;
        public static final int color_279DCC = 1969;
        public static final int color_2EBBF2 = 1970;
        public static final int color_2F2F2F = 1971;
        public static final int color_30A66F = 1972;
        public static final int color_30D3EB = 1973;
        public static final int color_33000000 = 1974;
        public static final int color_333333 = 1975;
        public static final int color_33378FFA = 1976;
        public static final int color_33999999 = 1977;
        public static final int color_34C759 = 1978;
        public static final int color_35BFE5 = 1979;
        public static final int color_378EF8 = 1980;
        public static final int color_378FFA = 1981;
        public static final int color_3CCC8A = 1982;
        public static final int color_40000000 = 1983;
        public static final int color_43E699 = 1984;
        public static final int color_481E9C = 1985;
        public static final int color_4BC20F = 1986;
        public static final int color_4CAF50 = 1987;
        public static final int color_4D000000 = 1988;
        public static final int color_4DF5222D = 1989;
        public static final int color_4DFA8C16 = 1990;
        public static final int color_4E960D = 1991;
        public static final int color_4FA70B = 1992;
        public static final int color_506495 = 1993;
        public static final int color_53A415 = 1994;
        public static final int color_5689F3 = 1995;
        public static final int color_56ACF3 = 1996;
        public static final int color_57A6FF = 1997;
        public static final int color_58004F = 1998;
        public static final int color_5856D6 = 1999;
        public static final int color_5AC8FA = 2000;
        public static final int color_5AD5D5 = 2001;
        public static final int color_5CC49F = 2002;
        public static final int color_5D91FA = 2003;
        public static final int color_5EBE51 = 2004;
        public static final int color_5FAD13 = 2005;
        public static final int color_60ACFC = 2006;
        public static final int color_6370DE = 2007;
        public static final int color_646973 = 2008;
        public static final int color_65d434 = 2009;
        public static final int color_66000000 = 2010;
        public static final int color_66378FFA = 2011;
        public static final int color_66C84545 = 2012;
        public static final int color_68D238 = 2013;
        public static final int color_6DE48D = 2014;
        public static final int color_6EB92B = 2015;
        public static final int color_6FBA2C = 2016;
        public static final int color_6FD0E8 = 2017;
        public static final int color_73000000 = 2018;
        public static final int color_73CA31 = 2019;
        public static final int color_76ABF6 = 2020;
        public static final int color_787878 = 2021;
        public static final int color_79E681 = 2022;
        public static final int color_7A7A7A = 2023;
        public static final int color_7AAA50 = 2024;
        public static final int color_7B69FD = 2025;
        public static final int color_80000000 = 2026;
        public static final int color_843CF0 = 2027;
        public static final int color_88CA99 = 2028;
        public static final int color_8D45FA = 2029;
        public static final int color_965000 = 2030;
        public static final int color_99000000 = 2031;
        public static final int color_991E6ECE = 2032;
        public static final int color_99378FFA = 2033;
        public static final int color_9CE14D = 2034;
        public static final int color_9D9D9D = 2035;
        public static final int color_9E9E9E = 2036;
        public static final int color_A6000000 = 2037;
        public static final int color_A64167 = 2038;
        public static final int color_A68B29 = 2039;
        public static final int color_AE8A13 = 2040;
        public static final int color_AF52DE = 2041;
        public static final int color_AFBBDB = 2042;
        public static final int color_B261F0 = 2043;
        public static final int color_B3E9F5FC = 2044;
        public static final int color_B473FF = 2045;
        public static final int color_B883F8 = 2046;
        public static final int color_BBBBBB = 2047;
        public static final int color_BDEDDD = 2048;
        public static final int color_C53635 = 2049;
        public static final int color_C5C4C4 = 2050;
        public static final int color_CC000000 = 2051;
        public static final int color_CC507F = 2052;
        public static final int color_CC9933 = 2053;
        public static final int color_CCAB33 = 2054;
        public static final int color_CCCCD0 = 2055;
        public static final int color_CECECE = 2056;
        public static final int color_D0D7EA = 2057;
        public static final int color_D2AAFF = 2058;
        public static final int color_D2C04E = 2059;
        public static final int color_D6D6D6 = 2060;
        public static final int color_D8D8D8 = 2061;
        public static final int color_D9000000 = 2062;
        public static final int color_D9DC05 = 2063;
        public static final int color_E77671 = 2064;
        public static final int color_E89E42 = 2065;
        public static final int color_E9EBF7 = 2066;
        public static final int color_E9F5FC = 2067;
        public static final int color_E9FCF6 = 2068;
        public static final int color_ECF5FF = 2069;
        public static final int color_EDEEF0 = 2070;
        public static final int color_EEAB45 = 2071;
        public static final int color_EEEEEE = 2072;
        public static final int color_EFF5FC = 2073;
        public static final int color_EFF6FF = 2074;
        public static final int color_F17D2C = 2075;
        public static final int color_F2F2F2 = 2076;
        public static final int color_F2F4F6 = 2077;
        public static final int color_F3CE4C = 2078;
        public static final int color_F3F6F9 = 2079;
        public static final int color_F4F4F4 = 2080;
        public static final int color_F5222D = 2081;
        public static final int color_F5F6F8 = 2082;
        public static final int color_F6CA99 = 2083;
        public static final int color_F6F7F8 = 2084;
        public static final int color_F76CA2 = 2085;
        public static final int color_F76E52 = 2086;
        public static final int color_F8F8FA = 2087;
        public static final int color_FA541C = 2088;
        public static final int color_FA8C16 = 2089;
        public static final int color_FAAD14 = 2090;
        public static final int color_FAF0D2 = 2091;
        public static final int color_FB6E6C = 2092;
        public static final int color_FCF3E2 = 2093;
        public static final int color_FDC528 = 2094;
        public static final int color_FDF5ED = 2095;
        public static final int color_FF3B30 = 2096;
        public static final int color_FF58A0F4 = 2097;
        public static final int color_FF5A5F = 2098;
        public static final int color_FF7E4A = 2099;
        public static final int color_FF9500 = 2100;
        public static final int color_FF9900 = 2101;
        public static final int color_FF9B00 = 2102;
        public static final int color_FFA800 = 2103;
        public static final int color_FFA940 = 2104;
        public static final int color_FFB423 = 2105;
        public static final int color_FFC107 = 2106;
        public static final int color_FFCC00 = 2107;
        public static final int color_FFE8E8E8 = 2108;
        public static final int color_FFF2D8 = 2109;
        public static final int color_FFF9E6 = 2110;
        /**
         * Suffixes starting with a lower-case letter sort after every upper-case hex-style suffix,
         * so color_ac_line (2111) follows color_FFF9E6 (2110).
         */
        public static final int color_ac_line = 2111;
        public static final int color_add_aircondition_bg = 2112;
        public static final int color_add_charging_bg = 2113;
        public static final int color_add_socket_bg = 2114;
        public static final int color_add_switch_bg = 2115;
        public static final int color_add_thermostat_bg = 2116;
        public static final int color_b3000000 = 2117;
        public static final int color_battary_background = 2118;
        public static final int color_battary_foreground = 2119;
        public static final int color_battery_line = 2120;
        public static final int color_bg_12 = 2121;
        public static final int color_blue_end = 2122;
        public static final int color_blue_start = 2123;
        public static final int color_bottom_menu = 2124;
        public static final int color_button = 2125;
        public static final int color_button_press = 2126;
        public static final int color_c83535 = 2127;
        public static final int color_d5c243 = 2128;
        public static final int color_energy_blue_corner = 2129;
        public static final int color_energy_export_grid = 2130;
        public static final int color_energy_import_grid = 2131;
        public static final int color_energy_purple_corner = 2132;
        public static final int color_energy_self = 2133;
        /**
         * color_ff008DE7 (2134) and color_008DE7 (1931) are separate entries with separate values.
         * No two names in these classes share a number.
         */
        public static final int color_ff008DE7 = 2134;
        public static final int color_ff666666 = 2135;
        public static final int color_flow_other_account = 2136;
        public static final int color_green_corner = 2137;
        public static final int color_grid_line = 2138;
        public static final int color_home_system_line = 2139;
        public static final int color_offline = 2140;
        public static final int color_online = 2141;
        public static final int color_pv_line = 2142;
        public static final int color_scene_launch_background = 2143;
        public static final int color_scene_launch_off_background = 2144;
        public static final int color_smart_on_background = 2145;
        public static final int color_temp_room = 2146;
        public static final int color_temp_set = 2147;
        public static final int color_text_main = 2148;
        /**
         * color_text_main_ (2149) differs from color_text_main (2148) only by the trailing
         * underscore, and it is a distinct entry.
         */
        public static final int color_text_main_ = 2149;
        public static final int color_text_normal = 2150;
        public static final int color_text_selected = 2151;
        public static final int color_warning = 2152;
        public static final int color_white_mode_panel_background = 2153;
        public static final int color_white_mode_panel_cancel = 2154;
        public static final int color_white_mode_panel_title = 2155;
        public static final int common_google_signin_btn_text_dark = 2156;
        public static final int common_google_signin_btn_text_dark_default = 2157;
        public static final int common_google_signin_btn_text_dark_disabled = 2158;
        public static final int common_google_signin_btn_text_dark_focused = 2159;
        public static final int common_google_signin_btn_text_dark_pressed = 2160;
        public static final int common_google_signin_btn_text_light = 2161;
        public static final int common_google_signin_btn_text_light_default = 2162;
        public static final int common_google_signin_btn_text_light_disabled = 2163;
        public static final int common_google_signin_btn_text_light_focused = 2164;
        public static final int common_google_signin_btn_text_light_pressed = 2165;
        public static final int common_google_signin_btn_tint = 2166;
        public static final int content_bg_blue = 2167;
        public static final int content_bg_white = 2168;
        public static final int content_note_v3 = 2169;
        public static final int content_v3 = 2170;
        public static final int contents_text = 2171;
        public static final int coral = 2172;
        public static final int cornflowerblue = 2173;
        public static final int cornsilk = 2174;
        public static final int crimson = 2175;
        public static final int cur_color = 2176;
        public static final int cyan = 2177;
        public static final int dark_blue = 2178;
        public static final int darkblue = 2179;
        public static final int darkcyan = 2180;
        public static final int darkgoldenrod = 2181;
        /**
         * darkgray (2182) and darkgrey (2184) are two distinct entries, so using one in place of
         * the other gives a different number.
         */
        public static final int darkgray = 2182;
        public static final int darkgreen = 2183;
        public static final int darkgrey = 2184;
        public static final int darkkhaki = 2185;
    }

}
