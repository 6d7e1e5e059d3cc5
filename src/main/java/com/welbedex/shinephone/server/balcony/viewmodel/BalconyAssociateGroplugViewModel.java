/*
 * Fetches and changes the links between a host device and its groplugs through HTTP POSTs, and
 * exposes each outcome as LiveData for a screen to observe. An int deviceType picks which server
 * endpoint each request goes to. Each request's listener fills in form parameters, parses the JSON
 * reply and posts one value to the matching LiveData. The two list loads deliver a Pair of list
 * and error marker, while delete and bind deliver a single String that is null on success and a
 * user-facing message on failure. Results are set with setValue, which LiveData only accepts on
 * the main thread.
 */
package com.welbedex.shinephone.server.balcony.viewmodel;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.balcony.bean.BalconyAssociateGroplugInfo;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BalconyAssociateGroplugViewModel extends ViewModel {

    /**
     * Groplugs already linked to the device, filled by getGroplugList. A Pair with the list and a
     * null second element means success, and every failure path posts a null list with an empty
     * string, so observers can check the second element rather than the list.
     */
    private final MutableLiveData<Pair<List<BalconyAssociateGroplugInfo>,String>> balconyAssociateGroplugInfoLiveData = new MutableLiveData<>();

    /**
     * Groplugs under the logged-in account that could be linked, filled by getCanAddGroplugList
     * with the same Pair convention as the linked list.
     */
    private final MutableLiveData<Pair<List<BalconyAssociateGroplugInfo>,String>> balconyCanAssociateGroplugInfoLiveData = new MutableLiveData<>();

    /**
     * Result of deleteGroplug: null on success, otherwise a localized error message chosen from
     * the server's msg code.
     */
    private final MutableLiveData<String> deleteLiveData = new MutableLiveData<>();
    public LiveData<String> getDeleteLiveData() {return deleteLiveData;}

    /**
     * Result of bindGroplugList, with the same null-means-success rule as the delete result.
     */
    private final MutableLiveData<String> bindLiveData = new MutableLiveData<>();
    public LiveData<String> getBindLiveData() {return bindLiveData;}

    public LiveData<Pair<List<BalconyAssociateGroplugInfo>,String>> getBalconyAssociateGroplugInfoLiveData() {
        return balconyAssociateGroplugInfoLiveData;
    }

    /**
     * Unlike the other getters, this hands out the MutableLiveData itself, so callers are able to
     * set values on it directly.
     */
    public MutableLiveData<Pair<List<BalconyAssociateGroplugInfo>, String>> getBalconyCanAssociateGroplugInfoLiveData() {
        return balconyCanAssociateGroplugInfoLiveData;
    }

    /**
     * Loads the groplugs linked to deviceSn. deviceType 0 to 3 each select their own
     * association-list URL, and any other value leaves url as the empty string.
     */
    public void getGroplugList(String deviceSn, int deviceType){
        String url = "";
        if(deviceType == 1){
            url = Urlsutil.getGroPlugAssociationListForNexa();
        }else if(deviceType == 0){
            url = Urlsutil.getGroPlugAssociationListForNoah();
        } else if(deviceType == 2){
            url = Urlsutil.getGroPlugAssociationListForAura5000();
        } else if(deviceType == 3){
            url = Urlsutil.getGroPlugAssociationListForVeta2000();
        }
        PostUtil.post(url, new PostUtil.postListener() {

            @Override
            public void Params(Map<String, String> map) {
                map.put("deviceSn",deviceSn);
            }

            @Override
            public void success(String json) {

                try {
                    JSONObject obj = new JSONObject(json);
                    // optInt yields 0 when result is absent or not a number, so only an explicit 1
                    // counts as success.
                    if(obj.optInt("result")==1){
                        JSONArray jsonArray = obj.getJSONArray("obj");
                        // The TypeToken carries the List element type that erasure would otherwise
                        // lose, letting Gson build BalconyAssociateGroplugInfo objects straight
                        // from the obj array.
                        List<BalconyAssociateGroplugInfo> groplugInfoList = new Gson().fromJson(jsonArray.toString(),new TypeToken<List<BalconyAssociateGroplugInfo>>() {}.getType());
                        balconyAssociateGroplugInfoLiveData.setValue(Pair.create(groplugInfoList,null));
                    } else {
                        balconyAssociateGroplugInfoLiveData.setValue(Pair.create(null,""));
                    }
                }catch (Exception e){
                    balconyAssociateGroplugInfoLiveData.setValue(Pair.create(null,""));
                }

            }

            @Override
            public void LoginError(String error) {
                balconyAssociateGroplugInfoLiveData.setValue(Pair.create(null,""));
            }
        });
    }

    /**
     * Unlinks one groplug from the device by sending a delGroplugAssociation command to a
     * set-param endpoint. Types 1, 2 and 3 get their own endpoint, and every other value,
     * including 0, falls through to setNoahParam.
     */
    public void deleteGroplug(String deviceSn, String groplugSn, int deviceType){
        String url = "";
        if(deviceType == 1){
            url = Urlsutil.setNexa2000Param();
        }else if(deviceType == 2){
            url = Urlsutil.setAura5000Param();
        }
        else if(deviceType == 3){
            url = Urlsutil.setVeta2000Param();
        }else {
            url = Urlsutil.setNoahParam();
        }
        PostUtil.post(url, new PostUtil.postListener() {

            @Override
            public void Params(Map<String, String> map) {
                map.put("serialNum",deviceSn);
                // The type field names the operation, so the same set-param URLs serve both this
                // delete and the bind request, which differ only in this value and their params.
                map.put("type","delGroplugAssociation");
                map.put("param1",groplugSn);
            }

            @Override
            public void success(String json) {

                try {
                    JSONObject obj = new JSONObject(json);
                    if(obj.optInt("result")==1){
                        deleteLiveData.setValue(null);
                    } else {
                        String errorCode = obj.optString("msg");
                        // The server reports failure reasons as a code in msg: 502 and 503 share
                        // one message, 514 gets another, and any other code falls back to the
                        // R.string.删除失败 text.
                        if ("502".equals(errorCode) || "503".equals(errorCode)) {
                            deleteLiveData.setValue(ShineApplication.getAppString(R.string.inverterset_set_interver_no_online));
                        } else if("514".equals(errorCode)) {
                            deleteLiveData.setValue(ShineApplication.getAppString(R.string.device_upgrading_dont_set));
                        } else {
                            deleteLiveData.setValue(ShineApplication.getAppString(R.string.删除失败));
                        }
                    }
                }catch (Exception e){
                    // A malformed reply, or one missing expected keys, is reported the same way as
                    // an unrecognised failure code.
                    deleteLiveData.setValue(ShineApplication.getAppString(R.string.删除失败));
                }
            }

            @Override
            public void LoginError(String error) {
                deleteLiveData.setValue(ShineApplication.getAppString(R.string.删除失败));
            }
        });
    }

    /**
     * Loads every groplug registered to the logged-in account, choosing the URL from deviceType
     * exactly as getGroplugList does, including the empty url for values outside 0 to 3.
     */
    public void getCanAddGroplugList(int deviceType){
        String url = "";
        if(deviceType == 1){
            url = Urlsutil.getGroPlugListByAccountNameForNexa();
        }else if(deviceType == 0){
            url = Urlsutil.getGroPlugListByAccountNameForNoah();
        } else if(deviceType == 2){
            url = Urlsutil.getGroPlugListByAccountNameForAura5000();
        } else if(deviceType == 3){
            url = Urlsutil.getGroPlugListByAccountNameForVeta2000();
        }
        PostUtil.post(url, new PostUtil.postListener() {

            @Override
            public void Params(Map<String, String> map) {
                // The account name comes from the global Cons.userBean rather than a parameter, so
                // userBean has to be set before the request builds its params.
                map.put("accountName", Cons.userBean.getAccountName());
            }

            @Override
            public void success(String json) {

                try {
                    JSONObject obj = new JSONObject(json);
                    if(obj.optInt("result")==1){
                        JSONArray jsonArray = obj.getJSONArray("obj");
                        List<BalconyAssociateGroplugInfo> groplugInfoList = new ArrayList<>();
                        // Each element is copied by hand into a new BalconyAssociateGroplugInfo
                        // with only groplugAlias and groplugSn set. getString throws when either
                        // key is missing, so one incomplete element sends the whole load to the
                        // catch block and no partial list is posted.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String alias = jsonObject.getString("alias");
                            String deviceSn = jsonObject.getString("deviceSn");
                            BalconyAssociateGroplugInfo groplugInfo = new BalconyAssociateGroplugInfo();
                            groplugInfo.groplugAlias = alias;
                            groplugInfo.groplugSn = deviceSn;
                            groplugInfoList.add(groplugInfo);
                        }
                        balconyCanAssociateGroplugInfoLiveData.setValue(Pair.create(groplugInfoList,null));
                    } else {
                        balconyCanAssociateGroplugInfoLiveData.setValue(Pair.create(null,""));
                    }
                }catch (Exception e){
                    balconyCanAssociateGroplugInfoLiveData.setValue(Pair.create(null,""));
                }
            }

            @Override
            public void LoginError(String error) {
                balconyCanAssociateGroplugInfoLiveData.setValue(Pair.create(null,""));
            }
        });
    }

    /**
     * Links the groplugs named in deviceSnListText to the device via a bindGroplugAssociation
     * command, with the same endpoint choice as deleteGroplug.
     */
    public void bindGroplugList(String deviceSn, String deviceSnListText, int deviceType){
        String url = "";
        if(deviceType == 1){
            url = Urlsutil.setNexa2000Param();
        }else if(deviceType == 2){
            url = Urlsutil.setAura5000Param();
        } else if(deviceType == 3){
            url = Urlsutil.setVeta2000Param();
        }
        else {
            url = Urlsutil.setNoahParam();
        }
        PostUtil.post(url, new PostUtil.postListener() {

            @Override
            public void Params(Map<String, String> map) {
                map.put("serialNum",deviceSn);
                map.put("type","bindGroplugAssociation");
                // deviceSnListText is sent exactly as the caller built it, and the account name
                // goes along as param2.
                map.put("param1",deviceSnListText);
                map.put("param2",Cons.userBean.getAccountName());
            }

            @Override
            public void success(String json) {

                try {
                    JSONObject obj = new JSONObject(json);
                    if(obj.optInt("result")==1){
                        bindLiveData.setValue(null);
                    } else {
                        String errorCode = obj.optString("msg");
                        // Same msg code mapping as the delete path, except the fallback message is
                        // set_failed.
                        if ("502".equals(errorCode) || "503".equals(errorCode)) {
                            bindLiveData.setValue(ShineApplication.getAppString(R.string.inverterset_set_interver_no_online));
                        } else if("514".equals(errorCode)) {
                            bindLiveData.setValue(ShineApplication.getAppString(R.string.device_upgrading_dont_set));
                        } else {
                            bindLiveData.setValue(ShineApplication.getAppString(R.string.set_failed));
                        }
                    }
                }catch (Exception e){
                    bindLiveData.setValue(ShineApplication.getAppString(R.string.set_failed));
                }
            }

            @Override
            public void LoginError(String error) {
                bindLiveData.setValue(ShineApplication.getAppString(R.string.set_failed));
            }
        });
    }

}
