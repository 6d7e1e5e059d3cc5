/*
 * Shows the country list for the login screen and returns the chosen country with a server URL to
 * the caller. onCreate sets up the list and adapter, then requests the country names from the
 * server; the response fills the adapter with names sorted by the first letter of their pinyin,
 * and also holds the names grouped under two server keys. Touching a letter on the side index
 * scrolls the list to that section, and afterTextChanged filters the full name list by substring.
 * Tapping a row looks the name up in the two server groups and finishes with RESULT_OK and the
 * extras country and serverUrl.
 */
package com.welbedex.shinephone.server.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.adapter.LoginSelectCountryV2Adapter;
import com.welbedex.shinephone.server.bean.CitynameBean;
import com.welbedex.shinephone.util.LanUtils;
import com.welbedex.shinephone.util.LanguageUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.PinYinUtil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.view.DividerItemDecoration;
import com.welbedex.shinephone.view.MyLetterView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 登录页切换地区
 */
public class LoginSelectCountryActivity extends Activity implements MyLetterView.OnTouchLetterListener, TextWatcher, BaseQuickAdapter.OnItemClickListener {
    /**
     * Filled by ButterKnife.bind in onCreate; null before that call.
     */
    @BindView(R.id.mlv_city_letters)
    MyLetterView mlvCityLetters;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.layoutCloseCountrySelect)
    ConstraintLayout closeCountrySelect;

    /**
     * Created in initRecyclerView before the request starts, so the response callback and
     * setListeners can use it.
     */
    private LoginSelectCountryV2Adapter adapter;
    /**
     * list keeps every name from the server response and is the source for filtering; list1 is
     * rebuilt on each text change with the names that match.
     */
    private List<String> list, list1;
    //美国
    private JSONArray arrayUS;
    //中国
    private JSONArray arrayCN;

    /**
     * Order matters: the adapter must exist before getCountryList can fill it and before
     * setListeners attaches the item click listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_country_login);
        ButterKnife.bind(this);
        initString();
        initRecyclerView();
        getCountryList();
        setListeners();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getWindow().getDecorView();
        getWindowManager().getDefaultDisplay();
    }

    /**
     * Wraps the base context through LanUtils, so resources and layouts are loaded for the app's
     * chosen language rather than the system one.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanUtils.getNewLocalContext(newBase));
    }

    private void setListeners() {
        mlvCityLetters.setOnTouchLetterListener(this);
        adapter.setOnItemClickListener(this);
    }

    private void initString() {
        list = new ArrayList<>();
        list1 = new ArrayList<>();
    }

    /**
     * 获取国家列表
     */

    private void getCountryList() {
        // The loading dialog is dismissed in success on both the normal and the exception path.
        Mydialog.Show(this, "");
        PostUtil.post(OssUrls.getLoginCountryList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                // Sends the app language so the server can return names in that language.
                params.put("language", LanguageUtils.getLan(LoginSelectCountryActivity.this));
            }

            @Override
            public void LoginError(String msg) {

            }

            @Override
            public void success(String str) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(str);
                    // Only a result of 1 updates the list; any other result leaves the list empty
                    // with no message.
                    if (object.optInt("result") == 1) {
                        JSONObject object1 = object.optJSONObject("obj");
                        JSONArray array = object1.optJSONArray("countryList");
                        // serverUrlRelationCountry maps a server key to an array of country names;
                        // the two arrays read here drive the server choice in onItemClick.
                        JSONObject object2 = object1.optJSONObject("serverUrlRelationCountry");
                        arrayUS = object2.optJSONArray("oss-us.welbedex.com");
                        arrayCN = object2.optJSONArray("oss-cn.welbedex.com");
                        String[] citys = new String[array.length()];
                        for (int i = 0; i < array.length(); i++) {
                            citys[i] = array.optString(i);
                        }
                        List<CitynameBean> citynameBeanList = new ArrayList<>();
                        // Each name is also appended to list, so a later filter searches every
                        // country returned here.
                        for (int i = 0; i < citys.length; i++) {
                            list.add(citys[i]);
                            String city = citys[i];
                            CitynameBean cityBean = new CitynameBean();
                            cityBean.setCityName(city);
                            cityBean.setPyName(PinYinUtil.getPinYin(city));
                            // The sort letter is the first character of the pinyin; for an empty
                            // pinyin, charAt(0) throws, the catch below handles it and the adapter
                            // is never filled.
                            cityBean.setSortLetter(cityBean.getPyName().charAt(0));
                            citynameBeanList.add(cityBean);
                        }
                        adapter.replaceData(citynameBeanList);
                    }

                } catch (Exception e) {
                    // Any parse failure, such as a missing obj or countryList, lands here; the
                    // dialog is closed and the list stays as it was.
                    Mydialog.Dismiss();
                    e.printStackTrace();
                }
            }
        });


    }

    private void initRecyclerView() {
        adapter = new LoginSelectCountryV2Adapter(R.layout.city_letter_login_item, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Divider thickness comes from the ya1 dimension, converted to whole pixels.
        int itemDecoration = getResources().getDimensionPixelSize(R.dimen.ya1);
        DividerItemDecoration dividerItemDecoration = new
                DividerItemDecoration(this, 1, false, R.color.gray, itemDecoration);
        recyclerView.addItemDecoration(dividerItemDecoration);

    }

    /**
     * Tapping the close layout ends the activity without setting a result.
     */
    @OnClick(R.id.layoutCloseCountrySelect)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutCloseCountrySelect:
                finish();
                break;
        }
    }

    /**
     * Back finishes the activity, then the key event still goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }
    /*************************************************查询功能**************************************************/

    @Override
    public void onTouchLetter(String s) {
        // Only the first character of the touched letter is used as the section key.
        char firstChar = s.charAt(0);
        if (adapter != null) {
            // The adapter returns -1 when no row has that letter, and the list then does not move.
            int position = adapter.getPositionForSection(firstChar);
            if (position != -1) {
                recyclerView.scrollToPosition(position);
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Offset 0 puts the section's first row at the top of the list; scrollToPosition
                // alone would only make it visible.
                mLayoutManager.scrollToPositionWithOffset(position, 0);
            }
        }
    }

    @Override
    public void onRelaseLetter() {

    }

    /**
     * 实现地名的查询功能
     */

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Matching is a case-insensitive substring test: typing "an" keeps "Canada" and "Japan",
        // and empty text keeps every name because every string contains "".
        String strMuber = editable.toString().toLowerCase();
        list1 = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); ++i) {
                if (list.get(i).toLowerCase().contains(strMuber)) {
                    list1.add(list.get(i));
                }
            }
            // Rebuilds the rows the same way as the server response, so the filtered list keeps
            // the same pinyin sort letters.
            List<CitynameBean> citynameBeanList = new ArrayList<>();
            for (int i = 0; i < list1.size(); i++) {
                String city = list1.get(i);
                CitynameBean cityBean = new CitynameBean();
                cityBean.setCityName(city);
                cityBean.setPyName(PinYinUtil.getPinYin(city));
                cityBean.setSortLetter(cityBean.getPyName().charAt(0));
                citynameBeanList.add(cityBean);
            }
            adapter.replaceData(citynameBeanList);

        }
    }

    /**
     * Uses the text shown in the tapped row, not the adapter data, as the country name.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TextView textView = view.findViewById(R.id.textView1);

        // Stays null unless the name is found in one of the server's groups, then takes the
        // default value.
        String m_ossUrl = null;
        String ossUrl = "oss.example";
        Intent intent = null;

        // An empty row text ends without a result and the activity stays open.
        if (!TextUtils.isEmpty(textView.getText().toString())) {
            for (int i = 0; i < arrayUS.length(); ++i) {
                if (textView.getText().toString().equals(arrayUS.optString(i))) {
                    m_ossUrl = "oss-us.example";
                }
            }
            // The CN group is checked after the US group, so a name listed in both gets the CN
            // URL.
            for (int i = 0; i < arrayCN.length(); ++i) {
                if (textView.getText().toString().equals(arrayCN.optString(i))) {
                    m_ossUrl = "oss-cn.example";
                }
            }


            if (m_ossUrl == null) {
                m_ossUrl = ossUrl;
            }
            intent = new Intent();
            intent.putExtra("country", textView.getText().toString());
            intent.putExtra("serverUrl", m_ossUrl);
            // The caller reads the extras "country" and "serverUrl".
            setResult(RESULT_OK, intent);
            finish();
        }

    }
}
