/*
 * Shows a single tappable row with the item's title. A tap anywhere on the row reports the
 * position given at bind time through onNext. It inflates the item_setting_next_view layout
 * through view binding, the same layout NextPageViewHolder reads with findViewById.
 */
package com.welbedex.shinephone.common.control2.viewholder3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.ItemSettingNextViewBinding;
import com.welbedex.shinephone.devicesetting.bean.DeviceSettingModel;

public class ItemNextViewHolder<T extends DeviceSettingModel> extends BaseViewHolder<T> {
    private BaseViewHolder.OnItemNextListener listener;
    private ItemSettingNextViewBinding binding;

    public ItemNextViewHolder(Context context, int position, BaseViewHolder.OnItemNextListener listener) {
        super(context, position);
        this.listener = listener;
        binding = ItemSettingNextViewBinding.bind(
                LayoutInflater.from(context)
                        .inflate(R.layout.item_setting_next_view, null, false));
        initViews();
    }

    private void initViews() {

    }

    @Override
    public void bindViewHolder(T data, int position) {
        binding.tvTitle.setText(data.title);
        // The click handler is replaced on each bind, so it reports the position from the most
        // recent bind.
        binding.getRoot().setOnClickListener(v -> {
            if (listener != null) {
                listener.onNext(position);
            }
        });
    }

    @Override
    public View getItemtView() {
        return binding.getRoot();
    }
}
