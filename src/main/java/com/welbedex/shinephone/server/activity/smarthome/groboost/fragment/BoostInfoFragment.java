/*
 * Shows and edits the settings of one boost device inside GroboostActivity. Device data arrive as
 * a JSON string held by the host activity; onResume and setBoostJson both run parserData. That
 * method fills the labels, stores ids and flags on the presenter, and builds extra rows when
 * deviceType is "1". Clicks go through onViewClicked to dialogs and to presenter or view model
 * calls. Results come back through the BoostInfoView callbacks, a LiveData observer and an
 * EventBus subscription, and pull to refresh asks presenter.getInfo for fresh data.
 */
package com.welbedex.shinephone.server.activity.smarthome.groboost.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbedex.common.utils.AppToastUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseFragment;
import com.welbedex.shinephone.dialog.GeneralDialog;
import com.welbedex.shinephone.dialog.InputDialog;
import com.welbedex.shinephone.server.activity.smarthome.groboost.BoostLoadActivity;
import com.welbedex.shinephone.server.activity.smarthome.groboost.BoostUpdataActivity;
import com.welbedex.shinephone.server.activity.smarthome.groboost.GroboostActivity;
import com.welbedex.shinephone.server.activity.smarthome.groboost.bean.GroboostInfo;
import com.welbedex.shinephone.server.activity.smarthome.groboost.constant.VideoUtils;
import com.welbedex.shinephone.server.activity.smarthome.groboost.eventbus.UpdateSuccess;
import com.welbedex.shinephone.server.activity.smarthome.groboost.presenter.BoostInfoPresenter;
import com.welbedex.shinephone.server.activity.smarthome.groboost.presenter.BoostViewModel;
import com.welbedex.shinephone.server.activity.smarthome.groboost.view.BoostInfoView;
import com.welbedex.shinephone.server.bean.eventbus.BoostEditMsg;
import com.welbedex.shinephone.server.bean.smarthome.LoadBean;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.smarthome.SmartIntenetUtils;
import com.welbedex.shinephone.video.play.VideoPlayActivity;
import com.welbedex.shinephone.view.CustomSwipeRefreshLayout;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class BoostInfoFragment extends NewBaseFragment<BoostInfoPresenter> implements BoostInfoView {

    @BindView(R.id.tv_device)
    TextView tvDevice;
    @BindView(R.id.tv_devicesn)
    TextView tvDeviceSn;
    @BindView(R.id.tv_mailing_address)
    TextView tvMailingAddress;
    @BindView(R.id.tv_firmware_version)
    TextView tvFirmWarersion;
    @BindView(R.id.tv_load_type)
    TextView tvLoadType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_version_next)
    ImageView ivVersionNext;
    @BindView(R.id.ll_ct)
    LinearLayout llCt;
    @BindView(R.id.srl_pull)
    CustomSwipeRefreshLayout srlPull;
    /**
     * Raw deviceType from the last parsed JSON. "1" hides the firmware arrow, shows the CT rows
     * and makes the firmware row do nothing.
     */
    private String deviceType;
    private BoostViewModel boostViewModel;
    /**
     * Name sent in the last rename request, kept so editName can broadcast it after the server
     * reports success.
     */
    private String newName;

    /**
     * Besides building the presenter, creates the view model that sends CT commands. It also
     * registers for EventBus so onEventDevList can receive UpdateSuccess; onDestroy unregisters.
     */
    @Override
    protected BoostInfoPresenter createPresenter() {

        boostViewModel = new ViewModelProvider(this).get(BoostViewModel.class);
        EventBus.getDefault().register(this);
        return new BoostInfoPresenter(getContext(), this);
    }

    @Override
    protected void initView() {
        // Casts the host to GroboostActivity, so this fragment works only inside that activity;
        // boostInfo can later replace the name shown here.
        String name = ((GroboostActivity) getActivity()).getDevName();
        tvName.setText(name);
        srlPull.setOnRefreshListener(() -> presenter.getInfo());
    }

    /**
     * Builds one row per key. Each key is also a JSON field name that parserData reads through the
     * row tag to fill the value, and the two command keys double as the command type sent to the
     * device.
     */
    private void initCtViews() {
        String[] infos = new String[]{"ctVersion", "ctAddress", "ctSn", "ct_reset_factory", "ct_phase_detection"};
        String[] infoTitles = new String[]{
                getString(R.string.ct_fwware_version),
                getString(R.string.ct_address),
                getString(R.string.ct_serial_number),
                getString(R.string.ct_reset),
                getString(R.string.ct_check),
        };

        // Clearing first keeps repeated parserData runs, on each resume and refresh, from stacking
        // duplicate rows.
        llCt.removeAllViews();

        for (int i = 0; i < infos.length; i++) {
            final String key = infos[i];
            String titleName = infoTitles[i];
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_info, llCt, false);
            TextView tvTitle = itemView.findViewById(R.id.tv_title);
            EditText etValue = itemView.findViewById(R.id.et_value);
            TextView tvValue = itemView.findViewById(R.id.tv_value);
            ImageView ivArrow = itemView.findViewById(R.id.iv_arrow);
            etValue.setVisibility(View.GONE);
            tvValue.setVisibility(View.VISIBLE);

            tvTitle.setText(titleName);
            itemView.setTag(key);
            llCt.addView(itemView);
            // Reset and phase detection rows ask for confirmation, then send serialNum and the row
            // key as type through boostSet. The progress dialog shown here is dismissed by the
            // observer set up in initData.
            if ("ct_phase_detection".equals(key) || "ct_reset_factory".equals(key)) {
                itemView.setOnClickListener(v -> {
                    String content = "ct_phase_detection".equals(key) ? getString(R.string.comfir_ct_check) : getString(R.string.comfir_ct_reset);
                    new GeneralDialog.Builder()
                            .setText(content)
                            .setOnPositiveListener(dialog -> {
                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put("serialNum", presenter.devId);
                                hashMap.put("type", key);
                                dialog.dismissAllowingStateLoss();
                                Mydialog.Show(getActivity());
                                boostViewModel.boostSet(hashMap);
                            })
                            .show(getChildFragmentManager());

                });
            }
            // These three rows only display values, so their arrow is hidden.
            if ("ctVersion".equals(key) || "ctAddress".equals(key) || "ctSn".equals(key)) {
                ivArrow.setVisibility(View.GONE);
            }
            if ("ctSn".equals(key)) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }
    }

    /**
     * Re-reads the JSON from the activity on each resume, so whatever it holds at that moment is
     * shown.
     */
    @Override
    public void onResume() {
        super.onResume();

        presenter.boostJson = ((GroboostActivity) requireActivity()).getBoostJson();
        parserData();

    }

    /**
     * Does nothing when the JSON is null or empty, and only logs a malformed string. Labels change
     * only for non-empty fields, so a missing field leaves the earlier text in place. Example:
     * {"devId":"A1","deviceType":"1","loadType":"2"} shows A1, keeps the old address and version,
     * hides the firmware arrow, builds the CT rows with empty values and asks the presenter for
     * loads.
     */
    private void parserData() {
        String boostJson = presenter.boostJson;
        if (!TextUtils.isEmpty(boostJson)) {
            try {
                JSONObject jsonObject = new JSONObject(boostJson);
                // boostId and devId are kept on the presenter because the load editor, firmware
                // update, delete and CT commands all read them from there.
                presenter.boostId = jsonObject.optString("boostId", "");
                presenter.devId = jsonObject.optString("devId", "");
                if (!TextUtils.isEmpty(presenter.devId)) {
                    tvDeviceSn.setText(presenter.devId);
                }
                String address = jsonObject.optString("address", "");
                if (!TextUtils.isEmpty(address)) {
                    tvMailingAddress.setText(address);
                }
                String version = jsonObject.optString("version", "");
                if (!TextUtils.isEmpty(version)) {
                    tvFirmWarersion.setText(version);
                }
                String lost = jsonObject.optString("lost", "");
                deviceType = jsonObject.optString("deviceType", "");

                if ("1".equals(deviceType)) {
                    ivVersionNext.setVisibility(View.GONE);
                } else {
                    ivVersionNext.setVisibility(View.VISIBLE);
                }

                // A lost value of "1" later makes the load row show the information dialog instead
                // of the reconfigure prompt.
                presenter.islost = lost;
                String loadType = jsonObject.optString("loadType", "");
                presenter.loadType = loadType;
                // Same test as deviceType above, so the CT section and the firmware arrow always
                // switch together.
                boolean isCt = "1".equals(jsonObject.optString("deviceType", ""));
                if (isCt) {
                    llCt.setVisibility(View.VISIBLE);
                    initCtViews();
                    // Rows are filled by their tag, so a row whose key is absent from the JSON
                    // shows an empty value.
                    for (int i = 0; i < llCt.getChildCount(); i++) {
                        View itemView = llCt.getChildAt(i);
                        String key = (String) itemView.getTag();
                        if (!TextUtils.isEmpty(key)) {
                            String value = jsonObject.optString(key, "");
                            TextView tvValue = itemView.findViewById(R.id.tv_value);
                            tvValue.setText(value);
                        }
                    }
                } else {
                    llCt.setVisibility(View.GONE);
                }
                // Loads are requested only when a load type is present.
                if (!TextUtils.isEmpty(presenter.loadType)) {
                    presenter.getLoads();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Cases read devId, boostId and islost from the presenter, so they depend on parserData having
     * run, which onResume does before the user can tap.
     */
    @OnClick({R.id.ll_device_name, R.id.ll_load, R.id.ll_firmware, R.id.ll_resart, R.id.tv_delete, R.id.ll_operate_intro})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_operate_intro:
                VideoPlayActivity.start(getContext(), VideoUtils.GROBOOST_VIDEO_PATH);
                break;
            case R.id.ll_device_name:
                new InputDialog.Builder()
                        .setTitle(tvDevice.getText().toString())
                        .setValue(tvName.getText().toString())
                        .setNegativeTitle(getString(R.string.all_no))
                        .setPositiveTitle(getString(R.string.all_ok))
                        .setOnNegativeLisener(() -> {
                        })
                        .setPositiveLisener(name -> {
                            // An empty name is refused with a toast and no request is sent.
                            if (TextUtils.isEmpty(name)) {
                                AppToastUtils.toast(R.string.不能为空);
                                return;
                            }
                            Mydialog.Show(getContext());
                            // Both presenter calls get the same name, and newName is read back in
                            // editName.
                            newName = name;
                            presenter.setName(name);
                            presenter.setServerName(name);
                        })
                        .setLenth(15)
                        .show(getChildFragmentManager());
                break;
            case R.id.ll_load:
                // When lost is "1", an information dialog appears whose button opens the load
                // editor. Otherwise the user must confirm reconfiguration first, and cancelling
                // does nothing.
                if ("1".equals(presenter.islost)) {
                    showInitDialog();
                } else {
                    CircleDialogUtils.showCommentDialog(getActivity(),
                            getString(R.string.reminder), getString(R.string.m461重新配置), getString(R.string.all_ok), getString(R.string.all_no), Gravity.CENTER,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    BoostLoadActivity.startForEdit(getContext(), presenter.devId, presenter.boostId);
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }
                    );
                }
                break;
            case R.id.ll_firmware:
                // CT devices, deviceType "1", get no firmware update screen, matching the arrow
                // hidden in parserData.
                if (!"1".equals(deviceType)) {
                    BoostUpdataActivity.start(getContext(), presenter.devId);
                }
                break;
            case R.id.ll_resart:
                Mydialog.Show(getContext());
                presenter.restartDevice();
                break;
            case R.id.tv_delete:
                CircleDialogUtils.showDeleteDialog(getActivity(), "", getString(R.string.groboost_delete_tips) + "\n\n",
                        getString(R.string.m187删除), getString(R.string.all_no), Gravity.CENTER,
                        v -> {
                            SmartIntenetUtils.deleteDeivce(getContext(), presenter.devId, "shineBoot");
                        }, v -> {

                        });
                break;
        }
    }

    @Override
    public void loadList(List<LoadBean> list) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_boost_info;
    }

    /**
     * Observes with the view lifecycle owner so results stop arriving once the view is destroyed.
     * Every CT command result, success or not, closes the progress dialog opened before boostSet.
     */
    @Override
    protected void initData() {
        boostViewModel.getBoostSetLiveData().observe(getViewLifecycleOwner(), success -> {
            Mydialog.Dismiss();
            if (success) {
                AppToastUtils.toast(R.string.all_success);
            } else {
                AppToastUtils.toast(R.string.all_failed);
            }
        });
    }

    @Override
    public void setLoadTypeList(String loadType) {
        tvLoadType.setText(loadType);
    }

    /**
     * The server reports success as the string "1". Only then is the info reloaded and the new
     * name posted as BoostEditMsg for other subscribers.
     */
    @Override
    public void editName(String success) {
        if ("1".equals(success)) {
            T.make(R.string.all_success, getContext());
            presenter.getInfo();

            BoostEditMsg boostEditMsg = new BoostEditMsg();
            boostEditMsg.name = newName;
            EventBus.getDefault().post(boostEditMsg);

        } else {
            T.make(R.string.all_failed, getContext());
        }
    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void boostInfo(GroboostInfo groboostInfo) {
        tvName.setText(groboostInfo.devName);
    }


    /**
     * The null check covers a callback arriving after unbind, which sets srlPull to null.
     */
    @Override
    public void getInfoFail() {
        if (srlPull != null) {
            srlPull.setRefreshing(false);
        }
    }

    /**
     * Stores the new JSON on the activity so the next onResume reads it, stops the refresh
     * spinner, then reruns parserData.
     */
    @Override
    public void setBoostJson(String json) {
        ((GroboostActivity) requireActivity()).setBoostJson(json);
        if (srlPull != null) {
            srlPull.setRefreshing(false);
        }
        parserData();
    }

    /**
     * Has only a confirm button, which opens the load editor with the presenter's devId and
     * boostId.
     */
    private void showInitDialog() {
        CircleDialogUtils.showCommentDialog((FragmentActivity) getContext(),
                getString(R.string.温馨提示),
                getString(R.string.add_load_online),
                getString(R.string.i_know),
                "",
                Gravity.CENTER, view -> BoostLoadActivity.startForEdit(getContext(), presenter.devId, presenter.boostId)
                , null);
    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * Runs on the main thread; any UpdateSuccess event makes the presenter reload the device info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDevList(UpdateSuccess update) {
        presenter.getInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().unregister(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Unregisters from EventBus so events stop reaching a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
