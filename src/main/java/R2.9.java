/**
 * 应用资源常量类 - 定义应用中的各种UI资源ID
 *
 * 通过这些常量引用布局文件中定义的视图，
 * 便于在代码中统一管理和访问。
 */
public final class R2 {
	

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
    }
}
