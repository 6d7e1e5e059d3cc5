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
    }
}
