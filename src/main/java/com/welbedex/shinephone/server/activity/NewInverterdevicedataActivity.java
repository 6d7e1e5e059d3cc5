/*
 * Shows one inverter's details: identity fields from the launching intent, header values and extra
 * readings fetched over HTTP, and a grid of "important" parameters fetched by POST. onCreate reads
 * the intent first, then builds the two GET URLs from deviceType and inverterId, sets up both
 * RecyclerViews, and starts both fetches. initData chains a second GET that runs only after the
 * first one succeeds. The important-data response is kept in mImportContentResultBean so the
 * expand toggle can re-lay the grid out between four columns and all columns without fetching
 * again. The other-data list is collapsed or expanded by switching the adapter's item count
 * between 6 and the full count stored in mAdapterCount.
 */
package com.welbedex.shinephone.server.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.max.MaxDeviceBean;
import com.welbedex.shinephone.server.adapter.ImportContentAdapter;
import com.welbedex.shinephone.server.adapter.InverterOtherDataAdapter;
import com.welbedex.shinephone.server.bean.ImportContentBean;
import com.welbedex.shinephone.server.bean.ImportContentResultBean;
import com.welbedex.shinephone.server.bean.v2.InverterDataBean;
import com.welbedex.shinephone.server.bean.v2.NewInverterDataBean;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.GetUtil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Header helpers (setHeaderImage, setHeaderTitle) and getLanguage are called unqualified and come
 * from DoActivity or its ancestors.
 */
public class NewInverterdevicedataActivity extends DoActivity {

    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.tv_sn)
    TextView mTvSn;
    @BindView(R.id.tv_snValue)
    TextView mTvSnValue;
    @BindView(R.id.tv_portValue)
    TextView mTvPortValue;
    @BindView(R.id.tv_model)
    TextView mTvModel;
    @BindView(R.id.tv_modelValue)
    TextView mTvModelValue;
    @BindView(R.id.tv_Power)
    TextView mTvPower;
    @BindView(R.id.tv_powerValue)
    TextView mTvPwerValue;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.tv_versionValue)
    TextView mTvVersionValue;
    @BindView(R.id.tv_mode)
    TextView mTvMode;
    @BindView(R.id.tv_modeValue)
    TextView mTvModeValue;
    @BindView(R.id.rv_important)
    RecyclerView rvImportant;
    @BindView(R.id.rv_other)
    RecyclerView rvOther;
    @BindView(R.id.important_data_down)
    ImageView ivImportantData;
    @BindView(R.id.other_data_down)
    ImageView ivOtherData;
    @BindView(R.id.rl_other_data)
    RelativeLayout rlOtherData;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.tv_versionValue_comm)
    TextView mTvVersionValueComm;
    @BindView(R.id.llComm)
    LinearLayout mLlComm;
    @BindView(R.id.rl_important_data)
    RelativeLayout rlImportantMore;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.ll_region)
    LinearLayout llRegion;
    @BindView(R.id.tv_region_value)
    TextView tvRegionValue;

    /**
     * Serial from the intent: it is shown in the serial field, sent as "sn" in the important-data
     * request and appended as the id parameter of both GET URLs.
     */
    private String inverterId;
    private String datalogSn;
    private String deviceAilas;
    /**
     * Nominal power from the intent; when it is empty, the power field is filled from newBean.pmax
     * instead.
     */
    private String snominalPower;
    /**
     * Built once by initString. dataUrl is fetched first, and dataDetailUrl is fetched only after
     * dataUrl succeeds.
     */
    private String dataUrl;
    private String dataDetailUrl;
    /**
     * Selects the URLs, the deviceType sent in the POST, the bean used to check the detail
     * response, and how parameter labels are lowercased.
     */
    private String deviceType;
    /**
     * Backing list given to the important-data adapter at construction; later updates go through
     * replaceData.
     */
    private List<ImportContentBean> importantlist = new ArrayList<>();
    private List<Map<String, String>> otherlist = new ArrayList<>();
    private ImportContentAdapter mInverterDataAdapter;
    private InverterOtherDataAdapter InverterOtherDataAdapter;
    private GridLayoutManager mImportantLayoutManager;
    private GridLayoutManager mOtherGridLayoutManager;
    /**
     * Entry count of the last detail response; the other-data expand toggle restores the adapter
     * to this count.
     */
    private int mAdapterCount = 0;
    private int mMaxType = 0;
    private String mInvType = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_inverter_devicedata);
        ButterKnife.bind(this);
        initHeaderView();
        // Must run before initString and initViews, which read the fields it fills.
        initIntent();
        // Adapters and layout managers must exist before refreshImport's response reaches
        // parseImportData.
        initRvImportantv2();
        initRvOther();
        initString();
        initViews();
        initData();
        // Important data is requested only here; pull-to-refresh calls initData alone, so this
        // grid is not fetched again on refresh.
        refreshImport();//请求重要数据
    }

    /**
     * 重要数据
     */
    private void initRvImportantv2() {
        // Horizontal grid that starts with span count 4; parseImportData later sets the span count
        // to the number of columns shown.
        mImportantLayoutManager = new GridLayoutManager(this, 4, RecyclerView.HORIZONTAL, false);
        mInverterDataAdapter = new ImportContentAdapter(R.layout.item_import_content_grid, importantlist);

        rvImportant.setLayoutManager(mImportantLayoutManager);
        rvImportant.setAdapter(mInverterDataAdapter);
    }

    /**
     * Last parsed important-data response. Until refreshImport succeeds it is null, and
     * parseImportData then only updates the adapter's show-all flag.
     */
    ImportContentResultBean mImportContentResultBean;

    private void initRvOther() {
        // Two-span vertical grid holding one label/value map per item.
        mOtherGridLayoutManager = new GridLayoutManager(this, 2);
        InverterOtherDataAdapter = new InverterOtherDataAdapter(R.layout.inverter_device_other_data_item, otherlist);
        rvOther.setLayoutManager(mOtherGridLayoutManager);
        rvOther.setAdapter(InverterOtherDataAdapter);
    }

    private void initViews() {
        mTvSnValue.setText(inverterId);
        mTvPortValue.setText(datalogSn);
        mTvPwerValue.setText(snominalPower);
    }

    private void initHeaderView() {
        // Replaces the bound header view with a fresh lookup of the same id before it is passed to
        // the header helpers.
        headerView = findViewById(R.id.headerView);
        // Clicking the left header image finishes the activity.
        setHeaderImage(headerView, -1, Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle(headerView, getString(R.string.all_information));
        mSwipeRefresh.setColorSchemeResources(R.color.headerView);
        // Pull-to-refresh reruns only initData; the spinner is stopped inside that method's
        // callbacks.
        mSwipeRefresh.setOnRefreshListener(this::initData);
    }


    private void initIntent() {
        // Requires the launching intent to carry extras; a null getExtras() would throw on the
        // next line.
        Bundle bundle = getIntent().getExtras();
        inverterId = bundle.getString("inverterId");
        datalogSn = bundle.getString("datalogSn");
        deviceAilas = bundle.getString("deviceAilas");
        snominalPower = bundle.getString("snominalPower");
        deviceType = bundle.getString("deviceType");
        // maxType falls back to 0 when the extra is absent.
        mMaxType = bundle.getInt("maxType", 0);
        mInvType = bundle.getString("invType");
    }

    private void initString() {
        // Each branch picks a parameter URL and a detail URL for one device family. Any type not
        // listed, including plain "inverter", falls to the last branch. The id parameter name
        // varies by family: for inverter_max, dataUrl uses maxId while the detail URL uses
        // inverterId.
        if ("inverter_max".equals(deviceType)) {
            dataUrl = new Urlsutil().getInverterParams_max + "&maxId=" + inverterId;
            dataDetailUrl = new Urlsutil().getInverterDetailData_max_new + "&inverterId=" + inverterId;

        } else if ("inverter_JLINV".equals(deviceType)) {
            dataUrl = new Urlsutil().getInverterParams_jlinv + "&jlinvId=" + inverterId;
            dataDetailUrl = new Urlsutil().getInverterDetailData_jlinv + "&jlinvId=" + inverterId;

        } else if ("inverter_yang".equals(deviceType)) {
            dataUrl = Urlsutil.getPumperParams() + "&id=" + inverterId;
            dataDetailUrl = Urlsutil.getPumperDetailData() + "&id=" + inverterId;

        } else if ("inverter_TLX".equals(deviceType) || "weilink".equals(deviceType)) {
            dataUrl = Urlsutil.postParams_TLX() + "&id=" + inverterId;
            dataDetailUrl = Urlsutil.postDetailData_TLX() + "&id=" + inverterId;

        } else {
            dataUrl = new Urlsutil().getInverterParams + "&inverterId=" + inverterId;
            dataDetailUrl = new Urlsutil().getInverterDetailData_new + "&inverterId=" + inverterId;
        }
    }


    /**
     * 获取重要参数
     */
    public void refreshImport() {
        // POSTs the serial, language, mapped device type and invType. The response's
        // parameterGreat is a list of columns, and each column is a list of cell strings.
        PostUtil.post(Urlsutil.postDeviceDetailData(),
                new PostUtil.postListener() {
                    @Override
                    public void Params(Map<String, String> map) {
                        // Only "inverter_TLX" and "weilink" map to "tlx"; every other deviceType,
                        // including inverter_JLINV and inverter_yang, is sent as "inverter".
                        String device = "inverter";
                        if ("inverter".equals(deviceType)) {
                            device = "inverter";

                        } else if ("inverter_max".equals(deviceType)) {
                            device = "inverter";

                        } else if ("inverter_TLX".equals(deviceType) || "weilink".equals(deviceType)) {
                            device = "tlx";
                        }
                        map.put("language", String.valueOf(getLanguage()));
                        map.put("sn", inverterId);
                        map.put("deviceType", device);
                        map.put("invType", mInvType);

                    }

                    @Override
                    public void success(String data) {
                        try {
                            Gson gson = new Gson();
                            mImportContentResultBean = gson.fromJson(data, ImportContentResultBean.class);
                            int result = mImportContentResultBean.getResult();
                            // Any result other than 1 leaves the grid empty, and parse errors are
                            // only logged.
                            if (result == 1) {
                                int col =
                                        mImportContentResultBean.getObj().getParameterGreat().size();
                                // With more than four columns the expand row is shown and the grid
                                // starts collapsed to four columns; with four or fewer the row is
                                // hidden and all columns are shown. Example: 6 columns makes the
                                // row visible and calls parseImportData(false).
                                rlImportantMore.setVisibility(col > 4 ? View.VISIBLE : View.GONE);
                                parseImportData(col > 4 ? false : true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    // Login errors are ignored, so the grid keeps whatever it showed before.
                    @Override
                    public void LoginError(String msg) {
                    }

                });
    }

    /**
     * Turns the column-major parameterGreat into a row-major item list for the grid. With
     * isShowAll true every column is shown; with false only the first four are. The row count is
     * taken from the first column.
     */
    private void parseImportData(boolean isShowAll) {
        mInverterDataAdapter.setShowAll(isShowAll);
        if (mImportContentResultBean == null) {
            return;
        }
        List<List<String>> parameterGreat =
                mImportContentResultBean.getObj().getParameterGreat();
        int col = parameterGreat.size();//有多少列
        // Every column is expected to have no more cells than the first, because contentarry is
        // sized from it.
        int row = parameterGreat.get(0).size();//每列有多少行

        // In collapsed mode only the first four columns are copied, and the grid's span count
        // follows the shown column count.
        if (!isShowAll) {//其他模式，短模式，显示4列
            col = 4;
        }
        mImportantLayoutManager.setSpanCount(col);
        // The adapter's setRow receives the shown column count and setCol receives the row count.
        mInverterDataAdapter.setRow(col);
        mInverterDataAdapter.setCol(row);
        String[][] contentarry = new String[row][col];
        //填充数据到2维数组
        for (int r = 0; r < col; r++) {
            List<String> s = parameterGreat.get(r);//第r列字符串集合
            for (int c = 0; c < s.size(); c++) {
                String s1 = s.get(c);
                // r walks columns and c walks rows, so column r, row c lands at contentarry[c][r],
                // transposing the input.
                contentarry[c][r] = s1;
            }
        }
        //填充数据到集合
        List<ImportContentBean> list = new ArrayList<>();
        // Flattening row by row gives the grid order. Example: columns
        // [a,b],[c,d],[e,f],[g,h],[i,j] collapsed to four give rows {a,c,e,g} and {b,d,f,h}, so
        // the list is a,c,e,g,b,d,f,h. Shown in full, the list is a,c,e,g,i,b,d,f,h,j. Cells
        // missing from a shorter column stay null and become items with null text.
        for (String[] aContentarry : contentarry) {
            String[] bs = aContentarry;
            for (String b : bs) {
                ImportContentBean importContentBean = new ImportContentBean();
                importContentBean.setText(b);
                list.add(importContentBean);
            }

        }
        // Replaces the whole item list, so each toggle rebuilds the grid from the saved response.
        mInverterDataAdapter.replaceData(list);
    }


    /**
     * Fetches header values from dataUrl. On success it fetches dataDetailUrl and builds the
     * other-data list from that response's parameterName labels and its data object.
     */
    private void initData() {
        // The dialog is dismissed when either request finishes or fails.
        Mydialog.Show(this, "");
        GetUtil.get(dataUrl, new GetUtil.GetListener() {
            @Override
            public void success(String json) {
                // mSwipeRefresh is null once the binding's unbind has run, so this check covers
                // callbacks that arrive late.
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                }
                try {
                    JSONObject jb = new JSONObject(json);
                    JSONObject obj = jb.getJSONObject("newBean");
                    // Expects a top-level inverterType and an optional region, plus a newBean
                    // object with fwVersion, innerVersion, pmax, modelText and an optional
                    // communicationVersion. If a key read with get is missing, it throws and the
                    // catch shows the no-data state.
                    mTvModelValue.setText(jb.get("inverterType").toString());
                    // The version is shown as "fwVersion/innerVersion".
                    mTvVersionValue.setText(obj.get("fwVersion").toString() + "/" + obj.get("innerVersion").toString());
                    if (TextUtils.isEmpty(snominalPower)) {
                        mTvPwerValue.setText(String.valueOf(obj.opt("pmax")));
                    }
                    mTvModeValue.setText(obj.get("modelText").toString());

                    //通讯板版本信息
                    String ecp2Version = obj.optString("communicationVersion");
                    // The communication-board row is shown only when communicationVersion is
                    // non-empty; optString gives "" when the key is absent.
                    if (!TextUtils.isEmpty(ecp2Version)) {
                        MyUtils.showAllView(mLlComm);
                        mTvVersionValueComm.setText(ecp2Version);
                    } else {
                        MyUtils.hideAllView(View.GONE, mLlComm);
                    }
//region: 地区信息
                    String region = jb.optString("region", "");
                    if (!TextUtils.isEmpty(region)) {
                        llRegion.setVisibility(View.VISIBLE);
                        tvRegionValue.setText(region);
                    } else {
                        llRegion.setVisibility(View.GONE);
                    }
//endregion


                    GetUtil.get(dataDetailUrl, new GetUtil.GetListener() {
                        @Override
                        public void success(String json) {
                            try {
                                // The loading dialog opened at the start of initData is dismissed
                                // here, on the detail request's success.
                                Mydialog.Dismiss();
                                JSONObject detailJo = new JSONObject(json);
                                JSONObject dataJo = detailJo.getJSONObject("data");
                                //其他数据
                                if (!TextUtils.isEmpty(json)) {

                                    boolean parsed;
                                    // Each branch parses data into the bean for its device family.
                                    // Only whether Gson returned non-null is used; the values are
                                    // then read from dataJo directly.
                                    if ("inverter_max".equals(deviceType)) {
                                        MaxDeviceBean dataBean = new Gson().fromJson(
                                                dataJo.toString(), MaxDeviceBean.class);
                                        parsed = dataBean != null;

                                    } else if ("inverter_JLINV".equals(deviceType)) {
                                        InverterDataBean dataBean = new Gson().fromJson(
                                                dataJo.toString(), InverterDataBean.class);
                                        parsed = dataBean != null;

                                    } else if ("inverter_TLX".equals(deviceType)) {
                                        NewInverterDataBean dataBean = new Gson().fromJson(
                                                dataJo.toString(), NewInverterDataBean.class);
                                        parsed = dataBean != null;

                                    } else {
                                        NewInverterDataBean dataBean = new Gson().fromJson(
                                                dataJo.toString(), NewInverterDataBean.class);
                                        parsed = dataBean != null;

                                    }
                                    if (parsed) {
                                        // parameterName is a comma-separated list of display
                                        // labels, each optionally followed by a unit in
                                        // parentheses.
                                        String parameterName = detailJo.getString("parameterName");
                                        String[] split = parameterName.split(",");
                                        List<Map<String, String>> list = new ArrayList<>();
                                        for (String aSplit : split) {
                                            Map<String, String> otherDataMap = new HashMap<>();
                                            String pname;
                                            // Label to JSON key: for TLX and weilink only the
                                            // first character is lowercased, for other types the
                                            // whole label is; then everything from "(" on is
                                            // dropped. Example: "Vpv1(V)" becomes "vpv1" either
                                            // way, while "EacToday(kWh)" becomes "eacToday" for
                                            // TLX and "eactoday" otherwise.
                                            if ("inverter_TLX".equals(deviceType) || "weilink".equals(deviceType)) {
                                                pname = toLowerCaseFirstOne(aSplit);
                                            } else {
                                                pname = aSplit.toLowerCase();
                                            }
                                            String lowerCase = pname;
                                            int index = lowerCase.indexOf("(");
                                            if (index != -1) {
                                                lowerCase = lowerCase.substring(0, index);//去掉后面的单位括号

                                            }
                                            Object opt = dataJo.opt(lowerCase);
                                            if (opt != null) {
                                                // Fractional numbers are shown with one decimal via
                                                // showDouble; other values, such as integers and
                                                // strings, use toString. The map key stays the
                                                // original label, unit included.
                                                if (opt instanceof Double
                                                        || opt instanceof Float) {
                                                    try {
                                                        double aDouble = Double.parseDouble(
                                                                opt.toString());
                                                        String showDouble = showDouble(
                                                                aDouble);
                                                        otherDataMap.put(aSplit, showDouble);

                                                    } catch (NumberFormatException e) {
                                                        e.printStackTrace();
                                                        otherDataMap.put(aSplit, opt.toString());

                                                    }

                                                } else {
                                                    otherDataMap.put(aSplit, opt.toString());

                                                }
                                                list.add(otherDataMap);

                                            } else {
                                                // A label with no matching key still gets an entry
                                                // with an empty value, so the list has one entry per
                                                // label, in parameterName order.
                                                otherDataMap.put(aSplit, "");
                                                list.add(otherDataMap);
                                            }

                                        }
                                        // Saved here for the other-data expand toggle.
                                        mAdapterCount = list.size();
                                        InverterOtherDataAdapter.replaceData(list);
                                        if (list.size() == 0) {
                                            MyUtils.showAllView(tvNodata);
                                            MyUtils.hideAllView(View.GONE, rvOther,
                                                    rlOtherData);
                                        } else {
                                            MyUtils.showAllView(rvOther);
                                            MyUtils.hideAllView(View.GONE, tvNodata);
                                        }
                                        // The other-data expand row appears only when there are
                                        // more than six entries.
                                        rlOtherData.setVisibility(list.size() > 6 ? View.VISIBLE : View.GONE);

                                    }
                                }


                            } catch (Exception e) {
                                // Any parse failure in the detail response shows the no-data text
                                // and hides the list and its expand row.
                                MyUtils.showAllView(tvNodata);
                                MyUtils.hideAllView(View.GONE, rvOther,
                                        rlOtherData);
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void error(String json) {
                            // On a failed detail request only the spinner stops; the lists keep
                            // their previous contents.
                            if (mSwipeRefresh != null) {
                                mSwipeRefresh.setRefreshing(false);
                            }
                        }
                    });

                } catch (Exception e) {
                    MyUtils.showAllView(tvNodata);
                    MyUtils.hideAllView(View.GONE, rvOther,
                            rlOtherData);
                    e.printStackTrace();
                }

            }

            @Override
            public void error(String json) {
                // When the first request fails, the detail request is never made.
                if (mSwipeRefresh != null) {
                    mSwipeRefresh.setRefreshing(false);
                }
            }
        });

    }

    /**
     * Lowercases only the first character and returns s unchanged when it is already lowercase.
     * Example: "Vac1" gives "vac1" and "pac" stays "pac". For an empty string, charAt throws and
     * is caught, so "" is returned as is.
     */
    public static String toLowerCaseFirstOne(String s) {
        try {
            if (Character.isLowerCase(s.charAt(0))) {
                return s;
            }
            return (new StringBuilder()).append(Character.toLowerCase(s.charAt(0))).append(s.substring(1))
                    .toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;

    }

    /**
     * The important row switches the grid between four columns and all columns. The other-data row
     * switches the list between 6 items and all mAdapterCount items. Each click also swaps the
     * arrow icon.
     */
    @OnClick({R.id.rl_important_data, R.id.rl_other_data})
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.rl_important_data:
                if (!mInverterDataAdapter.isShowAll()) {
                    ivImportantData.setImageResource(R.drawable.device_data_up);
                    parseImportData(true);

                } else {
                    mInverterDataAdapter.notifyDataSetChanged();
                    ivImportantData.setImageResource(R.drawable.device_data_down);
                    parseImportData(false);
                }

                break;
            case R.id.rl_other_data:
                // An item count of exactly six is read as the collapsed state. Example with 10
                // entries: a count of 6 becomes 10 and shows the up arrow; the next click sees 10
                // and sets it back to 6.
                if (InverterOtherDataAdapter.getItemCount() == 6) {
                    InverterOtherDataAdapter.setItemCount(mAdapterCount);
                    InverterOtherDataAdapter.notifyDataSetChanged();
                    ivOtherData.setImageResource(R.drawable.device_data_up);

                } else {
                    InverterOtherDataAdapter.setItemCount(6);
                    InverterOtherDataAdapter.notifyDataSetChanged();
                    ivOtherData.setImageResource(R.drawable.device_data_down);
                }
                break;
        }
    }

    /**
     * Formats with at least one integer digit and exactly one fraction digit, using
     * DecimalFormat's default half-even rounding and the default locale's decimal separator.
     * Examples: 3.14159 gives "3.1", 0.25 gives "0.2" and 7 gives "7.0".
     */
    public static String showDouble(double value) {
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        return decimalFormat.format(value);
    }
}
