/*
 * Fetches a daily server notice and shows it in a dialog. getNotice builds a text-file URL from
 * notifyUrl plus today's date in yyyy-MM-dd form, downloads it through GetUtil and parses the JSON
 * with Gson into ServerNotice. A non-null result goes to showNoticeDialog, which fills a custom
 * layout with the title and content for the app language and shows it as a CircleDialog. A parse
 * failure only prints the stack trace, and a download error shows nothing.
 */
package com.welbedex.shinephone.login;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.internet.GetUtil;
import com.mylhyl.circledialog.BaseCircleDialog;
import com.mylhyl.circledialog.CircleDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ServerNotifyUtils {
    /**
     * Base of the notice URL; getNotice appends an underscore, the date and ".txt", so a separate
     * file is looked up for each day.
     */
    public static String notifyUrl = "https://files.example/apk/ShinePhone/ServerNotify";

    public static void getNotice(final Context context) {
        // The date uses the device's default time zone, so the file that is requested changes at
        // local midnight.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String url = notifyUrl + "_" + date + ".txt";
        GetUtil.get(url, new GetUtil.GetListener() {
            @Override
            public void success(String result) {
                try {
                    Gson gson = new Gson();
                    // Gson yields null for an empty body, and the null check below then shows no
                    // dialog.
                    ServerNotice serverNotice = gson.fromJson(result, ServerNotice.class);
                    if (serverNotice != null) showNoticeDialog(context, serverNotice);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String json) {

            }
        });

    }

    /**
     * Requires context to be a FragmentActivity, because the dialog is shown through its support
     * fragment manager; any other Context throws ClassCastException at the cast below.
     */
    private static void showNoticeDialog(final Context context, ServerNotice serverNotice) {
        View noticeView = LayoutInflater.from(context).inflate(R.layout.app_server_notice, null);
        ImageView ivClose = noticeView.findViewById(R.id.iv_close);
        TextView tvTitle = noticeView.findViewById(R.id.tv_title);
        TextView tvContent = noticeView.findViewById(R.id.tv_content);
        Button btClose = noticeView.findViewById(R.id.bt_ok);
        String code = serverNotice.code;
        String titleCn = serverNotice.title_cn;
        String titleEn = serverNotice.title_en;
        // A missing notify_content object leaves both content strings null, so the layout's own
        // content text stays.
        String notifyContentCn = serverNotice.notify_content == null ? null : serverNotice.notify_content.zh_CN;
        String notifyContentEn = serverNotice.notify_content == null ? null : serverNotice.notify_content.en_US;
        // A language code of 0 selects the _cn title and the zh_CN content; any other code selects
        // the English fields.
        if (MyUtils.getLanguage(context) == 0) {
            // The notice file carries line breaks as a backslash followed by n, and replacing them
            // gives real newlines, so "A\\nB" shows on two lines.
            if (titleCn != null) titleCn = titleCn.replace("\\n","\n");
            // Null or empty text leaves the layout's default title in place; the same rule holds
            // for each of the other three fields.
            if (!TextUtils.isEmpty(titleCn)) tvTitle.setText(titleCn);
            if (notifyContentCn != null) notifyContentCn = notifyContentCn.replace("\\n","\n");
            if (!TextUtils.isEmpty(notifyContentCn)) tvContent.setText(notifyContentCn);
        } else {
            if (titleEn != null) titleEn = titleEn.replace("\\n","\n");
            if (!TextUtils.isEmpty(titleEn)) tvTitle.setText(titleEn);
            if (notifyContentEn != null) notifyContentEn = notifyContentEn.replace("\\n","\n");
            if (!TextUtils.isEmpty(notifyContentEn)) tvContent.setText(notifyContentEn);
        }
        CircleDialog.Builder builder = new CircleDialog.Builder();
        // The body click listener does nothing. The dialog closes only through the two controls
        // wired below or, since it is cancelable, by being cancelled.
        builder.setBodyView(noticeView, v -> {
        });
        builder.setGravity(Gravity.CENTER);
        builder.setCancelable(true);
        BaseCircleDialog dialog = builder.show(((FragmentActivity) context).getSupportFragmentManager());
        // The close icon and OK button are wired after show() because they need the dialog
        // instance that show() returns.
        ivClose.setOnClickListener(v -> dialog.dialogDismiss());
        btClose.setOnClickListener(v -> dialog.dialogDismiss());
    }


    /**
     * Gson maps JSON keys onto these fields by name, so the field names must match the keys in the
     * notice file.
     */
    static class ServerNotice {
        public String code;
        public String title_cn;
        public String title_en;
        public ServerContent notify_content;

        static class ServerContent {
            public String zh_CN;
            public String en_US;
        }

    }

}
