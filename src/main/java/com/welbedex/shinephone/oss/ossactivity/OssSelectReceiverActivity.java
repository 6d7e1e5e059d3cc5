/*
 * jumpActForResult packs the type, the Engineers parcel and a start key into the intent. onCreate
 * takes the company list for type 2, or the user list otherwise. It tags each bean with its type
 * and the first letter of its pinyin, and sorts the full list by the pinyin of its label. Setting
 * the key into the search box runs filter, which shows the entries whose label or job id contains
 * the text, ignoring case. A tap returns the tapped bean.
 */
package com.welbedex.shinephone.oss.ossactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.oss.adapter.ossv3.OssSelectReceiverAdapter;
import com.welbedex.shinephone.oss.bean.ossv3.OssEngineerBean;
import com.welbedex.shinephone.oss.bean.ossv3.OssEngineerListBean;
import com.welbedex.shinephone.util.PinYinUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Picks one receiver of a work order: the engineers (engineerType 0, 1) or service companies (2)
 * of the list given, sorted by the pinyin of their names and filtered by what is typed (the key
 * given first). The one tapped goes back (RESULT_OK, extra "ENGINEER_BEAN").
 */
public class OssSelectReceiverActivity extends BaseActivity {
    /**
     * Extra name the chosen bean is returned under.
     */
    private static final String ENGINEER_BEAN = "ENGINEER_BEAN";

    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The full sorted list; filter copies the matches into the adapter.
     */
    private final List<OssEngineerBean> all = new ArrayList<>();
    private OssSelectReceiverAdapter mAdapter;
    private int engineerType;

    public static void jumpActForResult(Activity act, int engineerType, OssEngineerListBean.Engineers engineers, String key, int requestCode) {
        Intent intent = new Intent(act, OssSelectReceiverActivity.class);
        intent.putExtra("engineerType", engineerType);
        intent.putExtra("engineers", engineers);
        intent.putExtra("key", key);
        act.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_select_list);
        ButterKnife.bind(this);
        setHeaderTitle(headerView, getString(R.string.请选择接收人));
        headerView.findViewById(R.id.ivLeft).setOnClickListener(v -> finish());
        // Defaults to 0, which reads the user list just as 1 does.
        engineerType = getIntent().getIntExtra("engineerType", 0);
        OssEngineerListBean.Engineers engineers = getIntent().getParcelableExtra("engineers");
        // Type 2 reads companies and any other type reads users; without the parcel the list stays
        // empty.
        List<OssEngineerBean> list = engineers == null ? null : engineerType == 2 ? engineers.getCompanyList() : engineers.getUserList();
        if (list != null) {
            for (OssEngineerBean bean : list) {
                // Types 0 and 1 are both stored as 1, so a returned bean carries 1 or 2.
                bean.setEngineerType(engineerType == 2 ? 2 : 1);
                String pinYin = PinYinUtil.getPinYin(label(bean)).toUpperCase();
                // A label with no pinyin, such as a null name that label turned into "", gets '#'
                // as its letter.
                bean.setSortLetter(pinYin.isEmpty() ? '#' : pinYin.charAt(0));
                all.add(bean);
            }
        }
        // Compares the full uppercase pinyin strings, so entries group under their sortLetter; the
        // pinyin is recomputed on each comparison.
        Collections.sort(all, (a, b) -> PinYinUtil.getPinYin(label(a)).toUpperCase().compareTo(PinYinUtil.getPinYin(label(b)).toUpperCase()));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OssSelectReceiverAdapter(new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            // getItem indexes the filtered adapter data, so the position matches the row that was
            // tapped.
            intent.putExtra(ENGINEER_BEAN, mAdapter.getItem(position));
            setResult(RESULT_OK, intent);
            finish();
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, including the setText of the start key below.
                filter(s.toString().toLowerCase());
            }
        });
        String key = getIntent().getStringExtra("key");
        etSearch.setText(key == null ? "" : key);
        // Draws the list for the start key; together with the watcher this may run filter twice,
        // with the same result.
        filter(etSearch.getText().toString().toLowerCase());
    }

    private String label(OssEngineerBean bean) {
        // Companies go by company name and engineers by name; null becomes "" so the lowercase and
        // pinyin calls get a string.
        String name = engineerType == 2 ? bean.getCompanyName() : bean.getName();
        return name == null ? "" : name;
    }

    private void filter(String text) {
        List<OssEngineerBean> shown = new ArrayList<>();
        for (OssEngineerBean bean : all) {
            // A null job id counts as empty, so it only matches an empty search text.
            String jobId = bean.getJobId() == null ? "" : bean.getJobId();
            if (label(bean).toLowerCase().contains(text) || jobId.toLowerCase().contains(text)) shown.add(bean);
        }
        mAdapter.replaceData(shown);
    }
}
