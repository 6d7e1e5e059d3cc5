/*
 * Runs the phone login over HTTP in three steps and publishes each outcome on LiveData for the
 * observing screen. The steps are: ask for an SMS code, check the code to get the number's
 * accounts, then log in with form parameters. Each call posts through PostUtil: the listener's
 * Params fills the request map, and success or LoginError sets the matching LiveData. setValue is
 * only allowed on the main thread, so PostUtil must deliver these callbacks there.
 */
package com.welbedex.shinephone.login.phonelogin.viewmodel;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbedex.shinephone.login.phonelogin.model.Account;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PhoneLoginViewModel extends ViewModel {
    /**
     * Holds the pair of server result code and message, or ("", "") when the request or parsing
     * fails.
     */
    private MutableLiveData<Pair<String, String>> verifiCodeLiveData = new MutableLiveData<>();
    /**
     * Holds the parsed account list with the server message, or a null list on rejection or
     * failure.
     */
    private MutableLiveData<Pair<List<Account>, String>> checkCodeLiveData = new MutableLiveData<>();
    /**
     * Holds the raw login response body, or null on a request error.
     */
    private MutableLiveData<String> LoginLiveData = new MutableLiveData<>();

    public MutableLiveData<String> getLoginLiveData() {
        return LoginLiveData;
    }

    public MutableLiveData<Pair<String, String>> getVerifiCodeLiveData() {
        return verifiCodeLiveData;
    }

    public MutableLiveData<Pair<List<Account>, String>> getCheckCodeLiveData() {
        return checkCodeLiveData;
    }

    public void loginVerificationCode(String phoneNum, String language) {
        PostUtil.post(Urlsutil.loginVerificationCode(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("phoneNum", phoneNum);
                params.put("language", language);
            }


            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing "result" reads as "0". An empty code means a network or parse
                    // failure, which lets observers tell that apart from a server refusal.
                    String code = jsonObject.optString("result", "0");
                    String msg = jsonObject.optString("msg", "");
                    verifiCodeLiveData.setValue(Pair.create(code, msg));
                } catch (Exception e) {
                    verifiCodeLiveData.setValue(Pair.create("", ""));
                }
            }

            @Override
            public void LoginError(String error) {
                verifiCodeLiveData.setValue(Pair.create("", ""));
            }
        });
    }


    public void checkLoginVerificationCode(String phoneNum, String validateCode, String language) {
        PostUtil.post(Urlsutil.checkLoginVerificationCode(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("phoneNum", phoneNum);
                params.put("validateCode", validateCode);
                params.put("language", language);
            }


            @Override
            public void success(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.optString("result", "0");
                    String msg = jsonObject.optString("msg", "");
                    // Only result "1" is success. The "obj" array is read with a TypeToken because
                    // List<Account> loses its element type at runtime.
                    if ("1".equals(code)) {
                        JSONArray objArray = jsonObject.getJSONArray("obj");
                        List<Account> accounts = new Gson().fromJson(objArray.toString(), new TypeToken<List<Account>>() {
                        }.getType());
                        checkCodeLiveData.setValue(Pair.create(accounts, msg));
                    } else {
                        // The list is null, but the server's message is kept for display.
                        checkCodeLiveData.setValue(Pair.create(null, msg));
                    }
                } catch (Exception e) {
                    checkCodeLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void LoginError(String error) {
                checkCodeLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

    /**
     * Copies every given entry into the request map. The response is published unparsed, so the
     * observer decides how to read it.
     */
    public void phoneLogin(Map<String, String> formalParameters) {
        PostUtil.post(Urlsutil.phoneLogin(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.putAll(formalParameters);
            }


            @Override
            public void success(String result) {
                LoginLiveData.setValue(result);
            }

            @Override
            public void LoginError(String error) {
                LoginLiveData.setValue(null);
            }
        });
    }
}
