/*
 * Compound view that inflates a three-battery layout into itself and shows, per battery, a
 * progress bar and a state-of-charge label. The constructors chain to the three-argument one,
 * which binds the child views and then titles each battery with the mm42 string, a colon and its
 * index. setPsocN shows a battery row only when its status string is "1", and setPsocNEmpty shows
 * the row with a placeholder reading instead of a value.
 */
package com.welbedex.shinephone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbedex.shinephone.R;

public class WitBatView extends LinearLayout {
    private RelativeLayout rlBat1;
    private ProgressBar pSoc1;
    private TextView tvSoc1;
    private TextView tvprogress1;
    private RelativeLayout rlBat2;
    private ProgressBar pSoc2;
    private TextView tvSoc2;
    private TextView tvprogress2;
    private RelativeLayout rlBat3;
    private ProgressBar pSoc3;
    private TextView tvSoc3;
    private TextView tvprogress3;

    public WitBatView(Context context) {
        this(context,null);
    }

    public WitBatView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public WitBatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindView(context);
        initViews();

    }

    private void bindView(Context context) {
         // Inflating with this as root attaches the layout's views directly to this LinearLayout,
         // so the lookups below search it.
         View view = View.inflate(context, R.layout.wit10k_bat,this);
        rlBat1 = view.findViewById(R.id.rl_bat1);
        pSoc1 = view.findViewById(R.id.soc1);
        tvSoc1 = view.findViewById(R.id.tv_soc1);
        tvprogress1 = view.findViewById(R.id.tv_progress1);
        rlBat2 = view.findViewById(R.id.rl_bat2);
        pSoc2 = view.findViewById(R.id.soc2);
        tvSoc2 = view.findViewById(R.id.tv_soc2);
        tvprogress2 = view.findViewById(R.id.tv_progress2);
        rlBat3 = view.findViewById(R.id.rl_bat3);
        pSoc3 = view.findViewById(R.id.soc3);
        tvSoc3 = view.findViewById(R.id.tv_soc3);
        tvprogress3 = view.findViewById(R.id.tv_progress3);

    }


    /**
     * Must follow bindView, since it writes to the bound TextViews.
     */
    private void initViews() {
        String strSoc = getContext().getString(R.string.mm42);
        String tip1 = String.format("%s:%s", strSoc,"1");
        tvSoc1.setText(tip1);
        String tip2 = String.format("%s:%s", strSoc,"2");
        tvSoc2.setText(tip2);
        String tip3 = String.format("%s:%s", strSoc,"3");
        tvSoc3.setText(tip3);
    }

    public void setPsoc1(double psoc1, String bmsStatus1) {
        // The cast truncates toward zero, so 87.9 shows as 87 in both bar and label, giving
        // SOC1:87%. Any status other than "1", null included, hides the row and sets the no_bat
        // text while the bar keeps its last progress.
        int socNum = (int) psoc1;
        String socText = socNum+"";
        String showTip = String.format("%s:%s%%", "SOC1", socText);
        if ("1".equals(bmsStatus1)) {
            pSoc1.setProgress(socNum);
            tvprogress1.setText(showTip);
        } else {
            tvprogress1.setText(getContext().getString(R.string.no_bat));
        }
        rlBat1.setVisibility("1".equals(bmsStatus1) ? View.VISIBLE : View.GONE);
    }

    public void setPsoc2(double psoc2, String bmsStatus2) {
        // Same rules as setPsoc1, applied to the second battery's bar, label and row.
        int socNum = (int) psoc2;
        String socText = socNum+"";
        String showTip = String.format("%s:%s%%", "SOC2", socText);
        if ("1".equals(bmsStatus2)) {
            pSoc2.setProgress(socNum);
            tvprogress2.setText(showTip);
        } else {
            tvprogress2.setText(getContext().getString(R.string.no_bat));
        }
        rlBat2.setVisibility("1".equals(bmsStatus2) ? View.VISIBLE : View.GONE);
    }

    public void setPsoc3(double psoc3, String bmsStatus3) {
        // Same rules as setPsoc1, applied to the third battery's bar, label and row.
        int socNum = (int) psoc3;
        String socText =socNum+"";
        String showTip = String.format("%s:%s%%", "SOC3", socText);
        if ("1".equals(bmsStatus3)) {
            pSoc3.setProgress(socNum);
            tvprogress3.setText(showTip);
        } else {
            tvprogress3.setText(getContext().getString(R.string.no_bat));
        }
        rlBat3.setVisibility("1".equals(bmsStatus3) ? View.VISIBLE : View.GONE);
    }

    public void setPsoc1Empty() {
        // Shows the row with a zeroed bar and the label SOC1:--%, whatever the last status was.
        String socText = "--";
        String showTip = String.format("%s:%s%%", "SOC1", socText);
        pSoc1.setProgress(0);
        tvprogress1.setText(showTip);
        rlBat1.setVisibility(View.VISIBLE);
    }

    public void setPsoc2Empty() {
        // Same placeholder as setPsoc1Empty, for the second battery.
        String socText  = "--";
        String showTip = String.format("%s:%s%%", "SOC2", socText);
        pSoc2.setProgress(0);
        tvprogress2.setText(showTip);
        rlBat2.setVisibility(View.VISIBLE);
    }

    public void setPsoc3Empty() {
        // Same placeholder as setPsoc1Empty, for the third battery.
        String socText = "--";
        String showTip = String.format("%s:%s%%", "SOC3", socText);
        pSoc3.setProgress(0);
        tvprogress3.setText(showTip);
        rlBat3.setVisibility(View.VISIBLE);
    }
}
