/*
 * Displays a help article passed in the intent: "title" goes to the header and "content" is
 * rendered as HTML into tv_content.
 */
package com.welbedex.shinephone.server.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.util.Position;

/**
 * One help article (a common question): its "title" in the header and its "content" (HTML) below.
 */
public class CommondataActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commondata);
        View header = findViewById(R.id.headerView);
        setHeaderImage(header, R.drawable.back, Position.LEFT, v -> finish());
        setHeaderTitle(header, getIntent().getStringExtra("title"));
        // A missing content extra shows empty text, so Html.fromHtml is never given null.
        String content = getIntent().getStringExtra("content");
        ((TextView) findViewById(R.id.tv_content)).setText(content == null ? "" : Html.fromHtml(content));
    }
}
