package com.welbedex.shinephone.server.activity.smarthome;

import android.os.Bundle;

import com.google.gson.Gson;
import com.welbedex.shinephone.server.bean.smarthome.ScenesBean;

import java.util.ArrayList;

/**
 * The detail of a scene that runs on a tap, opened with the scene as JSON ("beanJson"): the scene
 * detail screen, given the scene and its device settings as it reads them.
 */
public class ScenesQuickDetailActivity extends ScenesDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ScenesBean.DataBean bean = new Gson().fromJson(getIntent().getStringExtra("beanJson"), ScenesBean.DataBean.class);
        getIntent().putExtra("scenesBean", bean);
        if (bean.getConf() != null) {
            getIntent().putParcelableArrayListExtra("conf", new ArrayList<>(bean.getConf()));
        }
        super.onCreate(savedInstanceState);
    }
}
