/*
 * Lets the user pick order receivers (mType 0) or a single cc entry (mType 1) and returns the
 * picks to the caller as a parcelable list. onCreate binds the views and reads the account role.
 * It then shows a two-column grid that starts with an "add" placeholder item and requests the
 * engineer list into mData. Tapping the placeholder or the search icon opens
 * OssSelectReceiverActivity with mData. Each bean it returns reaches onActivityResult and is
 * merged into mEngineers or mCompanys by addDate. The radio group switches which list the adapter
 * shows, and OK returns the picks with the placeholder removed, or refuses while only the
 * placeholder is present.
 */
package com.welbedex.shinephone.oss.ossactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.oss.adapter.ossv3.OssOrderReceiverAdapter;
import com.welbedex.shinephone.oss.bean.ossv3.OssEngineerBean;
import com.welbedex.shinephone.oss.bean.ossv3.OssEngineerListBean;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.util.internet.PostUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * des:选择接收人、选择抄送人
 */
public class OssOrderReceiverActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Extra key used both to read the bean returned by the selector and to hand the final list
     * back to this activity's caller.
     */
    private static final String ENGINEER_BEAN = "ENGINEER_BEAN";
    @BindView(R.id.etTitle)
    EditText mEtTitle;
    @BindView(R.id.ivLeft)
    ImageView mIvLeft;
    @BindView(R.id.ivRight)
    ImageView mIvRight;
    @BindView(R.id.radioGroup0_rb1)
    RadioButton mRadioGroup0Rb1;
    @BindView(R.id.radioGroup0_rb2)
    RadioButton mRadioGroup0Rb2;
    @BindView(R.id.radioGroup0)
    RadioGroup mRadioGroup0;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btnOK)
    Button mBtnOK;

    private OssOrderReceiverAdapter mAdapter;
    private List<OssEngineerBean> mList;

    /**
     * Checked in onActivityResult so only results from the selector launched in jumpSelectReceiver
     * are merged.
     */
    private final int REQUEST_CODE = 1001;

    /**
     * 0-- 接收人   1--抄送人
     */
    private int mType;
    /**
     * 账号的角色
     */
    private int mRole;
    /**
     * Toast text for pressing OK before anything was picked; loaded in initView.
     */
    private String note_select_engineer = "";
    /**
     * Engineer list from the server; it stays null until obtainEngineers succeeds, and
     * jumpSelectReceiver will not open the selector while it is null.
     */
    private OssEngineerListBean.Engineers mData;
    /**
     * addDate keeps the add placeholder last by inserting each pick just before it.
     */
    private List<OssEngineerBean> mEngineers = new ArrayList<>(); //接收人的集合
    /**
     * Holds one entry, either the placeholder or the single pick, because addDate overwrites index
     * 0.
     */
    private List<OssEngineerBean> mCompanys = new ArrayList<>();  //抄送人的集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_order_receiver);
        // Must run before initView and the others, which all touch the bound views.
        ButterKnife.bind(this);
        // initView sets mRole before initRecyclerView, whose first addDate uses it to choose the
        // placeholder's engineer type.
        initView();
        initRecyclerView();
        initListener();
        obtainEngineers();
    }

    //获取接收人
    private void obtainEngineers() {
        Mydialog.Show(this);
        PostUtil.post(OssUrls.postOssEngineerList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                // Asks for role 30 whatever the account's own mRole is.
                map.put("role", "30");
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int result = jsonObject.getInt("result");
                    // Only result 1 fills mData; any other code shows the server msg, and a parse
                    // error is only logged, so mData stays null in both cases.
                    if (result == 1) {
                        OssEngineerListBean ossEngineerListBean = new Gson().fromJson(json, OssEngineerListBean.class);
                        mData = ossEngineerListBean.getObj();
                    } else {
                        OssUtils.showOssToast(mContext, jsonObject.getString("msg"), result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String msg) {
            }
        });
    }

    private void initRecyclerView() {
        mList = new ArrayList<>();
        mAdapter = new OssOrderReceiverAdapter(mList);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(mAdapter);
        // mType is still 0 here, so this seeds mEngineers with the add placeholder.
        addDate(null);
    }

    /**
     * bean is null when only the placeholder should be ensured; the placeholder object is built
     * every call but added only when the current list is empty.
     */
    private void addDate(OssEngineerBean bean) {
        OssEngineerBean ossEngineerBean = new OssEngineerBean();
        // Type 1 marks the placeholder; jumpSelectReceiver and the OK handler test for it.
        ossEngineerBean.setType(1);

        if (mType == 0) {
            ossEngineerBean.setName(getString(R.string.DataloggersAct_add));

            if (mEngineers.size() == 0) {
                // Role 31 gives the placeholder engineer type 1 and other roles 0; the selector
                // receives this value.
                if (mRole == 31) {
                    ossEngineerBean.setEngineerType(1);
                } else {
                    ossEngineerBean.setEngineerType(0);
                }
                mEngineers.add(ossEngineerBean);
            } else {
                if (bean != null) {  //选择接收人添加
                    // Example: [A, +] with pick B inserts at index 1, giving [A, B, +].
                    mEngineers.add(mEngineers.size() - 1, bean);   //添加到加号前面
                }
            }
            mAdapter.replaceData(mEngineers);
        } else if (mType == 1) {
            ossEngineerBean.setCompanyName(getString(R.string.DataloggersAct_add));

            if (mCompanys.size() == 0) {
                ossEngineerBean.setEngineerType(2);
                mCompanys.add(ossEngineerBean);
            } else {
                if (bean != null) {  //选择抄送人添加
                    // A new pick replaces index 0, so the cc list never grows past one entry.
                    mCompanys.set(0, bean);
                }
            }
            mAdapter.replaceData(mCompanys);
        }
    }

    private void initListener() {
        mRadioGroup0.setOnCheckedChangeListener(this);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                // Removes from both the backing list and the adapter so the two stay in step.
                case R.id.flCancel:
                    if (mType == 0) {
                        mEngineers.remove(position);
                        mAdapter.remove(position);
                    } else {
                        mCompanys.remove(position);
                        mAdapter.remove(position);
                        // After the only cc entry is removed the list is empty, so this re-adds
                        // the placeholder.
                        addDate(null);
                    }
                    break;
                default:
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Item taps pass search 0, so the selector opens with an empty keyword.
            jumpSelectReceiver(0, position);
        });
    }

    /**
     * des:跳转选择接收人或者抄送人
     */
    private void jumpSelectReceiver(int search, int position) {
        // Ignores positions outside 0 to itemCount-1, which also covers an empty adapter.
        if (position < 0 || position > (mAdapter.getItemCount() - 1)) {
            return;
        }
        OssEngineerBean item = mAdapter.getItem(position);
        // Only the placeholder opens the selector; taps on picked beans do nothing here.
        if (item.getType() != 1) {
            return;
        }
        if (mData == null) {
            OssUtils.showOssDialog(this, getString(R.string.获取接收人失败), -1, true, null);
            return;
        }
        //mType  0--选择接收人   1--抄送人
        String key = search == 1 ? String.valueOf(mEtTitle.getText()) : "";  //关键字
        // The placeholder's engineer type is passed on together with the list and keyword.
        OssSelectReceiverActivity.jumpActForResult(this, item.getEngineerType(), mData, key, REQUEST_CODE);
    }

    private void initView() {
        note_select_engineer = getString(R.string.请选择接收人);
        mIvLeft.setImageResource(R.drawable.ov_back);
        mIvRight.setImageResource(R.drawable.oss_search_gray);
        mRole = Cons.ossUserBean.getRole();  //账号的角色
        // Only roles 1, 2 and 3 get the radio group, so other roles stay in receiver mode.
        if (mRole == 1 || mRole == 2 || mRole == 3) {
            MyUtils.showAllView(mRadioGroup0);
        }
        mEtTitle.setHint(R.string.all_import);
    }

    @OnClick({R.id.ivLeft, R.id.ivRight, R.id.btnOK})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivRight:  // 搜索
                // Uses the last item, which is the placeholder in receiver mode, and passes the
                // typed keyword.
                jumpSelectReceiver(1, mAdapter.getItemCount() - 1);
                break;
            case R.id.btnOK:  // 确定
                int itemCount = mAdapter.getItemCount();
                if (mType == 0) {     //确定选择后的转发接收人
                    // A count of 1 means only the placeholder is present.
                    if (itemCount <= 1) {
                        toast(note_select_engineer);
                        return;
                    }
                    ArrayList<OssEngineerBean> list = new ArrayList<>();
                    list.addAll(mAdapter.getData());
                    // Example: [A, B, +] has count 3, so index 2 is dropped and [A, B] is
                    // returned.
                    list.remove(itemCount - 1);   //移除最后一个'添加按钮'的Item

                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra(ENGINEER_BEAN, list);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {      //确定选择后的抄送人
                    ArrayList<OssEngineerBean> list = new ArrayList<>();
                    list.addAll(mAdapter.getData());
                    // With an empty list nothing is returned and the screen stays open.
                    if (list.size() > 0) {
                        OssEngineerBean ossEngineerBean = mAdapter.getItem(0);
                        // A first item of type 1 is still the placeholder, meaning no cc was
                        // picked.
                        if (ossEngineerBean.getType() == 1) {
                            toast(note_select_engineer);
                            return;
                        }
                        Intent intent = new Intent();
                        intent.putParcelableArrayListExtra(ENGINEER_BEAN, list);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.radioGroup0_rb1:
                mType = 0;
                // mEngineers already holds its placeholder from initRecyclerView, so showing it
                // needs no addDate.
                mAdapter.replaceData(mEngineers);
                break;
            case R.id.radioGroup0_rb2:
                mType = 1;
                // The first switch to cc mode puts the placeholder into the empty mCompanys.
                addDate(null);
                break;
        }
    }

    /**
     * 接收人或抄送人 返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            OssEngineerBean ossEngineerBean = data.getParcelableExtra(ENGINEER_BEAN);
            if (mType == 0) {  //选择接收人
                for (OssEngineerBean item : mAdapter.getData()) {
                    // Receivers are matched by id against the shown items, and a repeat pick is
                    // dropped.
                    if (ossEngineerBean.getId() == item.getId()) {
                        return;
                    }
                }
                addDate(ossEngineerBean);
            } else {          //选择抄送人
                // No duplicate check here, because the pick simply replaces the single cc entry.
                addDate(ossEngineerBean);
            }
        }
    }
}
