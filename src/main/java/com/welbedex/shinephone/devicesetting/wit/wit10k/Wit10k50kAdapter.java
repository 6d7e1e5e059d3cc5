/*
 * Renders a list of DeviceSettingModel entries as rows inside a plain LinearLayout. For each
 * entry, a view holder is chosen by the entry's itemType, bound, kept in viewHolders, and its view
 * appended to the layout. Indices stay aligned: entry i in datas is bound to viewHolders[i], whose
 * view is child i of the layout, and tagged footer TextViews come after the rows. Callers rebind
 * with notifyDataSetChanged, rebuild with replaceData and toggle rows by key. Text typed into
 * input rows flows back into the models through onInput.
 */
package com.welbedex.shinephone.devicesetting.wit.wit10k;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.common.control2.viewholder3.BaseViewHolder;
import com.welbedex.shinephone.common.control2.viewholder3.DateViewHolder;
import com.welbedex.shinephone.common.control2.viewholder3.DualInputTextViewHolder;
import com.welbedex.shinephone.common.control2.viewholder3.DualOptionViewHolder;
import com.welbedex.shinephone.common.control2.viewholder3.InputTextViewHolder3;
import com.welbedex.shinephone.common.control2.viewholder3.ItemNextViewHolder;
import com.welbedex.shinephone.common.control2.viewholder3.PickOneViewHolder3;
import com.welbedex.shinephone.common.control2.viewholder3.SelectInputViewHolder;
import com.welbedex.shinephone.common.control2.viewholder3.TimeModelViewHolder;
import com.welbedex.shinephone.common.control2.viewholder3.TimeSmartLoadViewHolder;
import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;
import com.welbedex.shinephone.devicesetting.settype.ActivePowerItem;
import com.welbedex.shinephone.devicesetting.settype.OneInputItem;

import java.util.ArrayList;
import java.util.List;

public class Wit10k50kAdapter  implements BaseViewHolder.OnItemInputListener {

    private List<DeviceSettingModel> datas;
    /**
     * Parallel to datas by index; rebinding, hiding and showing all depend on that match.
     */
    private List<BaseViewHolder<DeviceSettingModel>> viewHolders=new ArrayList<BaseViewHolder<DeviceSettingModel>>();
    private LinearLayout linearLayout;
    private Context context;
    private BaseViewHolder.OnItemCheckListener onItemCheckListener;
    private BaseViewHolder.OnItemNextListener onItemNextListener;

    public Wit10k50kAdapter(Context context, LinearLayout linearLayout, List<DeviceSettingModel> datas, BaseViewHolder.OnItemCheckListener onItemCheckListener, BaseViewHolder.OnItemNextListener onItemNextListener) {
        this.datas=datas;
        this.context=context;
        this.linearLayout= linearLayout;
        this.onItemCheckListener=onItemCheckListener;
        this.onItemNextListener=onItemNextListener;
        // Builds rows at once, so the layout must be non-null whenever datas holds items.
        addViews();
    }

    public void replaceData(List<DeviceSettingModel> datas){
        this.datas = datas;
        if(linearLayout != null){
            // Clearing both the layout and viewHolders keeps the index match; this also removes
            // any footer views, which have to be added again.
            linearLayout.removeAllViews();
            viewHolders.clear();
            addViews();
        }
    }

    private void addViews(){

        if(null!=datas){

            for(int i=0;i<datas.size();i++){
                DeviceSettingModel data=datas.get(i);
                // An itemType with no matching holder throws here, leaving the rows before it
                // already in the layout.
                BaseViewHolder viewHolder=getViewHolder(i,getItemViewType(i));
                viewHolder.bindViewHolder(data,i);
                viewHolders.add(viewHolder);
                linearLayout.addView(viewHolder.getItemtView());
            }
        }
    }

    public List<DeviceSettingModel> getDatas() {
        if(datas == null){
            datas = new ArrayList<>();
        }
        return datas;
    }

    /**
     * Rebinds existing holders in place and creates none, so entries added beyond the holder count
     * stay unshown and an entry whose itemType changed keeps its old holder; replaceData is needed
     * for those cases.
     */
    public void notifyDataSetChanged() {
        if(linearLayout != null){
            int childCount = viewHolders.size();
            for (int i = 0; i < datas.size(); i++) {
                DeviceSettingModel data = datas.get(i);
                if(i < childCount){
                    viewHolders.get(i).bindViewHolder(data, i);
                }
            }
        }
    }

    /**
     * Each itemType maps to one holder class; types 1 and 2 share PickOneViewHolder3, which also
     * receives the type, and only types 3 and 15 get this adapter as their input listener. Any
     * other value throws IllegalArgumentException.
     */
    private <T extends DeviceSettingModel>BaseViewHolder<T> getViewHolder(int position,int viewType){
        if(viewType==3)
            return new InputTextViewHolder3<>(context,position,onItemCheckListener,this);
        else if(viewType==2||viewType==1)
            return new PickOneViewHolder3<>(context,position,viewType,onItemCheckListener);
        else if(viewType==12)
            return new DualOptionViewHolder<>(context,position,viewType,onItemCheckListener);
        else if(viewType==13)
            return new DualInputTextViewHolder<>(context,position,onItemCheckListener);
        else if(viewType==5)
            return new TimeModelViewHolder<>(context,position,onItemCheckListener);
        else if(viewType==14)
            return new TimeSmartLoadViewHolder<>(context,position,onItemCheckListener);
        else if(viewType==4)
            return new DateViewHolder<>(context, position, onItemCheckListener);
        else if(viewType==15)
            return new SelectInputViewHolder<>(context, position, onItemCheckListener,this);
        else if(viewType==11)
            return new ItemNextViewHolder<>(context, position, onItemNextListener);
        else
            throw new IllegalArgumentException("Unsupported view type: " + viewType);
    }

    private int getItemViewType(int position){
        // The fallback to 1 is not reached from addViews, which only asks for indices below
        // datas.size().
        if(position<datas.size()){
            return datas.get(position).itemType;
        }else {
            return 1;
        }
    }

    /**
     * 根据key隐藏条目
     * @param keys
     */
    public void hideItemViewByKeys(List<String> keys) {
        // Every entry whose key is in keys is hidden, duplicates included; GONE also frees the
        // row's space in the layout.
        for (int i = 0; i < datas.size(); i++) {
            DeviceSettingModel deviceSettingModel = datas.get(i);
            if (keys.contains(deviceSettingModel.key)) {
                // Entries without a holder, such as items added through getDatas after the build,
                // are skipped.
                if (i >= viewHolders.size()) {
                    continue;
                }
                BaseViewHolder baseViewHolder = viewHolders.get(i);
                baseViewHolder.getItemtView().setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示key对应的item,就算之前隐藏了也显示；
     *
     * @param keys
     */
    public void showItemViewByKeys(List<String> keys) {
        // Rows whose key is not in keys keep their current visibility; only listed keys are forced
        // visible.
        for (int i = 0; i < datas.size(); i++) {
            DeviceSettingModel deviceSettingModel = datas.get(i);
            if (keys.contains(deviceSettingModel.key)) {
                if (i >= viewHolders.size()) {
                    continue;
                }
                BaseViewHolder baseViewHolder = viewHolders.get(i);
                baseViewHolder.getItemtView().setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 创建脚部显示提示
     */
    public void createFooterView(String warning, String tag) {
        TextView tvTips = new TextView(context);
        tvTips.setText(warning);
        tvTips.setTextColor(ContextCompat.getColor(context, R.color.title_3));
        tvTips.setTextSize(12f);
        tvTips.setPadding(10, 10, 10, 10);
        addFooterView(tvTips, tag);
    }

    private void addFooterView(TextView tvTips,String tag) {
        // Scans every child, rows included, for one tagged with the same tag; if one exists, the
        // new TextView is dropped. A second call with the same tag therefore keeps the first text,
        // and upFooterViewContent is the way to change it.
        boolean isAdd = false;
        for (int i = 0; i <linearLayout.getChildCount(); i++) {
            View footerView = linearLayout.getChildAt(i);
            Object targetTag = footerView.getTag();
            // A null tag never matches, so each call with a null tag appends another footer.
            if (targetTag != null && targetTag.equals(tag)) {
                isAdd = true;
            }
        }
        if (!isAdd) {
            tvTips.setTag(tag);
            linearLayout.addView(tvTips);
        }
    }

    /**
     * 更新脚部内容
     *
     * @param tag
     * @param content
     */
    public void upFooterViewContent(String tag, String content) {
        // Only the first child carrying this tag is changed, and it must be a TextView or the cast
        // throws; with no match the call does nothing.
        for (int i = 0; i <linearLayout.getChildCount(); i++) {
            View footerView = linearLayout.getChildAt(i);
            Object targetTag = footerView.getTag();
            if (targetTag != null && targetTag.equals(tag)) {
                TextView tvTips = (TextView) footerView;
                tvTips.setText(content);
                return;
            }
        }

    }

    @Override
    public void onInput(int position, String content) {
        // position indexes datas directly; only OneInputItem and ActivePowerItem store the typed
        // text, and other entry types ignore it.
        DeviceSettingModel data = datas.get(position);
        if (data instanceof OneInputItem){
            ((OneInputItem)data).value=content;
        }else if(data instanceof ActivePowerItem){
            ((ActivePowerItem)data).value=content;
        }
    }
}
