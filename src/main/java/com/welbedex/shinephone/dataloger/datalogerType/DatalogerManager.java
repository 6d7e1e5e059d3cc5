/*
 * Factory that turns a datalogger type key string into the matching DatalogerInteface
 * implementation. The key is parsed as a decimal int, mapped to a WifiType.Type and switched over.
 * A key that fails to parse, or whose type has no case here, yields an OtherDataloger instead of
 * an error.
 */
package com.welbedex.shinephone.dataloger.datalogerType;

import android.content.Context;

import com.welbedex.shinephone.dataloger.DatalogerInteface;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager.GrohomeManager;
import com.welbedex.shinephone.dataloger.datalogerType.grohomemanager_xc.GrohomeManagerXC;
import com.welbedex.shinephone.dataloger.datalogerType.lanboxx2.ShineLanBoxX2;
import com.welbedex.shinephone.dataloger.datalogerType.other.OtherDataloger;
import com.welbedex.shinephone.dataloger.datalogerType.shine4gs2.Shine4GS2;
import com.welbedex.shinephone.dataloger.datalogerType.shine4gx2e.Shine4GX2E;
import com.welbedex.shinephone.dataloger.datalogerType.shine4gxo2.Shine4gXo2;
import com.welbedex.shinephone.dataloger.datalogerType.shinewefi.ShineWefi;
import com.welbedex.shinephone.dataloger.datalogerType.shinewifis.WifiS;
import com.welbedex.shinephone.dataloger.datalogerType.shinewifix.WifiX;
import com.welbedex.shinephone.dataloger.datalogerType.shinewifix2.ShineWifiX2;
import com.welbedex.shinephone.dataloger.datalogerType.shinewifix2e.ShineWiFiX2E;
import com.welbedex.shinephone.dataloger.datalogerType.shinewifix2pro.v2.ShineWiFix2_V2;
import com.welbedex.shinephone.dataloger.datalogerType.shinewilanlte.ShineWilanLTE;
import com.welbedex.shinephone.dataloger.datalogerType.wefi.Wefi;
import com.welbedex.shinephone.dataloger.datalogerType.welink.Welink;
import com.welbedex.shinephone.dataloger.datalogerType.wifix2pro.WiFIX2Pro;
import com.welbedex.shinephone.dataloger.datalogerType.wilanx2.Wilanx2;
import com.welbedex.shinephone.dataloger.datalogerType.wilanx2pro.WilanX2Pro;
import com.welbedex.shinephone.util.WifiType;

public class DatalogerManager {
    /**
     * Each call builds a new instance and nothing is cached, so callers must keep the returned
     * object if they need its state.
     */
    public static DatalogerInteface getDatalogerById(Context context, String datalogTypeKey) {
        int id;
        // Integer.parseInt rejects null, empty, space-padded or non-numeric keys such as "12a" or
        // " 12", and these fall back to OtherDataloger.
        try {
            id = Integer.parseInt(datalogTypeKey);
        } catch (NumberFormatException e) {
            return new OtherDataloger(context);
        }
        // fromInt must return a non-null constant, because switching on a null enum throws
        // NullPointerException instead of reaching default.
        WifiType.Type wifiType = WifiType.Type.fromInt(id);

        switch (wifiType) {
            case SHINE_WIFI_X:
                return new WifiX(context);
            case SHINE_WIFI_S:
                return new WifiS(context);
            case WIFIX2_PRO:
                return new WiFIX2Pro(context);
            case ShineWiFi_X2E:
                return new ShineWiFiX2E(context);
            case WEFI:
                return new Wefi(context);
            case SHINE_WEFI_NEW:
                return new ShineWefi(context);
            case WELINK:
                return new Welink(context);
            case WILAN_X2:
                return new Wilanx2(context);
            case Shine4G_XO2:
                return new Shine4gXo2(context);
            case SHINE4G_S2:
                return new Shine4GS2(context);
            case SHINE_WIFI_X2_V2:
                return new ShineWiFix2_V2(context);
            case GROHOME_MANAGER:
                return new GrohomeManager(context);
            case GROHOME_MANAGER_XC:
                return new GrohomeManagerXC(context);
            case SHINE_WIFI_X2:
                return new ShineWifiX2(context);
            case SHINE_LANBOX_X2:
                return new ShineLanBoxX2(context);
            case Shine4G_X2E:
                return new Shine4GX2E(context);
            case WILAN_X2_PRO:
                return new WilanX2Pro(context);
            case SHINE_WILAN_LTE:
                return new ShineWilanLTE(context);
            // Recognised types without a dedicated class also land here, so a new datalogger needs
            // both a WifiType constant and a case above.
            default:
                return new OtherDataloger(context);
        }
    }


}
