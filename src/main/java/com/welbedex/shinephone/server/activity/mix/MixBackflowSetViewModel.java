/*
 * Holds the state of the backflow screen across configuration changes and builds its set request.
 * The activity calls `init` every time with intent values, and calls `parseDefaultValue` only the
 * first time. That method reads a result JSON and fills the selected index and the power percent
 * as LiveData. `checkPercent` validates the user's input. `set` packs the serial number, parameter
 * id, selected index and trimmed percent into a `MixSetBean` and passes it to `MyControl.mixSet`
 * together with the caller's listener.
 */
package com.welbedex.shinephone.server.activity.mix;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.server.bean.mix.MixSetBean;
import com.welbedex.shinephone.server.listener.OnHandlerListener;
import com.welbedex.shinephone.util.MyUtils;

import org.json.JSONObject;

public class MixBackflowSetViewModel extends ViewModel {
    /**
     * Starts at -1, the value the activity treats as "nothing selected".
     */
    private final MutableLiveData<Integer> mSelectedPos = new MutableLiveData<>(-1);
    private final MutableLiveData<String> mBackflowPower = new MutableLiveData<>();

    public String title;
    public String sn;
    public String paramId;
    public String[] items = new String[]{};

    public void init(String title,String sn,String paramId,String[] items) {
        this.title = title;
        this.sn = sn;
        this.paramId = paramId;

        // A null array becomes empty, so `items.length` and the index range checks never meet
        // null.
        this.items = items == null ? new String[]{} : items;
    }

    public LiveData<Integer> getSelectedPos() {
        return mSelectedPos;
    }

    public LiveData<String> getBackflowPower() {
        return mBackflowPower;
    }

    public void setSelectedPos(int pos) {
        mSelectedPos.setValue(pos);
    }

    public int getPos() {
        Integer value = mSelectedPos.getValue();
        // Turns a null LiveData value into -1, the same "no selection" marker.
        return value == null ? -1 : value;
    }

    public void parseDefaultValue(String defaultJson, int deviceType) {
        if (TextUtils.isEmpty(defaultJson)) {
            return;
        }

        try {
            JSONObject object = new JSONObject(defaultJson);

            // Defaults are read only when `result` is 1. A missing `obj` or a missing device-type
            // key throws, and the outer catch then skips all defaults.
            if (object.getInt("result") == 1) {
                JSONObject jsonObject = object.getJSONObject("obj").getJSONObject(MyUtils.getKeyByDeviceType(deviceType));

                String s = jsonObject.optString(paramId);
                if (!TextUtils.isEmpty(s)) {
                    try {
                        int parseInt = Integer.parseInt(s);
                        // Out-of-range indices become -1: with 3 items, "2" selects index 2, while
                        // "3" or "-1" select nothing. A non-integer value leaves the selection
                        // untouched but still lets the percent below be read.
                        setSelectedPos(parseInt < 0 || parseInt >= items.length ? -1:parseInt);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                String s1 = jsonObject.optString(KEY_BACKFLOW_POWER);
                if (!TextUtils.isEmpty(s1)) {
                    mBackflowPower.setValue(s1.trim());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static final String KEY_BACKFLOW_POWER = "backflow_power";

    public static final float PERCENT_MIN = 0f;
    public static final float PERCENT_MAX = 100f;

    public boolean checkPercent(String percent) {
        if (TextUtils.isEmpty(percent)) {
            return false;
        }

        try {
            // Examples: " 50.5 " passes; "100.1" fails the range check; "abc" throws and returns
            // false; "NaN" parses, but every comparison with NaN is false, so it is rejected.
            float value = Float.parseFloat(percent.trim());
            return value >= PERCENT_MIN && value <= PERCENT_MAX;
        } catch (Exception e) {
        }

        return false;
    }

    private static final int REQUEST_POS_TWO_PARAM = 3;
    public void set(
            Context context,
            String percent,
            OnHandlerListener listener) {
        MixSetBean bean = new MixSetBean();
        bean.setSerialNum(sn);
        bean.setType(paramId);
        // Sends -1 if nothing is selected; the activity checks for that case before calling `set`.
        bean.setParam1(String.valueOf(getPos()));
        bean.setParam2(percent.trim());
        bean.setRequestPos(REQUEST_POS_TWO_PARAM);

        MyControl.mixSet(context, bean, listener);
    }
}
