/*
 * Builds the local upgrade plan from the files unpacked from an upgrade archive and from the
 * server's per-module upgrade decision. It sorts the unpacked files into one config script and up
 * to six module firmware files by a code in their names. It then trims the script's JSON so that
 * only modules that have a newer version, are allowed to upgrade and have a file remain. The kept
 * firmware paths are stored sorted by their id from the script, and the trimmed JSON text and its
 * "aes" flag are kept for SendPackageBean to package.
 */
package com.welbedex.shinephone.server.balcony.upgrade.bean;

import androidx.core.util.Pair;

import com.welbedex.local.LocalManager;
import com.welbedex.shinephone.server.balcony.upgrade.JsonFileReaderUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocalUpgradeInfo {
    private static final String UPDATE_SCRIPT_NAME = "LocalUpdateConfig.ini";

    /**
     * The trimmed config JSON as text; set only by create.
     */
    private String scriptContent;
    /**
     * Absolute paths of the chosen firmware files in ascending id order; the getter hands out this
     * same list.
     */
    private final List<String> firmwareFilePaths = new ArrayList<>();
    private boolean isEncrypt;

    public LocalUpgradeInfo() {
    }

    /**
     * Returns null, after logging, on any exception, such as a missing config file, unreadable
     * JSON or a missing "dev", "col", "id" or "aes" key.
     */
    public static LocalUpgradeInfo create(ServerUpgradeInfo serverUpgradeInfo, List<File> uncompressFileComplete) {
        try {
            //inv:01 MPPT:02 PD:03 BMS:04 CT:05 datalog:41
            LocalUpgradeInfo localUpgradeInfo = new LocalUpgradeInfo();
            //更新配置文件
            File configFile = null;

            File invFile = null;
            File mpptFile = null;
            File bmsFile = null;
            File datalogFile = null;
            File pdFile = null;
            File ctFile = null;
            Iterator<File> iterator = uncompressFileComplete.iterator();
            while (iterator.hasNext()) {
                File next = iterator.next();
                String fileName = next.getName();
                //如果是配置文件 继续处理下一个
                if (UPDATE_SCRIPT_NAME.equals(fileName)) {
                    configFile = next;
                    continue;
                }

                // The module code is the second dash-separated piece and must equal the code
                // exactly, e.g. "abc-01-x.bin" gives "01"; names with other codes are ignored, and
                // a later file with the same code replaces an earlier one.
                String[] bits = fileName.split("-");
                if (bits.length < 2) {
                    //非升级的bin文件
                    continue;
                }
                //固件文件命名规则 XXX-YY，YY 为需要升级的设备编号
                String id = bits[1];
                if ("01".equals(id)) {
                    invFile = next;
                } else if ("02".equals(id)) {
                    mpptFile = next;
                } else if ("03".equals(id)) {
                    pdFile = next;
                } else if ("04".equals(id)) {
                    bmsFile = next;
                } else if ("05".equals(id)) {
                    ctFile = next;
                }
                else if ("41".equals(id)) {
                    datalogFile = next;
                }
            }
            List<Pair<Integer, File>> firmwareFiles = new ArrayList<>();
            // If no file bore the config name, configFile is still null here and this line throws,
            // so create returns null.
            String s = JsonFileReaderUtil.readJsonFromTxt(configFile.getAbsolutePath());
            LocalManager.log("配置文件读取出来的内容=" + s);
            JSONObject config = new JSONObject(s);
            //col 对应 datalog
            if (serverUpgradeInfo.hasNewVersionAndCanUpgradeForDatalog() && datalogFile != null) {
                JSONObject col = config.getJSONObject("col");
                firmwareFiles.add(Pair.create(col.getInt("id"), datalogFile));
            } else {
                config.remove("col");
            }
            //添加dev内的内容
            JSONArray dev = config.getJSONArray("dev");
            //将dev数据筛选出来
            JSONArray newDev = new JSONArray();
            // An entry is copied into the new array only when kept, so an entry whose module is
            // not upgraded, or whose name matches none of the names below, is left out of the
            // script.
            for (int i = 0; i < dev.length(); i++) {
                JSONObject jsonObject = dev.getJSONObject(i);

                if ("inv".equals(jsonObject.getString("name"))) {
                    if (serverUpgradeInfo.hasNewVersionAndCanUpgradeForInv() && invFile != null) {
                        //添加到新数据中
                        newDev.put(jsonObject);
                        //添加文件
                        firmwareFiles.add(Pair.create(jsonObject.getInt("id"), invFile));
                    }
                }

                else if ("mppt".equals(jsonObject.getString("name")) || "pv".equals(jsonObject.getString("name"))) { //pv 与 mppt 等同处理
                    if (serverUpgradeInfo.hasNewVersionAndCanUpgradeForMppt() && mpptFile != null) {
                        //添加到新数据中
                        newDev.put(jsonObject);
                        //添加文件
                        firmwareFiles.add(Pair.create(jsonObject.getInt("id"), mpptFile));
                    }
                } else if ("pd".equals(jsonObject.getString("name"))) {
                    if (serverUpgradeInfo.hasNewVersionAndCanUpgradeForPd() && pdFile != null) {
                        //添加到新数据中
                        newDev.put(jsonObject);
                        //添加文件
                        firmwareFiles.add(Pair.create(jsonObject.getInt("id"), pdFile));
                    }
                } else if ("bms".equals(jsonObject.getString("name"))) {
                    if (serverUpgradeInfo.hasNewVersionAndCanUpgradeForBms() && bmsFile != null) {
                        //添加到新数据中
                        newDev.put(jsonObject);
                        //添加文件
                        firmwareFiles.add(Pair.create(jsonObject.getInt("id"), bmsFile));
                    }
                }else if ("ct".equals(jsonObject.getString("name"))) {
                    if (serverUpgradeInfo.hasNewVersionAndCanUpgradeForCt() && ctFile != null) {
                        //添加到新数据中
                        newDev.put(jsonObject);
                        //添加文件
                        firmwareFiles.add(Pair.create(jsonObject.getInt("id"), ctFile));
                    }
                }
            }
            // Replacing "dev" with the filtered array keeps the script's entries in line with the
            // files collected in firmwareFiles.
            dev = newDev;
            config.put("dev", dev);
            //按 id 从小到大排序，解决不按顺序排的问题
            Collections.sort(firmwareFiles, new Comparator<Pair<Integer, File>>() {
                @Override
                public int compare(Pair<Integer, File> o1, Pair<Integer, File> o2) {
                    return o1.first - o2.first;
                }
            });
            for (Pair<Integer, File> p : firmwareFiles) {
                localUpgradeInfo.firmwareFilePaths.add(p.second.getAbsolutePath());
            }
            localUpgradeInfo.scriptContent = config.toString();
            // getBoolean throws if "aes" is absent or not a boolean, which also makes create
            // return null.
            localUpgradeInfo.isEncrypt = config.getBoolean("aes");
            LocalManager.log(config.toString());
            return localUpgradeInfo;
        } catch (Exception e) {
            LocalManager.log("解压报错=" + e.getMessage());
        }
        return null;
    }


    public String getScriptContent() {
        return scriptContent;
    }

    public List<String> getFirmwareFilePaths() {
        return firmwareFilePaths;
    }

    public boolean isEncrypt() {
        return isEncrypt;
    }
}
