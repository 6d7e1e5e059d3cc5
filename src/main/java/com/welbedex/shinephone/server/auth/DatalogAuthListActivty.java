/*
 * Shows which accounts are authorized on one datalogger and lets the user add or remove them. The
 * datalogger serial arrives as the datalogSn intent extra and is handed to the presenter, which
 * loads the list on start and on each pull-to-refresh. Adding asks for an account name in an input
 * dialog, and removing uses the row's delete button. Results come back through the AuthView
 * callbacks, which stop the spinners and replace the adapter's data.
 */
package com.welbedex.shinephone.server.auth;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.server.adapter.AuthListAdapter;
import com.welbedex.shinephone.server.bean.AuthUser;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.view.DividerItemDecoration;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;

import java.util.ArrayList;
import java.util.List;

public class DatalogAuthListActivty extends NewBaseActivity<AuthPresenter> implements AuthView,
        Toolbar.OnMenuItemClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.rlv_user)
    RecyclerView rlvUser;
    @BindView(R.id.srl_pull)
    SwipeRefreshLayout srlBull;
    @BindView(R.id.tv_delete_tips)
    TextView tvDetele;

    /**
     * Serial read from the launching intent; it is null when the extra is absent.
     */
    private String datalogSn;
    private AuthListAdapter mAdapter;

    @Override
    protected AuthPresenter createPresenter() {
        return new AuthPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_datalog_authlist;
    }

    @Override
    protected void initViews() {
        initToobar(toolbar);
        toolbar.setOnMenuItemClickListener(this);
        tvTitle.setText(R.string.bluetooth_auth);
        int dividerHeight = getResources().getDimensionPixelSize(R.dimen.xa1);
        DividerItemDecoration rlvDecoration = new DividerItemDecoration(DatalogAuthListActivty.this,
                1, false, R.color.white, dividerHeight);
        rlvUser.setLayoutManager(new LinearLayoutManager(DatalogAuthListActivty.this));
        mAdapter = new AuthListAdapter(R.layout.item_auth_user, new ArrayList<>());
        rlvUser.setAdapter(mAdapter);
        rlvUser.addItemDecoration(rlvDecoration);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
        // Inflated against the RecyclerView with attachToRoot false, so it gets list layout params
        // while the adapter, not the inflater, attaches it.
        View emptyView = LayoutInflater.from(DatalogAuthListActivty.this).inflate(R.layout.empty_view, rlvUser, false);
        mAdapter.setEmptyView(emptyView);
        srlBull.setColorSchemeColors(ContextCompat.getColor(this, R.color.headerView));
        // Pulling shows the loading dialog as well as the swipe spinner; showList dismisses both
        // when the list arrives.
        srlBull.setOnRefreshListener(() -> {
            try {
                Mydialog.Show(DatalogAuthListActivty.this);
                presenter.refresh();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    protected void initData() {
        // The serial must reach the presenter before refresh, because the request reads it when
        // building its parameters.
        datalogSn = getIntent().getStringExtra("datalogSn");
        presenter.setDatalogSn(datalogSn);
        Mydialog.Show(DatalogAuthListActivty.this);
        presenter.refresh();
    }


    @OnClick({R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                CircleDialogUtils.showCommentInputDialog(DatalogAuthListActivty.this, getString(R.string.auth_another), "", getString(R.string.input_account), true,
                        new OnInputClickListener() {
                            @Override
                            public boolean onClick(String text, View v) {
                                // Empty input sends nothing; any non-empty text is stored on the
                                // presenter first, since saveDatalogAuthorize reads it as
                                // secondaryAccount.
                                if (!TextUtils.isEmpty(text)) {
                                    presenter.setSecondaryAccount(text);
                                    presenter.saveDatalogAuthorize();
                                }
                                return true;
                            }
                        });
                break;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns false so menu clicks are not consumed here.
        return false;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's AuthUser is looked up by the clicked position in the adapter's current data.
        AuthUser authUser = mAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.tv_delete:
                // The id is set before the delete call because the request reads it when building
                // its parameters.
                presenter.setId(authUser.getId());
                presenter.delDatalogAuthorize();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void dissMissSrl() {
        // The null check covers a presenter callback that may arrive after the views are unbound.
        if (srlBull != null)
            srlBull.setRefreshing(false);
    }

    @Override
    public void showList(List<AuthUser> newList) {
        Mydialog.Dismiss();
        srlBull.setRefreshing(false);
        // The delete tips text shows only when the list is empty: zero grants make it visible, and
        // one or more hide it.
        tvDetele.setVisibility(!newList.isEmpty() ? View.GONE : View.VISIBLE);
        mAdapter.replaceData(newList);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
