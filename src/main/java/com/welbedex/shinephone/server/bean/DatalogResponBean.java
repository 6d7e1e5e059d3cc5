package com.welbedex.shinephone.server.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A datalogger's answer: function code, its serial number, the parameter count and status of a
 * read or set, and the parameters it carries (or, for an upgrade packet, the packet's result).
 */
public class DatalogResponBean {
    private byte funcode;
    private String datalogSerial;
    private int paramNum;
    private int statusCode = -1;
    private List<ParamBean> paramBeanList = new ArrayList<>();

    public byte getFuncode() {
        return funcode;
    }

    public void setFuncode(byte funcode) {
        this.funcode = funcode;
    }

    public String getDatalogSerial() {
        return datalogSerial;
    }

    public void setDatalogSerial(String datalogSerial) {
        this.datalogSerial = datalogSerial;
    }

    public int getParamNum() {
        return paramNum;
    }

    public void setParamNum(int paramNum) {
        this.paramNum = paramNum;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public List<ParamBean> getParamBeanList() {
        return paramBeanList;
    }

    public void setParamBeanList(List<ParamBean> paramBeanList) {
        this.paramBeanList = paramBeanList;
    }

    /**
     * A parameter (number, value length and text value) or an upgrade packet's answer (packet
     * count, packet number and result code).
     */
    public static class ParamBean {
        private int num;
        private int length;
        private String value;
        private int totalLength;
        private int dataNum;
        private int dataCode;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getLength() {
            return length;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getTotalLength() {
            return totalLength;
        }

        public void setTotalLength(int totalLength) {
            this.totalLength = totalLength;
        }

        public int getDataNum() {
            return dataNum;
        }

        public void setDataNum(int dataNum) {
            this.dataNum = dataNum;
        }

        public int getDataCode() {
            return dataCode;
        }

        public void setDataCode(int dataCode) {
            this.dataCode = dataCode;
        }
    }
}
