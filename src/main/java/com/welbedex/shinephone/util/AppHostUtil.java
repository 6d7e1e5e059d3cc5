/*
 * Shows a dialog where the gro URL with its paired MQTT host, the OSS host and the server host can
 * each be picked from a preset list or typed, then saves them as debug endpoints. Each pull icon
 * toggles its own list and hides the other two, so at most one list is open. The OK button strips
 * the http and https schemes and hands the values to the put methods. Those set debug flags in
 * shared preferences and push the new addresses into static fields of other classes, while the
 * clear methods only reset the flags.
 */
package com.welbedex.shinephone.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.common.utils.AppPrefsUtils;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.ShineApplication;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.sqlite.SqliteUtil;
import com.mylhyl.circledialog.BaseCircleDialog;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.List;

public class AppHostUtil {
    public static String IS_DEBUG_SERVER = "IS_DEBUG_SERVER";
    public static String IS_DEBUG_OSS = "IS_DEBUG_OSS";
    public static String DEBUG_SERVER_URL = "DEBUG_SERVER_URL";
    public static String DEBUG_OSS_URL = "DEBUG_OSS_URL";

    public static void showDebugDialog(Activity activity) {
        View cv = LayoutInflater.from(activity).inflate(R.layout.choose_url, null);
        EditText etOSS = cv.findViewById(R.id.et_oss_url);
        ImageView iv_oss_pull = cv.findViewById(R.id.iv_oss_pull);
        EditText etSever = cv.findViewById(R.id.et_server_url);
        ImageView iv_server_pull = cv.findViewById(R.id.iv_server_pull);
        EditText et_gro_url = cv.findViewById(R.id.et_gro_url);
        ImageView iv_gro_pull = cv.findViewById(R.id.iv_gro_pull);
        RecyclerView rlv_oss = cv.findViewById(R.id.rlv_oss);
        RecyclerView rlv_server = cv.findViewById(R.id.rlv_server);
        RecyclerView rlv_gro = cv.findViewById(R.id.rlv_gro);
        Button btn_ok = cv.findViewById(R.id.btn_ok);
        // mqtt is matched to urls by index: tapping the gro row at position i also picks mqtt[i],
        // so the two arrays must keep the same length and order.
        String[] mqtt = {"ssl://ces.vendor.example:7007", "ssl://ces-test.vendor.example:7007"};
        String[] urls = {"https://ces.vendor.example/", "https://ces-test.vendor.example/"};
        String[] oss = {"oss.vendor.example", "oss-us.vendor.example", "oss-cn.vendor.example", "203.0.113.10:8081/ShineOSS", "203.0.113.11:8081/ShineOSS", "203.0.113.12:8080/ShineOSS"};
        String[] servers = {"server-cn.vendor.example", "server.vendor.example", "server-us.vendor.example", "server.partner-a.example", "test.vendor.example", "server.partner-b.example", "203.0.113.10:8081", "203.0.113.11:8081", "203.0.113.12:8081/ShineServer_2016", "203.0.113.13:8080/ShineServer_2016", "203.0.113.14:80/ShineServer_2016"};
        // Each field starts from the address currently in use: the gro URL from AppPrefsUtils
        // here, and the OSS and server fields further down.
        et_gro_url.setText(AppPrefsUtils.getUrl());
        iv_gro_pull.setOnClickListener(v -> {
            if (rlv_gro.getVisibility() == View.GONE) {
                rlv_gro.setVisibility(View.VISIBLE);
                rlv_oss.setVisibility(View.GONE);
                rlv_server.setVisibility(View.GONE);
            }else {
                rlv_gro.setVisibility(View.GONE);
            }
        });
        // All three lists are built the same way, with each preset string wrapped in an APPUrl row
        // shown by an AppUrlAdapter.
        List<APPUrl> urlList = new ArrayList<>();
        for (int i = 0; i < urls.length; i++) {
            String o = urls[i];
            APPUrl url = new APPUrl();
            url.url = o;
            urlList.add(url);
        }
        rlv_gro.setLayoutManager(new LinearLayoutManager(activity));
        AppUrlAdapter urlAdapter = new AppUrlAdapter(urlList);
        urlAdapter.setOnItemClickListener((adapter, view, position) -> {
            String url = urlAdapter.getData().get(position).url;
            et_gro_url.setText(url);
            urlAdapter.url = url;
            // Only a tap in this list sets mqtt. A gro URL typed by hand is saved with whatever
            // mqtt was last picked, or the stored mqtt host is kept if none was.
            urlAdapter.mqtt = mqtt[position];
            rlv_gro.setVisibility(View.GONE);
        });
        rlv_gro.setAdapter(urlAdapter);


        iv_oss_pull.setOnClickListener(v -> {
            if (rlv_oss.getVisibility() == View.GONE) {
                rlv_oss.setVisibility(View.VISIBLE);
                rlv_server.setVisibility(View.GONE);
                rlv_gro.setVisibility(View.GONE);
            }else {
                rlv_oss.setVisibility(View.GONE);
            }
        });
        List<APPUrl> ossList = new ArrayList<>();
        for (int i = 0; i < oss.length; i++) {
            String o = oss[i];
            APPUrl url = new APPUrl();
            url.url = o;
            ossList.add(url);
        }
        rlv_oss.setLayoutManager(new LinearLayoutManager(activity));
        AppUrlAdapter ossAdapter = new AppUrlAdapter(ossList);
        ossAdapter.setOnItemClickListener((adapter, view, position) -> {
            String url = ossAdapter.getData().get(position).url;
            // The OSS field shows the preset after OssUrls.replaceUrl rather than the raw list
            // text, while ossAdapter.url keeps the raw value.
            etOSS.setText(OssUrls.replaceUrl(url));
            ossAdapter.url = url;
            rlv_oss.setVisibility(View.GONE);
        });
        rlv_oss.setAdapter(ossAdapter);
        etOSS.setText(OssUrls.getUrl());


        iv_server_pull.setOnClickListener(v -> {
            if (rlv_server.getVisibility() == View.GONE) {
                rlv_server.setVisibility(View.VISIBLE);
                rlv_oss.setVisibility(View.GONE);
                rlv_gro.setVisibility(View.GONE);
            }else {
                rlv_server.setVisibility(View.GONE);
            }
        });

        List<APPUrl> urlList1 = new ArrayList<>();
        for (int i = 0; i < servers.length; i++) {
            String  url = servers[i];
            APPUrl url1 = new APPUrl();
            url1.url = url;
            urlList1.add(url1);
        }
        rlv_server.setLayoutManager(new LinearLayoutManager(activity));
        AppUrlAdapter serverAdapt = new AppUrlAdapter(urlList1);
        serverAdapt.setOnItemClickListener((adapter, view, position) -> {
            String url = serverAdapt.getData().get(position).url;
            // The server field likewise shows Urlsutil.replaceUrl of the preset. Whatever the
            // field holds when OK is pressed is what gets saved.
            String mmm = Urlsutil.replaceUrl(url);
            serverAdapt.url = url;
            etSever.setText(mmm);
            rlv_server.setVisibility(View.GONE);
        });
        rlv_server.setAdapter(serverAdapt);

        etSever.setText(Urlsutil.GetUrl());



        //设置对话框
        CircleDialog.Builder builder = new CircleDialog.Builder();
        builder.setBodyView(cv, null);
        builder.setGravity(Gravity.CENTER);
        builder.setWidth(0.8f); //宽度比例
        builder.setMaxHeight(0.5f);
        builder.setCancelable(false);
        // The activity must be a FragmentActivity, since the dialog is shown through its support
        // fragment manager. The dialog isn't cancelable, so the OK button dismisses it.
        BaseCircleDialog dg = builder.show(((FragmentActivity) activity).getSupportFragmentManager());
        btn_ok.setOnClickListener(v -> {
            String o = etOSS.getText().toString();
            if (!TextUtils.isEmpty(o)) {
                o = o.replace("http://", "");
                o = o.replace("https://", "");
            }
            AppHostUtil.putOssDebugUrL(o);

            String s = etSever.getText().toString();
            if (!TextUtils.isEmpty(s)) {
                s = s.replace("http://", "");
                s = s.replace("https://", "");
            }
            // The server value is saved even when empty, and putServerDebugUrL switches server
            // debug mode on either way.
            AppHostUtil.putServerDebugUrL(s);
            if (urlAdapter.mqtt != null) {
                AppHostUtil.putGroDebugUrL(et_gro_url.getText().toString(), urlAdapter.mqtt);
            } else {
                AppPrefsUtils.setUrl(et_gro_url.getText().toString());
            }
            dg.dialogDismiss();
        });
    }

    //oss的url
    public static void putOssDebugUrL(String ossUrL) {
        // An empty value sets ossDebug and IS_DEBUG_OSS to false. The address itself isn't written
        // to preferences here; it only goes to Cons.setOssRealUrl.
        ShineApplication.getInstance().ossDebug = !TextUtils.isEmpty(ossUrL);
        SharedPreferencesUnit.getInstance(ShineApplication.context).putBoolean(IS_DEBUG_OSS, !android.text.TextUtils.isEmpty(ossUrL));

        Cons.setOssRealUrl(ossUrL);

    }

    public static void clearOssDebugUrL() {
        // Only IS_DEBUG_OSS is cleared; ShineApplication.ossDebug and the OSS address in Cons are
        // left as they are.
        SharedPreferencesUnit.getInstance(ShineApplication.context).putBoolean(IS_DEBUG_OSS, false);
    }

    public static void putServerDebugUrL(String serverUrL) {
        // Server debug mode is switched on regardless of the value, and the URL is stored under
        // DEBUG_SERVER_URL.
        ShineApplication.getInstance().serverDebug = true;
        SharedPreferencesUnit.getInstance(ShineApplication.context).putBoolean(IS_DEBUG_SERVER, true);

        SharedPreferencesUnit.getInstance(ShineApplication.context).put(DEBUG_SERVER_URL, serverUrL);


        // The same address is then copied into the static holders below: Cons, Urlsutil,
        // SqliteUtil, the smart-home and charging base URLs, and the update URL. Until this runs,
        // those keep their old values.
        Cons.account_url = serverUrL;
        Urlsutil.setUrl_cons(serverUrL);
        SqliteUtil.url(serverUrL);
        Urlsutil.setUrl_Full(serverUrL);
        SmartHomeUrlUtil.SMARTHOME_BASE_URL = Urlsutil.replaceUrl(serverUrL);
        SmartHomeUrlUtil.CHARGING_BASE_URL = Urlsutil.replaceUrl(serverUrL);
        SmartHomeUrlUtil.setChagerServer(SmartHomeUrlUtil.CHARGING_BASE_URL);
        // The update URL is the replaced server address followed by the JSON path, so a replaced
        // value R gives R/app/json/ShinePhone.json.
        ShineApplication.mUpdateUrl = Urlsutil.replaceUrl(serverUrL) + "/app/json/ShinePhone.json";
    }

    /**
     * Stores the gro URL and MQTT host together so they stay a matching pair.
     */
    public static void putGroDebugUrL(String Url,String Mqtt) {
        AppPrefsUtils.setUrl(Url);
        AppPrefsUtils.setMqttHost(Mqtt);
    }

    public static void clearServerDebugUrL() {
        // Only the flag is reset; the stored DEBUG_SERVER_URL and the static fields set by
        // putServerDebugUrL keep their values.
        SharedPreferencesUnit.getInstance(ShineApplication.context).putBoolean(IS_DEBUG_SERVER, false);
    }


    /**
     * Shows each APPUrl in the login history row layout and holds the last tapped value in url
     * and, for the gro list, in mqtt. mqtt stays null until a gro row is tapped, and the OK button
     * checks for that.
     */
    static class AppUrlAdapter extends BaseQuickAdapter<APPUrl, BaseViewHolder> {
        public String url;
        public String mqtt;
        public AppUrlAdapter(@Nullable List<APPUrl> data) {
            super(R.layout.item_login_user_history, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, APPUrl item) {
            helper.setText(R.id.tvUserName, item.url);
        }
    }

    static class APPUrl {
        public String url ;
    }
}
