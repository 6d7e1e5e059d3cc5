/*
 * Multi-type grid of light colours: type 1 items are swatches drawn by CircleView, and type 0
 * items use the add layout with nothing bound. nowSelectPosition tracks at most one selected
 * swatch. setNowSelectPosition moves the selection, or clears it when the current position is
 * passed again. replaceData tries to keep the same index selected in the new data.
 */
package com.welbedex.shinephone.server.adapter.smarthome;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.smarthome.BulbSceneColourBean;
import com.welbedex.shinephone.view.colorpicker.CircleView;

import java.util.Collection;
import java.util.List;

public class BulbSceneColourAdapter extends BaseMultiItemQuickAdapter<BulbSceneColourBean, BaseViewHolder> {
    /**
     * -1 means no swatch is selected.
     */
    private int nowSelectPosition = -1;
    public BulbSceneColourAdapter(List<BulbSceneColourBean> data) {
        super(data);
        // Each bean's getItemType picks its layout: 1 for a swatch, 0 for the add entry.
        addItemType(1,R.layout.item_bulb_scene_colour);
        addItemType(0,R.layout.item_bulb_scene_colour_add);
    }

    @Override
    protected void convert(BaseViewHolder helper, BulbSceneColourBean item) {

        switch (item.getItemType()){
            case 1:
                CircleView circleView = helper.getView(R.id.view_color);
                // CircleView type 1 draws the selected look and type 2 the plain one.
                if(item.isSelected()){
                    circleView.setType(1);
                }else{
                    circleView.setType(2);
                }
                // Coloured items show their colour value; white items show their white-colour
                // value instead.
                if(item.isColour()){
                    circleView.setColor(item.getColour());
                }else{
                    circleView.setColor(item.getWhiteColor());
                }
                break;
        }
    }

    public int getNowSelectPosition() {
        return nowSelectPosition;
    }

    public void setNowSelectPosition(int nowSelectPosition) {
        // Positions at or beyond getItemCount are ignored entirely; the later null checks guard
        // positions getItem does not resolve to a bean.
        if(nowSelectPosition < getItemCount()){
            try {
                // Example: with 2 selected, passing 5 clears item 2, marks item 5 and refreshes.
                // Passing 2 again takes the else branch, which clears item 2 and resets the field
                // to -1, so a second tap deselects.
                if(this.nowSelectPosition != nowSelectPosition) {
                    if (this.nowSelectPosition >= 0 && this.nowSelectPosition < getItemCount()) {
                        getItem(this.nowSelectPosition).setSelected(false);
                    }
                    this.nowSelectPosition = nowSelectPosition;
                    BulbSceneColourBean item = getItem(nowSelectPosition);
                    if (item != null) {
                        if (!item.isSelected()) {
                            // The refresh happens only when the new item's flag actually flips.
                            item.setSelected(true);
                            notifyDataSetChanged();
                        }
                    }
                }else{
                    BulbSceneColourBean item = getItem(nowSelectPosition);
                    if (item != null) {
                        item.setSelected(false);
                        this.nowSelectPosition =-1;
                        notifyDataSetChanged();
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void replaceData(Collection<? extends BulbSceneColourBean> data) {
        super.replaceData(data);
        // The old index is kept only if it exists in the new data. The field is reset to -1 first
        // so that setNowSelectPosition takes the "different position" branch and marks the new
        // item, instead of toggling it off.
        int keepPosition = (nowSelectPosition >= 0 && nowSelectPosition < data.size()) ? nowSelectPosition : -1;
        nowSelectPosition = -1;
        setNowSelectPosition(keepPosition);
    }
}
