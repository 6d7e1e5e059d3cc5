/*
 * Shows one button per recent log file and lets the user share the tapped file through the system
 * chooser. onCreate builds three buttons with generateItemView, each filled from
 * LogToFile.instance().getShareLogFile, and a tap sends that file as a FileProvider content URI
 * with ACTION_SEND.
 */
package com.welbedex.shinephone.socket2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;

import java.io.File;

public class ShareLogActivity extends BaseActivity {
    /**
     * Number of buttons built, one each for indexes 0, 1 and 2 passed to getShareLogFile.
     */
    private static final int SHARE_RECENTLY_DATE_NUM = 3;
    public static void start(Context context) {
        Intent intent = new Intent(context, ShareLogActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_log);
        LinearLayout layout = findViewById(R.id.ll_container);
        for (int i = 0; i < SHARE_RECENTLY_DATE_NUM; i++) {
            layout.addView(generateItemView(i));
        }
    }

    private View generateItemView(int i) {
        Button button = new Button(this);
        File file = LogToFile.instance().getShareLogFile(i, false);
        // A null file still yields a button, but one with no text and no click listener, so it
        // shows in the list and does nothing.
        if (file != null) {
            button.setText(file.getName());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    // The authority must match a FileProvider declared for the app, and the file
                    // must lie in one of its configured paths, otherwise getUriForFile throws
                    // IllegalArgumentException.
                    shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ShareLogActivity.this, "com.welbedex.shinephone" + ".fileProvider", file));
                    shareIntent.setType("text/plain");
                    startActivity(Intent.createChooser(shareIntent, String.format("分享%s日志", file.getName())));
                }
            });
        }
        return button;
    }
}
