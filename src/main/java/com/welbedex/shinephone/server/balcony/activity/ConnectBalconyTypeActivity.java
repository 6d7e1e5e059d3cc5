/*
 * Shows a grid of four device models. Tapping one starts that model's first connection step and
 * closes this screen. initData turns local upgrade off in LocalUpgradeManager before the list is
 * built. The adapter holds a fixed array. Each ViewHolder reports its adapter position back to the
 * adapter, which maps the item's numeric type code to the matching step-one activity.
 */
package com.welbedex.shinephone.server.balcony.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

@Deprecated
public class ConnectBalconyTypeActivity extends BaseActivityV2 {
    private RecyclerView rv_content;


    public static void start(Context context) {
        Intent intent = new Intent(context, ConnectBalconyTypeActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_connect_balcony_type;
    }

    @Override
    protected void initData() {
        // Switches local upgrade off each time this screen is set up.
        LocalUpgradeManager.getInstance().setLocalUpgrade(false);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("");
        rv_content = findViewById(R.id.rv_content);
        Adapter adapter = new Adapter();
        rv_content.setAdapter(adapter);
        // Adds transparent gaps of 12 dp, converted to pixels, between grid items.
        rv_content.addItemDecoration(new DividerGridItemDecoration(this, android.R.color.transparent, ViewUtils.dp2px(this, 12)));
    }




    /**
     * One grid entry: the label shown, its icon drawable, and the numeric code that onClick
     * switches on.
     */
    private static class TypeData {
        final String typeName;
        final int typeIconRes;
        final int type;

        public TypeData(String typeName, int typeIconRes, int type) {
            this.typeName = typeName;
            this.typeIconRes = typeIconRes;
            this.type = type;
        }
    }


    private static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_type_icon;
        private final TextView tv_type_name;

        public static ViewHolder create(ViewGroup parent, ViewHolder.OnClickListener onClickListener) {
            final View inflate = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_connect_balcony_type, parent, false);
            // The item background is built in code from color_F4F4F4 instead of coming from the
            // item layout.
            inflate.setBackground(ViewUtils.createShape(parent.getContext(),parent.getResources().getColor(R.color.color_F4F4F4),10));
            return new ViewHolder(inflate, onClickListener);
        }

        private ViewHolder(View itemView, OnClickListener onClickListener) {
            super(itemView);
            this.tv_type_name = itemView.findViewById(R.id.tv_type_name);
            this.iv_type_icon = itemView.findViewById(R.id.iv_type_icon);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the holder's current adapter position, which onClick uses directly as
                    // an index into typeList.
                    onClickListener.onClick(getAdapterPosition());
                }
            });
        }

        public void bindData(TypeData typeData) {
            iv_type_icon.setImageResource(typeData.typeIconRes);
            tv_type_name.setText(typeData.typeName);
        }

        public interface OnClickListener {
            void onClick(int position);
        }
    }

    private class Adapter extends RecyclerView.Adapter<ViewHolder> implements ViewHolder.OnClickListener {

        /**
         * Array order is display order. The codes 61, 72, 73 and 83 must match the branches in
         * onClick, or a tap opens nothing.
         */
        public final TypeData[] typeList = new TypeData[]{
                new TypeData("NOAH 2000", R.drawable.ic_noah_2000_2, 61),
                new TypeData("NEXA 2000", R.drawable.ic_nexa_2000_2, 72),
                new TypeData("AURA 5000", R.drawable.ic_aura_5000_2, 73),
                new TypeData("VETA 2200", R.drawable.ic_veta_2000_2, 83),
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

        @Override
        public void onClick(int position) {
            // For example, tapping the third item gives position 2, which is AURA 5000 with type
            // 73, so the Aura 5000 step-one screen starts.
            final TypeData typeData = typeList[position];
            final int type = typeData.type;
            if (type == 61) {
                ConnectNoah2000Step1Activity.start(ConnectBalconyTypeActivity.this);
                ConnectBalconyTypeActivity.this.finish();
            } else if (type == 72) {
                ConnectNexa2000Step1Activity.start(ConnectBalconyTypeActivity.this);
                ConnectBalconyTypeActivity.this.finish();
            } else if (type == 73) {
                ConnectAura5000Step1Activity.start(ConnectBalconyTypeActivity.this);
            } else if (type == 83) {
                ConnectVeta2000Step1Activity.start(ConnectBalconyTypeActivity.this);
            }
            // Reached after every branch, so this screen closes on any tap, including one whose
            // code matches no branch.
            ConnectBalconyTypeActivity.this.finish();
        }
    }
}
