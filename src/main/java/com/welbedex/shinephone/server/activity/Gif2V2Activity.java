/*
 * Shows three animated GIFs scaled to the screen height and offers a server-supplied installation
 * guide once it is confirmed to exist. getConfigInfo wires tvRight and btnRead to jumpView before
 * it posts the request. The success callback stores the parsed bean only when result is 1 and the
 * content is non-empty, and jumpView does nothing until then. The header back image finishes this
 * activity, while homeImg and the back key open DatalogConfig5GToolActivity with
 * FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.welbedex.shinephone.server.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ant.liao.GifView;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.bean.Gif2V2Bean;
import com.welbedex.shinephone.util.LanguageUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout and the ViewInject fields come from xUtils annotations; there is no setContentView or
 * findViewById call here.
 */
@ContentView(R.layout.activity_gif2_v2)
public class Gif2V2Activity extends BaseActivity {
    @ViewInject(R.id.headerView)
    View headerView;
    @ViewInject(R.id.gifRed)
    GifView gifRed;
    @ViewInject(R.id.gifGreen)
    GifView gifGreen;
    @ViewInject(R.id.gifBlue)
    GifView gifBlue;
    @ViewInject(R.id.tvRight)
    TextView tvRight;
    @ViewInject(R.id.btnRead)
    Button btnRead;

    /**
     * Stays null until a successful response with non-empty content; jumpView relies on that as
     * its guard.
     */
    private Gif2V2Bean mGif2V2Bean;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHeader();
        initView();
        // INVISIBLE keeps tvRight's space in the header while it is hidden, and it stays hidden
        // until the guide is confirmed.
        MyUtils.hideAllView(View.INVISIBLE, tvRight);
        tvRight.setText(R.string.查看说明书);
        getConfigInfo();
    }

    public void getConfigInfo() {
        // The listeners are set before the request, so a click that comes before the response is
        // ignored by the null check in jumpView.
        tvRight.setOnClickListener(view -> jumpView());
        btnRead.setOnClickListener(view -> jumpView());

        PostUtil.post(Urlsutil.postShineWiFiInstallationGuideline(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String,String> params) {
                // The language is sent as the numeric code from LanguageUtils, turned into a
                // string.
                params.put("language", String.valueOf(LanguageUtils.getLanguage(Gif2V2Activity.this)));
                params.put("appName", getString(R.string.app_name));
            }

            @Override
            public void success(String result) {
                Gif2V2Bean bean;
                try {
                    bean = new Gson().fromJson(result, Gif2V2Bean.class);
                    // Any result other than 1, or content that is empty or absent, leaves the
                    // views hidden and the bean unset; parse errors are only logged.
                    if (bean.getResult() == 1) {
                        if (bean.getObj() != null && !TextUtils.isEmpty(bean.getObj().getContent())) {
                            MyUtils.showAllView(tvRight,btnRead);
                            mGif2V2Bean = bean;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String result) { }
        });

    }

    private void jumpView() {
        if (mGif2V2Bean != null) {
            // Forwards the guide's id, title and content as extras for CommondataActivity to show.
            Intent intent = new Intent(this, CommondataActivity.class);
            Gif2V2Bean.ObjBean obj = mGif2V2Bean.getObj();
            Bundle bundle = new Bundle();
            bundle.putString("id", obj.getId());
            bundle.putString("title", obj.getTitle());
            bundle.putString("content", obj.getContent());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    private void initView() {
        int height = MyUtils.getScreenHeightNoStatusBar(this);
        gifRed.setGifImage(R.drawable.wifi_set_new_red);
        // Each GIF gets a square side of height × 250 / 1280, computed in integers, so a height of
        // 1920 gives 375 and a height of 1280 gives 250.
        gifRed.setShowDimension(height * 250 / 1280, height * 250 / 1280);
        gifGreen.setGifImage(R.drawable.wifi_set_new_green);
        gifGreen.setShowDimension(height * 250 / 1280, height * 250 / 1280);
        gifBlue.setGifImage(R.drawable.wifi_set_new_blue);
        gifBlue.setShowDimension(height * 250 / 1280, height * 250 / 1280);
    }

    private void initHeader() {
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle(headerView, getString(R.string.fragment4_shinewifi));
    }

    @Event(value= R.id.homeImg,type= View.OnClickListener.class)
    private void btnBack(View v){
        finishToConfig();
    }

    private void finishToConfig(){
        Intent intent = new Intent(this, DatalogConfig5GToolActivity.class);
        // CLEAR_TOP brings an existing DatalogConfig5GToolActivity in this task to the front and
        // closes the activities above it, this one included.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The config screen is started on back, but the event still passes to super
            // afterwards, so it is not consumed here.
            case KeyEvent.KEYCODE_BACK://返回
                finishToConfig();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

}
