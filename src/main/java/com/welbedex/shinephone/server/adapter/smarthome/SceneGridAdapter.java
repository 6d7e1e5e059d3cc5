/*
 * Feeds scene items to a multi-type adapter whose one registered view type, 0, uses the tap-to-run
 * layout, and whose convert step binds nothing. Two private helpers build a horizontal strip
 * inside a LinearLayout. One appends a square icon, the other a white ellipsis text of the same
 * size, and both give every child after the first a left margin so the strip stays evenly spaced.
 */
package com.welbedex.shinephone.server.adapter.smarthome;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.smarthome.ScenesBean;

import java.util.List;

public class SceneGridAdapter extends BaseMultiItemQuickAdapter<ScenesBean.DataBean, BaseViewHolder> {

    /**
     * Items whose item type is 0 are inflated with the tap-to-run layout.
     */
    private static final int ACTION_TYPE_TAP_TO_RUN = 0;

    public SceneGridAdapter(List<ScenesBean.DataBean> data) {
        super(data);
        addItemType(ACTION_TYPE_TAP_TO_RUN, R.layout.item_launch_tap_to_run);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScenesBean.DataBean item) {
    }

    /*****
     * 设置图标
     *
     * @param llType 就是布局
     * @param res    图片ID
     */
    private void setImageType(Context context, LinearLayout llType, int res) {
        // A resource id of 0 adds nothing, so no blank slot or extra margin appears.
        if (res == 0) {
            return;
        }
        ImageView imageView = new ImageView(context);

        // Width and height both come from xa48, making each icon square; FIT_XY below stretches
        // the image to fill that square.
        int w = context.getResources().getDimensionPixelSize(R.dimen.xa48);
        int h = context.getResources().getDimensionPixelSize(R.dimen.xa48);
        int space = context.getResources().getDimensionPixelSize(R.dimen.dp_10);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, h);
        //第一个无需添加左间距
        if (llType.getChildCount() != 0) {
            lp.setMargins(space, 0, 0, 0);
        }
        imageView.setLayoutParams(lp);


        imageView.setImageResource(res);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        llType.addView(imageView);
    }

    private void setTextview(Context context, LinearLayout llType) {
        TextView textView = new TextView(context);

        int w = context.getResources().getDimensionPixelSize(R.dimen.xa48);
        int h = context.getResources().getDimensionPixelSize(R.dimen.xa48);
        int space = context.getResources().getDimensionPixelSize(R.dimen.dp_10);

        textView.setText("…");

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, h);
        //第一个无需添加左间距
        if (llType.getChildCount() != 0) {
            lp.setMargins(space, 0, 0, 0);
        }
        textView.setLayoutParams(lp);

        // The text color is read through mContext, the adapter's own context, while the view and
        // sizes come from the context argument.
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.white));

        llType.addView(textView);
    }
}
