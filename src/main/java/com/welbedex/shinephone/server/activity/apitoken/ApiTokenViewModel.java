/*
 * Runs the four API token requests through PostUtil and reports each outcome on its own LiveData,
 * which the screen observes. Each request sends the current account name, parses the reply as JSON
 * and treats result 1 as success. Success is posted as null, or for the fetch as a pair whose
 * second element is null, and every failure is posted as a string. The fetch keeps the parsed
 * ApiTokenBean inside its LiveData value, and getApiTokenBean reads it back from there, so that
 * value is the only state the requests share.
 */
package com.welbedex.shinephone.server.activity.apitoken;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

public class ApiTokenViewModel extends ViewModel {
    /**
     * Pair of parsed bean and error: success is (bean, null), and any failure is (null, "").
     */
    private final MutableLiveData<Pair<ApiTokenBean, String>> getApiTokenLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> openApiTokenLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> enableApiTokenLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> reOpenApiTokenLiveData = new MutableLiveData<>();

    public LiveData<Pair<ApiTokenBean, String>> getGetApiTokenLiveData() {
        return getApiTokenLiveData;
    }

    public LiveData<String> getOpenApiTokenLiveData() {
        return openApiTokenLiveData;
    }

    public LiveData<String> getEnableApiTokenLiveData() {
        return enableApiTokenLiveData;
    }

    public LiveData<String> getReOpenApiTokenLiveData() {
        return reOpenApiTokenLiveData;
    }

    /**
     * Returns null both before any fetch has finished and after the latest fetch failed, because a
     * failure stores a pair with a null bean.
     */
    public ApiTokenBean getApiTokenBean() {
        if (getApiTokenLiveData.getValue() == null) {
            return null;
        }
        return getApiTokenLiveData.getValue().first;
    }

    public void getApiToken() {
        // setValue must be called on the main thread, so these callbacks have to arrive there.
        PostUtil.post(Urlsutil.getUserApiToken(), new PostUtil.postListener() {
            @Override
            public void success(String s) {
                try {
                    JSONObject objJson = new JSONObject(s);
                    // optInt gives 0 when result is missing or not a number, so such replies take
                    // the failure branch.
                    int result = objJson.optInt("result");
                    if (result == 1) {
                        JSONObject objObj = objJson.getJSONObject("obj");
                        // A missing key in obj makes parse throw, which lands in the catch and is
                        // reported like any other failure.
                        getApiTokenLiveData.setValue(Pair.create(ApiTokenBean.parse(objObj),null));
                    }else{
                        getApiTokenLiveData.setValue(Pair.create(null,""));
                    }
                } catch (Exception e) {
                    getApiTokenLiveData.setValue(Pair.create(null,""));
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("accountName", Cons.userBean.getAccountName());
            }

            @Override
            public void LoginError(String s) {
                // A login error is posted the same way as a server failure, so observers cannot
                // tell the two apart.
                getApiTokenLiveData.setValue(Pair.create(null,""));
            }
        });
    }

    public void openApiToken() {
        PostUtil.post(Urlsutil.addApiToken(), new PostUtil.postListener() {
            @Override
            public void success(String s) {
                try {
                    JSONObject objJson = new JSONObject(s);
                    int result = objJson.optInt("result");
                    if (result == 1) {
                        openApiTokenLiveData.setValue(null);
                    } else {
                        openApiTokenLiveData.setValue("");
                    }
                } catch (Exception e) {
                    openApiTokenLiveData.setValue("");
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("accountName", Cons.userBean.getAccountName());
            }

            @Override
            public void LoginError(String s) {
                openApiTokenLiveData.setValue("");
            }
        });
    }

    /**
     * typeStatus is passed through unchanged; the caller chooses it, "0" or "1" in the bean's
     * encoding.
     */
    public void enableApiToken(String typeStatus) {
        PostUtil.post(Urlsutil.setApiTokenStatus(), new PostUtil.postListener() {
            @Override
            public void success(String s) {
                try {
                    JSONObject objJson = new JSONObject(s);
                    int result = objJson.optInt("result");
                    if (result == 1) {
                        enableApiTokenLiveData.setValue(null);
                    } else {
                        enableApiTokenLiveData.setValue("");
                    }
                } catch (Exception e) {
                    enableApiTokenLiveData.setValue("");
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("accountName", Cons.userBean.getAccountName());
                params.put("typeStatus", typeStatus);
            }

            @Override
            public void LoginError(String s) {
                enableApiTokenLiveData.setValue("");
            }
        });
    }

    public void reopenApiToken() {
        PostUtil.post(Urlsutil.generateToken(), new PostUtil.postListener() {
            @Override
            public void success(String s) {
                try {
                    JSONObject objJson = new JSONObject(s);
                    int result = objJson.optInt("result");
                    if (result == 1) {
                        reOpenApiTokenLiveData.setValue(null);
                    } else {
                        // Unlike the other requests, a failure here keeps the server code as text,
                        // for example result 2 becomes "2", so the caller can react to specific
                        // codes; a parse error or login error still posts "".
                        reOpenApiTokenLiveData.setValue(String.valueOf(result));
                    }
                } catch (Exception e) {
                    reOpenApiTokenLiveData.setValue("");
                }
            }

            @Override
            public void Params(Map<String, String> params) {
                params.put("accountName", Cons.userBean.getAccountName());
            }

            @Override
            public void LoginError(String s) {
                reOpenApiTokenLiveData.setValue("");
            }
        });
    }

}
