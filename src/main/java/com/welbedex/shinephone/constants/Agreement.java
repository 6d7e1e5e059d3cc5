/*
 * Shows the startup consent dialog and builds texts in which the user agreement and privacy policy
 * names are clickable. Tapping a name asks the server for the current document links and opens the
 * matching one in WebViewActivity, falling back to a bundled HTML page when the request fails,
 * returns no link or cannot be parsed. All members are static and keep no state between calls. The
 * Context passed in is used for strings, preferences, dialogs and starting activities, and where a
 * fragment manager is needed it must be a FragmentActivity.
 */
package com.welbedex.shinephone.constants;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.WebViewActivity;
import com.welbedex.shinephone.dialog.PrivacyDialog;
import com.welbedex.shinephone.util.LanguageUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.mylhyl.circledialog.BaseCircleDialog;
import com.mylhyl.circledialog.CircleDialog;

import java.util.Map;

import org.json.JSONObject;

/**
 * { depict：用户协议的文字展示处理 }
 */
public class Agreement {

    /**
     * Fixed Chinese consent text naming the device, storage and camera permissions and what each
     * is used for.
     */
    public final static String agree_zn = "尊敬的用户，您好：\n" +
            "为了向您提供更好的服务，Shinephone可能收集您的个人信息，并尊重您的意愿，遵守相关法律法规，严格保管谨慎使用您的个人信息，系统将弹框提示，建议您允许我们获取相关信息。\n" +
            "设备权限\n" +
            "读取您的手机状态基本信息，实现检测网络状态，实现设备配网\n" +
            "存储权限\n" +
            "启用SD卡读写数据功能，存储图片或下载的文档。\n" +
            "相机权限\n" +
            "拍照上传信息。\n" +
            "请您在使用前点击阅读《Shine 智能服务用户协议》和《Shine 智能服务隐私政策》如果同意，请点击下方同意按钮开始使用shinephone";

    /**
     * English counterpart of agree_zn.
     */
    public final static String agree_en ="Dear users,\n" +
            "In order to provide you with better services, Shinephone may collect your personal information, and under the premise of respecting your wishes and complying with relevant laws and regulations, strictly keep and use your personal information with caution. The system will pop up a prompt, suggesting that you allow us to obtain relevant information.\n" +
            "Device permissions\n" +
            "Read the basic information of your mobile phone status, realize the detection of the network status, and realize the network configuration of the device\n" +
            "Storage permissions\n" +
            "Enable the SD card data read and write function to store pictures or downloaded documents.\n" +
            "Camera permissions\n" +
            "Take pictures and upload information.\n" +
            "Please click to read the \"ShinePhone User Agreement\" & \"hinePhone Privacy Policy\" before using it. If you agree, please click on the Agree button below to start using Shinephone";


    /**
     * Builds the dialog body from the compliance_tips format string filled with the agreement and
     * privacy names, then makes those names clickable through updateTextStyle. The dialog cannot
     * be cancelled, so the user has to press one of its two buttons.
     */
    public static void showPrivateDialog(Context context, AgreementLiseners agreementLiseners) {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_procy_dialog, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvComfir = view.findViewById(R.id.tv_comfir);

        // Without LinkMovementMethod the clickable spans set below would not receive taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        CircleDialog.Builder b = new CircleDialog.Builder();
        //内容显示
        String tips = context.getString(R.string.compliance_tips);
        String agreement = context.getString(R.string.shinephone_agreement);
        String privacy = context.getString(R.string.shinephone_pricy);

        // For language 0 the names are wrapped in 《》 before formatting; updateTextStyle then
        // searches for these same bracketed strings, so the formatting and the span lookup stay in
        // step.
        if (LanguageUtils.getLanguage(context) == 0) {
            agreement = "《" + agreement + "》";
            privacy = "《" + privacy + "》";
        }

        tips = String.format(tips, agreement, privacy);


        SpannableStringBuilder builderNew = updateTextStyle(context, tips, agreement, privacy);


        b.setBodyView(view, body -> {
        });
        tvContent.setText(builderNew);

        b.setGravity(Gravity.CENTER);
        b.setCancelable(false);
        // The cast requires context to be a FragmentActivity.
        BaseCircleDialog baseCircleDialog = b.show(((FragmentActivity) context).getSupportFragmentManager());


        // Rejecting stores false under main_live and calls exit on the application instance with
        // this activity, then notifies the listener and closes the dialog.
        tvCancel.setOnClickListener(v -> {
            SharedPreferencesUnit.getInstance(context).putBoolean("main_live", false);
            ShineApplication.getInstance().exit((FragmentActivity) context);
            agreementLiseners.reject();
            baseCircleDialog.dialogDismiss();
        });

        // Accepting stores key_app_first_install as true and only then runs the three
        // initialisation methods on the application instance, before telling the listener.
        tvComfir.setOnClickListener(v -> {
            SharedPreferencesUnit.getInstance(ShineApplication.context).putBoolean("key_app_first_install", true);
            ShineApplication.getInstance().initUMeng();
            ShineApplication.getInstance().initAmp();
            ShineApplication.getInstance().initBugly();
            agreementLiseners.agree();
            baseCircleDialog.dialogDismiss();
        });
    }


    /**
     * Callback for the consent dialog: agree runs after acceptance has been stored, reject after
     * the exit call.
     */
    public interface AgreementLiseners {
        void agree();

        void reject();
    }


    /**
     * Shows PrivacyDialog under the tag "wechatdialog" with the given click listener; mContext
     * must be a FragmentActivity.
     */
    public static void showLoginPrivacy(Context mContext, PrivacyDialog.OnPrivacyClickLiseners onclickLisener) {
        PrivacyDialog wechatdialog = new PrivacyDialog();
        wechatdialog.setOnclickLisener(onclickLisener);
        wechatdialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "wechatdialog");

    }

    /**
     * Wraps tips in a builder and puts a click span and a coloured underline span over the first
     * occurrence of each name. Both names must occur in tips: indexOf returns -1 for a missing
     * one, and setSpan then throws IndexOutOfBoundsException. For tips "Read 《A》 and 《B》" with
     * agreement "《A》", the first spans run from 5 to 8.
     */
    public static SpannableStringBuilder updateTextStyle(Context context, String tips, String agreement, String privacy) {
        //单独控制部分文字的样式
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(tips);
        // Only the paint colour is set here, to a fixed value parsed from the hex string.
        UnderlineSpan underlineSpanService = new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#009cff"));
            }
        };
        UnderlineSpan underlineSpanPrivacy = new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#009cff"));
            }
        };

        //二级页面的内容点击
        int positionFirst = tips.indexOf(agreement);
        int positionFirstEnd = positionFirst + agreement.length();
        int positionSecond = tips.indexOf(privacy);
        int positionSecondEnd = positionSecond + privacy.length();
        // Type 1 opens the user agreement and type 2 the privacy policy, both through
        // jumpToAgreement.
        ClickableSpan clickableSpanService = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                //这里做点击处理的操作
                jumpToAgreement(context, 1);
            }
        };

        ClickableSpan clickableSpanPrivacy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                jumpToAgreement(context, 2);
            }
        };


        //可点击的文本内容处理
        builder.setSpan(clickableSpanService, positionFirst, positionFirstEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(clickableSpanPrivacy, positionSecond, positionSecondEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(underlineSpanService, positionFirst, positionFirstEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(underlineSpanPrivacy, positionSecond, positionSecondEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }


    /*
    隐私政策说明
     */
    public static void getPrivacy(Context context, int type) {
        // Public entry to the same server-then-local lookup the link clicks use; type 1, 2 or 3
        // selects the user agreement, privacy policy or remote service agreement.
        jumpToAgreement(context, type);
    }

    /**
     * Like updateTextStyle, but finds the names by their 《》 brackets rather than by their text.
     * The first spans run from the first 《 to just past the first 》, the second from the last 《 to
     * just past the last 》, so "x《A》y《B》" gives 1 to 4 and 5 to 8. With one bracketed name both
     * spans cover it, and with none the -1 from indexOf makes setSpan throw.
     */
    public static SpannableStringBuilder setTextStyle(Context context, String tips) {
        //单独控制部分文字的样式
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(tips);
        UnderlineSpan underlineSpanService = new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#009cff"));
            }
        };
        UnderlineSpan underlineSpanPrivacy = new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#009cff"));
            }
        };

        //二级页面的内容点击
        int positionFirst = tips.indexOf("《");
        int positionFirstEnd = tips.indexOf("》") + 1;
        int positionSecond = tips.lastIndexOf("《");
        int positionSecondEnd = tips.lastIndexOf("》") + 1;
        // Clicks go through getPrivacy, which makes the same request as the links built by
        // updateTextStyle.
        ClickableSpan clickableSpanService = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                //这里做点击处理的操作
                Agreement.getPrivacy(context, 1);
            }
        };

        ClickableSpan clickableSpanPrivacy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Agreement.getPrivacy(context, 2);
            }
        };


        //可点击的文本内容处理
        builder.setSpan(clickableSpanService, positionFirst, positionFirstEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(clickableSpanPrivacy, positionSecond, positionSecondEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(underlineSpanService, positionFirst, positionFirstEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(underlineSpanPrivacy, positionSecond, positionSecondEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }


    /**
     * 使用本地文本展示
     *
     * @param context
     */

    private static void toLocalText(Context context, int type) {
        // Picks a bundled asset page by type and language: language 0 gets the Chinese page, any
        // other language the English one. Type 3 has only a Chinese page, so for other languages,
        // as for unknown types, localWeb stays empty and nothing is opened.
        int language = MyUtils.getLanguage(context);
        /*
        type: {1: "用户协议", 2: "隐私协议", 3: "远程服务协议"}
         */
        String localWeb = "";
        switch (type) {
            case 1: {
                if (language == 0) {
                    localWeb = "file:///android_asset/UserAgreementShinePhone_cn.html";
                } else {
                    localWeb = "file:///android_asset/NewUserAgreement_en.html";
                }
                break;

            }
            case 2: {
                if (language == 0) {
                    localWeb = "file:///android_asset/PrivacyPolicyShinePhone_cn.html";
                } else {
                    localWeb = "file:///android_asset/NewPrivacyAgreement_en.html";
                }
                break;
            }
            case 3: {
                if (language == 0) {
                    localWeb = "file:///android_asset/RemoteServiceAgreement_cn.html";
                }
                break;
            }
        }
        if (!TextUtils.isEmpty(localWeb)) {
            // The isPrivacy extra is true only for type 2, as in toWebView, so WebViewActivity
            // gets the same extras whichever source the page came from.
            boolean islivePricy = type == 2;
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("web_url", localWeb);
            intent.putExtra("isPrivacy", islivePricy);
            context.startActivity(intent);
        }
    }


    //协议页面跳转事件
    private static void jumpToAgreement(Context context, int type) {

        // The language is read once, before the request, and sent along with appType 0; a loading
        // dialog is shown while the request runs.
        int language = MyUtils.getLanguage(context);
        Mydialog.Show(context);
        PostUtil.post(Urlsutil.postPrivacyPolicyUrl(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("appType", 0 + "");
                map.put("language", language + "");
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Only result 1 with an obj present leads to a server page, with webUrl1,
                    // webUrl2 or webUrl3 chosen by type 1, 2 or 3. An empty or absent link, an
                    // unknown type, any other result, a parse exception or a request error all
                    // fall back to toLocalText. When result is 1 but obj is missing, no page is
                    // opened.
                    if (jsonObject.optInt("result") == 1) {
                        JSONObject obj = jsonObject.optJSONObject("obj");
                        if (obj != null) {
                            String web1 = obj.optString("webUrl1");
                            String web2 = obj.optString("webUrl2");
                            String web3 = obj.optString("webUrl3");
                            String webUrl = "";
                            switch (type) {
                                case 1: {//用户协议
                                    webUrl = web1;
                                    break;
                                }
                                case 2: {//隐私协议
                                    webUrl = web2;
                                    break;
                                }
                                case 3: {//远程服务协议
                                    webUrl = web3;
                                    break;
                                }
                            }
                            if (!TextUtils.isEmpty(webUrl)) {
                                toWebView(webUrl, context, type);
                            } else {
                                toLocalText(context, type);
                            }
                        }

                    } else {
                        toLocalText(context, type);
                    }
                } catch (Exception e) {
                    toLocalText(context, type);
                }
            }

            @Override
            public void LoginError(String error) {
                toLocalText(context, type);
            }

        });
    }


    //进入WebView

    private static void toWebView(String webUrl, Context context, int type) {
        // Opens the server-supplied link with the same extras as the local fallback; isPrivacy is
        // true only for type 2.
        boolean isPrivacy = type == 2;
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("web_url", webUrl);
        intent.putExtra("isPrivacy", isPrivacy);
        context.startActivity(intent);
    }

}
