/*
 * Static helpers for the datalog update flow. checkUpdata assembles a DatalogUpdataManager for one
 * serial number. getDatalogerData posts that serial number to one of two endpoints and turns the
 * JSON reply into a DatalogInfo, which reaches the caller only through DatalogerDataCallback
 * because the calls return nothing. The two file helpers map download URLs to local files under a
 * per-version folder. The public static datalogerUpdata field is process-wide state that any
 * caller may read or replace.
 */
package com.welbedex.shinephone.util.datalogupdata;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.welbedex.common.utils.log.LogUtil;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.dataloger.bean.DatalogInfo;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DatalogUpdataUtils {

    /**
     * Public and static, so it can be replaced through the setter or by direct assignment; the
     * last write is what every reader sees.
     */
    public static DatalogerUpdata datalogerUpdata;

    public static void setDatalogerUpdata(DatalogerUpdata datalogerUpdata) {
        DatalogUpdataUtils.datalogerUpdata = datalogerUpdata;
    }

    /**
     * Returns a manager set up to post to Urlsutil.getDatalogData() through DatalogUpDataHttpUtil,
     * keeping files under ShineApplication.dataloger_updata_url; the exception handler's body is
     * empty, so exceptions passed to it have no effect here.
     */
    public static DatalogUpdataManager checkUpdata(Activity act, String sn) {
        return new DatalogUpdataManager.Builder()
                .setActivity(act)
                .setUpdateUrl(Urlsutil.getDatalogData())
                .setPost(true)
                .handleException(e -> {

                })
                .setHttpManager(new DatalogUpDataHttpUtil())
                .setDatalogSn(sn)
                .setmFileDir(ShineApplication.dataloger_updata_url)
                .build();
    }

    /**
     * fail receives an empty string when the reply's result is not "1" or obj is missing, the
     * exception message when parsing throws, and PostUtil's error text on a request error.
     */
    public interface DatalogerDataCallback {
        void success(DatalogInfo infoList);
        void fail(String message);
    }

    /**
     * With isOss true the OSS URL gets datalogSn plus serverId; with false the server URL gets
     * only datalogSn and serverId is ignored.
     */
    public static void getDatalogerData(boolean isOss, String sn,String serverId, DatalogerDataCallback callback) {
        if (isOss) {
            getOssDatalogerData(serverId, OssUrls.getDatalogData(), sn, callback);
        } else {
            getServerDatalogerData(Urlsutil.getServerDatalogData(), sn, callback);
        }
    }

    /**
     * Calls success only when the reply has result "1" and a non-null obj object; every other
     * reply ends in fail.
     */
    private static void getServerDatalogerData(String url, final String deviceSn, final DatalogerDataCallback callback) {
        PostUtil.post(url, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("datalogSn", deviceSn);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // A missing result key falls back to "0" and so takes the failure branch.
                    if (jsonObject.optString("result", "0").equals("1")) {
                        JSONObject obj = jsonObject.optJSONObject("obj");
                        if (obj != null) {
                            DatalogInfo infoList = parserDatalogerInfo(obj.toString());
                            callback.success(infoList);
                        } else {
                            callback.fail("");
                        }
                    } else {
                        callback.fail("");
                    }
                } catch (Exception e) {
                    callback.fail(e.getMessage());
                }
            }

            @Override
            public void LoginError(String error) {
                callback.fail(error);
            }
        });
    }

    /**
     * Same reply handling as getServerDatalogerData; the only difference is serverId being added
     * to the request parameters.
     */
    private static void getOssDatalogerData(String serverId, String url, final String deviceSn, final DatalogerDataCallback callback) {

        PostUtil.post(url, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("datalogSn", deviceSn);
                map.put("serverId", serverId);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("result", "0").equals("1")) {
                        JSONObject obj = jsonObject.optJSONObject("obj");
                        if (obj != null) {
                            DatalogInfo infoList = parserDatalogerInfo(obj.toString());
                            callback.success(infoList);
                        } else {
                            callback.fail("");
                        }
                    } else {
                        callback.fail("");
                    }
                } catch (Exception e) {
                    callback.fail(e.getMessage());
                }
            }

            @Override
            public void LoginError(String error) {
                callback.fail(error);
            }
        });
    }

    /**
     * Gson fills the DatalogInfo from the whole obj, then the bsdiff value inside datalogWifiFile
     * is copied in as the diff files string, or "" when that key is absent.
     */
    private static DatalogInfo parserDatalogerInfo(String json) throws Exception {
        JSONObject obj = new JSONObject(json);
        DatalogInfo infoList = new Gson().fromJson(obj.toString(), DatalogInfo.class);
        JSONObject datalogwifiFile = obj.optJSONObject("datalogWifiFile");
        if (datalogwifiFile != null) {
            // optString turns a non-string value into its JSON text, so a nested object or array
            // arrives as a string.
            String bsdiff = datalogwifiFile.optString("bsdiff", "");
            infoList.getDatalogWifiFile().setDiffFiles(bsdiff);
        }
        return infoList;
    }

    /**
     * 全量版本
     */
    public static DatalogUpDateBean.DownFileBean getFullFwVersion(String version, String url, String path) {
        // Returns null for a null or empty url; otherwise the target is path/version plus the last
        // URL segment, e.g. version "1.2", url "x/y/fw.bin", path "/d" gives "/d/1.2/fw.bin".
        if (!TextUtils.isEmpty(url)) {
            //创建父目录
            String substring = url.substring(url.lastIndexOf("/"));
            File externalStorageDirectory = new File(path + File.separator + version, substring);
            // Only the file's existence decides isDownloaded; size and content are not checked.
            // Parent folders are created only on the missing-file path, and a failed mkdirs is
            // logged without stopping the method.
            if (!externalStorageDirectory.exists()) {
                File parentFile = externalStorageDirectory.getParentFile();
                if (parentFile != null) {
                    if (!parentFile.exists()) {
                        boolean mkdirs = parentFile.mkdirs();
                        LogUtil.d("创建父目录：" + mkdirs);
                    }
                }
                DatalogUpDateBean.DownFileBean downFileBean = new DatalogUpDateBean.DownFileBean();
                downFileBean.setDownUrl(url);
                downFileBean.setFileName(substring);
                downFileBean.setFilePath(externalStorageDirectory.getAbsolutePath());
                downFileBean.setSavePath(externalStorageDirectory.getParent());
                downFileBean.setIsDownloaded(false);
                return downFileBean;
            } else {
                DatalogUpDateBean.DownFileBean downFileBean = new DatalogUpDateBean.DownFileBean();
                downFileBean.setDownUrl(url);
                downFileBean.setFileName(substring);
                downFileBean.setFilePath(externalStorageDirectory.getAbsolutePath());
                downFileBean.setSavePath(externalStorageDirectory.getParent());
                downFileBean.setIsDownloaded(true);
                return downFileBean;
            }
        }
        return null;
    }

    /**
     * 获取差分文件
     */
    public static List<DatalogUpDateBean.DownFileBean> getDiffFwVersion(JSONObject urls, String diffPath) {
        // Each key becomes a subfolder of diffPath and each value a download path; only entries
        // whose local file is missing are returned, so an empty list means every file exists,
        // while null urls gives null.
        if (urls != null) {
            Iterator<String> keys = urls.keys();
            List<String> diffVersions = new ArrayList<>();
            List<DatalogUpDateBean.DownFileBean> diffFileList1 = new ArrayList<>();
            while (keys.hasNext()) {
                String next = keys.next();
                // A value without a slash makes substring(−1) throw, which aborts the whole call
                // rather than skipping that entry.
                String path = urls.optString(next);
                String substring = path.substring(path.lastIndexOf("/"));
                diffVersions.add(next);
                File externalStorageDirectory = new File(diffPath + File.separator + next, substring);
                if (!externalStorageDirectory.exists()) {
                    File parentFile = externalStorageDirectory.getParentFile();
                    if (parentFile != null) {
                        if (!parentFile.exists()) {
                            boolean mkdirs = parentFile.mkdirs();
                            LogUtil.d("创建父目录：" + mkdirs);
                        }
                    }
                    // These entries get only download URL, name and save path; filePath and
                    // isDownloaded are left unset, unlike getFullFwVersion.
                    DatalogUpDateBean.DownFileBean downFileBean = new DatalogUpDateBean.DownFileBean();
                    downFileBean.setDownUrl(path);
                    downFileBean.setFileName(substring);
                    downFileBean.setSavePath(externalStorageDirectory.getParent());
                    diffFileList1.add(downFileBean);
                }

            }
            return diffFileList1;
        }
        return null;
    }


}
