/*
 * Callback for the datalogger lookup started by ConfigUtils.dataLogInputToConfig; it matches
 * DataLogConfigImpl in fields, builder and 4G check, but hands the record to the datalogger type's
 * inputNext, the input flow's next step.
 */
package com.welbedex.shinephone.dataloger.config;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.dataloger.ConfigValues;
import com.welbedex.shinephone.dataloger.DatalogerInteface;
import com.welbedex.shinephone.dataloger.datalogerType.DatalogerManager;
import com.welbedex.shinephone.server.bean.DatalogData;
import com.welbedex.shinephone.server.interfaces.IDatalogDataInfo;
import com.mylhyl.circledialog.CircleDialog;

public class InputConfigServiceImpl implements IDatalogDataInfo {
    public static final String CONFIG_ONLIY = "config_onliy";
    public static final String CONFIG_ADD_LOGIN = "config_add_login";
    public static final String CONFIG_ADD = "config_add";

    /**
     * 存放配置模块的参数的类
     */
    private final ConfigInfo configInfo = new ConfigInfo();


    /**
     * Copies every Builder value except the context into configInfo; later Builder changes do not
     * reach it.
     */
    public InputConfigServiceImpl(Builder builder) {
        configInfo.action_config = builder.getActionConfig();
        configInfo.plantId = builder.getPlantId();
        configInfo.userId = builder.getUserId();
        configInfo.serverId = builder.getServerId();
        configInfo.isOss = builder.isOss();
        configInfo.configType = builder.getConfigType();
        configInfo.isSpecial = builder.isSpecial();
        configInfo.enter = builder.getEnter();
        configInfo.serverUrl = builder.getServerUrl();
    }

    /**
     * An empty model id stops here with nothing shown; with a model id the matching datalogger
     * type is looked up first.
     */
    @Override
    public void success(Context context, DatalogData userDataLog) {
        String modelId = userDataLog.getDeviceModelId();
        if (!TextUtils.isEmpty(modelId)) {
            DatalogerInteface dataloger = DatalogerManager.getDatalogerById(context, modelId);
            // isGprs4G "1" with enter 0 shows an OK-only dialog and returns, so neither
            // ConfigValues nor inputNext sees this configuration; any other enter value lets a 4G
            // datalogger through. The dialog needs context to be a FragmentActivity or the cast
            // throws.
            if ("1".equals(userDataLog.getIsGprs4G()) && configInfo.enter == 0) {
                //  说明是4G
                new CircleDialog.Builder()
                        .setTitle(context.getString(R.string.dialog_tips))
                        .setText(context.getString(R.string.only_wifi_config))
                        .setWidth(0.8f)
                        .setPositive(context.getString(R.string.all_ok), v -> {
                        })
                        .show(((FragmentActivity) context).getSupportFragmentManager());
                return;
            }
            // Stored in the ConfigValues singleton before inputNext runs, so steps started from
            // there can read the same parameters.
            ConfigValues.getInstance().setConfigInfo(configInfo);
            dataloger.inputNext(context, configInfo, userDataLog);
        }
    }

    /**
     * Setters store one value each and return this; fields never set keep Java defaults (null,
     * false, 0), so isSpecial is false when built by ConfigUtils.
     */
    public static class Builder {
        private String action_config;
        private String plantId;
        private String userId;
        private Context context;
        private String serverId;        //  中间变量
        private boolean isOss;          //  中间变量
        private int enter;
        private String serverUrl;
        private String configType;

        public boolean isSpecial() {
            return isSpecial;
        }

        private boolean isSpecial;      //  是否特殊配置

        /**
         * Named like a getter but is the setter; the no-argument isSpecial() reads the value back.
         */
        public Builder isSpecial(boolean special) {
            isSpecial = special;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setAction(String action) {
            action_config = action;
            return this;
        }

        public Builder setPlantId(String plantId) {
            this.plantId = plantId;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setServerId(String serverId) {
            this.serverId = serverId;
            return this;
        }

        public String getActionConfig() {
            return action_config;
        }

        public String getUserId() {
            return userId;
        }

        public String getPlantId() {
            return plantId;
        }

        public Context getContext() {
            return context;
        }

        public String getServerId() {
            return serverId;
        }

        public boolean isOss() {
            return isOss;
        }

        public Builder setOss(boolean oss) {
            isOss = oss;
            return this;
        }

        public String getConfigType() {
            return configType;
        }

        public Builder setConfigType(String configType) {
            this.configType = configType;
            return this;
        }

        public Builder setEnter(int enter) {
            this.enter = enter;
            return this;
        }

        public int getEnter() {
            return enter;
        }

        public String getServerUrl() {
            return serverUrl;
        }

        public Builder setServerUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }
    }
}
