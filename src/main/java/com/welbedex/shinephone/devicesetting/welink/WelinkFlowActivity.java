/*
 * Screen for the backflow setting, where the user picks a meter mode, a direction and a value with
 * a unit, and the presenter reads or writes them. Read values come back through setParam1,
 * setParam2 and setParam3, and clicks go through onViewClicked. setTlx gathers param1, the signed
 * text value and the unit index into one presenter.setServerTlx call. initData must fill items,
 * titles and mUnits before those setters run, because they index into them. The direction radio
 * buttons only decide the sign placed before the typed magnitude.
 */
package com.welbedex.shinephone.devicesetting.welink;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.devicesetting.bean.DeivceSetChooseItem;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.CustomViewShape;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WelinkFlowActivity extends NewBaseActivity<WelinkFlowPresenter> implements WelinkFlowView {

    @BindView(R.id.tvTitle)
    AutoFitTextView tvTitle;
    @BindView(R.id.tvRight)
    AutoFitTextView mTvRight;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_storage_ammeter)
    TextView tvStorageAmmeter;
    @BindView(R.id.rg_dir)
    RadioGroup rgDir;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.ll_params2)
    LinearLayout llParams2;
    @BindView(R.id.etParam2)
    EditText etParams;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.rb_reverse)
    RadioButton rbReverse;

    /**
     * Sent as-is when param1 is 0. In any other mode, setTlx overwrites it with the signed text
     * from etParams.
     */
    private String param2 = "0";
    /**
     * Unit index into mUnits, where 0 is the percent unit. setTlx resets it to "1" when it is
     * empty.
     */
    private String param3 = "1";//读取的时候 赋值
    private List<DeivceSetChooseItem> items = new ArrayList<>();
    private String[] titles;
    private String[] values;
    /**
     * The read button sets this flag and nothing clears it, so after the first read every later
     * setParam3 call shows the success toast.
     */
    private boolean isClickReadButton;
    private int param1; // 储能类型(0-禁用, 1-电表 2,  3-CT)
    private String[] mUnits;
    private int ratedPower;

    @Override
    protected WelinkFlowPresenter createPresenter() {
        return new WelinkFlowPresenter(this,this);
    }

    @Override
    public void setTitle(String title) {
        tvTitle.setText(title);
        MyUtils.showAllView(mTvRight);
        mTvRight.setText(R.string.m370读取);
    }

    @Override
    public void setParam1(int param1) {
        // The field keeps the raw value, while the local copy maps 2 to 1, because items only hold
        // "0", "1" and "3". Example: 2 finds "1" at index 1, which shows that row's title and the
        // value row. A value with no match, such as 5, falls back to index 0 and hides the value
        // row, yet setTlx still sees 5 and takes its non-zero path.
        this.param1 = param1;
        int selectIndex = 0;
        if(param1 == 2) param1 = 1;
        for (int i = 0; i < items.size(); i++) {
            String value = items.get(i).value;
            if (String.valueOf(param1).equals(value)) {
                selectIndex = i;
                break;
            }
        }
        tvStorageAmmeter.setText(items.get(selectIndex).title);
        setVisibleEtParam(selectIndex);
    }

    private void setVisibleEtParam(int index) {
        // Index 0 is the disabled mode, which needs no value, so the value row is hidden.
        if (index == 0) {
            MyUtils.hideAllView(View.GONE,llParams2);
        } else {
            MyUtils.showAllView(llParams2);
        }
    }


    @Override
    public void setParam2(String param2) {
        try {
            float value =Float.parseFloat(param2);
            // Zero counts as reverse, so "0" checks rb_reverse. Example: "-3.5" checks reverse and
            // shows "3.5". Text that is not a number leaves the direction and the field unchanged.
            if(value > 0){
                rgDir.check(R.id.rb_forward);
            }else {
                rgDir.check(R.id.rb_reverse);
            }
            etParams.setText(String.valueOf(Math.abs(value)));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setParam3(String param3) {
        try {
            // The value must be 0 or 1, the indexes of mUnits. setUnit indexes the array directly,
            // and a larger number throws an exception this catch does not handle.
            int storage_type_output = Integer.parseInt(param3);
            setUnit(storage_type_output);
            if(isClickReadButton){
                toast(R.string.all_success);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(String eStr) {
    }

    @Override
    protected void initViews() {
        CustomViewShape shape = new CustomViewShape(this).setRadius(5).setColor(R.color.white_background).setStroke(1, R.color.note_bg_white);
        llContent.setBackground(shape.create());
        // The listener is attached before the check call below, so that call can fire it and set
        // the forward tip on start.
        rgDir.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_forward:
                    tvTips.setText(R.string.foward_tips);
                    break;
                case R.id.rb_reverse:
                    tvTips.setText(R.string.negative_tips);
                    break;
            }
        });
        rgDir.check(R.id.rb_forward);
        onEditLisener();
        // Allows at most one digit after a dot. dest holds the text before the edit, and once it
        // has a dot past position 0 with a character after it, any inserted text is replaced by
        // "". Example: with "12.5", typing anywhere is rejected, even before the dot, but deleting
        // still works because the source of a deletion is already empty. A leading dot, as in
        // ".5", is not caught because indexOf returns 0.
        etParams.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String s = dest.toString();
                int dotIndex = s.indexOf(".");
                if (dotIndex > 0) {
                    String sub = s.substring(dotIndex);
                    if (!TextUtils.isEmpty(sub) && sub.length() > 1) {
                        source = "";
                    }
                }
                return source;
            }
        }});
    }

    private void onEditLisener() {
        etParams.setOnEditorActionListener((v, actionId, event) -> {
            // Empty text skips setTlx entirely here. Returning false lets the keyboard's own next
            // action still run.
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                if (!TextUtils.isEmpty(etParams.getText().toString())) {
                    setTlx();
                }
            }
            return false;
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welink_flow;
    }

    @OnClick({R.id.ivLeft, R.id.btn_finish, R.id.ll_param1,R.id.iv_choose,R.id.tvRight,R.id.tvUnit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btn_finish:
                setTlx();
                break;
            case R.id.iv_choose:
            case R.id.tvUnit:
                // The chosen position becomes the unit index, so percent is 0 and power is 1, the
                // same numbering param3 uses.
                CircleDialogUtils.showCommentItemDialog(this, getString(R.string.m225请选择), Arrays.asList(mUnits), Gravity.CENTER, (dialog, item, position, id) -> {
                    setUnit(position);
                    return  true;
                });
                break;
            case R.id.ll_param1:
                // titles and items share positions from initData, so the chosen position picks the
                // matching value. setParam1 then updates the label and the value row.
                CircleDialogUtils.showCommentItemDialog(this, getString(R.string.m225请选择), Arrays.asList(titles), Gravity.CENTER, (dialog, item, position, id) -> {
                    try {
                        setParam1(Integer.parseInt(items.get(position).value));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    return true;
                });
                break;
            case R.id.tvRight:
                // Marks the read as user-started so that setParam3 shows the success toast. The
                // loading dialog is shown before the request.
                isClickReadButton = true;
                Mydialog.Show(this);
                presenter.readType("backflow_setting");
                break;
        }
    }

    private void setTlx() {
        try {
            if (TextUtils.isEmpty(param3)) {
                param3 = "1";
            }
            // Mode 0 sends the stored param2 without reading the text field, so the direction and
            // the typed value are not used.
            if(param1 == 0){
                if (TextUtils.isEmpty(param2)) {
                    param2 = "0";
                }
                presenter.setServerTlx(String.valueOf(param1), param2, param3);
                return;
            }
            param2 = etParams.getText().toString();
            if (TextUtils.isEmpty(param2)) {
                toast(R.string.input_setting);
                return;
            }
            // The direction becomes the sign: reverse with "20" sends "-20". Text that already
            // starts with "-" becomes "--20", which fails to parse and ends in the toast below.
            if (rbReverse.isChecked()) {
                param2 = "-" + param2;
            }
            float value = Float.parseFloat(param2);
            // In percent mode (unit 0), only the magnitude is checked against 0–100. Text that is
            // not a number is caught and reported with a toast.
            if (Integer.parseInt(param3) == 0) {
                value =  Math.abs(Float.parseFloat(param2));
                if (value < 0f || value > 100f) {
                    toast(getString(R.string.input_value, 0, 100));
                    return;
                }
            }

            // For unit 1, no range is checked. param2 is sent as text with its sign, not as the
            // parsed float.
            presenter.setServerTlx(String.valueOf(param1), param2, param3);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            toast(R.string.input_setting);
        }
    }

    public void setUnit(int index){
        // Both the unit dialog and setParam3 call this method, so the label and param3 always
        // change together.
        param3 =String.valueOf(index);
        tvUnit.setText(mUnits[index]);
    }

    @Override
    protected void initData() {
        // titles and values are parallel arrays. Value 2 is absent from them, and that is why
        // setParam1 maps 2 to 1.
        titles =  new String[]{getString(R.string.m89禁止),getString(R.string.m使能电表1), getString(R.string.m使能CT)};
        values = new String[]{"0", "1","3" };
        for (int i = 0; i < titles.length; i++) {
            items.add(new DeivceSetChooseItem(titles[i], values[i]));
        }
        tvStorageAmmeter.setText(items.get(0).title);
        mUnits =new String[]{getString(R.string.m百分比)+"(%)",getString(R.string.all_power_w)};
        // items and mUnits are filled above this call because setParam1 and setUnit index into
        // them.
        presenter.parserDefault();
        // getInt returns 0 when the "rated power" extra is absent.
        ratedPower = getIntent().getExtras().getInt("rated power", 0);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
