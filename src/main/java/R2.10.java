/**
 * Holds named int constants that map each name to a fixed number. Each field is a static final int
 * initialised with a literal, so it is a compile-time constant. Any class compiled against it
 * copies the number into its own code, and reading a field here never loads or initialises this
 * class. If a value changes, every class that uses it must be recompiled. Otherwise the old number
 * stays in those classes.
 */
public final class R2 {
    /**
     * Holds 505 entries, numbered from 16067 through 16571 with no gaps. Each value is exactly one
     * more than the one before it. No two names share a number, so any two of these fields can
     * appear as case labels in the same switch without a duplicate-label error. Similar names such
     * as tv_rate, tv_rated and tv_rates_add are separate constants with separate values. Code that
     * mixes them up will still compile but will address a different entry.
     */
    public final static class id {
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
}
