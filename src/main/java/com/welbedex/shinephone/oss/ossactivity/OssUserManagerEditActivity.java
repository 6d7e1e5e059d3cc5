/*
 * Edits one user's alias on an OSS server. The alias, uId and serverId arrive as Intent extras,
 * the alias prefills the text field, and tapping OK posts whatever the field holds at that moment.
 * When the server answers result 1 and the dialog's positive button is pressed, the screen returns
 * RESULT_OK to its caller and closes; any other result leaves it open for another try.
 */
package com.welbedex.shinephone.oss.ossactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.listener.OnCirclerDialogListener;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * 服务器用户管理模块，编辑用户备注
 */
public class OssUserManagerEditActivity extends BaseActivity {
    @BindView(R.id.headerView)
    View headerView;

    private String mAlias;
    private int mType;
    private String mUId;
    @BindView(R.id.tvValueSn)
    TextView mTvValueSn;
    @BindView(R.id.etValueAlias)
    EditText mEtValueAlias;
    @BindView(R.id.btnOk)
    Button mBtnOk;
    private int mServerId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_user_manager_edit);
        // Binding has to come before initIntent, because initIntent writes into mEtValueAlias,
        // which ButterKnife assigns here.
        ButterKnife.bind(this);
        initIntent();
        initHeaderView();
    }

    private void initHeaderView() {
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回上一级
                finish();
            }
        });

        setHeaderTitle(headerView, getString(R.string.fragment1_edit));
    }

    private void initIntent() {
        Intent intent = getIntent();
        mAlias = intent.getStringExtra("alias");
        mType = intent.getIntExtra("type", 0);
        mUId = intent.getStringExtra("uId");
        // A missing serverId extra defaults to 0, and that value is sent as is with the edit
        // request.
        mServerId = intent.getIntExtra("serverId", 0);
        mEtValueAlias.setText(mAlias);
    }


    private void ossUserManagerEdit() {
        Mydialog.Show(this);
        PostUtil.post(OssUrls.postOssUserManageEdit(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("serverId", String.valueOf(mServerId));
                // The text is read when the request parameters are built, so edits made before
                // tapping OK are included.
                map.put("alias", String.valueOf(mEtValueAlias.getText()));
                map.put("uId", mUId);
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    final int result = jsonObject.getInt("result");

                    // The server's msg is shown whatever the result, but only a positive click
                    // with result 1 reports success and finishes the screen.
                    OssUtils.circlerDialog(OssUserManagerEditActivity.this, jsonObject.getString("msg"), result, false, new OnCirclerDialogListener() {
                        @Override
                        public void onCirclerPositive() {
                            if (result == 1) {
                                //成功修改用户信息，返回结果给上一页
                                setResult(RESULT_OK, null);
                                finish();
                            }

                        }
                    });

                } catch (Exception e) {
                    // A malformed response is only logged; no dialog appears and the screen stays
                    // open.
                    e.printStackTrace();
                }

            }

            @Override
            public void LoginError(String code) {

            }
        });

    }


    @OnClick(R.id.btnOk)
    public void onViewClicked() {
        ossUserManagerEdit();
    }
}
