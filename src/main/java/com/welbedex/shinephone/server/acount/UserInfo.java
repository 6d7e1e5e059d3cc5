package com.welbedex.shinephone.server.acount;

/**
 * The user's record on the server (getUserInfo's "obj"): the installer (agent) code and the work
 * code of the installer looking after the plants.
 */
public class UserInfo {
    private String agentCode;
    private String workerCode;

    public String getAgentCode() {
        return agentCode;
    }

    public String getWorkerCode() {
        return workerCode;
    }
}
