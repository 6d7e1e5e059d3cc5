package com.welbedex.shinephone.server.adapter.newset;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.v2.TLXHChargePriorityBean;
import com.welbedex.shinephone.server.listener.MyOnCheckedChangeListener;

import java.util.List;

/**
 * The charge/discharge time segments of a TLX-H: number, period, the two options and, where the
 * device has it, the week days. Checking a row makes it the one the screen sends; its taps on
 * period, options, hint and week go to the item child click listener.
 */
public class TLXHToolTimerAdapter extends BaseQuickAdapter<TLXHChargePriorityBean, BaseViewHolder> {
    private final MyOnCheckedChangeListener listener;
    private boolean showWeekSelect;
    private int checkPos = -1;

    public TLXHToolTimerAdapter(int layoutResId, List<TLXHChargePriorityBean> data, MyOnCheckedChangeListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    public void setShowWeekSelect(boolean showWeekSelect) {
        this.showWeekSelect = showWeekSelect;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, TLXHChargePriorityBean item) {
        int pos = helper.getLayoutPosition() - getHeaderLayoutCount();
        helper.setText(R.id.tvTimerNum, String.valueOf(item.getTimeNum()))
                .setText(R.id.tvTimer, item.getTimePeriod())
                .setText(R.id.tvEnablea, item.getIsEnableA())
                .setText(R.id.tvEnableb, item.getIsEnableB())
                .setText(R.id.tvWeek, item.getWeekText())
                // Only the idle modes (4 and 6) have a hint.
                .setGone(R.id.ivEnableaHint, item.getIsEnableAIndex() == 4 || item.getIsEnableAIndex() == 6)
                .setGone(R.id.tvWeek, showWeekSelect)
                .setGone(R.id.tvWeekTitle, showWeekSelect)
                .setGone(R.id.ivWeekArrow, showWeekSelect)
                .setGone(R.id.tvTimerRead, false)
                .setGone(R.id.tvTimerReadStr, false)
                .setGone(R.id.tvEnableReada, false)
                .setGone(R.id.tvEnableReadaStr, false)
                .setGone(R.id.tvEnableReadb, false)
                .setGone(R.id.tvEnableReadbStr, false)
                .addOnClickListener(R.id.tvTimer, R.id.ivEnableaHint, R.id.tvEnablea, R.id.tvEnableb, R.id.tvWeek);
        CheckBox cbTime = helper.getView(R.id.cbTime);
        cbTime.setOnCheckedChangeListener(null);
        cbTime.setChecked(pos == checkPos);
        cbTime.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                checkPos = pos;
                listener.index(pos);
            }
        });
    }
}
