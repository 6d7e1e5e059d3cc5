/*
 * Wraps a reply made of a result code, a message and obj. obj lists the plant's panels as SeatBean
 * seats together with three size counts. Everything is read-only, so if obj is absent, getObj
 * returns null and the caller must check before reading the panel list.
 */
package com.welbedex.shinephone.server.bean.tigo;

import com.qfdqc.views.seattable.SeatBean;
import java.util.List;

/**
 * The panels of a plant with their layout (postTigoAllPanelInfo, postGrtAllOptimezerList).
 */
public class TigoMaterialLayoutBean {
    private int result;
    private String msg;
    private ObjBean obj;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private List<SeatBean> panelList;
        /**
         * The three counts are ints, so any count that is not filled in reads as 0 rather than
         * null.
         */
        private int panelLayoutSize;
        private int allPanelSize;
        private int emptyPanelSize;

        public List<SeatBean> getPanelList() {
            return panelList;
        }

        public int getPanelLayoutSize() {
            return panelLayoutSize;
        }

        public int getAllPanelSize() {
            return allPanelSize;
        }

        public int getEmptyPanelSize() {
            return emptyPanelSize;
        }
    }
}
