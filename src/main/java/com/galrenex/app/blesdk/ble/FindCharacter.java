/*
 * Pairs a characteristic UUID string with a text description; IBleServiceImpl fills the
 * description with space-separated property names such as "Read Write Notify".
 */
package com.galrenex.app.blesdk.ble;

public class FindCharacter {
    private String despPro;//UUID的描述
    private String uuid;//UUID

    public FindCharacter(String despPro, String uuid) {
        this.despPro = despPro;
        this.uuid = uuid;
    }

    public String getDespPro() {
        return despPro;
    }

    public void setDespPro(String despPro) {
        this.despPro = despPro;
    }


    @Override
    public String toString() {
        return "FindCharacter{" +
                "despPro='" + despPro + '\'' +
                ", uuid='" + uuid + '\'' +
                '}';
    }
}
