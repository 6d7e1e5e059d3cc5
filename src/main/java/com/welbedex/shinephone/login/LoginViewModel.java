/*
 * Fetches the login country list for the current language and publishes it through LiveData as
 * country and server-URL pairs. getCountryList posts the request; on success, parserJson turns the
 * server-to-countries map into one bean per country. It then reorders the beans to follow the full
 * countryList, giving unmapped countries a default host. The dialog is dismissed on success, on a
 * request error and on a parse failure.
 */
package com.welbedex.shinephone.login;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welbedex.shinephone.util.LanguageUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginViewModel extends ViewModel {


    //国家地址数据
    private MutableLiveData<List<CountryUrLBean>> countryLiveData = new MutableLiveData<>();

    public MutableLiveData<List<CountryUrLBean>> getCountryLiveData() {
        return countryLiveData;
    }

    public void getCountryList(Context context){
        PostUtil.post(OssUrls.getLoginCountryList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("language", LanguageUtils.getLan(context));
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                parserJson(json);
            }

            @Override
            public void LoginError(String str) {
                Mydialog.Dismiss();
            }
        });
    }

    /**
     * 解析集合
     */
    private void parserJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // optInt gives 0 when "result" is missing, so such a reply counts as a failure and
            // nothing is published.
            int result = jsonObject.optInt("result");
            if (result == 1) {
                JSONObject obj = jsonObject.optJSONObject("obj");
                JSONObject myGroServerUrlRelationCountry = obj.optJSONObject("myGroServerUrlRelationCountry");
                // Each key is a server URL mapped to an array of country names, so
                // {"a.com":["X","Y"]} yields the beans (a.com, X) and (a.com, Y).
                Iterator<String> iterator = myGroServerUrlRelationCountry.keys();
                List<CountryUrLBean> list = new ArrayList<>();

                while (iterator.hasNext()) {
                    String next = iterator.next();
                    JSONArray array = myGroServerUrlRelationCountry.optJSONArray(next);
                    for (int i = 0; i < array.length(); i++) {
                        CountryUrLBean countryUrLBean = new CountryUrLBean();
                        countryUrLBean.serverUrl = next;
                        countryUrLBean.country = array.optString(i);
                        list.add(countryUrLBean);
                    }
                }
                //全量国家列表
                JSONArray countryList = obj.optJSONArray("countryList");

                List<CountryUrLBean> sortList = new ArrayList<>();

                for (int i = 0; i < countryList.length(); i++) {
                    String country = countryList.optString(i);

                    CountryUrLBean urLBean = new CountryUrLBean();
                    urLBean.country = country;

                    // indexOf returns the first element that CountryUrLBean.equals treats as equal
                    // to this probe, which has only its country set.
                    int indexOf = list.indexOf(urLBean);

                    // The output follows countryList order, and mapped countries missing from
                    // countryList are dropped.
                    if (indexOf != -1) {
                        sortList.add(list.get(indexOf));
                    } else {
                        urLBean.serverUrl = "server.welbedex.com";
                        sortList.add(urLBean);
                    }
                }

                getCountryLiveData().setValue(sortList);
            }
        } catch (Exception e) {
            Mydialog.Dismiss();
            e.printStackTrace();
        }
    }
}
