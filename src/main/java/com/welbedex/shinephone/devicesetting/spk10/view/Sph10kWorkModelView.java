/*
 * A reusable row for one time-slot work mode: an optional title and check box, a start and end
 * time picked through a dialog, a priority picked from a list dialog, and three numeric inputs,
 * each with its own title and unit. The owning screen pushes titles, units, choices, ranges and
 * values in through setters and reads the current state back through getters. Dialog callbacks and
 * setters write the same fields (the hour and minute ints, priority_index and the scales), so
 * either path changes what the getters return. Because of order dependencies, set ranges before
 * values, set the priority items before setPriority_index, and register the item-choose listener
 * before the user can open the priority list.
 */
package com.welbedex.shinephone.devicesetting.spk10.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.devicesetting.wit.ISetingViewCheckLiseners;
import com.welbedex.shinephone.server.wintermode.TimePickerDialog;
import com.welbedex.shinephone.util.input.DecimalScaleInputFilter;
import com.welbedex.shinephone.view.SettingChooseView;
import com.mylhyl.circledialog.CircleDialog;

/**
 * 可设置时间段的View
 */
public class Sph10kWorkModelView extends LinearLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {


    private CheckBox cbCheck;
    private LinearLayout llStart, llEnd;
    private TextView tvStartHH, tvStartMM, tvEndHH, tvEndMM, tvItemTitle, tvSelectPriority, tvModelTitle, tvMaxPowerTitle,
            tvBatVol, tvBatVolUnit, tvBatSoc, tvBatSocUnit, tvMaxPowerUnit;
    private EditText etMaxPowerContent, etBatVolContent, etBatSocContent;
    private LinearLayout llChoosePriority;
    private TextView tvSelect;
    private LinearLayout lltitle;
    private boolean isShowCheck, isShowTitle;
    private String title = "";
    /**
     * Only hint is read after construction, in initViews; the three value fields just cache the
     * last text returned by the matching getters.
     */
    private String hint = "", maxPowerValue, batVolValue, batSocValue;
    /**
     * Start from 0 until a setter or the time picker changes them; they seed the picker, so an
     * unset slot opens the dialog at 00:00.
     */
    private int start_hh, start_mm;
    private int end_hh, end_mm;
    private ISetingViewCheckLiseners listeners;
    private OntimeChooseLiseners ontimeChooseLiseners;
    private OnInputLiseners onInputLiseners;
    private SettingChooseView.OnitemChooseLiseners onitemChooseLiseners;

    private String[] items_priority;
    private String priority_value;
    /**
     * -1 means nothing has been chosen yet; otherwise it is an index into items_priority.
     */
    private int priority_index = -1;

    private String powerRange;
    private String volRange;
    private String socRange;
    private String unit;
    /**
     * -1 until the matching range setter finds a non-empty range; this scale is passed to
     * DecimalScaleInputFilter every time the field's value or range is set.
     */
    private int powerScale = -1;
    private int socScale = -1;
    private int volScale = -1;

    /**
     * Hold "HH:mm" text: the picker callbacks build it from the chosen hour and minute, and
     * setStartTime/setEndTime store it as given without touching the hour/minute ints or the
     * displayed digits.
     */
    private String startTime;
    private String endTime;

    public Sph10kWorkModelView(Context context) {
        this(context, null);
    }

    public Sph10kWorkModelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Views must be bound first and attributes read second, because initViews uses both the found
     * views and the flags that initAtrr sets.
     */
    public Sph10kWorkModelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindView(context);
        initAtrr(context, attrs);
        initViews();
    }

    private void bindView(Context context) {
        // Inflating with this as the root attaches the layout's children directly to this
        // LinearLayout, so every findViewById below searches the inflated layout.
        View layout = LayoutInflater.from(context).inflate(R.layout.item_sph_model_time, this);
        lltitle = (LinearLayout) layout.findViewById(R.id.ll_title);
        tvItemTitle = (TextView) layout.findViewById(R.id.tv_item_title);
        cbCheck = (CheckBox) layout.findViewById(R.id.cb_check);
        tvSelect = (TextView) layout.findViewById(R.id.tv_select);
        tvStartHH = (TextView) layout.findViewById(R.id.tv_start_hh);
        tvStartMM = layout.findViewById(R.id.tv_start_mm);
        tvEndHH = layout.findViewById(R.id.tv_end_hh);
        tvEndMM = layout.findViewById(R.id.tv_end_mm);
        llStart = (LinearLayout) layout.findViewById(R.id.ll_start);
        llEnd = (LinearLayout) layout.findViewById(R.id.ll_end);
        llStart.setOnClickListener(this);
        llEnd.setOnClickListener(this);
        llChoosePriority = (LinearLayout) layout.findViewById(R.id.ll_choose_model);
        tvSelectPriority = (TextView) layout.findViewById(R.id.tv_select_model);
        tvModelTitle = (TextView) layout.findViewById(R.id.tv_model_title);
        tvMaxPowerTitle = (TextView) layout.findViewById(R.id.tv_max_power_title);
        etMaxPowerContent = layout.findViewById(R.id.et_max_power_content);
        tvMaxPowerUnit = layout.findViewById(R.id.tv_max_power_unit);
        tvBatVol = (TextView) layout.findViewById(R.id.tv_bat_vol);
        etBatVolContent = layout.findViewById(R.id.et_bat_vol_content);
        tvBatVolUnit = layout.findViewById(R.id.tv_bat_vol_unit);
        tvBatSoc = (TextView) layout.findViewById(R.id.tv_bat_soc);
        etBatSocContent = layout.findViewById(R.id.et_bat_soc_content);
        tvBatSocUnit = layout.findViewById(R.id.tv_bat_soc_unit);
        llChoosePriority.setOnClickListener(this);

        // Each of the three watchers forwards the field's full text on every change, whether typed
        // or set from code, and does nothing while no input listener is registered.
        etMaxPowerContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (onInputLiseners != null) {
                    onInputLiseners.onMaxpowerTextChanged(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etBatVolContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (onInputLiseners != null) {
                    onInputLiseners.onBatVolTextChanged(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etBatSocContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (onInputLiseners != null) {
                    onInputLiseners.onBatSocTextChanged(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Runs after initAtrr, so the title row and check box are hidden only when the XML turned them
     * off.
     */
    private void initViews() {
        lltitle.setVisibility(isShowTitle ? VISIBLE : GONE);
        cbCheck.setVisibility(isShowCheck ? VISIBLE : GONE);
        cbCheck.setOnCheckedChangeListener(this);
        // getString returns null when the attribute is absent; isEmpty covers null, so the
        // layout's own hint is kept in that case.
        if (!TextUtils.isEmpty(hint)) {
            tvSelect.setHint(hint);
        }
    }

    private void initAtrr(Context context, AttributeSet attrs) {
        // The indices below are raw positions in the DeviceSetView styleable. Both visibility
        // flags default to true when the attribute is missing.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DeviceSetView);
        isShowCheck = array.getBoolean(5, true);
        isShowTitle = array.getBoolean(3, true);
        hint = array.getString(0);
        array.recycle();
    }

    public EditText getEtMaxPowerContent() {
        return etMaxPowerContent;
    }

    public EditText getEtBatVolContent() {
        return etBatVolContent;
    }

    public EditText getEtBatSocContent() {
        return etBatSocContent;
    }

    /**
     * Null or empty titles are ignored and the previous title is kept; the stored title also
     * becomes the heading of the priority dialog.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            this.title = title;
            tvItemTitle.setText(title);
        }
    }

    public void setCheck(boolean isCheck) {
        cbCheck.setChecked(isCheck);
    }

    public boolean getCheck() {
        return cbCheck.isChecked();
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setModelTitle(String maxPowerTitle) {
        tvModelTitle.setText(maxPowerTitle);
    }

    public void setMaxPowerTitle(String maxPowerTitle) {
        tvMaxPowerTitle.setText(maxPowerTitle);
    }

    /**
     * Uses whatever powerScale holds now, so call setPowerRange first or the value is applied with
     * scale -1. The two other value setters follow the same rule with volScale and socScale.
     */
    public void setMaxPowerValue(String maxPowerValue) {
        DecimalScaleInputFilter.apply(etMaxPowerContent, powerScale, maxPowerValue);
    }

    public void setMaxPowerUnit(String maxPowerUnit) {
        tvMaxPowerUnit.setText(maxPowerUnit);
    }

    public void setBatVolTitle(String maxPowerTitle) {
        tvBatVol.setText(maxPowerTitle);
    }

    public void setBatVolValue(String maxPowerValue) {
        DecimalScaleInputFilter.apply(etBatVolContent, volScale, maxPowerValue);
    }

    public void setBatVolUnit(String maxPowerUnit) {
        tvBatVolUnit.setText(maxPowerUnit);
    }

    public void setBatSocTitle(String maxPowerTitle) {
        tvBatSoc.setText(maxPowerTitle);
    }

    public void setBatSocValue(String maxPowerValue) {
        DecimalScaleInputFilter.apply(etBatSocContent, socScale, maxPowerValue);
    }

    public void setBatSocUnit(String maxPowerUnit) {
        tvBatSocUnit.setText(maxPowerUnit);
    }

    /**
     * No range check is made; the value is stored as given and shown with two digits, so 7 appears
     * as "07". The other three time setters work the same way.
     */
    public void setStartHH(int hh) {
        start_hh = hh;
        tvStartHH.setText(String.format("%02d", hh));
    }

    public void setStartMM(int mm) {
        start_mm = mm;
        tvStartMM.setText(String.format("%02d", mm));
    }

    public void setEndHH(int hh) {
        end_hh = hh;
        tvEndHH.setText(String.format("%02d", hh));
    }

    public void setEndMM(int mm) {
        end_mm = mm;
        tvEndMM.setText(String.format("%02d", mm));
    }

    /**
     * Reads the live text on each call rather than a stored value, so it reflects what the user
     * has typed.
     */
    public String getMaxPower() {
        maxPowerValue = etMaxPowerContent.getText().toString();
        return maxPowerValue;
    }

    public String getBatVol() {
        batVolValue = etBatVolContent.getText().toString();
        return batVolValue;
    }

    public String getBatSoc() {
        batSocValue = etBatSocContent.getText().toString();
        return batSocValue;
    }

    @Override
    public void onClick(View v) {
        // One listener serves all three clickable rows; any other id falls through and does
        // nothing.
        switch (v.getId()) {
            case R.id.ll_choose_model:
                showPriorityDialog();
                break;
            case R.id.ll_start:
                selectStartTime();
                break;
            case R.id.ll_end:
                selectEndTime();
                break;
        }
    }

    /**
     * 选择开始时间
     */
    private void selectStartTime() {
        // The picker opens at the currently held hour and minute, so reopening it shows the last
        // choice.
        int startHour = this.start_hh;
        int startMin = this.start_mm;
        // getContext() is cast to FragmentActivity to reach its fragment manager, so this view
        // must be hosted in one or the cast throws ClassCastException.
        TimePickerDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), startHour, startMin,
                (hh, mm) -> {
                    this.start_hh = hh;
                    this.start_mm = mm;
                    // Fields, stored string, displayed digits and listener are all updated from
                    // the same pair; for example, hh=8 and mm=5 give "08:05", with "08" and "05"
                    // in the two text views.
                    this.startTime = String.format("%02d:%02d", hh, mm);
                    tvStartHH.setText(String.format("%02d", hh));
                    tvStartMM.setText(String.format("%02d", mm));
                    // The listener is told only after local state is updated, so calling
                    // getStart_hh() from inside it already returns the new hour.
                    if (ontimeChooseLiseners != null) {
                        ontimeChooseLiseners.onStartTimeCheckListener(this, start_hh, start_mm);
                    }
                });
    }

    /**
     * 选择结束时间
     */
    private void selectEndTime() {
        int endHour = this.end_hh;
        int endMin = this.end_mm;
        TimePickerDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), endHour, endMin,
                (hh, mm) -> {
                    this.end_hh = hh;
                    this.end_mm = mm;
                    this.endTime = String.format("%02d:%02d", hh, mm);
                    tvEndHH.setText(String.format("%02d", hh));
                    tvEndMM.setText(String.format("%02d", mm));
                    if (ontimeChooseLiseners != null) {
                        ontimeChooseLiseners.onEndTimeCheckListener(this, end_hh, end_mm);
                    }
                });
    }

    public void setItems_priority(String[] items_priority) {
        this.items_priority = items_priority;
    }

    private void showPriorityDialog() {
        // With no items set, tapping the row does nothing.
        if (items_priority == null) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) getContext();
        new CircleDialog.Builder().configDialog(params -> params.animStyle = R.style.MyDialogStyle)
                .setTitle(title)
                .setGravity(Gravity.CENTER)
                .setWidth(0.7f)
                .setItems(items_priority, (parent, view, position, id) -> {
                    // Index, value and displayed text are updated before the listener runs, so
                    // getPriority_index() inside the callback returns the new choice.
                    priority_index = position;
                    priority_value = items_priority[position];
                    tvSelectPriority.setText(priority_value);
                    // Called without a null check, so an item listener must be registered before
                    // the user picks an item, or this throws NullPointerException.
                    onitemChooseLiseners.onItemchoose(position);
                    return true;
                })
                .setNegative(getContext().getString(R.string.all_no), null)
                .show(activity.getSupportFragmentManager());
    }

    public int getPriority_index() {
        return priority_index;
    }

    public void setPriority_index(int priority_index) {
        this.priority_index = priority_index;
        // The index is stored even when out of range, but the label changes only for a valid
        // index. For example, with 3 items, an index of 3 is kept while the text stays as it was.
        // items_priority must already be set, since its length is read here.
        if (priority_index >= 0 && priority_index < items_priority.length) {
            priority_value = items_priority[priority_index];
            tvSelectPriority.setText(priority_value);
        }
    }

    public int getStart_hh() {
        return start_hh;
    }

    public int getStart_mm() {
        return start_mm;
    }

    public int getEnd_hh() {
        return end_hh;
    }

    public int getEnd_mm() {
        return end_mm;
    }

    public void setListeners(ISetingViewCheckLiseners listeners) {
        this.listeners = listeners;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isPressed() is true only during a user touch, so changes made through setCheck normally
        // do not reach the listener.
        if (buttonView.isPressed()) {
            if (listeners != null) {
                listeners.onCheckLisener(this, isChecked);
            }
        }
    }

    public OntimeChooseLiseners getOntimeChooseLiseners() {
        return ontimeChooseLiseners;
    }

    public void setOntimeChooseLiseners(OntimeChooseLiseners ontimeChooseLiseners) {
        this.ontimeChooseLiseners = ontimeChooseLiseners;
    }

    public OnInputLiseners getOnInputLiseners() {
        return onInputLiseners;
    }

    public void setOnInputLiseners(OnInputLiseners onInputLiseners) {
        this.onInputLiseners = onInputLiseners;
    }

    public SettingChooseView.OnitemChooseLiseners getOnitemChooseLiseners() {
        return onitemChooseLiseners;
    }

    public void setOnitemChooseLiseners(SettingChooseView.OnitemChooseLiseners onitemChooseLiseners) {
        this.onitemChooseLiseners = onitemChooseLiseners;
    }

    /**
     * Receives the view and the newly picked hour and minute after the view has stored them.
     */
    public interface OntimeChooseLiseners {
        void onStartTimeCheckListener(Sph10kWorkModelView v, int hour, int min);

        void onEndTimeCheckListener(Sph10kWorkModelView v, int hour, int min);
    }

    /**
     * Each method receives the whole current text of its field, not just the changed part.
     */
    public interface OnInputLiseners {
        void onMaxpowerTextChanged(String text);

        void onBatVolTextChanged(String text);

        void onBatSocTextChanged(String text);
    }

    public interface OnitemChooseLiseners {
        void onItemchoose(int index);
    }

    public String getPowerRange() {
        return powerRange;
    }

    /**
     * The scale is reset to -1 before parsing, so clearing the range with null or "" drops the
     * earlier scale. The field's input handling is then reapplied with the new scale. The voltage
     * and SOC range setters repeat this pattern.
     */
    public void setPowerRange(String powerRange) {
        this.powerRange = powerRange;
        this.powerScale = -1;
        if (!TextUtils.isEmpty(powerRange)) {
            this.powerScale = DecimalScaleInputFilter.parseScaleFromRange(powerRange);
        }
        DecimalScaleInputFilter.apply(etMaxPowerContent, powerScale);
    }

    public String getVolRange() {
        return volRange;
    }

    public void setVolRange(String volRange) {
        this.volRange = volRange;
        this.volScale = -1;
        if (!TextUtils.isEmpty(volRange)) {
            this.volScale = DecimalScaleInputFilter.parseScaleFromRange(volRange);
        }
        DecimalScaleInputFilter.apply(etBatVolContent, volScale);
    }

    public String getSocRange() {
        return socRange;
    }

    public void setSocRange(String socRange) {
        this.socRange = socRange;
        this.socScale = -1;
        if (!TextUtils.isEmpty(socRange)) {
            this.socScale = DecimalScaleInputFilter.parseScaleFromRange(socRange);
        }
        DecimalScaleInputFilter.apply(etBatSocContent, socScale);
    }
}
