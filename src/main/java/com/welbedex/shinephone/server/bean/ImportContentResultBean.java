package com.welbedex.shinephone.server.bean;

import java.util.List;

/**
 * Reply of a device's important data: obj.parameterGreat holds the grid by columns, each column a
 * title followed by its values.
 */
public class ImportContentResultBean {
    private int result;
    private ObjBean obj;

    public static class ObjBean {
        private List<List<String>> parameterGreat;

        public List<List<String>> getParameterGreat() {
            return parameterGreat;
        }
    }

    public int getResult() {
        return result;
    }

    public ObjBean getObj() {
        return obj;
    }
}
