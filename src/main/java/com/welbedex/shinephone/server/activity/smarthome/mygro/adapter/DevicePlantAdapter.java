/*
 * Shows a list of plant beans in two row kinds: an empty-state row with an HTML-formatted hint,
 * and a normal row with the plant name, a selected or unselected marker and a picture. The picture
 * is loaded from a URL built from the account name and the bean's image name. The selection is
 * kept in two places: each bean's select flag and the cached position nowSelect. setSelectItem
 * clears every flag, sets one and redraws. getNowItem reads the flags first, then falls back to
 * the cached position, then to the first row.
 */
package com.welbedex.shinephone.server.activity.smarthome.mygro.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.smarthome.SelectPlantBean;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.mix.MixUtil;

import java.util.List;

public class DevicePlantAdapter extends BaseMultiItemQuickAdapter<SelectPlantBean, BaseViewHolder> {
    /**
     * View-type keys registered with addItemType in the constructor; a bean's getItemType must
     * return one of these to get a layout.
     */
    public final static int EMPTY_ITEM = 1;
    public final static int NORAML_ITEM = 2;
    /**
     * Last position recorded as selected, either while binding a selected row or by setSelectItem;
     * -1 means none has been recorded yet.
     */
    private int nowSelect = -1;


    public DevicePlantAdapter(List<SelectPlantBean> data) {
        super(data);
        addItemType(EMPTY_ITEM, R.layout.plant_empty_view);
        addItemType(NORAML_ITEM, R.layout.item_plant_select);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectPlantBean item) {
        // Any type other than NORAML_ITEM is drawn as the empty-state row.
        if (item.getItemType() == NORAML_ITEM) {
            ImageView ivPic = helper.getView(R.id.iv_pic);
            // Held views are reused across rows, so the picture is reset before the load below
            // replaces it.
            ivPic.setImageResource(R.drawable.image);
            helper.setText(R.id.tv_plant_name, item.getPlantName());
            ImageView ivNowIcon = helper.getView(R.id.ivNowIcon);
            if (item.isSelect()) {
                ivNowIcon.setImageResource(R.drawable.sec);
                // The cached position is refreshed whenever a selected row is bound, so it follows
                // the flags as rows are drawn.
                nowSelect = helper.getAdapterPosition();
            } else {
                ivNowIcon.setImageResource(R.drawable.unsec);
            }
            String plantImg = item.getPlantImgName();
            String userId = Cons.userBean.accountName;
            if (!TextUtils.isEmpty(plantImg)) {
                // For example, image name "a.png" under account "user1" gives the base path
                // followed by "user1/a.png".
                String url = Urlsutil.getPlantImageInfo + userId + "/" + plantImg;
                GlideUtils.getInstance().showImageContext(mContext, R.drawable.loading, R.drawable.pic_error, url, ivPic);
            } else {
                // With no image name the error drawable fills the placeholder, error and source
                // slots alike.
                GlideUtils.getInstance().showImageContext(mContext, R.drawable.pic_error, R.drawable.pic_error, R.drawable.pic_error, ivPic);
            }
        } else {
            TextView tvInfo = helper.getView(R.id.tv_sub_title);
            tvInfo.setText(MixUtil.toHtml(mContext.getString(R.string.no_plant_toadd)));
        }
    }

    public SelectPlantBean getNowItem() {
        // Starts from the cached position; the loop below overrides it with the first bean whose
        // flag is set.
        int check = nowSelect;
        for (int i = 0; i < getItemCount(); i++) {
            SelectPlantBean bean = getItem(i);
            if (bean != null && bean.isSelect()) {
                check = i;
                break;
            }
        }
        // If no item is marked selected and nowSelect is -1 or past the end, this falls back to
        // the first item.
        if (check < 0 || check > getItemCount() - 1) {
            check = 0;
        }
        return getItem(check);
    }

    public int getNowSelect() {
        return nowSelect;
    }

    public void setSelectItem(int postion) {
        // An out-of-range position is ignored: no flags change and no redraw happens.
        if (postion < 0 || postion > getItemCount() - 1) return;
        for (int i = 0; i < getItemCount(); i++) {
            getItem(i).setSelect(false);
        }
        getItem(postion).setSelect(true);
        nowSelect = postion;
        // A full redraw is needed because both the old and the new row change their marker.
        notifyDataSetChanged();
    }
}
