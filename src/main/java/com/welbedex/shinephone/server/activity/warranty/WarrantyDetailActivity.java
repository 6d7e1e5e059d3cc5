/*
 * Hosts a warranty renewal web page in a WebViewFragment and sends the hardware back key into that
 * page's history instead of closing the screen. The fragment is added only on first creation,
 * because after recreation the fragment manager restores it. The title bar is bound on every
 * creation.
 */
package com.welbedex.shinephone.server.activity.warranty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.WebViewFragment;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityWarrantyWebBinding;
import com.welbedex.shinephone.util.OssUrls;

public class WarrantyDetailActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, WarrantyDetailActivity.class));
    }

    private ActivityWarrantyWebBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWarrantyWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (savedInstanceState == null) {
            initView();
        }
        initTitle();
    }

    private void initView() {

        WebViewFragment viewFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        // The url is the OSS base url plus a fixed path with a Chinese language parameter.
        bundle.putString("url", OssUrls.getUrl() + "/common/renewal?lang=zh");
        viewFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fcv_webview, viewFragment).commit();
    }

    private void initTitle() {
        binding.headerView.tvTitle.setText("");
        binding.headerView.ivLeft.setOnClickListener(v -> finish());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, so the key never finishes the activity; only the header's
        // left button calls finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //执行返回网页上一页操作
            getWebViewFragment().pageBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private WebViewFragment getWebViewFragment() {
        // Looking the fragment up by its container id also finds the instance restored after
        // recreation, which no field holds.
        return (WebViewFragment) getSupportFragmentManager().findFragmentById(R.id.fcv_webview);
    }
}
