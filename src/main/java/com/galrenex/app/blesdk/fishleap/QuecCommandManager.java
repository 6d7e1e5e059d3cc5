package com.galrenex.app.blesdk.fishleap;

import java.nio.charset.StandardCharsets;

/**
 * BLE(SPP-based) obtained AT instruction class
 */
public class QuecCommandManager {
    private static QuecCommandManager commandManagerInstance = null;
    private QuecCommandManager(){
    }
    public static QuecCommandManager getInstance() {
        if (commandManagerInstance == null) {
            synchronized (QuecCommandManager.class) {
                if (commandManagerInstance == null) {
                    commandManagerInstance = new QuecCommandManager();
                }
            }
        }
        return commandManagerInstance;
    }
    /**
     * This command is used to start scanning wifi
     * @return bytes
     */
    public byte[] getScanWifiCommand(){
        return "AT+QWSCAN".getBytes(StandardCharsets.UTF_8);
    }

    /**
     * This command is used to configure wifi information
     * @param ssidName The wifi name you need to configure
     * @param password The wifi password you need to configure
     * @return bytes
     */
    public byte[] getConfigWifiCommandWithWifiName(String ssidName,String password){
        String configCmd = "AT+QSTAAPINFODEF="+ssidName+","+password+'\0'+"\r\n";
        return configCmd.getBytes(StandardCharsets.UTF_8);
    }
}
