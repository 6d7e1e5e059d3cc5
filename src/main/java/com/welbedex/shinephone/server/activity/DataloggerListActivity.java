/*
 * Loads a plant's dataloggers from the datalogAlistNew3 endpoint into a DataloglistAdapter, both
 * when the screen opens and on pull-to-refresh. A tap opens a two-item dialog. Its delete path
 * asks for confirmation, posts to datalogAdel and, on success, removes the row locally. Two
 * EventBus subscriptions keep the list current: an edited DatalogBean updates the matching alias
 * in place, and a DatalogerOpera event reloads the list from the server.
 */
package com.welbedex.shinephone.server.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mylhyl.circledialog.CircleDialog;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityDataloglistBinding;
import com.welbedex.shinephone.dataloger.DatalogerEditActivity;
import com.welbedex.shinephone.eventbus.DatalogerOpera;
import com.welbedex.shinephone.server.adapter.DataloglistAdapter;
import com.welbedex.shinephone.server.bean.DatalogBean;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The dataloggers of a plant ("id"): alias, serial number, type, online or not. A tap offers to
 * rename one (DatalogerEditActivity) or delete it.
 */
public class DataloggerListActivity extends BaseActivity {
    private ActivityDataloglistBinding binding;
    private DataloglistAdapter adapter;
    /**
     * Taken from the "id" extra and sent as the "id" parameter of every refresh.
     */
    private String plantId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDataloglistBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
        plantId = getIntent().getStringExtra("id");
        binding.toobar.tvTitle.setText(R.string.dataloggers_title);
        initToobar(binding.toobar.toolbar);
        // Starts empty. Each successful refresh replaces the whole data set through setNewData.
        adapter = new DataloglistAdapter(new ArrayList<>());
        binding.rlvDatalog.setLayoutManager(new LinearLayoutManager(this));
        binding.rlvDatalog.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> showOptions(position));
        binding.srlPull.setOnRefreshListener(this::refresh);
        refresh();
    }

    private void refresh() {
        PostUtil.post(new Urlsutil().datalogAlistNew3, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("id", plantId);
            }

            @Override
            public void success(String json) {
                // The refresh indicator stops before parsing, so it also stops when the response
                // cannot be parsed.
                binding.srlPull.setRefreshing(false);
                try {
                    // The body must be a bare JSON array. Any other shape throws, the error is
                    // only printed, and the previous rows stay on screen.
                    JSONArray array = new JSONArray(json);
                    List<DatalogBean> list = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        DatalogBean bean = new DatalogBean();
                        // optString turns a missing field into an empty string, so a row without
                        // "alias" shows empty text instead of breaking the whole list.
                        bean.setDatalog_sn(item.optString("datalog_sn"));
                        bean.setAlias(item.optString("alias"));
                        bean.setLost(item.optString("lost"));
                        bean.setDevice_type(item.optString("device_type"));
                        bean.setType(item.optString("type"));
                        bean.setUnit_id(item.optString("unit_id"));
                        // Every row uses the list-all item type of the adapter.
                        bean.setItemType(DataloglistAdapter.DATALOGER_TYPE_LIST_ALL);
                        list.add(bean);
                    }
                    adapter.setNewData(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String str) {
                // On a login error only the indicator stops; the list keeps its earlier rows.
                binding.srlPull.setRefreshing(false);
            }
        });
    }

    private void showOptions(int position) {
        // The bean is taken when the dialog opens. Both edit and delete act on that same object
        // even if the list changes before the choice.
        DatalogBean bean = adapter.getData().get(position);
        new CircleDialog.Builder()
                .setTitle(getString(R.string.please_select_setting_options))
                .setItems(Arrays.asList(getString(R.string.fragment1_edit), getString(R.string.m187删除)), (parent, view, which, id) -> {
                    // Index 0 is edit. Every other index, which here can only be 1, goes to
                    // delete.
                    if (which == 0) {
                        // The editor receives the serial number, alias and unit id. The new alias
                        // comes back as a DatalogBean event handled by DatalogerEdit.
                        DatalogerEditActivity.start(this, bean.getDatalog_sn(), bean.getAlias(), bean.getUnit_id());
                    } else {
                        delete(bean);
                    }
                    return true;
                })
                .setNegative(getString(R.string.all_no), null)
                .setWidth(0.75f)
                .show(getSupportFragmentManager());
    }

    private void delete(DatalogBean bean) {
        new CircleDialog.Builder()
                .setTitle(getString(R.string.dataloggers_dialog_delete))
                .setText(getString(R.string.dataloggers_declte_prompt))
                .setWidth(0.75f)
                .setNegative(getString(R.string.all_no), null)
                .setPositive(getString(R.string.all_ok), v -> {
                    // The progress dialog shows before the request and is dismissed in both
                    // success and LoginError.
                    Mydialog.Show(this);
                    PostUtil.post(new Urlsutil().datalogAdel, new PostUtil.postListener() {
                        @Override
                        public void Params(Map<String, String> params) {
                            params.put("datalogSN", bean.getDatalog_sn());
                        }

                        @Override
                        public void success(String json) {
                            Mydialog.Dismiss();
                            try {
                                // Only a "success" value whose text is exactly "false" counts as
                                // failure. A missing field gives opt null, String.valueOf gives
                                // "null", and the delete is treated as successful.
                                if ("false".equals(String.valueOf(new JSONObject(json).opt("success")))) {
                                    toast(R.string.all_failed);
                                } else {
                                    toast(R.string.all_success);
                                    // Removes the same bean object taken from the list at tap
                                    // time, so the row disappears without a new request.
                                    adapter.getData().remove(bean);
                                    adapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void LoginError(String str) {
                            Mydialog.Dismiss();
                        }
                    });
                })
                .show(getSupportFragmentManager());
    }

    /**
     * A datalogger renamed (DatalogerEditActivity): its row shows the new alias.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DatalogerEdit(DatalogBean edited) {
        for (DatalogBean bean : adapter.getData()) {
            // Every row whose serial number equals the edited one takes the new alias. The list is
            // redrawn even if no row matched.
            if (bean.getDatalog_sn().equals(edited.getDatalog_sn())) bean.setAlias(edited.getAlias());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A datalogger added or removed elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRespons(DatalogerOpera msg) {
        // Reloads from the server instead of patching rows, because the event carries no data.
        refresh();
    }

    @Override
    protected void onDestroy() {
        // Balances the registration in onCreate so no events reach a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
