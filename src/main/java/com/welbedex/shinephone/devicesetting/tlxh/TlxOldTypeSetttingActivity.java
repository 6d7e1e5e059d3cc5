/*
 * Screen that edits one TLX setting through an input fragment. start() puts the device id,
 * parameter key, dtc, title, default JSON and item type into the intent, and onCreate reads them
 * back, builds the header, attaches a TlxhSetViewModel and adds the fragment. The header's read
 * button asks the view model for the device's current value and pushes param1 into the fragment.
 * The fragment reports an edit through onSettingResult, which sends it with setTlxh. Replies come
 * back through LiveData observers that turn status codes into toasts.
 */
package com.welbedex.shinephone.devicesetting.tlxh;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityTlxOldtypeSettingBinding;
import com.welbedex.shinephone.devicesetting.BaseSettingFragment;
import com.welbedex.shinephone.devicesetting.oldtype.IFragmentSettingCallback;
import com.welbedex.shinephone.devicesetting.oldtype.OnInputFragment;
import com.welbedex.shinephone.server.bean.ReadTypeBean;
import com.welbedex.shinephone.util.Mydialog;

import org.json.JSONException;
import org.json.JSONObject;

public class TlxOldTypeSetttingActivity extends BaseActivity implements IFragmentSettingCallback {
    private TlxhSetViewModel viewModel;
    private ActivityTlxOldtypeSettingBinding binding;
    private String deivceId;
    private String dtc;
    private String title;
    private String paramId;
    private int itemType;
    private String defaultJson;

    /**
     * key travels under the "paramId" extra. itemType decides whether initIntent's fragment is
     * built, and only 3 gives one.
     */
    public static void start(Context context, String deviceId, String key, String dtc, String title,String jsonStr, int itemType) {
        Intent intent = new Intent(context, TlxOldTypeSetttingActivity.class);
        intent.putExtra("paramId", key);
        intent.putExtra("dtc", dtc);
        intent.putExtra("title", title);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("defaultJson", jsonStr);
        intent.putExtra("itemType", itemType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must be read first, because initViews uses title and paramId and
        // initViewModel copies deivceId into the view model.
        initIntent();
        binding = ActivityTlxOldtypeSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
        initViewModel();
        // The fragment is added last. It may call onSettingResult, which uses the view model built
        // just above.
        loadFragment();
    }

    private void initViews() {
        binding.header.ivBack.setOnClickListener(view -> finish());
        binding.header.tvTitle.setText(title);
        binding.header.tvRight.setVisibility(View.VISIBLE);
        binding.header.tvRight.setText(getString(R.string.m370读取));
        binding.header.tvRight.setOnClickListener(view -> {
            Mydialog.Show(this);
            viewModel.readType(paramId);
        });
    }

    private void initViewModel() {
        // This provider scopes the view model to this activity. deviceId is set before any read or
        // set request can be made.
        viewModel = new ViewModelProvider(this).get(TlxhSetViewModel.class);
        viewModel.deviceId = deivceId;
        // Closes the progress dialog opened for a set and shows a toast for the status code. 506
        // and 510 share one message, and any code not listed falls back to set_failed.
        viewModel.setLiveData.observe(this, s -> {
            Mydialog.Dismiss();
            String message;
            switch (s) {
                case "200":
                    message = getString(R.string.m设置成功);
                    break;
                case "501":
                    message = getString(R.string.set_failed);
                    break;
                case "502":
                    message = getString(R.string.inverterset_set_interver_no_server);
                    break;
                case "503":
                    message = getString(R.string.inverterset_set_no_numberblank);
                    break;
                case "504":
                    message = getString(R.string.inverterset_set_interver_no_online);
                    break;
                case "505":
                    message = getString(R.string.inverterset_set_no_online);
                    break;
                case "506":
                    message = getString(R.string.m246命令参数错误);
                    break;
                case "507":
                    message = getString(R.string.inverterset_set_no_blank);
                    break;
                case "508":
                    message = getString(R.string.storageset_no_time);
                    break;
                case "509":
                    message = getString(R.string.storageset_no_value);
                    break;
                case "510":
                    message = getString(R.string.m246命令参数错误);
                    break;
                case "701":
                    message = getString(R.string.m7);
                    break;
                default:
                    message = getString(R.string.set_failed);
                    break;
            }
            toast(message);
        });
        // Only the second part of the emitted pair is used. A result of 1 counts as success, and
        // anything else, including a null bean, goes to the failure branch.
        viewModel.readLiveData.observe(this, pair -> {
            ReadTypeBean readTypeBean = pair.second;
            if (readTypeBean != null && readTypeBean.getResult() == 1) {
                toast(R.string.read_succeeded);
                ReadTypeBean.ObjBean obj = readTypeBean.getObj();
                String param1 = obj.getParam1();
                // Gives the read param1 to the fragment in fragment_set_layout so it can refresh
                // what it shows.
                getFragment().refreshData(param1);
            } else {
                String msg = getString(R.string.m376读取失败);
                if (readTypeBean != null) {
                    // Only the codes 500, 501 and 502 change the text. Other codes keep the
                    // generic read-failed message.
                    switch (readTypeBean.getMsg()) {
                        case "500":
                            msg = getString(R.string.m376读取失败);
                            break;
                        case "501":
                            msg = getString(R.string.inverterset_set_interver_no_online);
                            break;
                        case "502":
                            msg = getString(R.string.inverterset_set_no_facility);
                            break;
                    }
                }
                toast(msg);
            }
        });
    }

    private void initIntent() {
        deivceId = getIntent().getStringExtra("deviceId");
        paramId = getIntent().getStringExtra("paramId");
        dtc = getIntent().getStringExtra("dtc");
        title = getIntent().getStringExtra("title");
        defaultJson = getIntent().getStringExtra("defaultJson");
        // When the extra is missing, 3 is the default, so the input fragment is still built.
        itemType = getIntent().getIntExtra("itemType", 3);
    }

    private void loadFragment() {
        OnInputFragment fragment = null;
        //只支持输入类型
        if(itemType == 3){
            fragment = OnInputFragment.newInstance("DEVICE_TLX", dtc,title,paramId,defaultJson);
        }
        // The lookup stops a second fragment from being added when the activity is recreated and
        // the fragment manager has already restored the first one.
        if (fragment != null && getSupportFragmentManager().findFragmentById(R.id.fragment_set_layout) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_set_layout, fragment)
                    .commit();
        }
    }

    @Override
    public void onSettingResult(JSONObject result) {
        try {
            Mydialog.Show(this);
            // result must carry "paramId" and "value" strings. A missing key is rethrown unchecked
            // after the dialog is shown.
            viewModel.setTlxh(result.getString("paramId"),result.getString("value"));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    private BaseSettingFragment getFragment() {
        // Returns null when no fragment sits in the container, as happens for any itemType other
        // than 3.
        return (BaseSettingFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_set_layout);
    }

}
