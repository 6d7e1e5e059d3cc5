/*
 * Shows and edits one charging pile's external power limit, which is an on/off flag plus a limit
 * value. onCreate reads the pile from the intent's JSON and starts refreshDate, which fetches the
 * pile's parameters and passes them to refreshRv to set the switch icon and the edit box. A tap on
 * the switch or the confirm button may first ask for a password, then goes through setBean and
 * requestEdit, which post one changed key. The cached PileSetBean, powerLimitEnable and isVerified
 * are shared by the load path and the edit path.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.bean.eventbus.FreshListMsg;
import com.welbedex.shinephone.server.bean.smarthome.ChargingBean;
import com.welbedex.shinephone.server.bean.smarthome.PileSetBean;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.SpanableStringUtils;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeConstant;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LoadBalancingActivity extends BaseActivity {

    @BindView(R.id.headerView)
    LinearLayout headerView;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.iv_enable)
    ImageView ivEnable;
    @BindView(R.id.et_input_grid)
    AppCompatEditText etInputGrid;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_tips_content)
    TextView tvTipsContent;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * Pile parsed from the "chargepile" extra; its charge id names the device in both the load
     * request and the edit request.
     */
    private ChargingBean.DataBean mCurrentPile;
    /**
     * Parameters from the last successful load; setBean changes its data in place, so edits need a
     * load with code 0 to have run first.
     */
    private PileSetBean initPileSetBean;
    private String pile;
    private String[] keys;
    public String[] LowPowerArray;
    public String[] enableArray;

    /**
     * Mirrors the flag shown by the switch icon; configLimitEnable reads it to decide which way to
     * toggle.
     */
    private int powerLimitEnable;
    /**
     * Server field names that need the password before they can be changed; stays null when no
     * no-config bean exists, which turns the prompt off.
     */
    private List<String> noConfigKeys;
    private String password;

    /**
     * Set once the right password is entered and never reset, so later taps on this screen skip
     * the dialog.
     */
    private boolean isVerified = false;
    /**
     * Parallel to keys by index, and refreshRv switches on these field names.
     */
    private String[] keySfields;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_balancing);
        ButterKnife.bind(this);
        initToobar(toolbar);
        tvTitle.setText(R.string.load_balancing);
        LowPowerArray = new String[]{"Enable", "Disable"};
        enableArray = new String[]{getString(R.string.m89禁止), getString(R.string.m88使能)};
        keys = new String[]{getString(R.string.功率分配使能), getString(R.string.智能功率分配)};
        keySfields = new String[]{"G_ExternalLimitPowerEnable", "G_ExternalLimitPower"};

        SpannableStringBuilder builder = SpanableStringUtils.getSpanableBuilder(getString(R.string.reminder) + ":")
                .setBold(true)
                .append("\n").append(getString(R.string.in_the_load_balancing_mode))
                .create();
        tvTipsContent.setText(builder);
        pile = getIntent().getStringExtra("chargepile");
        mCurrentPile = new Gson().fromJson(pile, ChargingBean.DataBean.class);
        // powerLimitEnable still holds its default 0 here, so the input, unit, tips and confirm
        // button stay hidden until a load reports the flag as enabled.
        setPowerLimitEnable(powerLimitEnable);
        // Without a no-config bean, password stays null; the dialog that compares it only opens
        // when noConfigKeys was set in this same branch.
        if (SmartHomeConstant.getNoConfigBean() != null) {
            noConfigKeys = SmartHomeConstant.getNoConfigBean().getSfield();
            password = SmartHomeUtil.getDescodePassword(SmartHomeConstant.getNoConfigBean().getConfigWord());
        }
        refreshDate();
    }

    /**
     * 刷新数据
     */
    private void refreshDate() {
        // Loading dialog; the success callback dismisses it.
        Mydialog.Show(this);
        Map<String, Object> map = new HashMap<>();
        map.put("sn", mCurrentPile.getChargeId());
        map.put("userId", SmartHomeUtil.getChargingUserName());
        map.put("lan", getLanguage());
        String s = SmartHomeUtil.mapToJsonString(map);
        PostUtil.postJson(SmartHomeUrlUtil.postRequestChargingParams(), s, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {

            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    // Code 0 means the body holds the parameters, and 501 sends the user to the
                    // charging login; any other code only dismisses the dialog.
                    if (code == 0) {
                        initPileSetBean = new Gson().fromJson(json, PileSetBean.class);
                        if (initPileSetBean != null) {
                            PileSetBean.DataBean data = initPileSetBean.getData();
                            refreshRv(data);
                        } else {
                            // A null parse result is replaced by an empty bean, so setBean still
                            // finds a data object to change.
                            initPileSetBean = new PileSetBean();
                            PileSetBean.DataBean bean = new PileSetBean.DataBean();
                            initPileSetBean.setData(bean);
                        }
                    } else if (code == 501) {
                        SmartHomeUtil.loginCharge(LoadBalancingActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String error) {
            }
        });
    }

    /**
     * Loops over both field names and copies each value into its view. An empty or null limit
     * shows as "0", and the enable flag goes through setPowerLimitEnable.
     */
    private void refreshRv(PileSetBean.DataBean data) {

        for (int i = 0; i < keys.length; i++) {
            String key = keySfields[i];
            switch (key) {
                case "G_ExternalLimitPower":
                    String g_ExternalLimitPower = data.getG_ExternalLimitPower();
                    if (TextUtils.isEmpty(g_ExternalLimitPower)) {
                        etInputGrid.setText("0");
                    } else {
                        etInputGrid.setText(g_ExternalLimitPower);
                    }
                    break;
                case "G_ExternalLimitPowerEnable":
                    setPowerLimitEnable(data.getG_ExternalLimitPowerEnable());
                    break;
            }
        }
    }

    /**
     * Zero hides the limit controls, using visibility 8 (View.GONE); any other value shows them.
     * Only the icon and the controls change; nothing is sent.
     */
    private void setPowerLimitEnable(int enable) {
        powerLimitEnable = enable;
        if (enable == 0) {
            ivEnable.setImageResource(R.drawable.smarthome_off);
            MyUtils.hideAllView(8, btnConfirm, etInputGrid, tvUnit, tvTipsContent);
        } else {
            ivEnable.setImageResource(R.drawable.smarthome_on);
            MyUtils.showAllView(etInputGrid, btnConfirm, tvUnit, tvTipsContent);
        }
    }

    private void inputEdit(final String key, final String value) {
        try {
            setBean(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The value's type must match the key: a String for the limit and an Integer for the flag, or
     * the cast throws and the callers catch it. The cached data changes before the request, and
     * refreshRv only shows it once the server returns code 0.
     */
    private void setBean(String key, Object value) throws Exception {
        PileSetBean.DataBean data = initPileSetBean.getData();
        switch (key) {
            case "G_ExternalLimitPower":
                data.setG_ExternalLimitPower((String) value);
                break;
            case "G_ExternalLimitPowerEnable":
                data.setG_ExternalLimitPowerEnable((Integer) value);
                break;
        }
        requestEdit(key, value, data);
    }


    private void requestEdit(String key, Object value, PileSetBean.DataBean data) {
        Mydialog.Show(this);
        Map<String, Object> map = new HashMap<>();
        // The edit request names the pile as "chargeId", while the load request used "sn".
        map.put("chargeId", mCurrentPile.getChargeId());
        map.put("userId", SmartHomeUtil.getChargingUserName());
        map.put("lan", getLanguage());
        // Only the one changed key is sent, not the whole bean.
        map.put(key, value);
        String s = SmartHomeUtil.mapToJsonString(map);
        PostUtil.postJson(SmartHomeUrlUtil.postSetChargingParams(), s, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {

            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        // Redraws from the locally changed data; no fresh load is made.
                        refreshRv(data);
                        if ("name".equals(key) || "unit".equals(key) || "G_SolarMode".equals(key) || "G_SolarLimitPower".equals(key)) {
                            EventBus.getDefault().post(new FreshListMsg());
                        }
                    } else if (code == 501) {
                        SmartHomeUtil.loginCharge(LoadBalancingActivity.this);
                    }
                    // The server's "data" text is shown for every code, 501 included, after the
                    // code is handled.
                    toast(jsonObject.getString("data"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String error) {
            }
        });
    }

    @OnClick({R.id.iv_enable, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_enable:
                // The switch and the confirm button are both locked by the same enable-flag key,
                // so a locked flag also locks the limit value.
                if (noConfigKeys != null && noConfigKeys.contains("G_ExternalLimitPowerEnable") && !isVerified) {
                    showInputPassword(0);
                } else {
                    try {
                        configLimitEnable();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.btn_confirm:
                if (noConfigKeys != null && noConfigKeys.contains("G_ExternalLimitPowerEnable") && !isVerified) {
                    showInputPassword(1);
                } else {
                    // The text is sent as typed; the server result decides whether it is accepted.
                    inputEdit("G_ExternalLimitPower", etInputGrid.getText().toString());
                }
                break;
        }
    }

    /**
     * Flips the flag: 0 becomes 1 and any other value becomes 0. For example, a loaded flag of 1
     * sends G_ExternalLimitPowerEnable = 0.
     */
    private void configLimitEnable() throws Exception {
        if (powerLimitEnable == 0) {
            setBean("G_ExternalLimitPowerEnable", 1);
        } else {
            setBean("G_ExternalLimitPowerEnable", 0);
        }
    }


    /**
     * @param type 0切换按钮 1edit
     *             输入密码的dialog
     */
    private void showInputPassword(int type) {
        // Asks for the password. The type picks the action to repeat after a correct entry: 0
        // toggles the switch and 1 submits the limit text.
        new CircleDialog.Builder()
                .setTitle(getString(R.string.温馨提示))
                .setInputHint(getString(R.string.请输入密码))
                .setInputCounter(1000, (maxLen, currentLen) -> "")
                .configInput(params -> {
                    params.gravity = Gravity.CENTER;
                    params.inputHeight = 50;
                    params.strokeColor = ContextCompat.getColor(this, R.color.title_bg_oss);
                    params.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
                })
                .setPositiveInput(getString(R.string.all_ok), new OnInputClickListener() {
                    @Override
                    public boolean onClick(String text, View v) {
                        // An exact string match sets isVerified, so later taps skip this dialog; a
                        // wrong entry only shows the failure toast and runs no action.
                        if (password.equals(text)) {
                            isVerified = true;
                            switch (type) {
                                case 0:
                                    try {
                                        configLimitEnable();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case 1:
                                    // Reads the edit box when OK is pressed, not when the dialog
                                    // opened.
                                    inputEdit("G_ExternalLimitPower", etInputGrid.getText().toString());
                                    break;
                            }

                        } else {
                            toast(R.string.m验证失败);

                        }
                        return true;
                    }
                })
                .setNegative(getString(R.string.all_no), view -> {

                })
                .show(getSupportFragmentManager());
    }
}
