/**
 * Every field here is a public static final int set from a literal, so each one is a compile-time
 * constant. The compiler copies the number into every class that reads the field. A class compiled
 * earlier keeps the old number until it is recompiled as well. Because they are constants, these
 * fields can also appear in switch case labels and annotation values.
 */
public final class R2 {

    /**
     * This class holds only int fields and no methods. Nothing here looks a value up; each field
     * only gives a number a name.
     */
    public static final class color{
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

    /**
     * The color range (1721 to 2185) and the dimen range (6389 to 6421) do not overlap. Each value
     * therefore maps back to exactly one name in one nested class.
     */
    public static final class dimen{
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
}
