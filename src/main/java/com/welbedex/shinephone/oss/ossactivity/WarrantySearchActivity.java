/*
 * Looks up devices by the serial number typed in etSearch and shows the result two ways: as one
 * text card per device in recyclerView, or as a five-column grid in llMain. search() posts the
 * serial number to the OSS warranty list. On result 1 it turns each device object into a row of
 * KEYS values. It keeps those rows and gives them to the list adapter, and gives the same values,
 * flattened, to the table adapter. A search can start from the search button, a pull to refresh,
 * or a sticky WarrantyBean that carries a serial number.
 */
package com.welbedex.shinephone.oss.ossactivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.bean.WarrantyBean;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.view.AutoFitTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * The OSS warranty search: devices found by serial number with their model, user and warranty
 * dates, as a list or as a table (ivList, ivTable).
 */
public class WarrantySearchActivity extends BaseActivity {
    /**
     * Keys read from each device object of the response, in column order. The titles built in
     * onCreate must follow the same order, and KEYS.length sets the column count of both grids.
     */
    private static final String[] KEYS = {"deviceSn", "model", "accountName", "warrantyStart", "warrantyEnd"};

    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.relativeLayout1)
    RelativeLayout relativeLayout1;
    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.ivList)
    ImageView ivList;
    @BindView(R.id.ivTable)
    ImageView ivTable;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.rvMainHeader)
    RecyclerView rvMainHeader;
    @BindView(R.id.rvMain)
    RecyclerView rvMain;
    @BindView(R.id.ll_Main)
    LinearLayout llMain;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srl_pull)
    SwipeRefreshLayout srlPull;

    /**
     * The last successful result, one array per device holding its KEYS values in order. It is
     * cleared only once a response with result 1 has had its datas array read.
     */
    private final List<String[]> rows = new ArrayList<>();
    private WarrantyAdapter listAdapter;
    private CellAdapter tableAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warranty_search);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.m质保查询);
        // Positions match KEYS, so WarrantyAdapter pairs titles[i] with row[i] and the header grid
        // lines up with the cell grid below it.
        String[] titles = {getString(R.string.序列号), getString(R.string.inverterdevicedata_model), getString(R.string.所属用户),
                getString(R.string.oss_warranty_start), getString(R.string.oss_warranty_end)};
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new WarrantyAdapter(titles);
        recyclerView.setAdapter(listAdapter);
        listAdapter.setEmptyView(R.layout.empty_view, (android.view.ViewGroup) recyclerView.getParent());
        // Header and body grids both get KEYS.length columns, so the flat cell list wraps one
        // device per grid row: with 5 keys, cells 0 to 4 are the first device and 5 to 9 the
        // second.
        rvMainHeader.setLayoutManager(new GridLayoutManager(this, KEYS.length));
        rvMainHeader.setAdapter(new CellAdapter(new ArrayList<>(Arrays.asList(titles))));
        rvMain.setLayoutManager(new GridLayoutManager(this, KEYS.length));
        tableAdapter = new CellAdapter(new ArrayList<>());
        rvMain.setAdapter(tableAdapter);
        // A pull repeats the search with whatever text is in the field at that moment.
        srlPull.setOnRefreshListener(this::search);
        // Registering last means a sticky WarrantyBean already posted is delivered here, after the
        // views and adapters that search() uses are ready.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** Sticky: the serial number to look up first, if any. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventSearch(WarrantyBean bean) {
        if (!TextUtils.isEmpty(bean.getDeviceSn())) {
            etSearch.setText(bean.getDeviceSn());
            search();
        }
    }

    @OnClick({R.id.ivLeft, R.id.ivRight, R.id.ivList, R.id.ivTable, R.id.llSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            // List and table show the same data; these buttons only swap which container is
            // visible.
            case R.id.ivList:
                recyclerView.setVisibility(View.VISIBLE);
                llMain.setVisibility(View.GONE);
                break;
            case R.id.ivTable:
                recyclerView.setVisibility(View.GONE);
                llMain.setVisibility(View.VISIBLE);
                break;
            case R.id.llSearch:
                search();
                break;
            default:
                break;
        }
    }

    private void search() {
        String sn = etSearch.getText().toString().trim();
        // A blank field stops the refresh spinner, which a pull may have started, and sends no
        // request.
        if (TextUtils.isEmpty(sn)) {
            srlPull.setRefreshing(false);
            toast(R.string.all_blank);
            return;
        }
        PostUtil.post(OssUrls.postOssWarrantyList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("deviceSn", sn);
            }

            @Override
            public void success(String json) {
                srlPull.setRefreshing(false);
                try {
                    JSONObject object = new JSONObject(json);
                    int result = object.getInt("result");
                    // Any result other than 1 shows the server message and leaves the devices
                    // already shown in place.
                    if (result != 1) {
                        OssUtils.showOssToast(mContext, object.optString("msg"), result);
                        return;
                    }
                    JSONArray datas = object.getJSONObject("obj").getJSONArray("datas");
                    rows.clear();
                    List<String> cells = new ArrayList<>();
                    for (int i = 0; i < datas.length(); i++) {
                        JSONObject data = datas.getJSONObject(i);
                        String[] row = new String[KEYS.length];
                        for (int k = 0; k < KEYS.length; k++) {
                            // optString yields an empty string for a missing key, so every row has
                            // KEYS.length entries and the grid stays aligned.
                            row[k] = data.optString(KEYS[k]);
                            cells.add(row[k]);
                        }
                        rows.add(row);
                    }
                    // The list adapter gets a copy, so the next rows.clear() does not empty the
                    // list it holds.
                    listAdapter.replaceData(new ArrayList<>(rows));
                    tableAdapter.replaceData(cells);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String str) {
                srlPull.setRefreshing(false);
            }
        });
    }

    /** A device a card: each title with its value. */
    static class WarrantyAdapter extends BaseQuickAdapter<String[], BaseViewHolder> {
        private final String[] titles;

        WarrantyAdapter(String[] titles) {
            super(R.layout.item_oss_table_cell, new ArrayList<>());
            this.titles = titles;
        }

        @Override
        protected void convert(BaseViewHolder helper, String[] item) {
            StringBuilder text = new StringBuilder();
            // Builds one line per title in the form "title: value", joined by newlines. The item
            // must be at least as long as titles, which rows built from KEYS are.
            for (int i = 0; i < titles.length; i++) {
                if (i > 0) text.append('\n');
                text.append(titles[i]).append(": ").append(item[i]);
            }
            helper.setText(R.id.tvTitle, text);
        }
    }

    /** One cell of the table. */
    static class CellAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        CellAdapter(List<String> data) {
            super(R.layout.item_oss_table_cell, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tvTitle, item);
        }
    }
}
