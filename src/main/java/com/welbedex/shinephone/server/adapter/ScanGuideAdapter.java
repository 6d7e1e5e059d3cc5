/*
 * Lists datalogger models for a scanning guide, one row per entry in a fixed static table. Each
 * row shows a display name, which may group several model names, and a guide picture. The adapter
 * has no data setter, so its rows can only change by editing DATAS.
 */
package com.welbedex.shinephone.server.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;

public class ScanGuideAdapter extends RecyclerView.Adapter<ScanGuideAdapter.ScanGuideViewHolder> {
    /**
     * Display order follows array order. Each pair holds display text and a drawable id, and
     * entries may share a drawable: the first and the ShineMaster entries both use
     * ic_guide_shinegps.
     */
    public static final Pair<String,Integer>[] DATAS = new Pair[]{
            Pair.create("ShineGPRS/ShineWiFi-E/ShineWiFi-S", R.drawable.ic_guide_shinegps),
            Pair.create("ShineWiFi-X/ShineGPRS-X/Shine4G-X",R.drawable.ic_guide_shinewifi_x),
            Pair.create("ShineLanbox",R.drawable.ic_guide_shine_lanbox),
            Pair.create("ShineMaster",R.drawable.ic_guide_shinegps),
            Pair.create("USB/232-WiFi",R.drawable.ic_guide_usb),
            Pair.create("Welink",R.drawable.ic_guide_welink),
            Pair.create("ShineWiFi-X2/Shine4G-X2E",R.drawable.ic_guide_shinewifi_x2),
            Pair.create("ShineWilan-X2",R.drawable.ic_guide_shinewilan_x2),
            Pair.create("Shine4G-X2/ShineRFStick-X2",R.drawable.ic_guide_shine_4g_x2),
            Pair.create("GroHomeManager-X/XC",R.drawable.ic_guide_grohome_manager_x),
            Pair.create("ShineWeFi",R.drawable.ic_guide_shinewefi),
            Pair.create("ShineLanBox-X2",R.drawable.shinelanbox_x2),
    };

    @Override
    public ScanGuideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View creation is delegated to the holder's factory so the layout inflation lives in one
        // place.
        return ScanGuideViewHolder.newInstance(parent);
    }

    @Override
    public void onBindViewHolder(ScanGuideViewHolder holder, int position) {
        // The position indexes straight into DATAS, which is safe because getItemCount returns its
        // length.
        holder.bindData(DATAS[position]);
    }

    @Override
    public int getItemCount() {
        // Always 12, the size of the static table.
        return DATAS.length;
    }

    public static class ScanGuideViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_datalogger_type;
        private ImageView iv_datalogger_icon;

        /**
         * Inflates with the parent for layout parameters but does not attach, because RecyclerView
         * attaches the view itself.
         */
        public static ScanGuideViewHolder newInstance(ViewGroup parent){
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_scan_guide, parent, false);
            return new ScanGuideViewHolder(itemView);
        }

        /**
         * Looks up the two child views once per holder so binding does not search the view tree
         * again.
         */
        private ScanGuideViewHolder(View itemView) {
            super(itemView);
            tv_datalogger_type = (TextView) itemView.findViewById(R.id.tv_datalogger_type);
            iv_datalogger_icon = (ImageView) itemView.findViewById(R.id.iv_datalogger_icon);
        }

        /**
         * The pair's first value becomes the row text and its second value becomes the image
         * resource.
         */
        void bindData(Pair<String, Integer> typeNameAndResIdIcon) {
            tv_datalogger_type.setText(typeNameAndResIdIcon.first);
            iv_datalogger_icon.setImageResource(typeNameAndResIdIcon.second);
        }

    }
}
