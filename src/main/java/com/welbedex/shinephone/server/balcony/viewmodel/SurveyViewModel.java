/*
 * Fetches a survey URL with a GET request that carries the app language as a query parameter, and
 * publishes the URL as a String. An empty string means the URL could not be obtained.
 */
package com.welbedex.shinephone.server.balcony.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.util.LanguageUtils;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.GetUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Noah_Nexa_Survey
 */
public class SurveyViewModel extends ViewModel {

    private final MutableLiveData<String> noahNexaSurveyLiveData = new MutableLiveData<>();

    public MutableLiveData<String> getNoahNexaSurveyLiveData() {
        return noahNexaSurveyLiveData;
    }

    public void getNoahNexaSurvey() {
        // The language int is appended directly to the base URL. For a language code of 3, the
        // request goes to the survey URL followed by ?language=3.
        int language = LanguageUtils.getLanguage(ShineApplication.getInstance());
        GetUtil.get(Urlsutil.getNoahNexaSurvey() + "?language=" + language, new GetUtil.GetListener() {
            @Override
            public void error(String error) {
                // Network errors post an empty string, the same value used for a non-1 result and
                // for JSON errors.
                noahNexaSurveyLiveData.setValue("");
            }

            @Override
            public void success(String msg) {
                try {
                    JSONObject obj = new JSONObject(msg);
                    if (obj.optInt("result") == 1) {
                        JSONObject obj_result = obj.getJSONObject("obj");
                        String surveyUrl = obj_result.getString("surveyUrl");
                        noahNexaSurveyLiveData.setValue(surveyUrl);
                    } else {
                        noahNexaSurveyLiveData.setValue("");
                    }
                } catch (JSONException e) {
                    noahNexaSurveyLiveData.setValue("");
                }
            }
        });
    }

}
