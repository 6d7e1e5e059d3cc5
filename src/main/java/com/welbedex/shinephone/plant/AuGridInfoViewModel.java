/*
 * Holds the grid protocol list for AuGridInfoFragment, plus the company list of the chosen
 * protocol. gridProtocolList posts to one of two URLs, chosen by ShineApplication's isOssUser
 * flag, and sends the app language. When the reply's result is "1", it turns each key of obj into
 * an AuGridModel, whose companies are the key's JSON array parsed by Gson, and publishes the whole
 * list through the LiveData. companies is a plain field that the fragment sets; loading never
 * changes it.
 */
package com.welbedex.shinephone.plant;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.plant.model.AuGridModel;
import com.welbedex.shinephone.util.LanguageUtils;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AuGridInfoViewModel extends ViewModel {

    /**
     * The fragment reads getValue() as null to mean not loaded yet and starts a load when it finds
     * null.
     */
    private final MutableLiveData<List<AuGridModel>> gridCompanyLiveData = new MutableLiveData<>();

    /**
     * companies stays null until the fragment calls setCompanies.
     */
    private List<AuGridCompany> companies;

    public void setCompanies(List<AuGridCompany> companies) {
        this.companies = companies;
    }

    public List<AuGridCompany> getCompanies() {
        return companies;
    }

    public MutableLiveData<List<AuGridModel>> getGridCompanyLiveData() {
        return gridCompanyLiveData;
    }

    public void gridProtocolList(Context context) {
        PostUtil.post(ShineApplication.getInstance().isOssUser() ? OssUrls.gridProtocolList() : Urlsutil.gridProtocolList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                // "lan" carries the language code from LanguageUtils for the current context.
                map.put("lan", LanguageUtils.getLan(context));
            }

            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String result1 = jsonObject.optString("result");
                    // For any other result, a missing obj or a parse exception, the LiveData is
                    // not updated, so the fragment's observer does not fire.
                    if ("1".equals(result1)) {
                        JSONObject obj = jsonObject.optJSONObject("obj");
                        if(obj != null) {
                            Iterator<String> keys = obj.keys();
                            List<AuGridModel> modelList = new ArrayList<>();
                            // The models come out in the JSONObject's key order. Keys whose value
                            // is not an array are skipped.
                            while (keys.hasNext()) {
                                String protocolId = keys.next();
                                JSONArray jsonArray = obj.optJSONArray(protocolId);
                                if (jsonArray != null) {
                                    Gson gson = new Gson();
                                    Type listType = new TypeToken<List<AuGridCompany>>() {
                                    }.getType();
                                    List<AuGridCompany> auGridCompanyList = gson.fromJson(jsonArray.toString(), listType);
                                    modelList.add(new AuGridModel(protocolId, auGridCompanyList));
                                }
                            }
                            // Each successful load replaces the whole list and fires the
                            // fragment's observer again, even if it is equal to the old list.
                            gridCompanyLiveData.setValue(modelList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String errormsg) {

            }
        });
    }
}
