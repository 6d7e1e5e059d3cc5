/*
 * Shows a summary dialog after a charging session, built from a ChargeInfo handed in through the
 * static show method. onCreateView inflates the layout and calls initView, which binds and styles
 * the views and calls showUI. showUI fills either a two-column grid of four values or a
 * poor-network message, depending on whether the fetch succeeded. onStart sizes the window, and
 * the confirm button or a missing ChargeInfo closes the dialog through dismissAllowingStateLoss.
 */
package com.welbedex.shinephone.server.activity.charge.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.adapter.smarthome.ChargeDataAdapter;
import com.welbedex.shinephone.server.bean.smarthome.ChargeDataBean;
import com.welbedex.shinephone.server.charge.bean.ChargeInfo;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.view.GridDivider;

import java.util.ArrayList;
import java.util.List;

public class ChargeFinishDialog extends DialogFragment implements View.OnClickListener{

    private LinearLayout ll_content;
    private TextView tv_confirm;

    private TextView tv_poor_network;
    private RecyclerView rv_charge_data;
    private ChargeInfo chargeInfo;

    /**
     * The ChargeInfo is kept only in a field, not in the arguments Bundle, so it must be set
     * before show for showUI to see it when the view is created.
     */
    public static void show(FragmentManager fm,ChargeInfo chargeInfo){
        ChargeFinishDialog dialog = new ChargeFinishDialog();
        dialog.chargeInfo = chargeInfo;
        dialog.show(fm,ChargeFinishDialog.class.getName());
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without a parent, so the root layout params are not applied; the window size
        // set in onStart decides the width.
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_charge_finish, null, false);

        // With both flags off, neither back nor an outside touch closes the dialog, so the confirm
        // button is the normal way out.
        requireDialog().setCancelable(false);
        requireDialog().setCanceledOnTouchOutside(false);

        initView(view);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the window exists by then; the transparent background lets the
        // rounded white shape of ll_content show, and the width is the screen width less 24 dp.
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int width = ViewUtils.getScreenWidth(requireContext()) - ViewUtils.dp2px(requireContext(), 24);
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        requireDialog().getWindow().setLayout(width, height);
    }

    private void initView(View view) {

            ll_content = view.findViewById(R.id.ll_content);
            tv_confirm = view.findViewById(R.id.tv_confirm);
            tv_poor_network = view.findViewById(R.id.tv_poor_network);

            rv_charge_data = view.findViewById(R.id.rv_charge_data);

            tv_confirm.setOnClickListener(this);
            ll_content.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 8f));

            tv_confirm.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_378FFA), 24f));

            showUI();
    }

    private void showUI(){
        // After the fragment is recreated by the system there is no charge data to show.
        if(chargeInfo == null){
            detach();
            return;
        }
        //如果数据获取成功
        if(chargeInfo.isFetchSuccess()){
            tv_poor_network.setVisibility(View.GONE);
            rv_charge_data.setVisibility(View.VISIBLE);
            rv_charge_data.setLayoutManager(new GridLayoutManager(getContext(),2));
            int size = getResources().getDimensionPixelSize(R.dimen.xa30);
            GridDivider colorDecoration = new GridDivider(ContextCompat.getColor(getContext(), R.color.white), size, size);
            rv_charge_data.addItemDecoration(colorDecoration);

            // Empty cost, energy or ctime strings count as 0; a non-numeric value makes
            // parseDouble or parseInt throw, and nothing here catches it.
            double cost = TextUtils.isEmpty(chargeInfo.getCost())?0 : Double.parseDouble(chargeInfo.getCost());
            String costStr = MyUtils.roundDouble2String(cost,2);
            double energy = TextUtils.isEmpty(chargeInfo.getEnergy()) ? 0: Double.parseDouble(chargeInfo.getEnergy());
            String energyStr = MyUtils.roundDouble2String(energy,2);
            // ctime is read as minutes: 135 gives 135/60 = 2 and 135%60 = 15, shown as "2h15min".
            int time = TextUtils.isEmpty(chargeInfo.getCtime()) ? 0: Integer.parseInt(chargeInfo.getCtime());
            String timeStr =  time/60 + "h" + time % 60 +"min";
            String symbol = chargeInfo.getSymbol();
            // A missing symbol becomes an empty string, so rate "0.5" shows as "0.5/kWh" with no
            // prefix.
            if(TextUtils.isEmpty(symbol)){
                symbol = "";
            }
            String rate =  symbol + chargeInfo.getRate() + "/kWh";

            // icons, titles and the switch below are matched by index (0 energy, 1 cost, 2 time, 3
            // rate); reordering one without the others mislabels cells.
            int[] icons = {R.drawable.icon_quantity, R.drawable.icon_cost, R.drawable.icon_time,R.drawable.icon_rates};
            int[] titles = {R.string.m189已充电量, R.string.m192消费金额, R.string.m202时长,R.string.m充电费率};
            List<ChargeDataBean> data = new ArrayList<>();
            for(int i = 0; i < 4; i++){
                ChargeDataBean item = new ChargeDataBean();
                item.setIconRes(icons[i]);
                item.setTitleRes(titles[i]);
                switch (i){
                    case 0:
                        item.setContent(energyStr + "kWh" );
                        break;
                    case 1:
                        item.setContent(symbol + costStr);
                        break;
                    case 2:
                        item.setContent(timeStr);
                        break;
                    case 3:
                        item.setContent(rate);
                        break;
                }
                data.add(item);
            }

            ChargeDataAdapter adapter = new ChargeDataAdapter(R.layout.item_charge_data,data);
            rv_charge_data.setAdapter(adapter);

        }
        //如果数据获取失败
        else{
            tv_poor_network.setVisibility(View.VISIBLE);
            rv_charge_data.setVisibility(View.GONE);
        }


    }
    private void detach() {
        // dismissAllowingStateLoss does not throw if the host has already saved its state, which
        // matters when showUI dismisses during view creation.
        dismissAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {

        if(v == tv_confirm){
            detach();
        }
    }
}
