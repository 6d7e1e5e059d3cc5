/*
 * Feeds the parameter list of a ParamSettingModel2 to a RecyclerView and picks a pick row or an
 * input row for each parameter by its type. Every holder shares one click listener for its check
 * icon. The icon carries its row's parameter as its tag, so the listener can keep a single checked
 * parameter and then redraw every row. The list is read from the model on every call, so changes
 * to it show after the next notify.
 */
package com.welbedex.shinephone.common.control2;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.common.control2.model2.BaseParam2;
import com.welbedex.shinephone.common.control2.model2.ParamSettingModel2;
import com.welbedex.shinephone.common.control2.viewholder2.InputTextViewHolder2;
import com.welbedex.shinephone.common.control2.viewholder2.PickOneViewHolder2;

/**
 * The rows of a control page: a pick row or an input row per parameter. Tapping a row's check box
 * makes it the one checked row, the one the page sends.
 */
public class Control2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ParamSettingModel2 model;

    /**
     * Compares each parameter by identity with the tapped icon's tag: the tagged one is checked
     * and all others are unchecked, so a second tap on the checked row keeps it checked. The full
     * refresh is needed because any row's icon may change.
     */
    private final View.OnClickListener checkListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object checked = v.getTag();
            for (BaseParam2 param : model.getParamList()) {
                param.setCheck(param == checked);
            }
            notifyDataSetChanged();
        }
    };

    public Control2Adapter(ParamSettingModel2 model) {
        this.model = model;
    }

    @Override
    public int getItemViewType(int position) {
        return model.getParamList().get(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 builds a pick row; every other type, including InputModel's 1, builds an input
        // row.
        if (viewType == 0) {
            return PickOneViewHolder2.newInstance(parent, checkListener);
        }
        return InputTextViewHolder2.newInstance(parent, checkListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseParam2 param = model.getParamList().get(position);
        // The cast holds only while each parameter's class matches its type, since the holder was
        // chosen by type.
        if (holder instanceof PickOneViewHolder2) {
            ((PickOneViewHolder2) holder).bindData((PickOneViewHolder2.PickOneModel) param);
        } else {
            ((InputTextViewHolder2) holder).bindData((InputTextViewHolder2.InputModel) param);
        }
    }

    @Override
    public int getItemCount() {
        return model.getParamList() == null ? 0 : model.getParamList().size();
    }
}
