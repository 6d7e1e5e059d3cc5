/*
 * Lists the device models that support local firmware upgrade and starts the connection flow for
 * the one tapped. The list is a fixed array inside the adapter. Each row reports its click to the
 * adapter through ViewHolder.OnClickListener with its current adapter position. Before opening the
 * model's first connect screen, the adapter sets LocalUpgradeManager to local-upgrade mode, not
 * from network setup, and records the model type.
 */
package com.welbedex.shinephone.server.balcony.upgrade;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivityV2;
import com.welbedex.shinephone.server.balcony.aura5000.activity.ConnectAura5000Step1Activity;
import com.welbedex.shinephone.server.balcony.nexa2000.activity.ConnectNexa2000Step1Activity;
import com.welbedex.shinephone.server.balcony.noah2000.activity.ConnectNoah2000Step1Activity;
import com.welbedex.shinephone.server.balcony.upgrade.manager.LocalUpgradeManager;
import com.welbedex.shinephone.server.balcony.veta2000.activity.ConnectVeta2000Step1Activity;
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.view.DividerGridItemDecoration;

/**
 * 本地升级选择设备界面
 */
public class DeviceLocalUpgradeActivity extends BaseActivityV2 {
    public static void start(Context context) {
        Intent intent = new Intent(context, DeviceLocalUpgradeActivity.class);
        context.startActivity(intent);
    }

    /**
     * The lint-checked set of model codes. CheckUpgradeInfoActivity compares against NEXA_2000 to
     * choose which version text to show.
     */
    @IntDef({SupportLocalUpgradeType.AURA_5000, SupportLocalUpgradeType.VETA_2000, SupportLocalUpgradeType.NOAH_2000, SupportLocalUpgradeType.NEXA_2000})
    public @interface SupportLocalUpgradeType {
        int AURA_5000 = 0;
        int VETA_2000 = 1;
        int NOAH_2000 = 2;
        int NEXA_2000 = 3;
    }


    private RecyclerView rv_content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_local_upgrade;
    }

    /**
     * Nothing to load, because the model list is a constant array in the adapter.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText(getString(R.string.equipment_upgrade));
        rv_content = findViewById(R.id.rv_content);
        rv_content.setAdapter(new Adapter());
        // The transparent decoration adds 12dp gaps between the grid items.
        rv_content.addItemDecoration(new DividerGridItemDecoration(this, android.R.color.transparent, ViewUtils.dp2px(this, 12)));
    }

    /**
     * Immutable row model: display label, icon drawable and model code.
     */
    private static class TypeData {
        final String typeName;
        final int typeIconRes;
        final @SupportLocalUpgradeType
        int type;

        public TypeData(String typeName, int typeIconRes, int type) {
            this.typeName = typeName;
            this.typeIconRes = typeIconRes;
            this.type = type;
        }
    }

    private class Adapter extends RecyclerView.Adapter<ViewHolder> implements ViewHolder.OnClickListener {
        /**
         * Display order differs from code order. Row 1 is NEXA_2000 (code 3) and row 3 is labelled
         * VETA 2200 with code VETA_2000. Clicks must therefore read the type from the entry, never
         * use the position as the code.
         */
        public final TypeData[] typeList = {
                new TypeData("AURA 5000", R.drawable.ic_aura_5000_2, SupportLocalUpgradeType.AURA_5000),
                new TypeData("NEXA 2000", R.drawable.ic_nexa_2000_2, SupportLocalUpgradeType.NEXA_2000),
                new TypeData("NOAH 2000", R.drawable.ic_noah_2000_2, SupportLocalUpgradeType.NOAH_2000),
                new TypeData("VETA 2200", R.drawable.ic_veta_2000, SupportLocalUpgradeType.VETA_2000),
        };

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return ViewHolder.create(parent, this);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            holder.bindData(typeList[position]);
        }

        @Override
        public int getItemCount() {

            return typeList.length;
        }

        /**
         * Example: tapping the second row gives position 1, typeList[1].type is 3, and the NEXA
         * connect screen starts.
         */
        @Override
        public void onClick(int position) {
            TypeData typeData = typeList[position];
            int type = typeData.type;
            // The flags are set before the connect screen starts, so later screens see them.
            // fromSetNet false means exits from the upgrade screens call LocalManager.destroy().
            LocalUpgradeManager.getInstance().setFromSetNet(false);
            LocalUpgradeManager.getInstance().setLocalUpgrade(true);
            LocalUpgradeManager.getInstance().setLocalUpgradeType(type);

            // Only the four declared codes are handled. Any other value starts nothing.
            if (type == SupportLocalUpgradeType.AURA_5000) {
                ConnectAura5000Step1Activity.start(DeviceLocalUpgradeActivity.this);
            } else if (type == SupportLocalUpgradeType.VETA_2000) {
                ConnectVeta2000Step1Activity.start(DeviceLocalUpgradeActivity.this);
            } else if (type == SupportLocalUpgradeType.NOAH_2000) {
                ConnectNoah2000Step1Activity.start(DeviceLocalUpgradeActivity.this);
            } else if (type == SupportLocalUpgradeType.NEXA_2000) {
                ConnectNexa2000Step1Activity.start(DeviceLocalUpgradeActivity.this);
            }
        }
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_type_name;
        private final ImageView iv_type_icon;

        /**
         * The row is inflated with attachToRoot false because the RecyclerView attaches it. Each
         * row gets a light grey shape background.
         */
        public static ViewHolder create(ViewGroup parent, ViewHolder.OnClickListener onClickListener) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_connect_balcony_type, parent, false);
            view.setBackground(ViewUtils.createShape(parent.getContext(), parent.getResources().getColor(R.color.color_F4F4F4), 10));
            return new ViewHolder(view, onClickListener);
        }

        private ViewHolder(@NonNull View itemView, ViewHolder.OnClickListener onClickListener) {
            super(itemView);
            tv_type_name = itemView.findViewById(R.id.tv_type_name);
            iv_type_icon = itemView.findViewById(R.id.iv_type_icon);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is looked up at click time rather than at bind time, so it
                    // reflects the row's current place in the adapter.
                    onClickListener.onClick(getAdapterPosition());
                }
            });
        }

        public void bindData(TypeData typeData) {
            iv_type_icon.setImageResource(typeData.typeIconRes);
            tv_type_name.setText(typeData.typeName);
        }

        /**
         * Lets the static holder report clicks to the adapter without holding a reference to it.
         */
        public interface OnClickListener {
            void onClick(int position);
        }
    }
}
