/**
 * Resource identifiers of the application, including its style identifiers.
 */
public final class R2 {

    public static final class style {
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
    }
}
