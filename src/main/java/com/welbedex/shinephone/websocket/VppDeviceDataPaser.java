/*
 * Converts a VppDeviceData snapshot into one of three existing status beans, overwriting fields in
 * place and returning the same bean. Each method returns its bean untouched if either argument is
 * null. Otherwise it parses strings as it goes, so a null or non-numeric field it reads aborts
 * midway with an exception and leaves the bean partly updated. Power values pass through
 * MathUtils.divide(value, 1000, 2). Fields a message lacks, such as extra trackers or batteries,
 * keep their earlier values, and every method except parserSpf6k tags the bean with a data-from
 * marker.
 */
package com.welbedex.shinephone.websocket;

import com.welbedex.shinephone.server.bean.StorageStatusBean;
import com.welbedex.shinephone.server.bean.mix.MixStatusBean;
import com.welbedex.shinephone.server.bean.sph10k.Sph10kStatusBean;
import com.welbedex.shinephone.util.MathUtils;

import java.util.List;

public class VppDeviceDataPaser {
    /**
     * Fills a Mix bean; unlike parserMix it also writes soc1 for a single battery and stores
     * discharge power as a string through setPdisCharge.
     */
    public static MixStatusBean parserTlxMix(VppDeviceData data, MixStatusBean mStatusData) {
        if(mStatusData ==null || data==null){
            return mStatusData;
        }
        // Fault change is the XOR of the bean's existing status being 3 and the new status being
        // 3: existing 3 with new 5 gives true, while 3 with 3 gives false.
        boolean isFault = Integer.parseInt(data.getStatus()) == 3;
        mStatusData.setFautStatusChange(mStatusData.getStatus() == 3 ^ isFault);
        mStatusData.setUwSysWorkMode(Integer.parseInt(data.getStatus()));
        // Reads the work mode back from the bean, so it depends on the setter above having stored
        // the new code first.
        mStatusData.setLost(VppDeviceStatusEnum.getByCode(mStatusData.getUwSysWorkMode()).getKey());
        mStatusData.setPriorityChoose(data.getPriority());
        List<Battery> batteryList = data.getBatteryList();
        if (batteryList!=null && !batteryList.isEmpty()) {
            // Two or more batteries set bdcStatus "3" with soc1 and soc2, and any further entries
            // are ignored. A single battery sets "1", SOC and soc1. A null or empty list leaves the
            // bean's earlier values.
            if (batteryList.size() > 1) {
                mStatusData.setBdcStatus("3");
                Battery b1 = batteryList.get(0);
                mStatusData.setSoc1(b1.getSoc());
                Battery b2 = batteryList.get(1);
                mStatusData.setSoc2(b2.getSoc());
            } else {
                mStatusData.setBdcStatus("1");
                Battery b1 = batteryList.get(0);
                mStatusData.setSOC(b1.getSoc());
                mStatusData.setSoc1(b1.getSoc());
            }
        }
        // Scaled battery power is split by sign. For "-1500", if divide yields -1.5, discharge
        // becomes "1.5" and charge 0.0. For "2000", charge is 2.0 and discharge "0", and zero
        // writes 0 to both.
        double batPower = MathUtils.divide(Double.parseDouble(data.getBatPower()), 1000, 2);
        if(batPower>0){
            mStatusData.setChargePower((float)batPower);
            mStatusData.setPdisCharge(String.valueOf(0));
        }else if (batPower<0){
            mStatusData.setPdisCharge(String.valueOf(Math.abs(batPower)));
            mStatusData.setChargePower(0.0f);
        }else {
            mStatusData.setChargePower((float)batPower);
            mStatusData.setPdisCharge(String.valueOf(0));
        }
        // Kept in pv because storagePpv below subtracts pex from it.
        double pv = MathUtils.divide(Double.parseDouble(data.getPpv()), 1000, 2);
        mStatusData.setPpv((float) pv);
        mStatusData.setpLocalLoad((float)MathUtils.divide(Double.parseDouble(data.getPayLoadPower()),1000, 2));
        // reverActivePower feeds pactogrid and activePower feeds pactouser; each is parsed on its
        // own, so any one missing value throws.
        mStatusData.setPactogrid((float)MathUtils.divide(Double.parseDouble(data.getReverActivePower()),1000, 2));
        mStatusData.setPactouser((float)MathUtils.divide(Double.parseDouble(data.getActivePower()),1000, 2));
        List<List<Double>> mplist = data.getMppt();
        // Tracker rows fill slots 1 to 4 in order, element 0 as text into vPv and element 2 scaled
        // into pPv. For example, row [350.0, 5.2, 1820.0] sets vPv1 "350.0" and pPv1 from
        // divide(1820, 1000, 2). Rows past the fourth are ignored.
        if(mplist!=null && !mplist.isEmpty()){
            mStatusData.setvPv1(String.valueOf((mplist.get(0).get(0))));
            mStatusData.setpPv1(String.valueOf(MathUtils.divide(mplist.get(0).get(2), 1000, 2)));
            if (mplist.size() > 1) {
                mStatusData.setvPv2(String.valueOf((mplist.get(1).get(0))));
                mStatusData.setpPv2(String.valueOf(MathUtils.divide(mplist.get(1).get(2), 1000, 2)));
            }
            if (mplist.size() > 2) {
                mStatusData.setvPv3(String.valueOf((mplist.get(2).get(0))));
                mStatusData.setpPv3(String.valueOf(MathUtils.divide(mplist.get(2).get(2), 1000, 2)));
            }
            if (mplist.size() > 3) {
                mStatusData.setvPv4(String.valueOf((mplist.get(3).get(0))));
                mStatusData.setpPv4(String.valueOf(MathUtils.divide(mplist.get(3).get(2), 1000, 2)));
            }
        }
        double pex = MathUtils.divide(Double.parseDouble(data.getPexPower()), 1000, 2);
        mStatusData.setPex((float)pex);
        // storagePpv is scaled ppv minus scaled pex, computed in double and then cast: 3.2 and 1.2
        // give about 2.0.
        mStatusData.setStoragePpv((float)(pv - pex));
        mStatusData.setDataFrom("DATA_FROM_VPP");
        return mStatusData;
    }

    /**
     * Same flow as parserTlxMix, except a single battery sets only SOC, not soc1, and discharge
     * power goes to setPdisCharge1 as a float.
     */
    public static MixStatusBean parserMix(VppDeviceData data, MixStatusBean mStatusData) {
        if(mStatusData ==null || data==null){
            return mStatusData;
        }
        boolean isFault = Integer.parseInt(data.getStatus()) == 3;
        mStatusData.setFautStatusChange(mStatusData.getStatus() == 3 ^ isFault);
        mStatusData.setUwSysWorkMode(Integer.parseInt(data.getStatus()));
        mStatusData.setLost(VppDeviceStatusEnum.getByCode(mStatusData.getUwSysWorkMode()).getKey());
        mStatusData.setPriorityChoose(data.getPriority());
        List<Battery> batteryList = data.getBatteryList();
        // As in parserTlxMix, except the single-battery branch writes only SOC.
        if (batteryList!=null && !batteryList.isEmpty()) {
            if (batteryList.size() > 1) {
                mStatusData.setBdcStatus("3");
                Battery b1 = batteryList.get(0);
                mStatusData.setSoc1(b1.getSoc());
                Battery b2 = batteryList.get(1);
                mStatusData.setSoc2(b2.getSoc());
            } else {
                mStatusData.setBdcStatus("1");
                Battery b1 = batteryList.get(0);
                mStatusData.setSOC(b1.getSoc());
            }
        }
        // A positive value goes to chargePower, a negative one's magnitude goes to pdisCharge1,
        // and zero writes 0 to both.
        double batPower = MathUtils.divide(Double.parseDouble(data.getBatPower()), 1000, 2);
        if(batPower>0){
            mStatusData.setChargePower((float)batPower);
            mStatusData.setPdisCharge1(0.0f);
        }else if (batPower<0){
            mStatusData.setPdisCharge1((float)Math.abs(batPower));
            mStatusData.setChargePower(0.0f);
        }else {
            mStatusData.setChargePower((float)batPower);
            mStatusData.setPdisCharge1(0.0f);
        }
        double pv = MathUtils.divide(Double.parseDouble(data.getPpv()), 1000, 2);
        mStatusData.setPpv((float) pv);
        mStatusData.setpLocalLoad((float)MathUtils.divide(Double.parseDouble(data.getPayLoadPower()),1000, 2));
        mStatusData.setPactogrid((float)MathUtils.divide(Double.parseDouble(data.getReverActivePower()),1000, 2));
        mStatusData.setPactouser((float)MathUtils.divide(Double.parseDouble(data.getActivePower()),1000, 2));
        List<List<Double>> mplist = data.getMppt();
        if(mplist!=null && !mplist.isEmpty()){
            mStatusData.setvPv1(String.valueOf((mplist.get(0).get(0))));
            mStatusData.setpPv1(String.valueOf(MathUtils.divide(mplist.get(0).get(2), 1000, 2)));
            if (mplist.size() > 1) {
                mStatusData.setvPv2(String.valueOf((mplist.get(1).get(0))));
                mStatusData.setpPv2(String.valueOf(MathUtils.divide(mplist.get(1).get(2), 1000, 2)));
            }
            if (mplist.size() > 2) {
                mStatusData.setvPv3(String.valueOf((mplist.get(2).get(0))));
                mStatusData.setpPv3(String.valueOf(MathUtils.divide(mplist.get(2).get(2), 1000, 2)));
            }
            if (mplist.size() > 3) {
                mStatusData.setvPv4(String.valueOf((mplist.get(3).get(0))));
                mStatusData.setpPv4(String.valueOf(MathUtils.divide(mplist.get(3).get(2), 1000, 2)));
            }
        }
        mStatusData.setDataFrom("DATA_FROM_VPP");
        // storagePpv is the already scaled pv less scaled pex, so pv must be computed before this
        // point.
        double pex = MathUtils.divide(Double.parseDouble(data.getPexPower()), 1000, 2);
        mStatusData.setPex((float)pex);
        mStatusData.setStoragePpv((float)(pv - pex));
        return mStatusData;
    }

    /**
     * Performs exactly the steps of parserMix on the same bean type; a change to one path is not
     * carried over to the other.
     */
    public static MixStatusBean parserSpa300(VppDeviceData data, MixStatusBean mStatusData) {
        if(mStatusData ==null || data==null){
            return mStatusData;
        }
        boolean isFault = Integer.parseInt(data.getStatus()) == 3;
        mStatusData.setFautStatusChange(mStatusData.getStatus() == 3 ^ isFault);
        mStatusData.setUwSysWorkMode(Integer.parseInt(data.getStatus()));
        mStatusData.setLost(VppDeviceStatusEnum.getByCode(mStatusData.getUwSysWorkMode()).getKey());
        mStatusData.setPriorityChoose(data.getPriority());
        List<Battery> batteryList = data.getBatteryList();
        if (batteryList!=null && !batteryList.isEmpty()) {
            if (batteryList.size() > 1) {
                mStatusData.setBdcStatus("3");
                Battery b1 = batteryList.get(0);
                mStatusData.setSoc1(b1.getSoc());
                Battery b2 = batteryList.get(1);
                mStatusData.setSoc2(b2.getSoc());
            } else {
                mStatusData.setBdcStatus("1");
                Battery b1 = batteryList.get(0);
                mStatusData.setSOC(b1.getSoc());
            }
        }
        // Same sign split as parserMix: positive values set charge power, and negative values set
        // the discharge magnitude.
        double batPower = MathUtils.divide(Double.parseDouble(data.getBatPower()), 1000, 2);
        if(batPower>0){
            mStatusData.setChargePower((float)batPower);
            mStatusData.setPdisCharge1(0.0f);
        }else if (batPower<0){
            mStatusData.setPdisCharge1((float)Math.abs(batPower));
            mStatusData.setChargePower(0.0f);
        }else {
            mStatusData.setChargePower((float)batPower);
            mStatusData.setPdisCharge1(0.0f);
        }
        double pv = MathUtils.divide(Double.parseDouble(data.getPpv()), 1000, 2);
        mStatusData.setPpv((float) pv);
        mStatusData.setpLocalLoad((float)MathUtils.divide(Double.parseDouble(data.getPayLoadPower()),1000, 2));
        mStatusData.setPactogrid((float)MathUtils.divide(Double.parseDouble(data.getReverActivePower()),1000, 2));
        mStatusData.setPactouser((float)MathUtils.divide(Double.parseDouble(data.getActivePower()),1000, 2));
        List<List<Double>> mplist = data.getMppt();
        if(mplist!=null && !mplist.isEmpty()){
            mStatusData.setvPv1(String.valueOf((mplist.get(0).get(0))));
            mStatusData.setpPv1(String.valueOf(MathUtils.divide(mplist.get(0).get(2), 1000, 2)));
            if (mplist.size() > 1) {
                mStatusData.setvPv2(String.valueOf((mplist.get(1).get(0))));
                mStatusData.setpPv2(String.valueOf(MathUtils.divide(mplist.get(1).get(2), 1000, 2)));
            }
            if (mplist.size() > 2) {
                mStatusData.setvPv3(String.valueOf((mplist.get(2).get(0))));
                mStatusData.setpPv3(String.valueOf(MathUtils.divide(mplist.get(2).get(2), 1000, 2)));
            }
            if (mplist.size() > 3) {
                mStatusData.setvPv4(String.valueOf((mplist.get(3).get(0))));
                mStatusData.setpPv4(String.valueOf(MathUtils.divide(mplist.get(3).get(2), 1000, 2)));
            }
        }
        mStatusData.setDataFrom("DATA_FROM_VPP");
        double pex = MathUtils.divide(Double.parseDouble(data.getPexPower()), 1000, 2);
        mStatusData.setPex((float)pex);
        mStatusData.setStoragePpv((float)(pv - pex));
        return mStatusData;
    }


    /**
     * Fills an Sph10k bean, storing status both as the raw string and as a status-enum key, and
     * using selfPpv rather than ppv for solar power.
     */
    public static Sph10kStatusBean parserSph10k(VppDeviceData data, Sph10kStatusBean sphData) {
        if(sphData ==null || data==null){
            return sphData;
        }
        sphData.setSysStatus(data.getStatus());
        // Parses status again here; a null or non-numeric status throws after sysStatus has
        // already been set.
        sphData.setLost(VppDeviceStatusEnum.getByCode(Integer.parseInt(data.getStatus())).getKey());
        sphData.setGenPower(String.valueOf(MathUtils.divide(Double.parseDouble(data.getGenPower()),1000, 2)));
        sphData.setPpv(String.valueOf(MathUtils.divide(Double.parseDouble(data.getSelfPpv()),1000, 2)));
        sphData.setPacToGrid(String.valueOf(MathUtils.divide(Double.parseDouble(data.getReverActivePower()),1000, 2)));
        sphData.setPacToUser(String.valueOf(MathUtils.divide(Double.parseDouble(data.getActivePower()),1000, 2)));
        // Only a positive scaled value counts as charging; zero and negative values fall to the
        // else branch, which sets charge to "0".
        double aDouble = MathUtils.divide(Double.parseDouble(data.getBatPower()), 1000, 2);
        if(aDouble>0){
            sphData.setpCharge1(String.valueOf(aDouble));
            sphData.setpDisCharge1(String.valueOf(0));
        }else {
            sphData.setpCharge1(String.valueOf(0));
            sphData.setpDisCharge1(String.valueOf(aDouble));
        }

        sphData.setSOC(data.getSoc());
        sphData.setpLocalLoad(String.valueOf(MathUtils.divide(Double.parseDouble(data.getPayLoadPower()),1000, 2)));
        // backupPower here, and gridLoadPower further down, are copied as received strings with no
        // division.
        sphData.setBackUpLoadPower(data.getBackupPower());
        List<List<Double>> mplist = data.getMppt();
        if(mplist!=null && !mplist.isEmpty()){
            // Reads up to three tracker entries here, not four.
            sphData.setVpv1(String.valueOf((mplist.get(0).get(0))));
            sphData.setPpv1(String.valueOf(MathUtils.divide(mplist.get(0).get(2), 1000, 2)));
            if (mplist.size() > 1) {
                sphData.setVpv2(String.valueOf((mplist.get(1).get(0))));
                sphData.setPpv2(String.valueOf(MathUtils.divide(mplist.get(1).get(2), 1000, 2)));
            }
            if (mplist.size() > 2) {
                sphData.setVpv3(String.valueOf((mplist.get(2).get(0))));
                sphData.setPpv3(String.valueOf(MathUtils.divide(mplist.get(2).get(2), 1000, 2)));
            }
        }
        sphData.setOnGridLoadPower(data.getGridLoadPower());
        // pex is scaled once and written to both pexTotal and pex.
        double pex = MathUtils.divide(Double.parseDouble(data.getPexPower()), 1000, 2);
        sphData.setPexTotal(String.valueOf(pex));
        sphData.setAcL1ActivePower(String.valueOf(MathUtils.divide(Double.parseDouble(data.getPac()),1000, 2)));
        sphData.setCTL1ActivePower(String.valueOf(MathUtils.divide(Double.parseDouble(data.getMeterPower()),1000, 2)));
        sphData.setPex(String.valueOf(pex));
        // storagePpv repeats the scaled selfPpv without subtracting pex.
        sphData.setStoragePpv(String.valueOf(MathUtils.divide(Double.parseDouble(data.getSelfPpv()),1000, 2)));
        sphData.setPriorityChoose(data.getPriority());
        sphData.setDataFrom("DATA_FROM_VPP");
        return sphData;
    }

    /**
     * Fills a StorageStatusBean, checking data before the bean; status, genPower and SOC are
     * copied as strings, and no data-from tag is set.
     */
    public static StorageStatusBean parserSpf6k(VppDeviceData data, StorageStatusBean storageBean) {
        if(data ==null || storageBean ==null){
            return storageBean;
        }
        storageBean.setStatus(data.getStatus());
        storageBean.setGenPower(data.getGenPower());
        double ppv = MathUtils.divide(Double.parseDouble(data.getPpv()), 1000, 2);
        storageBean.setPanelPower(String.valueOf(ppv));
        double reverActivePower = MathUtils.divide(Double.parseDouble(data.getReverActivePower()), 1000, 2);
        double activePower = MathUtils.divide(Double.parseDouble(data.getActivePower()), 1000, 2);
        // Grid power is signed: reverse power above zero is stored negated, otherwise the scaled
        // active power is used. With reverActivePower "800" and activePower "0" this gives "-0.8",
        // if divide yields 0.8.
        if(reverActivePower>0){
            storageBean.setGridPower(String.valueOf(reverActivePower*-1));
        }else {
            storageBean.setGridPower(String.valueOf(activePower));
        }
        // Battery power keeps its sign here instead of being split into charge and discharge.
        storageBean.setBatPower(String.valueOf(MathUtils.divide(Double.parseDouble(data.getBatPower()), 1000, 2)));
        storageBean.setCapacity(data.getSoc());
        storageBean.setLoadPower(String.valueOf(MathUtils.divide(Double.parseDouble(data.getPayLoadPower()), 1000, 2)));
        double pex = MathUtils.divide(Double.parseDouble(data.getPexPower()), 1000, 2);
        // String.format uses the default locale, so the decimal separator can be a comma; ppv 3.2
        // and pex 1.2 give storagePpv "2.00" where the separator is a period.
        storageBean.setPex(String.format("%.2f", pex));
        storageBean.setStoragePpv(String.format("%.2f", ppv - pex));
        return storageBean;
    }
}
