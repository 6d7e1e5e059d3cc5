package com.welbedex.shinephone.devicesetting;

import com.welbedex.shinephone.server.bean.NewPwdBean;
import com.welbedex.shinephone.server.bean.NewSetTypeBeanV1;

import java.util.ArrayList;
import java.util.List;

/**
 * Decides whether a settings list keeps its AFCI (arc fault) row: the device offers it unless the
 * server's enable flags say "afci" is "0". Under the Brazilian grid rule AFCI is required, so the
 * row always stays.
 */
public class AFCIUtils {

    public static List<NewSetTypeBeanV1> showAfci(NewPwdBean bean, List<NewSetTypeBeanV1> list) {
        return showBaxiAfci(bean, list, null);
    }

    /**
     * Returns a new list (callers add rows to it).
     */
    public static List<NewSetTypeBeanV1> showBaxiAfci(NewPwdBean bean, List<NewSetTypeBeanV1> list, String brazilRule) {
        boolean show = "1".equals(brazilRule) || bean == null || !"0".equals(bean.getObj().getEnable().get("afci"));
        List<NewSetTypeBeanV1> result = new ArrayList<>();
        for (NewSetTypeBeanV1 item : list) {
            if (show || !"afci".equals(item.getType())) {
                result.add(item);
            }
        }
        return result;
    }
}
