/*
 * Lists alarm records for one device and opens a help article for a tapped alarm. The device id
 * and kind come from the starting intent's extras. The kind picks which alarm endpoint is queried
 * for the first 50 records, and getrizhi() turns the response into beans for the adapter. Tapping
 * a record derives a search text from the language and event id, then finds the first help
 * question whose title contains it. getQuestionDetial() fetches that question and starts
 * CommondataActivity with it. The question list is downloaded on the first tap and then kept in
 * listx.
 */
package com.welbedex.shinephone.server.activity.mix;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.CommondataActivity;
import com.welbedex.shinephone.server.activity.DoActivity;
import com.welbedex.shinephone.server.adapter.mix.MixRiZhiAdapter;
import com.welbedex.shinephone.server.bean.mix.MixRiZhiBean;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.GetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MixRiZhiActivity extends DoActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private String plant;
    private String type;

    /**
     * Title fragment to search for in the help question list. The list download callback reads it
     * again, so by the time the response arrives it holds the value from the most recent tap.
     */
    protected String errorName;

    private List<MixRiZhiBean> mList;
    private MixRiZhiAdapter mAdapter;
    private View headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mix_ri_zhi);
        ButterKnife.bind(this);
        Bundle bundle = this.getIntent().getExtras();
        // "plant" is the device id placed into the alarm URL, and "type" chooses the endpoint.
        plant = bundle.getString("plant");
        type = bundle.getString("type");
        initHeaderView();
        initRecyclerView();
        SetViews();
        SetListeners();
    }

    /**
     * The adapter shows the empty view while the list has no records. Its image depends on
     * getLanguage(): 0 shows one drawable and any other value shows the other.
     */
    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        mAdapter = new MixRiZhiAdapter(mList);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_recycler_photo, mRecyclerView, false);
        ImageView ivEmpty = emptyView.findViewById(R.id.ivEmpty);

        if (getLanguage() == 0)
            GlideUtils.getInstance().showImageAct(this, R.drawable.rizhi_empthview, ivEmpty);
        else
            GlideUtils.getInstance().showImageAct(this, R.drawable.rizhi_empthview_en, ivEmpty);

        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initHeaderView() {
        headerView = findViewById(R.id.headerView);
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle(headerView, getString(R.string.rizhi_title));
    }

    /**
     * Starts the alarm request for the endpoint matching type ("inverter", "mix", "spa3000",
     * anything else storage) and installs the item click handler. getrizhi() closes the loading
     * dialog shown here on every outcome.
     */
    private void SetListeners() {
        Mydialog.Show(this, "");

        String geturl;
        if ("inverter".equals(type)) {
            geturl = new Urlsutil().getInverterAlarm + "&inverterId=" + plant + "&pageNum=1&pageSize=50";
        } else if ("mix".equals(type)) {
            geturl = new Urlsutil().getMixAlarm + "&mixId=" + plant + "&pageNum=1&pageSize=50";
        } else if ("spa3000".equals(type)) {
            geturl = Urlsutil.getAlarm_SPA3000() + "&spaId=" + plant + "&pageNum=1&pageSize=50";
        } else {
            geturl = new Urlsutil().getStorageAlarm + "&storageId=" + plant + "&pageNum=1&pageSize=50";
        }
        getrizhi(geturl);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MixRiZhiBean item = mAdapter.getItem(position);
                String name = item.getEventId() + "";
                errorName = "abcdefg";
                // Every branch below assigns errorName. A getLanguage() of 0 uses one fixed title
                // for all events. Otherwise event ids 25 to 28 and 30 to 32 each map to a fault
                // name, and any other id maps to a generic text. Example: eventId 27 with a
                // nonzero language searches for "Residual I High".
                if (getLanguage() == 0) {
                    errorName = "常见错误代码";
                } else if ("31".equals(name))
                    errorName = "AC F Outrange";
                else if ("25".equals(name))
                    errorName = "No AC Connection";
                else if ("27".equals(name))
                    errorName = "Residual I High";
                else if ("26".equals(name))
                    errorName = "PV Isolation Low";
                else if ("32".equals(name))
                    errorName = "Module Hot";
                else if ("28".equals(name))
                    errorName = "Output High DCI";
                else if ("30".equals(name))
                    errorName = "AC V Outrange";
                else
                    errorName = "Error xxx";

                // When the question list is already cached, only the first matching title is
                // opened, and nothing happens if none matches.
                if (listx != null && listx.size() > 0) {
                    for (int m = 0; m < listx.size(); m++) {
                        if (listx.get(m).get("title").toString().contains(errorName)) {
                            getQuestionDetial(listx.get(m).get("id").toString());
                            break;
                        }
                    }
                } else {
                    Mydialog.Show(MixRiZhiActivity.this, "");
                    GetUtil.get(new Urlsutil().getUsualQuestionList + "&language=" + AppUtils.getLocale(), new GetUtil.GetListener() {
                        @Override
                        public void success(String result) {
                            Mydialog.Dismiss();
                            try {
                                // A response shorter than 15 characters counts as no data and only
                                // shows a toast. listx keeps its previous value, so the next tap
                                // tries the download again.
                                if (result.length() < 15) {
                                    T.make(R.string.all_data_inexistence, MixRiZhiActivity.this);
                                    return;
                                }
                                JSONArray jsonarray = new JSONArray(result);
                                // The list is cached before the search, so later taps skip the
                                // download.
                                listx = new ArrayList<>();
                                for (int i = 0; i < jsonarray.length(); i++) {
                                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("id", jsonobject.get("id").toString());
                                    map.put("title", jsonobject.get("title").toString());
                                    map.put("content", jsonobject.get("content").toString());
                                    listx.add(map);
                                }
                                for (int m = 0; m < listx.size(); m++) {
                                    if (listx.get(m).get("title").toString().contains(errorName)) {
                                        getQuestionDetial(listx.get(m).get("id").toString());
                                        break;
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void error(String result) {
                            Mydialog.Dismiss();
                        }
                    });

                }
            }
        });
    }

    /**
     * Help question cache shared by all taps. It is null until the first download that parses.
     */
    private List<Map<String, Object>> listx;

    /**
     * Fetches one help question in the current locale and passes its id, title and content as
     * extras to CommondataActivity. The dialog closes on both callbacks, and parse errors are only
     * logged.
     */
    public void getQuestionDetial(String id) {
        Mydialog.Show(this, "");
        GetUtil.get(new Urlsutil().getUsualQuestionInfo + "&id=" + id + "&language=" + AppUtils.getLocale(), new GetUtil.GetListener() {
            @Override
            public void success(String result) {
                Mydialog.Dismiss();
                try {
                    JSONObject jsonobject = new JSONObject(result);
                    Intent intent = new Intent(MixRiZhiActivity.this, CommondataActivity.class);
                    Bundle mbundle = new Bundle();
                    mbundle.putString("id", jsonobject.get("id").toString());
                    mbundle.putString("title", jsonobject.get("title").toString());
                    mbundle.putString("content", jsonobject.get("content").toString());
                    intent.putExtras(mbundle);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String result) {
                Mydialog.Dismiss();
            }
        });

    }


    /**
     * A result other than 1 shows the failure toast. Otherwise each element of obj becomes a
     * MixRiZhiBean and replaces the adapter's data. A missing field in any element throws, which
     * discards the whole list and shows the failure toast. The dialog is closed on every path.
     */
    public void getrizhi(String geturl) {
        GetUtil.get(geturl, new GetUtil.GetListener() {
            @Override
            public void success(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    if (obj.optInt("result") != 1) {
                        toast(R.string.rizhi_failed);
                    } else {
                        JSONArray jsonarray = obj.getJSONArray("obj");
                        if (jsonarray != null) {
                            Gson gson = new Gson();
                            List<MixRiZhiBean> list = new ArrayList<>();
                            int size = jsonarray.length();
                            for (int i = 0; i < size; i++) {
                                MixRiZhiBean bean = new MixRiZhiBean();
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                bean.setDeviceSerialNum(jsonobject.getString("deviceSerialNum"));
                                bean.setDeviceType(jsonobject.getString("deviceType"));
                                bean.setEventId(jsonobject.getString("eventId"));
                                bean.setEventName(jsonobject.getString("eventName"));
                                bean.setId(jsonobject.getInt("id"));
                                bean.setOccurTime(jsonobject.getString("occurTime"));
                                list.add(bean);
                            }
                            // An empty list here makes the adapter show the empty view.
                            mAdapter.setNewData(list);
                        }
                    }
                    Mydialog.Dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    Mydialog.Dismiss();
                    toast(R.string.rizhi_failed);
                }
            }

            @Override
            public void error(String result) {
                Mydialog.Dismiss();
                toast(R.string.serviceerror);
            }
        });
    }


    private void SetViews() {


    }
}
