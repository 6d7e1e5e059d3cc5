/*
 * Holds two public string scores, one for the agent and one for the worker.
 */
package com.welbedex.shinephone.server.installer;

public class InstallerScore {
    public String agentScore;
    public String workerScore;
}
