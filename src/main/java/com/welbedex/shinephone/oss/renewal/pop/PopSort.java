/*
 * Shows a drop-down list of sort options that spans the screen width, with one row per option and
 * a thin divider between rows. show builds the popup, init sizes it and inflates the layout, and
 * initView adds the rows; only then is the popup shown under the anchor. The constructor marks
 * which option is selected by comparing each option's index with the given index. Tapping a row
 * passes its option to the listener and closes the popup, and tapping the background just closes
 * it.
 */
package com.welbedex.shinephone.oss.renewal.pop;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.PopupTrafficSortBinding;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.view.CustomViewShape;

import java.util.ArrayList;
import java.util.List;

public class PopSort extends PopupWindow implements View.OnClickListener {

    private Context context;
    private int height;
    private PopupTrafficSortBinding binding;
    private OnSelectLisener onSelectLisener;
    /**
     * The caller's list is kept as is, not copied, so the constructor's changes to isSelected show
     * up in the caller's own option objects.
     */
    public List<TrafficSortBean> sortBeans = new ArrayList<>();

    private PopSort(Context context,int height, List<TrafficSortBean> sortBeans, int index , OnSelectLisener onSelectLisener) {
        this.context = context;
        this.height = height;
        this.onSelectLisener = onSelectLisener;
        this.sortBeans = sortBeans;
        for (TrafficSortBean sortBean : sortBeans) {
            // Every option's flag is overwritten, so a selection left from an earlier popup is
            // cleared. For options indexed 0, 1 and 2 with index 2, only the third is marked; an
            // index that no option has leaves none marked.
            sortBean.isSelected = sortBean.index == index;
        }
    }

    public static PopSort show(Context context,int height,List<TrafficSortBean> sortBeans,View anchor, int index, OnSelectLisener listener){
        PopSort popSort = new PopSort(context, height, sortBeans, index, listener);
        // init has to run before showAsDropDown, because it sets the width, height and content
        // view that the popup is shown with.
        popSort.init();
        popSort.showAsDropDown(anchor);
        popSort.setFocusable(true);
        return popSort;
    }

    private void init(){
        setWidth(ViewUtils.getScreenWidth(context));
        setHeight(height);
        binding = PopupTrafficSortBinding.inflate(LayoutInflater.from(context));
        initView();
        setContentView(binding.getRoot());
        setOutsideTouchable(true);
        setTouchInterceptor((v, event) -> {
            return false;
        });
    }

    private void initView(){

        binding.llBackground.setOnClickListener(v->{
            dismiss();
        });

        // The list background comes from CustomViewShape with the first four corner radii at zero
        // and the last four at 10dp, converted to pixels.
        binding.llList.setBackground(new CustomViewShape(context).setColor(R.color.white_background).setCornerRadii(0f,0f,0f,0f,MyUtils.dip2px(context, 10),MyUtils.dip2px(context, 10),MyUtils.dip2px(context, 10),MyUtils.dip2px(context, 10)).create());
        for (int i = 0; i < sortBeans.size(); i++) {
            TrafficSortBean bean = sortBeans.get(i);
            binding.llList.addView(generateItem(bean));
            // A divider goes after every row but the last. Three options give five children: row,
            // line, row, line, row. An empty list adds nothing.
            if(i != sortBeans.size()-1) binding.llList.addView(generateItemLine());
        }


    }

    private View generateItem(TrafficSortBean bean){
        TextView textView = new TextView(context);
        // The selected option is drawn in mainColor and the others in the grey text colour.
        textView.setTextColor(context.getResources().getColor(bean.isSelected ? R.color.mainColor : R.color.color_99000000));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setPadding(ViewUtils.dp2px(context, 20),ViewUtils.dp2px(context, 12),ViewUtils.dp2px(context, 20),ViewUtils.dp2px(context, 12));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setText(bean.text);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the row still closes the popup.
                if(onSelectLisener != null) {
                    onSelectLisener.onSeleted(bean);
                }
                dismiss();
            }
        });
        return textView;
    }

    private View generateItemLine() {
        TextView view = new TextView(context);
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.charge_pile_gray));
        // The divider's height is 1 raw pixel, not 1dp.
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        return view;
    }

    @Override
    public void onClick(View view) {
    }


    public interface OnSelectLisener{
        void onSeleted(TrafficSortBean bean);
    }

    /**
     * index is what the constructor matches to decide the selection, text is the row label, and
     * value is only carried along for the listener.
     */
    public static class TrafficSortBean {
        public int index;
        public String text;
        public int value;
        public boolean isSelected;

        /**
         * When an option goes through show, the isSelected passed here is replaced by the
         * constructor's index match.
         */
        public TrafficSortBean(int index, String text, int value,boolean isSelected) {
            this.index = index;
            this.text = text;
            this.value = value;
            this.isSelected = isSelected;
        }

    }

}
