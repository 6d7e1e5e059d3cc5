/*
 * Reuses LinkListActivity's list with one flag for its level. loadFirst loads the folders and
 * clears the flag. Tapping a folder sets the flag and loads that folder's videos by its id. Back
 * at the video level reloads the folders instead of closing the screen.
 */
package com.welbedex.shinephone.video;

import android.content.Context;
import android.content.Intent;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.activity.LinkListActivity;
import com.welbedex.shinephone.util.Urlsutil;

import org.json.JSONObject;

import java.util.Collections;

/**
 * 视频中心: the video folders; a folder shows its videos, a video opens its page, back returns
 * to the folders.
 */
public class VideoCenterActivity extends LinkListActivity {
    private boolean inFolder;

    public static void start(Context context) {
        context.startActivity(new Intent(context, VideoCenterActivity.class));
    }

    @Override
    protected int titleRes() {
        return R.string.InfoCenterAct_video;
    }

    @Override
    protected void loadFirst() {
        inFolder = false;
        load(new Urlsutil().getVideoDirList, Collections.singletonMap("language", String.valueOf(getLanguage())));
    }

    @Override
    protected void onItem(JSONObject item) {
        // At the video level, the base class handles the tap.
        if (inFolder) {
            super.onItem(item);
        } else {
            inFolder = true;
            load(new Urlsutil().getVideoInfoList, Collections.singletonMap("dirId", item.optString("id")));
        }
    }

    @Override
    public void onBackPressed() {
        // Inside a folder, back returns to the folder list, and only at the folder level does it
        // close the activity.
        if (inFolder) {
            loadFirst();
        } else {
            super.onBackPressed();
        }
    }
}
