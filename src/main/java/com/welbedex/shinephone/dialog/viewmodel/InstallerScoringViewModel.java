/*
 * Sends the logged-in account's agent and worker scores to the server and reads the stored score
 * back, each through PostUtil, publishing the outcome on one of two LiveData fields that the UI
 * observes. Both requests take the username from ShineApplication's user bean. The success
 * callbacks use setValue, which LiveData accepts only on the main thread, while the LoginError
 * callbacks use postValue.
 */
package com.welbedex.shinephone.dialog.viewmodel;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.installer.InstallerScore;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

public class InstallerScoringViewModel extends ViewModel {
    /**
     * First is true only when the server's result is the string "1"; second is the server's msg,
     * the error text, or an empty string after a parse failure.
     */
    private final MutableLiveData<Pair<Boolean, String>> scoreLiveData;
    /**
     * First is the raw result string, or "0" on any failure; second is the parsed score, which is
     * null whenever the first is the fallback "0".
     */
    private final MutableLiveData<Pair<String, InstallerScore>> readScoreLiveData;

    public InstallerScoringViewModel() {
        scoreLiveData = new MutableLiveData<>();
        readScoreLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<Pair<Boolean, String>> getScoreLiveData() {
        return scoreLiveData;
    }

    public MutableLiveData<Pair<String, InstallerScore>> getReadScoreLiveData() {
        return readScoreLiveData;
    }

    public void delDatalogger(String agentScore,String workerScore) {
        PostUtil.post(Urlsutil.saveGoodsCommentsPush(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("accountName",ShineApplication.getInstance().getUserBean().getUsername());
                params.put("agentScore",agentScore);
                params.put("workerScore",workerScore);
            }

            @Override
            public void success(String strJson) {
                try {
                    JSONObject obj = new JSONObject(strJson);
                    // A missing result or msg defaults to "0", so a reply without a result counts
                    // as failure; for example {"result":1,"msg":"ok"} gives result "1" and emits
                    // (true, "ok").
                    String result = obj.optString("result", "0");
                    String msg = obj.optString("msg","0");
                    scoreLiveData.setValue(Pair.create("1".equals(result),msg));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Unparseable JSON emits (false, "") so observers still get an answer.
                    scoreLiveData.setValue(Pair.create(false,""));
                }
            }

            @Override
            public void LoginError(String str) {
                scoreLiveData.postValue(Pair.create(false, str));
            }
        });
    }

    public void getGoodsCommentsPush() {
        PostUtil.post(Urlsutil.getGoodsCommentsPush(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("accountName",ShineApplication.getInstance().getUserBean().getUsername());
            }

            @Override
            public void success(String strJson) {
                try {
                    JSONObject obj = new JSONObject(strJson);
                    String result = obj.optString("result", "0");
                    // getJSONObject throws when "obj" is missing or is not an object, so the catch
                    // emits ("0", null) even if result was "1".
                    JSONObject jsObj = obj.getJSONObject("obj");
                    Gson gson = new Gson();
                    InstallerScore installerScore = gson.fromJson(jsObj.toString(), InstallerScore.class);

                    readScoreLiveData.setValue(Pair.create(result,installerScore));
                } catch (Exception e) {
                    readScoreLiveData.setValue(Pair.create("0",null));
                }
            }

            @Override
            public void LoginError(String str) {
                // Observers must handle the null score on this path.
                readScoreLiveData.postValue(Pair.create("0", null));
            }
        });
    }
}
