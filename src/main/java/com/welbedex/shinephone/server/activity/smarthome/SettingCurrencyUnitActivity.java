/*
 * Edits the price per kWh and the currency used for smart-home income. onCreate fills the price
 * and unit from the "formulaMoneyConf" JSON extra, falling back to "plantMoney" for the unit. The
 * unit row opens a picker over UNITS. The header's OK button calls save(), which posts
 * accountName, price and unit, then broadcasts IncomeBean and closes once the server answers
 * result 1.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.bean.smarthome.IncomeBean;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.view.CustomPickView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.Map;

/**
 * The price of a kWh and its currency that the smart-home income is counted with
 * ("formulaMoneyConf": {"formulaMoney", "formulaMoneyUnitId"}; "plantMoney": the unit shown).
 */
public class SettingCurrencyUnitActivity extends BaseActivity {
    /**
     * The codes offered in the unit picker, sent as formulaMoneyUnitId. The picker reports only an
     * index, so the selection is read back by position from this same array, and reordering it
     * changes what each pick saves.
     */
    private static final String[] UNITS = {"rmb", "dallor", "euro", "aud", "jpy", "gbp", "twd", "cad", "thp", "inr", "nzd", "huf", "vnd", "lak", "khr", "php", "myr", "sgd", "buk", "lkr", "idr", "isk", "dkk", "nok", "brc", "arp", "zar"};
    private EditText etPrice;
    private TextView tvUnit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_currency_unit);
        View header = findViewById(R.id.headerView);
        setHeaderImage(header, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(header, getString(R.string.建站收益计算));
        setHeaderTvRight(header, getString(R.string.about_cache_ok), v -> save());
        etPrice = findViewById(R.id.et_price);
        tvUnit = findViewById(R.id.tv_unit);
        // Set before the JSON is parsed, so it stays as the unit when the conf extra is missing or
        // unparsable.
        tvUnit.setText(getIntent().getStringExtra("plantMoney"));
        try {
            JSONObject conf = new JSONObject(getIntent().getStringExtra("formulaMoneyConf"));
            etPrice.setText(conf.optString("formulaMoney"));
            // The current text is passed as the fallback, so a conf without formulaMoneyUnitId
            // keeps the plantMoney unit instead of blanking it.
            tvUnit.setText(conf.optString("formulaMoneyUnitId", tvUnit.getText().toString()));
        } catch (Exception e) {
            // No settings yet: the fields start empty.
        }
        // options1 is the picked row; for example, index 2 sets the unit text to UNITS[2].
        findViewById(R.id.ll_unit).setOnClickListener(v -> CustomPickView.showPickView(this,
                Arrays.asList(UNITS), (options1, options2, options3, view) -> tvUnit.setText(UNITS[options1])));
    }

    private void save() {
        String price = etPrice.getText().toString().trim();
        String unit = tvUnit.getText().toString();
        // The price is trimmed, so a price of only spaces counts as empty.
        if (TextUtils.isEmpty(price) || TextUtils.isEmpty(unit)) {
            toast(R.string.all_blank);
            return;
        }
        Mydialog.Show(this);
        // price and unit are captured in the callback at the moment of the tap; later edits to the
        // fields don't change this request.
        PostUtil.post(SmartHomeUrlUtil.updateFormulaMoneyAndUnit(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("accountName", Cons.userBean.getAccountName());
                params.put("formulaMoney", price);
                params.put("formulaMoneyUnitId", unit);
            }

            @Override
            public void success(String json) {
                Mydialog.Dismiss();
                try {
                    JSONObject object = new JSONObject(json);
                    // Only result 1 counts as saved. Then IncomeBean goes out on EventBus so
                    // subscribers can recompute income, and the screen closes. Any other result
                    // shows the server's msg and keeps the edits on screen.
                    if (object.optInt("result") == 1) {
                        toast(R.string.all_success);
                        EventBus.getDefault().post(new IncomeBean());
                        finish();
                    } else {
                        T.make(object.optString("msg"), SettingCurrencyUnitActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String json) {
            }
        });
    }
}
