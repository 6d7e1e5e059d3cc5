/*
 * Renders the reply thread of a customer question in a ListView: each ReplyList gives an HTML
 * message, a sender name, a time, an attachment indicator and an avatar. getIsAdmin picks both the
 * name and the avatar. Tapping a message copies its shown text to the clipboard.
 */
package com.welbedex.shinephone.server.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.server.bean.CustomQuestionDeticalBean;
import com.welbedex.shinephone.util.MyUtils;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

    public class CusQuestionDeticalAdapter extends com.zhy.adapter.abslistview.CommonAdapter<CustomQuestionDeticalBean.ReplyList> {


        public CusQuestionDeticalAdapter(Context context, int layoutId, List<CustomQuestionDeticalBean.ReplyList> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder viewHolder, CustomQuestionDeticalBean.ReplyList item, int position) {
            final TextView tvMessage = viewHolder.getView(R.id.tvMessage);
            // The listener is set anew on every bind and captures this row's tvMessage, so a
            // recycled row copies its current message.
            tvMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipboardManager clipboard = (ClipboardManager) ShineApplication.context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", tvMessage.getText());
                    clipboard.setPrimaryClip(clip);
                }
            });
            // From API 24 the two-argument fromHtml with FROM_HTML_MODE_LEGACY is used; older
            // versions only offer the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvMessage.setText(Html.fromHtml(item.getMessage(), Html.FROM_HTML_MODE_LEGACY));
                //为TextView设置Html格式的文本
            } else {
                tvMessage.setText(Html.fromHtml(item.getMessage()));
                //为TextView设置Html格式的文本
            }


            // Sender name: 0 shows the account name and 1 the job id; any other value shows the
            // job id when it is non-empty, else the account name. For example, isAdmin 2 with an
            // empty job id shows the account name.
            switch (item.getIsAdmin()) {
                case 0:
                    viewHolder.setText(R.id.tvUserName, item.getAccountName());
                    break;
                case 1:
                    viewHolder.setText(R.id.tvUserName, item.getJobId());
                    break;
                default:
                    if (TextUtils.isEmpty(item.getJobId())) {
                        viewHolder.setText(R.id.tvUserName, item.getAccountName());
                    } else {
                        viewHolder.setText(R.id.tvUserName, item.getJobId());
                    }
                    break;
            }

            viewHolder.setText(R.id.tvTime, item.getTime());

            String attachment = item.getAttachment();
            View tvImage = viewHolder.getView(R.id.tvImage);

            // The literal string "null" counts as no attachment, just like null or empty; the
            // indicator is then hidden by passing 4, the value of View.INVISIBLE.
            if (TextUtils.isEmpty(attachment) || "null".equals(attachment)) {
                MyUtils.hideAllView(4,tvImage);
            } else {
                MyUtils.showAllView(tvImage);
            }
            // For avatars, 0 loads the file at the app's files directory joined with
            // IMAGE_FILE_LOCATION, circle-cropped, with ossgd_user as placeholder and error image.
            // 1 loads ossgd_kefu_icon, and other values leave the ImageView untouched.
            switch (item.getIsAdmin()) {
                case 0:
                    RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop())
                            .placeholder(R.drawable.ossgd_user)
                            .error(R.drawable.ossgd_user);

                    Glide.with(mContext)
                            .load(ShineApplication.getInstance().getFilesDir().getPath() + "/" + ShineApplication.IMAGE_FILE_LOCATION)
                            .apply(options)
                            .into((ImageView) viewHolder.getView(R.id.ivImage));
                    break;
                case 1:
                    Glide.with(mContext).load(R.drawable.ossgd_kefu_icon).into((ImageView) viewHolder.getView(R.id.ivImage));
                    break;
                default:
                    break;
            }
        }
}
