/*
 * Base screen for one kind of notice stored on the phone; subclasses give the kind (noticeType)
 * and the title. onCreate wires the clear text, the list with its empty view and a tap that opens
 * a notice in a dialog. It then asks RealmUtils for the stored notices of that kind and fills the
 * list with them. Clearing deletes the stored notices of that kind and empties the shown list.
 */
package com.welbedex.shinephone.server.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.dao.DataRepository;
import com.welbedex.shinephone.message.MessageHtmlUtil;
import com.welbedex.shinephone.server.adapter.NoticeNewAdapter;
import com.welbedex.shinephone.server.bean.NoticeExtraBean;
import com.welbedex.shinephone.sqlite.RealmUtils;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The notices of one kind kept on the phone (the service replies, device alarms and app updates
 * of the message menu); a notice opens in a dialog, the right-hand text deletes them all.
 */
public abstract class MessageNoticeActivity extends BaseActivity {
    private final List<NoticeExtraBean> mList = new ArrayList<>();
    private NoticeNewAdapter mAdapter;

    /** The kind of notice shown. */
    protected abstract int noticeType();

    protected abstract int titleRes();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_import);
        ((TextView) findViewById(R.id.tvTitle)).setText(titleRes());
        findViewById(R.id.ivLeft).setOnClickListener(v -> finish());
        TextView tvRight = findViewById(R.id.tvRight);
        tvRight.setText(R.string.message_clean);
        tvRight.setOnClickListener(v -> new CircleDialog.Builder()
                .setWidth(0.7F)
                .setTitle(getString(R.string.温馨提示))
                .setText(getString(R.string.myquestion_isdecete))
                .setNegative(getString(R.string.all_no), null)
                .setPositive(getString(R.string.all_ok), view -> {
                    // Deletes only notices of this screen's kind, from storage first, then from
                    // the shown list.
                    RealmUtils.deleteNoticesByType(noticeType());
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    toast(R.string.all_success);
                })
                .show(getSupportFragmentManager()));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NoticeNewAdapter(R.layout.item_notice_all_act, mList);
        recyclerView.setAdapter(mAdapter);
        // The empty view appears whenever the list has no rows, including right after a clear.
        mAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) recyclerView.getParent());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            NoticeExtraBean item = mAdapter.getItem(position);
            // String.valueOf keeps only the plain text of the preview CharSequence, so any styling
            // it carries is dropped in the dialog.
            new CircleDialog.Builder()
                    .setWidth(0.8F)
                    .setTitle(String.valueOf(MessageHtmlUtil.toPreviewCharSequence(item.getTitle())))
                    .setText(String.valueOf(MessageHtmlUtil.toPreviewCharSequence(item.getContent())))
                    .setPositive(getString(R.string.all_ok), null)
                    .show(getSupportFragmentManager());
        });
        // A null result leaves the list as it was, which is empty on first load.
        RealmUtils.queryNoticesByType(noticeType(), new DataRepository.SearchCallBack<NoticeExtraBean>() {
            @Override
            public void searchResult(List<NoticeExtraBean> data) {
                if (data != null) {
                    mAdapter.replaceData(data);
                }
            }
        });
    }
}
