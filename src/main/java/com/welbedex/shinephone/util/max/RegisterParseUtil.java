package com.welbedex.shinephone.util.max;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.welbedex.shinephone.server.bean.max.MaxCheckOneKeyAcBean;
import com.welbedex.shinephone.server.bean.max.MaxCheckOneKeyISOBean;
import com.welbedex.shinephone.server.bean.max.MaxCheckOneKeyRSTBean;
import com.welbedex.shinephone.server.bean.max.MaxCheckOneKeyTHDVBean;
import com.welbedex.shinephone.server.bean.max.MaxDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the registers out of the tools' 0x17 replies (see ModbusUtil).
 */
public class RegisterParseUtil {

    /**
     * The registers of a read reply, two bytes each.
     */
    public static byte[] removePro17(byte[] frame) {
        int start = ModbusUtil.HEADER_LENGTH + 3;
        byte[] registers = new byte[frame[ModbusUtil.HEADER_LENGTH + 2] & 0xff];
        System.arraycopy(frame, start, registers, 0, registers.length);
        return registers;
    }

    /**
     * The register and value a 6 (write one) reply echoes.
     */
    public static byte[] removePro17Fun6(byte[] frame) {
        byte[] out = new byte[4];
        System.arraycopy(frame, ModbusUtil.HEADER_LENGTH + 2, out, 0, 4);
        return out;
    }

    /**
     * Holding registers 3000-3124: 3000 + 125 registers; the device type code is at 3000 + 0.
     */
    public static void parseHold3kT3124(MaxDataBean bean, byte[] frame) {
        bean.setDeviceTypeCode(MaxWifiParseUtil.obtainValueOne(removePro17(frame), 0));
    }

    // ---------------------------------------------------------------- one-key diagnosis (0x14)
    // The diagnosis reads (function 0x14) reply like a read: byte count, the registers.
    // I-V blocks (7000 + 125 i): curve i, 62 points of (voltage 0.1 V, current 0.1 A); a point
    // of 0 V and 0 A is no point.
    // AC blocks: block 0 (6036-6039) carries nothing drawn; blocks 1-15 (3500-5374) are the
    // curves RS, ST, TR, 625 samples each (five blocks a curve), signed, 0.1 V.
    // 6000-6124: 0-2 total voltage harmonic distortion of R, S, T (0.1 %); 3-119 the orders
    // 2-40 of R, S, T (39 each, 0.1 %); 120-122 the phase impedances R, S, T (0.1 Ohm); 123 the
    // insulation resistance (kOhm).
    public static final int THDV_ORDERS = 39;

    /**
     * I-V block count: the points of curve count.
     */
    public static void parseMax14(List<ArrayList<Entry>> list, byte[] frame, int count) {
        byte[] regs = removePro17(frame);
        if (list == null || list.size() <= count) return;
        ArrayList<Entry> curve = list.get(count);
        curve.clear();
        for (int i = 0; i + 1 < regs.length / 2; i += 2) {
            int v = MaxWifiParseUtil.obtainValueOne(regs, i);
            int a = MaxWifiParseUtil.obtainValueOne(regs, i + 1);
            if (v == 0 && a == 0) continue;
            curve.add(new Entry(v / 10f, a / 10f));
        }
    }

    /**
     * AC block count: 125 samples of a curve, and that row's peak.
     */
    public static void parseMaxErrAC(List<ArrayList<Entry>> list, List<MaxCheckOneKeyAcBean> rows, byte[] frame, int count) {
        if (count < 1 || list == null) return;
        byte[] regs = removePro17(frame);
        int index = (count - 1) / 5;
        int first = (count - 1) % 5 * 125;
        if (list.size() <= index) return;
        ArrayList<Entry> curve = list.get(index);
        if (first == 0) curve.clear();
        for (int i = 0; i < regs.length / 2; i++) {
            curve.add(new Entry(first + i, (short) MaxWifiParseUtil.obtainValueOne(regs, i) / 10f));
        }
        if (rows != null && rows.size() > index && !curve.isEmpty()) {
            Entry max = curve.get(0);
            for (Entry e : curve) if (e.getY() > max.getY()) max = e;
            rows.get(index).setMaxXValue(String.valueOf((int) max.getX()));
            rows.get(index).setMaxYValue(String.valueOf(max.getY()));
        }
    }

    /**
     * The harmonic bars (x the order) and the total of each phase.
     */
    public static void parseMaxErrTHDV(List<List<BarEntry>> list, List<MaxCheckOneKeyTHDVBean> rows, byte[] frame, int count) {
        byte[] regs = removePro17(frame);
        for (int p = 0; p < 3; p++) {
            if (rows != null && rows.size() > p) {
                rows.get(p).setValue(String.valueOf(MaxWifiParseUtil.obtainValueOne(regs, p) / 10f));
            }
            if (list == null || list.size() <= p) continue;
            List<BarEntry> bars = list.get(p);
            bars.clear();
            for (int k = 0; k < THDV_ORDERS; k++) {
                bars.add(new BarEntry(k + 2, MaxWifiParseUtil.obtainValueOne(regs, 3 + p * THDV_ORDERS + k) / 10f));
            }
        }
    }

    public static void parseMaxErrRST(List<MaxCheckOneKeyRSTBean> rows, byte[] frame, int count) {
        byte[] regs = removePro17(frame);
        for (int p = 0; p < 3 && rows != null && p < rows.size(); p++) {
            rows.get(p).setValue(MaxWifiParseUtil.obtainValueOne(regs, 120 + p) / 10f + "Ω");
        }
    }

    public static void parseMaxErrISO(MaxCheckOneKeyISOBean bean, byte[] frame, int count) {
        if (bean != null) {
            bean.setIsoValue(MaxWifiParseUtil.obtainValueOne(removePro17(frame), 123) + "kΩ");
        }
    }
}
