/*
 * Carries the device a control screen acts on and, in Param, one setting to change. Param records
 * its type, its item name, the UI kind that edits it and that kind's model. The three factories
 * are the only way to build a Param. Each one sets the UI type and fills exactly one model,
 * leaving the other two null. BaseSettingFragment reads that model back through the activity.
 */
package com.welbedex.shinephone.server.activity.pid.control;

import java.io.Serializable;

/**
 * The device a control screen works on, and (Param) one of its settable parameters with the way it
 * is set: a pick from a list, a typed value, or a confirmation text.
 */
public class DeviceSettingParams implements Serializable {
    private String deviceSn;
    private String deviceType;
    private String deviceAlias;

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceAlias() {
        return deviceAlias;
    }

    public void setDeviceAlias(String deviceAlias) {
        this.deviceAlias = deviceAlias;
    }

    public static class Param implements Serializable {
        private String paramType;
        private String paramItemName;
        /**
         * The annotation limits this to the ParamSettingUiType values of
         * DeviceParamSettingActivity, and the factories below set it.
         */
        @DeviceParamSettingActivity.ParamSettingUiType
        private int paramSettingUiType;
        /**
         * Only the model that matches paramSettingUiType is set. Because Param is Serializable,
         * each model class must also be Serializable for a Param to be written out.
         */
        private PickOneSettingFragment.PickOneModel pickOneModel;
        private InputSettingFragment.InputModel inputModel;
        private TextSettingFragment.TextModel textModel;

        /**
         * Kept private, so every Param comes from a factory and its UI type always agrees with the
         * model that is set.
         */
        private Param(String paramType, String paramItemName, int paramSettingUiType) {
            this.paramType = paramType;
            this.paramItemName = paramItemName;
            this.paramSettingUiType = paramSettingUiType;
        }

        /**
         * Builds a ONE_PICK setting; getInputModel and getTextModel return null for it.
         */
        public static Param createPickOne(String paramType, String paramItemName, PickOneSettingFragment.PickOneModel model) {
            Param param = new Param(paramType, paramItemName, DeviceParamSettingActivity.ParamSettingUiType.ONE_PICK);
            param.pickOneModel = model;
            return param;
        }

        /**
         * Builds an INPUT setting, with only the input model set.
         */
        public static Param createInput(String paramType, String paramItemName, InputSettingFragment.InputModel model) {
            Param param = new Param(paramType, paramItemName, DeviceParamSettingActivity.ParamSettingUiType.INPUT);
            param.inputModel = model;
            return param;
        }

        /**
         * Builds a TEXT setting, with only the text model set.
         */
        public static Param createText(String paramType, String paramItemName, TextSettingFragment.TextModel model) {
            Param param = new Param(paramType, paramItemName, DeviceParamSettingActivity.ParamSettingUiType.TEXT);
            param.textModel = model;
            return param;
        }

        public String getParamType() {
            return paramType;
        }

        public String getParamItemName() {
            return paramItemName;
        }

        public int getParamSettingUiType() {
            return paramSettingUiType;
        }

        public PickOneSettingFragment.PickOneModel getPickOneModel() {
            return pickOneModel;
        }

        public InputSettingFragment.InputModel getInputModel() {
            return inputModel;
        }

        public TextSettingFragment.TextModel getTextModel() {
            return textModel;
        }
    }
}
