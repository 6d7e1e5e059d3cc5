/*
 * Handles three server calls for one datalogger: an online check with one automatic retry, and add
 * and delete device commands that both post to the same endpoint. Each call has its own LiveData.
 * The online check publishes a Pair of serial and message, where a null message means online. Add
 * and delete publish null for success and an empty string for failure. Every public call
 * overwrites the shared dataloggerSn field. A pending online retry reads that field when it sends,
 * so an add or delete call made in between changes which serial the retry asks about.
 */
package com.welbedex.shinephone.server.activity.welink.viewmodel;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WelinkViewModel extends ViewModel {

    /**
     * On success first holds the serial returned in the response's obj. On failure it holds the
     * stored serial, and second is an empty string.
     */
    private final MutableLiveData<Pair<String, String>> dataloggerOnlineLiveData;
    private final MutableLiveData<String> addDevicesLiveData;
    private final MutableLiveData<String> delDevicesLiveData;
    private String dataloggerSn;
    /**
     * Counts the responses without result 1 for the current check, which limits how often the
     * check retries.
     */
    private int requestOnlineCount = 0;

    public WelinkViewModel() {
        dataloggerOnlineLiveData = new MutableLiveData<>();
        addDevicesLiveData = new MutableLiveData<>();
        delDevicesLiveData = new MutableLiveData<>();
    }

    public LiveData<Pair<String, String>> getDataloggerOnlineLiveData() {
        return dataloggerOnlineLiveData;
    }

    public MutableLiveData<String> getAddDevicesLiveData() {
        return addDevicesLiveData;
    }

    public MutableLiveData<String> getDelDevicesLiveData() {
        return delDevicesLiveData;
    }

    public String getDataloggerSn() {
        return dataloggerSn;
    }

    public void getDataloggerOnline(String datalogSn) {
        this.dataloggerSn = datalogSn;
        // Reset so each new check gets its own retry budget.
        this.requestOnlineCount = 0;
        executeOnlineRequest();
    }

    private void executeOnlineRequest() {
        PostUtil.post(Urlsutil.isDataloggerOnline(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optInt("result") == 1) {
                        // optString returns an empty string if obj is absent, so a successful
                        // result can publish an empty serial.
                        final String sn = jsonObject.optString("obj");
                        dataloggerOnlineLiveData.setValue(Pair.create(sn, null));
                    } else {
                        // Traced: the first non-1 result sets the count to 1 and sends the request
                        // again, and a second one sets it to 2 and publishes failure. A check
                        // therefore sends at most two requests. A JSON error or a login error
                        // fails at once without a retry.
                        requestOnlineCount++;
                        if (requestOnlineCount >= 2) {
                            dataloggerOnlineLiveData.setValue(Pair.create(dataloggerSn, ""));
                        } else {
                            executeOnlineRequest();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dataloggerOnlineLiveData.setValue(Pair.create(dataloggerSn, ""));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                // Reads the field at send time rather than a captured value, which is why later
                // calls can change what a retry sends.
                params.put("datalogSn", dataloggerSn);
            }

            @Override
            public void LoginError(String msg) {
                dataloggerOnlineLiveData.setValue(Pair.create(dataloggerSn, ""));
            }
        });
    }

    public void addDevices(final String dataloggerSn, final String addCommand) {
        this.dataloggerSn = dataloggerSn;
        // Adding and deleting differ only in the command string sent as value, so the command
        // decides what the server does.
        PostUtil.post(Urlsutil.delOrAddDevices(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optInt("result") == 1) {
                        // Null means success and an empty string means failure, so observers must
                        // test for null, not for emptiness.
                        addDevicesLiveData.setValue(null);
                    } else {
                        addDevicesLiveData.setValue("");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    addDevicesLiveData.setValue("");
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                // Uses the method argument, which shadows the field inside the listener.
                params.put("datalogSn", dataloggerSn);
                params.put("value", addCommand);
            }

            @Override
            public void LoginError(String msg) {
                addDevicesLiveData.setValue("");
            }
        });
    }

    public void delDevices(final String dataloggerSn, final String delCommand) {
        this.dataloggerSn = dataloggerSn;
        PostUtil.post(Urlsutil.delOrAddDevices(), new PostUtil.postListener() {
            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optInt("result") == 1) {
                        // Same convention as add: null for success and an empty string for any
                        // failure.
                        delDevicesLiveData.setValue(null);
                    } else {
                        delDevicesLiveData.setValue("");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    delDevicesLiveData.setValue("");
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("datalogSn", dataloggerSn);
                params.put("value", delCommand);
            }

            @Override
            public void LoginError(String msg) {
                delDevicesLiveData.setValue("");
            }
        });
    }

}
