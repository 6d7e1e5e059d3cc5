/*
 * Fetches one message's full content by its unique code and publishes the outcome through LiveData
 * as a pair. On success the content is first and null second; on any failure null is first and an
 * empty string second. Callers observe getMessageDetailLiveData and then call fetchMessageContent.
 */
package com.welbedex.shinephone.message.viewmodel;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

public class MessageViewModel extends ViewModel {

    /**
     * Exactly one slot of each posted pair is non-null, so observers can branch on which one is
     * set.
     */
    private final MutableLiveData<Pair<String, String>> messageDetailLiveData = new MutableLiveData<>();

    public LiveData<Pair<String, String>> getMessageDetailLiveData() {
        return messageDetailLiveData;
    }

    public void fetchMessageContent(final String onlyCode) {
        PostUtil.post(OssUrls.getUserMessageByOnlyCode(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("onlyCode", onlyCode);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // optInt yields 0 when result is missing or not numeric, which takes the
                    // failure branch.
                    if (jsonObject.optInt("result") == 1) {
                        // getString throws when obj is absent, so control goes to the catch below,
                        // which posts the same failure pair.
                        messageDetailLiveData.setValue(Pair.create(jsonObject.getString("obj"), null));
                    }else {
                        messageDetailLiveData.setValue(Pair.create(null, ""));
                    }
                } catch (Exception e) {
                    messageDetailLiveData.setValue(Pair.create(null, ""));
                }
            }

            @Override
            public void LoginError(String msg) {
                // A login error is reported to observers exactly like a failed request.
                messageDetailLiveData.setValue(Pair.create(null, ""));
            }
        });
    }

}
