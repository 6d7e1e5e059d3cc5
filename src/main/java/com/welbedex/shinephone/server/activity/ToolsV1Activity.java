/*
 * Shows a list of tool entries chosen by the integer type extra and starts the matching screen or
 * action when one is tapped. initIntent reads the type, and initString builds the titles for that
 * type (for type 0 also by getLanguage()) and stores the max_need_pwd preference. initRecyclerView
 * hands the list to the adapter, and onItemClick maps positions back to actions with the same type
 * and language checks, since the list holds only strings. Results for request codes 106 to 108
 * come back through onActivityResult, and permanently denied permissions lead to a settings
 * prompt.
 */
package com.welbedex.shinephone.server.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.oss.ossactivity.OssToolsActivity;
import com.welbedex.shinephone.oss.ossactivity.v2.OssSetMaxPwdActivity;
import com.welbedex.shinephone.server.activity.flow.FlowMainActivity;
import com.welbedex.shinephone.server.activity.v2.Html5Activity;
import com.welbedex.shinephone.server.adapter.ToolsV1Adapter;
import com.welbedex.shinephone.server.bean.v2.HtmlJumpBean;
import com.welbedex.shinephone.util.AppUtils;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.max.MaxUtil;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as its own item click listener; onItemClick drops clicks from any adapter other than
 * mAdapter.
 */
public class ToolsV1Activity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private ToolsV1Adapter mAdapter;
    /**
     * Same strings as titles in the same order, so a position in this list is the position
     * onItemClick receives.
     */
    private List<String> mList;

    // Entry type passed in via the "type" extra; decides which tools are listed
    private int mJumpType = -1;
    @BindView(R.id.headerView)
    View headerView;
    String[] titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools_v1);
        ButterKnife.bind(this);
        // Order matters: initString needs mJumpType from initIntent, initRecyclerView needs mList
        // from initString, and initListener needs the adapter that initRecyclerView creates.
        initIntent();
        initHeader();
        initString();
        initRecyclerView();
        initListener();
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves -1, the same as having no intent.
            mJumpType = intent.getIntExtra("type", -1);
        }
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(this);
    }


    private void initString() {
        // Writes the max_need_pwd flag before the titles are built: true only for type 0, false
        // for any other value, including -1.
        if (mJumpType == 0) {
            SharedPreferencesUnit.getInstance(mContext).put("max_need_pwd", "max_need_pwd_true");
        } else {
            SharedPreferencesUnit.getInstance(mContext).put("max_need_pwd", "max_need_pwd_false");
        }
        // Type 1 gets four entries, and types 2 and 3 share one three-entry list; type 0 instead
        // varies with getLanguage().
        if (mJumpType != 0) {
            if (mJumpType == 1) {
                titles = new String[]{
                        getString(R.string.m查询采集器校验码),
                        getString(R.string.m240本地调试工具),
                        getString(R.string.m设置本地调试工具密码),
                        getString(R.string.about_update)
                };
            } else if (mJumpType == 2 || mJumpType == 3) {
                titles = new String[]{
                        getString(R.string.m240本地调试工具),
                        getString(R.string.m设置本地调试工具密码),
                        getString(R.string.about_update)
                };
            }
        } else {
            // When getLanguage() returns 0, index 2 is the entry that fetches renewal config and
            // opens FlowMainActivity, and scan moves to index 3; otherwise scan is at index 2.
            if (getLanguage() == 0) {
                titles = new String[]{
                        getString(R.string.m239配置WIFI采集器),
                        getString(R.string.m240本地调试工具),
                        getString(R.string.流量续费),
                        getString(R.string.m扫一扫),
                };
            } else {
                titles = new String[]{
                        getString(R.string.m239配置WIFI采集器),
                        getString(R.string.m240本地调试工具),
                        getString(R.string.m扫一扫),
                };
            }
        }
        // Copies titles element by element into a mutable ArrayList for the adapter.
        mList = new ArrayList<>();
        for (String string : titles) {
            mList.add(string);
        }
    }

    private void initRecyclerView() {
        //适配器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ToolsV1Adapter(mList);
        mRecyclerView.setAdapter(mAdapter);
    }

    public void initHeader() {
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeaderTitle(headerView, getString(R.string.m71));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter != mAdapter) {
            return;
        }
        // Positions follow the titles arrays in initString, so adding or reordering a title there
        // means changing the branches below to match.
        if (mJumpType == 0) {
            if (position == 1) {
                // The local debug entry is at index 1 for types 0 and 1 and at index 0 for types 2
                // and 3; each of these calls AppUtils.extracted(this, true).
                AppUtils.extracted(this, true);
            } else if (position == 2) {
                // Repeats the getLanguage() check from initString: index 2 is the scan entry
                // unless getLanguage() returns 0.
                if (getLanguage() != 0) {
                    scan();
                } else {
                    // Mydialog.Show runs before posting to OssUrls.postRenewConfig(); on success,
                    // defaultCourier is stored in the shared Constant field and FlowMainActivity
                    // starts with flowPrice as its price extra.
                    Mydialog.Show(this);
                    PostUtil.post(OssUrls.postRenewConfig(), new PostUtil.postListener() {
                        @Override
                        public void success(String jsonString) {
                            try {
                                JSONObject jsonObject = new JSONObject(jsonString);
                                // getInt throws when "result" is missing. Like any JSONException
                                // here, it shows the same failure dialog as a network error. A result
                                // of 1 means success.
                                int optInt = jsonObject.getInt("result");
                                if (optInt == 1) {
                                    // getJSONObject throws when obj is missing, which lands in the
                                    // catch below. optDouble and optString return NaN and an empty
                                    // string for absent keys instead of throwing.
                                    JSONObject obj = jsonObject.getJSONObject("obj");
                                    double flowPrice = obj.optDouble("flowPrice");
                                    Constant.defaultCourier = obj.optString("defaultCourier");
                                    Intent i = new Intent(ToolsV1Activity.this, FlowMainActivity.class);
                                    i.putExtra("price", flowPrice);
                                    startActivity(i);
                                } else {
                                    // The server's result code goes to the dialog along with the
                                    // message; local failures below pass -1 instead.
                                    MyControl.circlerDialog(ToolsV1Activity.this, "获取流量价格失败,请重试!", optInt);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                MyControl.circlerDialog(ToolsV1Activity.this, "获取流量价格失败,请重试!", -1);
                            }
                        }

                        @Override
                        public void LoginError(String status) {
                            // A failed request shows the same message with -1, as a parse failure
                            // does.
                            MyControl.circlerDialog(ToolsV1Activity.this, "获取流量价格失败,请重试!", -1);
                        }

                        @Override
                        public void Params(Map<String, String> params) {
                        }
                    });
                }
            } else if (position == 3) {
                //扫一扫
                scan();
            }
        } else if (mJumpType == 1) {
            if (position == 0) {
                //查询采集器校验码
                jumpTo(OssToolsActivity.class, false);
            } else if (position == 1) {
                //本地调试工具
                AppUtils.extracted(this, true);
            } else if (position == 2) {
                //设置本地调试工具密码
                jumpTo(OssSetMaxPwdActivity.class, false);
            } else if (position == 3) {
                //版本更新
                Mydialog.Show(this, "");
                // Mydialog.Show(this, "") runs before the update check; the same pair serves index
                // 3 for type 1 and index 2 for types 2 and 3.
                MyUtils.checkUpdate(this, Constant.AboutActivity_Updata, 0);
            }
        } else if (mJumpType == 2 || mJumpType == 3) {
            if (position == 0) {
                //本地调试工具
                AppUtils.extracted(this, true);
            } else if (position == 1) {
                //设置本地调试工具密码
                jumpTo(OssSetMaxPwdActivity.class, false);
            } else if (position == 2) {
                //版本更新
                Mydialog.Show(this, "");
                MyUtils.checkUpdate(this, Constant.AboutActivity_Updata, 0);
            }
        }
    }

    private void scan() {
        // Starts MipcaActivityCapture with request code 108, so its result returns to the 108
        // branch of onActivityResult. FLAG_ACTIVITY_CLEAR_TOP brings an existing capture instance
        // in the task forward and finishes activities above it, instead of stacking another.
        Intent openCameraIntent = new Intent();
        openCameraIntent.setClass(this, MipcaActivityCapture.class);
        openCameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        openCameraIntent.putExtra("activity", "HTML5_Activity");
        startActivityForResult(openCameraIntent, 108);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK and RESULT_CANCELED are handled; request 106 with no data and request 107
        // when canceled both open LocalDebugStep1Activity.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 106) {
                if (data != null) {
                    String string = data.getExtras().getString("result");
                    // The prompt is the m269 string, a colon, the result extra, a newline, then
                    // the m270 string and a question mark; a result of X gives
                    // "<m269>:X\n<m270>?".
                    MaxUtil.showJumpWifiSet(this, String.format("%s:", getString(R.string.m269WiFi名称为)) + string + "\n" + String.format("%s?", getString(R.string.m270是否跳转连接WiFi)));
                } else {
                    jumpTo(LocalDebugStep1Activity.class, false);
                }
            } else if (requestCode == 108) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    String scanResult = bundle.getString("result");
                    HtmlJumpBean jumpBean = new HtmlJumpBean();
                    jumpBean.setTitle(getString(R.string.m扫一扫));
                    // The scanned text is used unchanged as the URL for Html5Activity, with the
                    // scan label as the title.
                    jumpBean.setUrl(scanResult);
                    Html5Activity.jumpAction(mContext, jumpBean);
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (requestCode == 107) {
                jumpTo(LocalDebugStep1Activity.class, false);
            }
        }
        // The superclass still receives every result after the local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms, String permission) {
        // Nothing is shown unless at least one of perms is permanently denied.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            if (requestCode == 11005) {
                // For request 11005, a CircleDialog whose positive button calls
                // startInstallPermissionSettingActivity appears only on Android 8.0 (API 26) and
                // above; on older versions nothing is shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    new CircleDialog.Builder()
                            .setTitle(getString(R.string.m权限请求))
                            .setGravity(Gravity.CENTER)
                            .setWidth(0.8f)
                            .setText(String.format("%s:%s", permission, getString(R.string.m权限请求步骤)))
                            .setNegative(getString(R.string.all_no), null)
                            .setPositive(getString(R.string.all_ok), v -> startInstallPermissionSettingActivity())
                            .show(getSupportFragmentManager());
                }
            } else {
                // Other requests open AppSettingsDialog with the same request code, so the return
                // from system settings reaches onActivityResult under that code. When
                // getLanguage() returns 0, the dialog has a custom title, a rationale naming the
                // permission, and custom buttons; otherwise it uses the library defaults.
                if (getLanguage() == 0) {
                    new AppSettingsDialog.Builder(this)
                            .setTitle(R.string.m权限请求)
                            .setRationale(String.format("%s:%s", permission, getString(R.string.m权限请求步骤)))
                            .setPositiveButton(R.string.all_ok)
                            .setRequestCode(requestCode)
                            .setNegativeButton(R.string.all_no)
                            .build()
                            .show();
                } else {
                    new AppSettingsDialog.Builder(this)
                            .setRequestCode(requestCode)
                            .build()
                            .show();
                }
            }
        }
    }
}
