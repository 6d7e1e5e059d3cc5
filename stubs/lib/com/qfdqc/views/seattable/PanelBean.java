// Stand-in for SeatTable (com.qfdqc.views.seattable): a solar panel with its optimizer as the
// server lists it, and its state in the lists that show it.
package com.qfdqc.views.seattable;

public class PanelBean {
    private int id;
    private String panelId;
    private String panel_id;
    private String label;
    private String deviceSn;
    private String inverterSn;
    private String string_label;
    private String optimezerId;
    private int comAddr;
    private int optimizerType;
    private boolean config;
    private boolean check;
    private boolean click;

    /** One reading of a panel: its power. */
    public static class DataBean {
        private double power;

        public double getPower() {
            return power;
        }
    }

    public int getId() {
        return id;
    }

    public String getPanelId() {
        return panelId;
    }

    public String getPanel_id() {
        return panel_id;
    }

    public void setPanel_id(String panel_id) {
        this.panel_id = panel_id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public String getInverterSn() {
        return inverterSn;
    }

    public void setInverterSn(String inverterSn) {
        this.inverterSn = inverterSn;
    }

    public String getString_label() {
        return string_label;
    }

    public String getOptimezerId() {
        return optimezerId;
    }

    public void setOptimezerId(String optimezerId) {
        this.optimezerId = optimezerId;
    }

    public int getComAddr() {
        return comAddr;
    }

    public void setComAddr(int comAddr) {
        this.comAddr = comAddr;
    }

    public int getOptimizerType() {
        return optimizerType;
    }

    public void setOptimizerType(int optimizerType) {
        this.optimizerType = optimizerType;
    }

    public boolean isConfig() {
        return config;
    }

    public void setConfig(boolean config) {
        this.config = config;
    }

    public boolean isCheck() {
        return check;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
