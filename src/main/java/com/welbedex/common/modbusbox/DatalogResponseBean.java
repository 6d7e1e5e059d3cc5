package com.welbedex.common.modbusbox;

import java.util.ArrayList;
import java.util.List;

/**
 * A datalogger's answer: its function code, the status of a set, and the parameters (or upgrade
 * package results) it carries.
 */
public class DatalogResponseBean {
    private byte funcode;
    private int statusCode = -1;
    private final List<ParamBean> paramBeanList = new ArrayList<>();

    public byte getFuncode() {
        return funcode;
    }

    public void setFuncode(byte funcode) {
        this.funcode = funcode;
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

    /**
     * A parameter (number and text value) or, for an upgrade answer, a package number and its
     * result (0 taken, 1 send again, other: the whole upgrade failed).
     */
    public static class ParamBean {
        private int num;
        private String value;
        private int dataNum;
        private int dataCode;

        public int getNum() {
            return num;
        }

        public String getValue() {
            return value;
        }

        public int getDataNum() {
            return dataNum;
        }

        public int getDataCode() {
            return dataCode;
        }

        static ParamBean param(int num, String value) {
            ParamBean bean = new ParamBean();
            bean.num = num;
            bean.value = value;
            return bean;
        }

        static ParamBean upgrade(int dataNum, int dataCode) {
            ParamBean bean = new ParamBean();
            bean.dataNum = dataNum;
            bean.dataCode = dataCode;
            return bean;
        }
    }
}
