/*
 * Posts the account fields to the AI chat endpoint and publishes the answer as one Pair on
 * aiLiveData. Each of the three shown outcomes sets a value, with (0, "") for both an unreadable
 * reply and a login error.
 */
package com.welbedex.shinephone.server.fragment.overview;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * Asks the server whether the AI assistant is offered to this user, and its chat page: the
 * result (1: offered) and the page's url.
 */
public class AiViewModel extends ViewModel {
    /**
     * first is the result code, second the page url.
     */
    private final MutableLiveData<Pair<Integer, String>> aiLiveData = new MutableLiveData<>();

    public MutableLiveData<Pair<Integer, String>> getAiLiveData() {
        return aiLiveData;
    }

    public void getAiChatUrl(String accountName, String email, String country, String language) {
        PostUtil.post(Urlsutil.getAiChatUrl(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("accountName", accountName);
                // A null email or country is sent as an empty string; accountName and language go
                // as given.
                params.put("email", email == null ? "" : email);
                params.put("country", country == null ? "" : country);
                params.put("language", language);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    // optInt and optString give 0 and an empty string for a missing key, so a
                    // reply without them reads as not offered.
                    aiLiveData.setValue(Pair.create(object.optInt("result"), object.optString("obj")));
                } catch (Exception e) {
                    aiLiveData.setValue(Pair.create(0, ""));
                }
            }

            @Override
            public void LoginError(String str) {
                aiLiveData.setValue(Pair.create(0, ""));
            }
        });
    }
}
