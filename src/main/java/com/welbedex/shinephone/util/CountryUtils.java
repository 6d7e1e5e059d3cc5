/*
 * Maps a country to a server host and builds the login country list. getOssUrlByCountry picks a
 * host by fixed name checks, and isEnableCountry flags a country name or code against a fixed set.
 * getCountryList posts a request carrying the app language. The reply goes to parserJson, and a
 * failed request sends the embedded countryJson there instead. parserJson pairs each listed
 * country with a host and passes the list to the callback, and it reparses countryJson when the
 * reply's result is not 1 or parsing throws.
 */
package com.welbedex.shinephone.util;

import android.content.Context;
import android.text.TextUtils;

import com.welbedex.shinephone.login.CountryUrLBean;
import com.welbedex.shinephone.server.internet_callback.LoginSelectCountryCallback;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CountryUtils {

    /**
     * Embedded fallback with the same shape as the server reply: result 1, and an obj holding
     * serverUrlRelationCountry, which maps each host to an array of country names, plus a flat
     * countryList. Some countries appear twice in countryList, and parserJson keeps each copy.
     */
    private static final String countryJson = "{\"msg\":\"\",\"result\":1,\"request\":null,\"obj\":{\"serverUrlRelationCountry\":{\"oss-cn.growatt.com\":[\"China\",\"中国\"],\"oss.growatt.com\":[],\"oss-us.growatt.com\":[\"Canada\",\"UnitedStates\"]},\"countryList\":[\"中国\",\"UnitedStates\",\"Netherlands\",\"Poland\",\"Brazil\",\"Australia\",\"India\",\"Mexico\",\"Hungary\",\"Italy\",\"Germany\",\"Afghanistan\",\"AlandIslands\",\"Albania\",\"Algeria\",\"AmericanSamoa\",\"Andorra\",\"Angola\",\"Anguilla\",\"Antarctica\",\"AntiguaAndBarbuda\",\"Argentina\",\"Armenia\",\"Aruba\",\"Australia\",\"Austria\",\"Azerbaijan\",\"Bahamas\",\"Bahrain\",\"Bangladesh\",\"Barbados\",\"Belarus\",\"Belgium\",\"Belize\",\"Benin\",\"Bermuda\",\"Bhutan\",\"Bolivia\",\"Bonaire\",\"BosniaAndHerzegovina\",\"Botswana\",\"BouvetIsland\",\"Brazil\",\"BritishIndianOceanTerritory\",\"Brunei\",\"BruneiDarussalam\",\"Bulgaria\",\"BurkinaFaso\",\"Burundi\",\"Cambodia\",\"Cameroon\",\"Canada\",\"CapeVerde\",\"CaymanIslands\",\"CentralAfricanRepublic\",\"Chad\",\"Chile\",\"China\",\"ChristmasIsland\",\"Cocos(Keeling)Islands\",\"Columbia\",\"Comoros\",\"CongoDemocraticRepublic\",\"CookIslands\",\"CostaRica\",\"Croatia\",\"Cuba\",\"Curacao\",\"Cyprus\",\"CzechRepublic\",\"Denmark\",\"Djibouti\",\"Dominica\",\"DominicanRepublic\",\"DutchCaribbean\",\"EastTimor\",\"Ecuador\",\"Egypt\",\"EquatorialGuinea\",\"Eritrea\",\"Estonia\",\"Ethiopia\",\"FaroeIslands\",\"FederatedStatesOfMicronesia\",\"Fiji\",\"Finland\",\"France\",\"FrenchGuiana\",\"FrenchPolynesia\",\"FrenchSaintMartin\",\"FrenchSouthernTerritories\",\"Gabon\",\"Gambia\",\"Georgia\",\"Germany\",\"Ghana\",\"Gibraltar\",\"Greece\",\"Greenland\",\"Grenada\",\"Guadeloupe\",\"Guam\",\"Guatemala\",\"Guernsey\",\"Guinea\",\"GuineaBissau\",\"Guyana\",\"Haiti\",\"HeardIsland&McDonaldIsland\",\"Honduras\",\"HongKong(China)\",\"Hungary\",\"Iceland\",\"India\",\"Indonesia\",\"Iraq\",\"Ireland\",\"IsleOfMan\",\"Israel\",\"Italy\",\"IvoryCoast\",\"Jamaica\",\"Japan\",\"Jersey\",\"Jordan\",\"Kazakhstan\",\"Kenya\",\"Kiribati\",\"Kuwait\",\"Kyrgyzstan\",\"Laos\",\"Latvia\",\"Lebanon\",\"Lesotho\",\"Liberia\",\"Libya\",\"Liechtenstein\",\"Lithuania\",\"Luxembourg\",\"Macau(China)\",\"Macedonia\",\"Madagascar\",\"Malawi\",\"Malaysia\",\"Maldives\",\"Mali\",\"Malta\",\"MalvinasIslands(Falkland)\",\"MarshallIslands\",\"Martinique\",\"Mauritania\",\"Mauritius\",\"Mayotte\",\"Mexico\",\"Moldova\",\"Monaco\",\"Mongolia\",\"Montenegro\",\"Montserrat\",\"Morocco\",\"Mozambique\",\"Myanmar\",\"Namibia\",\"Nauru\",\"Nepal\",\"Netherlands\",\"NewCaledonia\",\"NewZealand\",\"Nicaragua\",\"Niger\",\"Nigeria\",\"Niue\",\"NorfolkIsland\",\"NorthKorea\",\"NorthernMarianaIslands\",\"Norway\",\"Oman\",\"Other\",\"Pakistan\",\"Palau\",\"Palestine\",\"Panama\",\"PapuaNewGuinea\",\"Paraguay\",\"Peru\",\"Philippines\",\"PitcairnIslands\",\"Poland\",\"Portugal\",\"PuertoRico\",\"Qatar\",\"RepublicOfTheCongo\",\"Reunion\",\"Romania\",\"Russia\",\"Rwanda\",\"SaintBarthelemy\",\"SaintHelena\",\"SaintKittsAndNevis\",\"SaintLucia\",\"SaintPierreAndMiquelon\",\"SaintVincentAndtheGrenadines\",\"Salvador\",\"Samoa\",\"SanMarino\",\"SaoTomeAndPrincipe\",\"SaudiArabia\",\"Senegal\",\"Serbia\",\"Seychelles\",\"SierraLeone\",\"Singapore\",\"SintMaarten\",\"Slovakia\",\"Slovenia\",\"SolomonIslands\",\"Somalia\",\"SouthAfrica\",\"SouthGeorgiaAndTheSouthSand\",\"SouthKorea\",\"SouthSudan\",\"Spain\",\"SriLanka\",\"Sudan\",\"Suriname\",\"SvalbardAndJanMayen\",\"Swaziland\",\"Sweden\",\"Switzerland\",\"Taiwan(China)\",\"Tajikistan\",\"Tanzania\",\"Thailand\",\"TheBritishVirginIslands\",\"Togo\",\"Tokelau\",\"Tonga\",\"TrinidadAndTobago\",\"Tunisia\",\"Turkey\",\"Turkmenistan\",\"TurksAndCaicosIslands\",\"Tuvalu\",\"USMinorOutlyingIslands\",\"Uganda\",\"Ukraine\",\"UnitedArabEmirates\",\"UnitedKingdom\",\"UnitedStates\",\"UnitedStatesVirginIslands\",\"Uruguay\",\"Uzbekistan\",\"Vanuatu\",\"Vatican\",\"Venezuela\",\"Vietnam\",\"WallisAndFutuna\",\"WesternSahara\",\"Yemen\",\"Yil\",\"Zambia\",\"Zimbabwe\"]}}";
    public static final String LOGIN_COUNTRY = "LOGIN_COUNTRY";

    /**
     * 根据国家获取对应Oss url
     */
    public static String getOssUrlByCountry(String country) {
        // "China" matches in any case, so "CHINA" also gets this host, but the Chinese-script name
        // must match exactly.
        if ("China".equalsIgnoreCase(country) || "中国".equals(country)) {
            return "oss-cn.welbedex.com";
        }else if ("Canada".equalsIgnoreCase(country) || "UnitedStates".equals(country)) {
            // "Canada" ignores case, but "UnitedStates" must match exactly, so "canada" gets this
            // host while "unitedstates" falls through to the default.
            return "oss-us.welbedex.com";
        }
        // Every other input reaches here, including null, because both equals and equalsIgnoreCase
        // called on a literal return false for null.
        return "oss.welbedex.com";
    }

    public static boolean isEnableCountry(String countryName,String countryCode){
        // Null or empty inputs become "", so the later toLowerCase calls cannot throw, and two
        // empty inputs give false.
        countryName = TextUtils.isEmpty(countryName) ? "" : countryName;
        countryCode = TextUtils.isEmpty(countryCode) ? "" : countryCode;
        countryName=countryName.toLowerCase();
        // The two Chinese-script names must match exactly, while "iran" and "syria" match
        // anywhere in the name. For example, "Islamic Republic of Iran" gives true.
        if ("伊朗".equals(countryName)||"叙利亚".equals(countryName)|| countryName.contains("iran")||countryName.contains("syria")) {
            return true;
        }
        // The code is lowercased and then matched as a substring, so "IRN" becomes "irn" and gives
        // true, and so does "SYR". Codes without either substring give false.
        countryCode=countryCode.toLowerCase();
        if (countryCode.contains("irn")||countryCode.contains("syr")) {
            return true;
        }
        return false;
    }

    public static void getCountryList(Context context, LoginSelectCountryCallback callback) {
        // Params adds the language from LanguageUtils to the request map before the post is sent.
        PostUtil.post(OssUrls.getLoginCountryList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("language", LanguageUtils.getLan(context));
            }

            @Override
            public void success(String data) {
                // The dialog is dismissed before parsing on both the success path and the error
                // path.
                Mydialog.Dismiss();
                parserJson(data, callback);
            }

            @Override
            public void LoginError(String errData) {
                Mydialog.Dismiss();
                // On a network error, the embedded list is parsed, so the callback still receives
                // countries.
                parserJson(countryJson, callback);
            }
        });
    }

    private static void parserJson(String data, LoginSelectCountryCallback callback) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // Any result other than 1 sends control to the branch that reparses the embedded data.
            if (jsonObject.optInt("result") == 1) {
                JSONObject obj = jsonObject.optJSONObject("obj");
                // A missing obj or a missing map makes a later call throw NullPointerException.
                // The catch block then falls back to the embedded data.
                JSONObject serverUrlRelationCountry = obj.optJSONObject("serverUrlRelationCountry");
                Iterator<String> iterator = serverUrlRelationCountry.keys();
                // First pass: flattens the map into one (host, country) bean for each array
                // element. For example, the "Canada" element becomes a bean with that host and
                // country.
                List<CountryUrLBean> countryUrLBeans = new ArrayList<>();
                String key;
                while (iterator.hasNext()) {
                    key = iterator.next();
                    // A server with an empty array, such as oss.welbedex.com here, adds no entries.
                    JSONArray jsonArray = serverUrlRelationCountry.optJSONArray(key);
                    for (int i = 0;i < jsonArray.length();i ++) {
                        CountryUrLBean countryUrLBean = new CountryUrLBean();
                        countryUrLBean.url = key;
                        countryUrLBean.country = jsonArray.optString(i);
                        countryUrLBeans.add(countryUrLBean);
                    }
                }
                // Second pass: the output follows countryList order and keeps its duplicates.
                JSONArray countryList = obj.optJSONArray("countryList");
                List<CountryUrLBean> resultList = new ArrayList<>();
                int index;
                for (int i = 0;i < countryList.length(); i++) {
                    key = countryList.optString(i);
                    CountryUrLBean countryUrLBean = new CountryUrLBean();
                    countryUrLBean.country = key;
                    // The probe bean carries only a country, and indexOf uses
                    // CountryUrLBean.equals to find the first match. A country listed under two
                    // hosts therefore gets the host whose key was iterated first.
                    index = countryUrLBeans.indexOf(countryUrLBean);
                    if (index != -1) {
                        resultList.add(countryUrLBeans.get(index));
                    }else {
                        // An unmatched country, such as "France" in the embedded data, gets the
                        // same default host string that getOssUrlByCountry returns for unknown
                        // countries.
                        countryUrLBean.url = "oss.welbedex.com";
                        resultList.add(countryUrLBean);
                    }
                }
                // The callback receives the finished list.
                callback.selectedCountry(resultList);
            }else {
                parserJson(countryJson, callback);
            }
        } catch (Exception e) {
            // Any parse failure dismisses the dialog, prints the trace, and retries with the
            // embedded data.
            Mydialog.Dismiss();
            e.printStackTrace();
            parserJson(countryJson, callback);
        }
    }
}
