/*
 * Confirmation screen shown before account cancellation. It displays the account name taken from
 * the shared Cons.userBean and, when clicked, opens DestroyAcountActivity.
 */
package com.welbedex.shinephone.server.acount;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.util.Cons;

/**
 * 注销账号之前再次确认
 */

public class DestroyComfirActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_acount)
    TextView tvAcount;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_destroy_comfir);
        ButterKnife.bind(this);
        initToobar(toolbar);
        tvTitle.setText(R.string.destroy_acount);
        // Reads the static Cons.userBean directly, so it must already be set when this activity is
        // created, or this call fails.
        tvAcount.setText(Cons.userBean.getAccountName());
    }


    /**
     * Bound by a literal id rather than an R.id constant, so the click only works while that
     * number equals the target view's generated id.
     */
    @OnClick(2131296626)
    public void onViewClicked() {
            startActivity(new Intent(this,DestroyAcountActivity.class));
    }
}
