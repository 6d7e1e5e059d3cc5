package com.welbedex.shinephone.server.bean.flow;

/**
 * A datalogger whose SIM data plan can be renewed: its serial number, when its traffic expires
 * (productDate), its price, whether it can be renewed (simRenewFee 1) and whether it is chosen.
 */
public class FlowMainBean {
    private String datalogSn;
    private String productDate;
    private double flowPrice;
    private int simRenewFee;
    private boolean check;

    public String getDatalogSn() {
        return datalogSn;
    }

    public void setDatalogSn(String datalogSn) {
        this.datalogSn = datalogSn;
    }

    public String getProductDate() {
        return productDate;
    }

    public void setProductDate(String productDate) {
        this.productDate = productDate;
    }

    public void setFlowPrice(double flowPrice) {
        this.flowPrice = flowPrice;
    }

    public int getSimRenewFee() {
        return simRenewFee;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
