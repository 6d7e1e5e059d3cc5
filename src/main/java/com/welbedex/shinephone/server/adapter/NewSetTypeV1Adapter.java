/*
 * Binds setting rows that show a title and, when there is extra explanation, a clickable note
 * icon. A row whose type is "pre_pto" opens a fixed tip built from string resources. Any other row
 * with a non-empty hint opens a dialog built from its own title and hint. Both dialogs inflate the
 * same layout, are shown through CircleDialogUtils on the activity's support fragment manager, and
 * are closed by their close icon.
 */
package com.welbedex.shinephone.server.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.NewSetTypeBeanV1;
import com.welbedex.shinephone.util.CircleDialogUtils;

import java.util.List;

public class NewSetTypeV1Adapter extends BaseQuickAdapter<NewSetTypeBeanV1, BaseViewHolder> {


    public NewSetTypeV1Adapter(int layoutResId, List<NewSetTypeBeanV1> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewSetTypeBeanV1 bean) {
        helper.setText(R.id.tvDatalogSet, bean.getTitle());
        View ivZhushi = helper.getView(R.id.zhushi);
        String type = bean.getType();
        String title = bean.getTitle();
        String hint = bean.getHint();
        // The icon is shown for "pre_pto" even when its hint is empty. If both are present, the
        // fixed tip wins over the row's hint.
        if ("pre_pto".equals(type) || !TextUtils.isEmpty(hint)) {
            ivZhushi.setVisibility(View.VISIBLE);
            // A new listener is set on each bind, capturing this row's type, title and hint, so a
            // recycled view never keeps the previous row's action.
            ivZhushi.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if ("pre_pto".equals(type)) {
                        showPrePtoTip();
                    } else {
                        showHintDialog(title, hint);
                    }
                }}
            );
        } else {
            // Hiding the icon on the else path resets views recycled from rows that did have a
            // note.
            ivZhushi.setVisibility(View.GONE);
        }
    }

    /**
     * Uses string resources for both title and body and ignores the bean's hint.
     */
    private void showPrePtoTip() {
        View bottomView = LayoutInflater.from(mContext).inflate(R.layout.boost_tips_dialog, null, false);
        ImageView ivClose = bottomView.findViewById(R.id.iv_close);

        TextView tvContent = bottomView.findViewById(R.id.tv_content);
        TextView tvTitle = bottomView.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.power_regulation_enable);
        tvContent.setText(R.string.pre_tips);
        // mContext must be an AppCompatActivity, otherwise this cast throws a ClassCastException.
        // The returned fragment is kept so the close icon can dismiss it.
        DialogFragment commentDialogFragment = CircleDialogUtils.showCommentBodyDialog(bottomView, (((AppCompatActivity) mContext)).getSupportFragmentManager(),
                v -> {

                });
        // The close icon dismisses the dialog fragment returned above.
        ivClose.setOnClickListener(v -> commentDialogFragment.dismiss());
    }

    /**
     * Same dialog as showPrePtoTip, but filled with the clicked row's own title and hint text.
     */
    private void showHintDialog(String title, String hint) {
        View bottomView = LayoutInflater.from(mContext).inflate(R.layout.boost_tips_dialog, null, false);
        ImageView ivClose = bottomView.findViewById(R.id.iv_close);

        TextView tvContent = bottomView.findViewById(R.id.tv_content);
        TextView tvTitle = bottomView.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        tvContent.setText(hint);
        DialogFragment commentDialogFragment = CircleDialogUtils.showCommentBodyDialog(bottomView, (((AppCompatActivity) mContext)).getSupportFragmentManager(),
                v -> {

                });
        ivClose.setOnClickListener(v -> commentDialogFragment.dismiss());
    }
}
