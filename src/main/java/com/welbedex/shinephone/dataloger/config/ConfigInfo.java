package com.welbedex.shinephone.dataloger.config;

/**
 * What a datalogger configuration run was started with: the action ("101" for a third-party
 * server), the plant and account it is added to, the third-party server, the config type, where it
 * was entered from and the server URL its data came from.
 */
public class ConfigInfo {
    public String action_config;
    public String plantId;
    public String userId;
    public String serverId;
    public boolean isOss;
    public String configType;
    public boolean isSpecial;
    public int enter;
    public String serverUrl;
}
