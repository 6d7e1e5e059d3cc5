/*
 * Lets the user choose which loads of a boost device get priority, then passes the result to a
 * linkage screen. Load records arrive as a JSON array in the "loadJson" extra, and parserJson maps
 * them onto LoadBean objects. The first record's load type, priority and device type decide the
 * layout. Load number "1" goes in the top list, and every other load goes in a lower list with a
 * toggle. On confirm, onClick rebuilds the priority string from both lists, writes it into every
 * record, re-serialises the records and opens one of two linkage activities; a posted
 * BoostSwitchMode event closes the screen.
 */
package com.welbedex.shinephone.server.activity.smarthome.groboost;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.server.activity.smarthome.BoostLinkageActivity;
import com.welbedex.shinephone.server.activity.smarthome.groboost.adapter.L1LoadAdapter;
import com.welbedex.shinephone.server.activity.smarthome.groboost.boostct.BoostXLinkageActivity;
import com.welbedex.shinephone.server.activity.smarthome.groboost.presenter.BoostLoadPriorityPresenter;
import com.welbedex.shinephone.server.activity.smarthome.groboost.view.BoostLoadPriorityView;
import com.welbedex.shinephone.server.adapter.smarthome.BoostPriorityAdapter;
import com.welbedex.shinephone.server.bean.eventbus.BoostSwitchMode;
import com.welbedex.shinephone.server.bean.smarthome.LoadBean;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BoostLoadPriorityActivity extends NewBaseActivity<BoostLoadPriorityPresenter> implements BoostLoadPriorityView, BaseQuickAdapter.OnItemChildClickListener
        , View.OnClickListener {

    View statusBarView;
    AppCompatTextView tvTitle;
    Toolbar toolbar;
    LinearLayout headerView;
    RecyclerView rvOtherPriority;
    Button btnOk;
    TextView tvPriority1;
    RecyclerView rvListl1;

    /**
     * Holds only load "1"; onItemChildClick ignores clicks from this adapter, so its loads are
     * always written into the priority string.
     */
    private L1LoadAdapter l1SelectedAdapter;
    /**
     * Holds every other load; the iv_selected toggle on each row flips its linkageChoose flag,
     * which decides whether its number or "0" goes into the priority string.
     */
    private BoostPriorityAdapter otherPriorityAdapter;


    private String loadJson;
    /**
     * All parsed loads in JSON order; the adapters hold these same objects, so toggling a row
     * changes the record that onClick later serialises.
     */
    private List<LoadBean> loadBeans = new ArrayList<>();
    /**
     * Underscore-separated load numbers such as "1_3", read from the first record and replaced by
     * the value built in onClick.
     */
    private String priority;
    /**
     * Taken from the first record; "1" routes the confirm step to BoostXLinkageActivity, any other
     * value to BoostLinkageActivity.
     */
    private String deviceType;
    private String devId;
    /**
     * Meter list JSON from the "ameterlist" extra, passed on unchanged to the next screen; it
     * stays null when loadJson is missing.
     */
    private String merterJson;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_priority;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BoostLoadPriorityPresenter createPresenter() {
        // Paired with the unregister in onDestroy; without it showDeviceStatus never receives
        // BoostSwitchMode events.
        EventBus.getDefault().register(this);
        return new BoostLoadPriorityPresenter(this, this);
    }

    @Override
    protected void findViewByIdReplaceButterKnife() {
        statusBarView = findViewById(R.id.status_bar_view);
        tvTitle = findViewById(R.id.tv_title);
        toolbar = findViewById(R.id.toolbar);
        headerView = findViewById(R.id.headerView);
        rvOtherPriority = findViewById(R.id.rv_other_priority);
        btnOk = findViewById(R.id.btn_ok);
        tvPriority1 = findViewById(R.id.tv_priority1);
        rvListl1 = findViewById(R.id.rv_list_l1);

        btnOk.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        toolbar.setNavigationIcon(R.drawable.icon_return);
        tvTitle.setText(R.string.priority_selection);
        toolbar.setNavigationOnClickListener(view -> finish());
        rvOtherPriority.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        otherPriorityAdapter = new BoostPriorityAdapter(R.layout.item_priority_selected, new ArrayList<>());
        rvOtherPriority.setAdapter(otherPriorityAdapter);
        otherPriorityAdapter.setOnItemChildClickListener(this);
        rvListl1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        l1SelectedAdapter = new L1LoadAdapter(R.layout.item_priority_unselect, new ArrayList<>());
        rvListl1.setAdapter(l1SelectedAdapter);
        l1SelectedAdapter.setOnItemChildClickListener(this);
        // Without a "loadJson" extra nothing is parsed, both lists stay empty and the confirm
        // button only shows a toast.
        loadJson = getIntent().getStringExtra("loadJson");
        devId = getIntent().getStringExtra("devId");
        if (loadJson != null) {
            merterJson = getIntent().getStringExtra("ameterlist");
            try {
                parserJson();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showError(String message) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each array element is turned back into a string and mapped onto LoadBean by Gson; a
     * malformed array throws here and initViews catches it, leaving the lists empty.
     */
    private void parserJson() throws JSONException {
        JSONArray jsonArray = new JSONArray(loadJson);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            LoadBean loadBean = new Gson().fromJson(jsonObject.toString(), LoadBean.class);
            loadBeans.add(loadBean);
        }
        // Type, priority and device type are read from the first record only, so the values on
        // later records are ignored; a load type outside "0" to "4" leaves both lists empty.
        if (!loadBeans.isEmpty()) {
            LoadBean loadBean = loadBeans.get(0);
            String loadType = loadBean.getLoadType();
            priority = loadBean.getPriority();
            deviceType = loadBean.getDeviceType();
            // Types "0" and "1" hide the lower list and its heading; "2" to "4" show both, and "4"
            // uses a different heading text.
            if ("0".equals(loadType)) {
                showSimplexList();
            } else if ("1".equals(loadType)) {
                showSimplexList();
            } else if ("2".equals(loadType)) {
                tvPriority1.setText(R.string.l1_load_hight_priority);
                showTwoSimplexList();
            } else if ("3".equals(loadType)) {
                tvPriority1.setText(R.string.l1_load_hight_priority);
                showTwoSimplexList();
            } else if ("4".equals(loadType)) {
                tvPriority1.setText(R.string.simplex_hight_priority);
                showTwoSimplexList();
            }
        }


    }


    /**
     * Splits loadBeans into load "1" for the top list and the rest for the lower list, showing
     * only the top list.
     */
    private void showSimplexList() {
        rvListl1.setVisibility(View.VISIBLE);
        rvOtherPriority.setVisibility(View.GONE);
        tvPriority1.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(priority)) {
            List<LoadBean> SelectedLoads = new ArrayList<>();
            List<LoadBean> nSelectedLoads = new ArrayList<>();
            // Example: priority "1_3" gives ["1","3"], so load "3" is marked chosen and load "2",
            // where indexOf returns -1, is not.
            List<String> temp = Arrays.asList(priority.split("_"));
            for (LoadBean o : loadBeans) {
                String loadNum = o.getLoadNum();
                int isSelect = temp.indexOf(loadNum);
                // Load "1" is always marked chosen here, whether or not it appears in the priority
                // string.
                if ("1".equals(loadNum)) {
                    o.setLinkageChoose(true);
                    SelectedLoads.add(o);
                } else {
                    o.setLinkageChoose(isSelect != -1);
                    nSelectedLoads.add(o);
                }
            }
            otherPriorityAdapter.setL1Choose(true);
            l1SelectedAdapter.replaceData(SelectedLoads);
            otherPriorityAdapter.replaceData(nSelectedLoads);
        } else {
            // With no saved priority every other load starts unchosen, while load "1" keeps the
            // flag it had after parsing.
            List<LoadBean> SelectedLoads = new ArrayList<>();
            List<LoadBean> nSelectedLoads = new ArrayList<>();
            for (LoadBean o : loadBeans) {
                String loadNum = o.getLoadNum();
                if ("1".equals(loadNum)) {
                    SelectedLoads.add(o);
                } else {
                    o.setLinkageChoose(false);
                    nSelectedLoads.add(o);
                }
            }
            otherPriorityAdapter.setL1Choose(true);
            l1SelectedAdapter.replaceData(SelectedLoads);
            otherPriorityAdapter.replaceData(nSelectedLoads);
        }

    }

    /**
     * Same split and flag rules as showSimplexList, but both lists and the heading are visible.
     */
    private void showTwoSimplexList() {
        rvListl1.setVisibility(View.VISIBLE);
        rvOtherPriority.setVisibility(View.VISIBLE);
        tvPriority1.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(priority)) {
            List<LoadBean> SelectedLoads = new ArrayList<>();
            List<LoadBean> nSelectedLoads = new ArrayList<>();
            List<String> temp = Arrays.asList(priority.split("_"));
            for (LoadBean o : loadBeans) {
                String loadNum = o.getLoadNum();
                int isSelect = temp.indexOf(loadNum);
                if ("1".equals(loadNum)) {
                    o.setLinkageChoose(true);
                    SelectedLoads.add(o);
                } else {
                    o.setLinkageChoose(isSelect != -1);
                    nSelectedLoads.add(o);
                }
            }
            otherPriorityAdapter.setL1Choose(true);
            l1SelectedAdapter.replaceData(SelectedLoads);
            otherPriorityAdapter.replaceData(nSelectedLoads);
        } else {
            List<LoadBean> SelectedLoads = new ArrayList<>();
            List<LoadBean> nSelectedLoads = new ArrayList<>();
            for (LoadBean o : loadBeans) {
                String loadNum = o.getLoadNum();
                if ("1".equals(loadNum)) {
                    SelectedLoads.add(o);
                } else {
                    o.setLinkageChoose(false);
                    nSelectedLoads.add(o);
                }
            }
            otherPriorityAdapter.setL1Choose(true);
            l1SelectedAdapter.replaceData(SelectedLoads);
            otherPriorityAdapter.replaceData(nSelectedLoads);
        }

    }

    /**
     * Only the lower list responds, and only to its iv_selected view; the flag change is written
     * straight into the shared LoadBean and that row is redrawn.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == otherPriorityAdapter) {
            int id = view.getId();
            if (id == R.id.iv_selected) {
                LoadBean loadBean = otherPriorityAdapter.getItem(position);
                loadBean.setLinkageChoose(!loadBean.isLinkageChoose());
                otherPriorityAdapter.notifyItemChanged(position);
            }
        }

    }

    @Override
    public void onClick(View v) {
        if (v == btnOk) {
            List<LoadBean> SelectedLoads = l1SelectedAdapter.getData();
            List<LoadBean> SelectedLoads1 = new ArrayList<>(SelectedLoads);
            List<LoadBean> nSelectedLoads = otherPriorityAdapter.getData();
            // Both lists empty means no loads were parsed, so a toast is shown and nothing is sent
            // on.
            if (nSelectedLoads.isEmpty() && SelectedLoads1.isEmpty()) {
                toast(R.string.m396选择要添加的设备);
                return;
            }
            // Example: top list [1] with lower rows 2 (chosen) and 3 (not chosen) builds "120",
            // which SmartHomeUtil.insertChart then converts into the stored priority.
            StringBuilder priority = getStringBuilder(SelectedLoads1, nSelectedLoads);
            this.priority = SmartHomeUtil.insertChart(priority.toString());
            // The new priority is copied into every record before they are serialised back into
            // loadJson.
            for (int i = 0; i < loadBeans.size(); i++) {
                loadBeans.get(i).setPriority(this.priority);
            }
            loadJson = new Gson().toJson(loadBeans);
            // BoostXLinkageActivity receives the values through its start helper; the other path
            // sends them as intent extras along with action "2".
            if ("1".equals(deviceType)) {
                BoostXLinkageActivity.start(this, devId, loadJson, merterJson);
            } else {
                Intent intent = new Intent(BoostLoadPriorityActivity.this, BoostLinkageActivity.class);
                intent.putExtra("loadJson", loadJson);
                intent.putExtra("ameterlist", merterJson);
                intent.putExtra("devId", devId);
                intent.putExtra("action", "2");
                jumpTo(intent, false);
            }
        }
    }

    /**
     * Top-list loads are always written by number, with no separator; a lower-list load adds its
     * number when chosen and "0" otherwise, so every lower row keeps a slot in list order.
     */
    private StringBuilder getStringBuilder(List<LoadBean> SelectedLoads, List<LoadBean> nSelectedLoads) {
        StringBuilder priority = new StringBuilder();
        for (int i = 0; i < SelectedLoads.size(); i++) {
            LoadBean loadBean = SelectedLoads.get(i);
            priority.append(loadBean.getLoadNum());
        }
        for (int j = 0; j < nSelectedLoads.size(); j++) {
            LoadBean loadBean = nSelectedLoads.get(j);
            if (loadBean.isLinkageChoose()) {
                priority.append(loadBean.getLoadNum());
            } else {
                priority.append("0");
            }
        }
        return priority;
    }

    /**
     * Closes this screen on the main thread whenever any BoostSwitchMode event is posted, whatever
     * its content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDeviceStatus(BoostSwitchMode msg) {
        finish();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
