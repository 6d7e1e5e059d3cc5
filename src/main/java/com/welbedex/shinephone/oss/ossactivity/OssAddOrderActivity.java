/*
 * Collects the fields of a new work order, lets the user pick its type, area, receiver and times
 * through dialogs, and posts the order to one of two endpoints. onCreate fills local option
 * tables, sets the header and requests the server's area list, which, once it arrives, replaces
 * the area labels and supplies the ids sent for them. Selections live in fields (mServiceType,
 * mGroupId, engineerType, type, mEnginerId) that start at -1 or null, and addOrder checks them
 * before any request is sent. Receivers come from the fixed first choice, from
 * OssOrderReceiverActivity through onActivityResult, or from the engineer popup that appends to
 * the id string. On a result of 1 the activity returns RESULT_OK and closes.
 */
package com.welbedex.shinephone.oss.ossactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.oss.adapter.ossv3.OssEngineerAdapter;
import com.welbedex.shinephone.oss.bean.ossv3.OssEngineerBean;
import com.welbedex.shinephone.oss.bean.ossv3.OssEngineerListBean;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.CustomBasePopupWindow;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新增工单
 */
public class OssAddOrderActivity extends BaseActivity {


    @BindView(R.id.headerView)
    View headerView;
    @BindView(R.id.etTitle)
    EditText mEtTitle;
    @BindView(R.id.tvType)
    TextView mTvType;
    @BindView(R.id.llType)
    LinearLayout mLlType;
    @BindView(R.id.llArea)
    LinearLayout mLlArea;
    @BindView(R.id.etCompany)
    EditText mEtCompany;
    @BindView(R.id.etDeviceType)
    EditText mEtDeviceType;
    @BindView(R.id.etPhone)
    EditText mEtPhone;
    @BindView(R.id.llCreateTime)
    LinearLayout mLlCreateTime;
    @BindView(R.id.llFinishTime)
    LinearLayout mLlFinishTime;
    @BindView(R.id.etAddress)
    EditText mEtAddress;
    @BindView(R.id.etReMark)
    EditText mEtReMark;
    @BindView(R.id.btnCancel)
    Button mBtnCancel;
    @BindView(R.id.btnAdd)
    Button mBtnAdd;
    @BindView(R.id.llEngineer)
    LinearLayout mLlEngineer;
    @BindView(R.id.tvEngineer)
    TextView mTvEngineer;
    /**
     * 请选择区域
     */
    @BindView(R.id.tvArea)
    TextView mTvArea;
    /**
     * 申请时间
     */
    @BindView(R.id.tvCreateTime)
    TextView mTvCreateTime;
    /**
     * 要求到达时间
     */
    @BindView(R.id.tvFinishTime)
    TextView mTvFinishTime;

    /**
     * Labels of the receiver-type dialog; index 0 is the fixed receiver and index 1 opens
     * OssOrderReceiverActivity, matching the cases handled in onViewClicked.
     */
    private String[] engineerItems;
    /**
     * Labels of the service-type dialog, parallel by position to serviceTypes.
     */
    private String[] serviceTypeStr;
    /**
     * Area labels shown in the area dialog; they start as the nine local names, and netForCountry
     * replaces them with server names, after which their positions line up with countryKeyList.
     */
    private String[] groupIdStr;
    /**
     * Server area names and their ids, filled in the same order from one response; a non-empty
     * countryKeyList makes the area dialog map a position to a server id instead of to groupIds.
     */
    ArrayList<String> countryList;
    ArrayList<String> countryKeyList;
    /**
     * Pairs of id and label per dialog position; ids do not follow position order: position 4 is
     * sent as 6 and position 5 as 5.
     */
    private String[][] serviceTypes;
    /**
     * Local fallback pairs of area id and label, used only while no server area ids have been
     * loaded.
     */
    private String[][] groupIds;
    private List<OssEngineerBean> mEngineerList;
    private RecyclerView recyclerView_engineer;
    private OssEngineerAdapter adapter_engineer;
    private CustomBasePopupWindow pop_agent;
    @BindView(R.id.ivRight)
    ImageView mIvRight;
    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.relativeLayout1)
    RelativeLayout mRelativeLayout1;
    @BindView(R.id.ivLeft)
    ImageView mIvLeft;
    /**
     * Selected engineer ids, each followed by "_", e.g. "12_7_"; null or empty means none chosen,
     * and it is sent as workerPd or id.
     */
    private StringBuilder mEnginerId;
    private StringBuilder sbName;
    /**
     * Receiver kind sent as selectType or type: 2 sends "2", any other value sends "1". The first
     * dialog choice sets 0; onActivityResult sets it from the returned beans.
     */
    private int type;
    private final int REQUEST_CODE = 1001;
    /**
     * -1 means not chosen yet; addOrder refuses to submit while any of these three is still -1.
     */
    private int mServiceType = -1;//工单类型
    private int mGroupId = -1;//区域
    private int engineerType = -1;//接受人

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_add_order);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind because it writes to mTvCreateTime, and before netForCountry
        // so that the local area tables exist until the asynchronous server reply overwrites the
        // labels.
        initString();
        initHeaderView();
        netForCountry();
    }

    /**
     * 写死的数据
     */
    private void initString() {
        engineerItems = new String[]{"Acme", getString(R.string.内部员工)};
        groupIdStr = new String[]{getString(R.string.Country_china), getString(R.string.欧洲), getString(R.string.亚洲), getString(R.string.泰国), getString(R.string.美洲), getString(R.string.非洲), getString(R.string.澳洲), getString(R.string.英国), getString(R.string.其他)};
        groupIds = new String[][]{{"1", groupIdStr[0]}, {"2", groupIdStr[1]}, {"3", groupIdStr[2]}, {"4", groupIdStr[3]}, {"5", groupIdStr[4]}, {"6", groupIdStr[5]}, {"7", groupIdStr[6]}, {"8", groupIdStr[7]}, {"9", groupIdStr[8]}};
        serviceTypeStr = new String[]{getResources().getString(R.string.现场维修), getResources().getString(R.string.安装调试),
                getResources().getString(R.string.培训), getResources().getString(R.string.巡检), getResources().getString(R.string.整改),
                getResources().getString(R.string.其他)};
        // The type id is read from column 0 by position; e.g. tapping the fifth entry ("整改",
        // position 4) stores 6.
        serviceTypes = new String[][]{{"1", serviceTypeStr[0]}, {"2", serviceTypeStr[1]}, {"3", serviceTypeStr[2]}, {"4", serviceTypeStr[3]}, {"6", serviceTypeStr[4]}, {"5", serviceTypeStr[5]}};

        // Prefills the application time through MyUtils.getFormatDate(null, null); addOrder
        // rejects the order if this text is empty.
        mTvCreateTime.setText(MyUtils.getFormatDate(null, null));
    }

    private void initHeaderView() {
        // The left header image closes the screen without a result.
        setHeaderImage(headerView, R.drawable.back, Position.LEFT, view -> finish());
        setHeaderTitle(headerView, getString(R.string.新增工单));
    }


    @OnClick({R.id.btnCancel, R.id.btnAdd, R.id.llFinishTime, R.id.llCreateTime, R.id.llArea, R.id.llEngineer,R.id.llType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llType://工单类型
                new CircleDialog.Builder().setWidth(0.8f).setGravity(Gravity.CENTER).setTitle(getString(R.string.请选择工单类型))
                        .setItems(serviceTypeStr, new OnLvItemClickListener() {
                            @Override
                            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                mTvType.setText(serviceTypeStr[position]);
                                // Example: position 4 shows serviceTypeStr[4] and stores
                                // Integer.parseInt("6") in mServiceType.
                                mServiceType = Integer.parseInt(serviceTypes[position][0]);
                                return true;
                            }
                        })
                        .setNegative(getString(R.string.all_no), null)
                        .show(getSupportFragmentManager());
                break;
            case R.id.llArea://区域
                new CircleDialog.Builder().setWidth(0.8f).setGravity(Gravity.CENTER).setTitle(getString(R.string.请选择区域))
                        .setItems(groupIdStr, new OnLvItemClickListener() {
                            @Override
                            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                mTvArea.setText(groupIdStr[position]);
                                // 未获取到后台区域时使用本地区域
                                if (countryKeyList != null && countryKeyList.size() > 0) {
                                    mGroupId = Integer.parseInt(countryKeyList.get(position));
                                } else {
                                    // Local mapping: e.g. position 3 gives 4 from groupIds[3][0].
                                    mGroupId = Integer.parseInt(groupIds[position][0]);
                                }
                                return true;
                            }
                        })
                        .setNegative(getString(R.string.all_no), null)
                        .show(getSupportFragmentManager());
                break;
            case R.id.llCreateTime://申请时间
                dialogSetTime(mTvCreateTime);
                break;
            case R.id.llFinishTime://要求到期时间
                dialogSetTime(mTvFinishTime);
                break;
            case R.id.llEngineer://接受人
                new CircleDialog.Builder()
                        .setTitle(getString(R.string.选择接收人类型))
                        .setWidth(0.8f)
                        .setGravity(Gravity.CENTER)
                        .setItems(engineerItems, new OnLvItemClickListener() {
                            @Override
                            public boolean onItemClick(AdapterView<?> parent, View view, int i, long id) {
                                switch (i) {
                                    case 0:
                                        // The fixed receiver clears any earlier internal
                                        // selection, so no engineer ids are sent, and type 0 makes
                                        // the request send selectType or type "1".
                                        engineerType = i;
                                        mEnginerId = null;
                                        type = 0;
                                        mTvEngineer.setText(engineerItems[i]);
                                        break;
                                    case 1:
                                        // engineerType is not set here; onActivityResult sets it
                                        // to 1 only when the receiver screen returns at least one
                                        // engineer, so cancelling keeps the previous choice.
                                        Intent intent = new Intent(OssAddOrderActivity.this, OssOrderReceiverActivity.class);
                                        startActivityForResult(intent, REQUEST_CODE);
                                        break;
                                }
                                return true;
                            }
                        })
                        .setNegative(getString(R.string.all_no), null)
                        .show(getSupportFragmentManager());
                break;
            case R.id.btnAdd://提交
                addOrder();
                break;
            case R.id.btnCancel://取消
                finish();
                break;
        }
    }
    /**
     * Requests engineers with role "30"; on result 1 it stores the list and opens the popup, other
     * results show the server message, and parse errors are only printed.
     */
    public void getEngineerList() {
        Mydialog.Show(this);
        PostUtil.post(OssUrls.postOssEngineerList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("role","30");
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject=new JSONObject(json);
                    int result=jsonObject.getInt("result");

                    if(result==1){
                        Gson gson=new Gson();
                        OssEngineerListBean   ossEngineerListBean = gson.fromJson(json,OssEngineerListBean.class);
                        mEngineerList = ossEngineerListBean.getObj().getUserList();
                        showDialogEngineer();
                    }else{
                        OssUtils.showOssToast(mContext,jsonObject.getString("msg"),result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void LoginError(String result) {

            }
        });
    }
    //弹出接受人dialog
    public void showDialogEngineer(){

        // Nothing opens while no engineer list has been loaded.
        if(mEngineerList!=null){

            // The popup and its adapter are built once, sized to the width of the engineer row,
            // and reused; later calls only replace the adapter data with the current list.
            if (pop_agent == null) {
                pop_agent = new CustomBasePopupWindow(mContext, R.layout.item_oss_serverlist, mLlEngineer.getWidth(), true) {
                    @Override
                    public void init() {
                        recyclerView_engineer = (RecyclerView) mPopView.findViewById(R.id.recycleView);
                        recyclerView_engineer.setLayoutManager(new LinearLayoutManager(mContext));
                        adapter_engineer = new OssEngineerAdapter(R.layout.item_oss_engineer,mEngineerList);
                        recyclerView_engineer.setAdapter(adapter_engineer);

                        // Each pick closes the popup, adds the id through appendEngineer and
                        // appends "name(jobId)" to the receiver text, separated by ";"; e.g.
                        // "A(1)" plus B with job id 2 becomes "A(1);B(2)".
                        adapter_engineer.setOnItemClickListener((baseQuickAdapter, view, i) -> {
                            pop_agent.dismiss();
                            OssEngineerBean obj =  adapter_engineer.getItem(i);
                            appendEngineer(obj);
                            String  cusSt= mTvEngineer.getText().toString();
                            if(!TextUtils.isEmpty(cusSt)){
                                cusSt=String.format("%s;",cusSt);
                            }
                            mTvEngineer.setText(String.format("%s%s(%s)",cusSt,obj.getName(),obj.getJobId()));
                        });

                    }
                };


            }
            adapter_engineer.replaceData(mEngineerList);

            pop_agent.showAsDowm(mLlEngineer);


        }
    }


    // 添加处理的工程师的 ID。用于匹配
    private void appendEngineer(OssEngineerBean obj) {
        // Lazily creates the builder, since the fixed-receiver choice and a fresh screen leave it
        // null.
        if (mEnginerId == null) {
            mEnginerId = new StringBuilder();
        }
        int id = obj.getId();//id
        // An empty builder takes the first id directly, e.g. 12 gives "12_".
        if (TextUtils.isEmpty(String.valueOf(mEnginerId))) {
            mEnginerId.append(id).append("_");
        } else {

            // Comparing whole split tokens keeps 1 from matching inside 12. Example: "12_7_"
            // splits to [12, 7]; adding 7 changes nothing, adding 1 gives "12_7_1_".
            String[] ids = String.valueOf(mEnginerId).split("_");

            boolean h = false;
            for (String s : ids) {
                if (s.equals(String.valueOf(id))) {
                    h = true;
                }
            }
            if (!h) {
                mEnginerId.append(id).append("_");
            }
        }

    }

    /**
     * 获取后台返回的国家
     */
    private void netForCountry() {
        // Runs once from onCreate; if the reply fails or its result is not 1, the local area
        // labels and groupIds stay in use.
        PostUtil.post(OssUrls.postOssAddWorkOrderCountry(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {
                map.put("", "");
            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int result = jsonObject.getInt("result");
                    if (result == 1) {
                        JSONObject obj = jsonObject.getJSONObject("obj");
                        JSONArray groupList = obj.getJSONArray("groupList");
                        // Both lists are rebuilt on each successful reply so names and ids stay
                        // paired by index.
                        countryList = new ArrayList<>();
                        countryKeyList = new ArrayList<>();

                        for (int i = 0; i < groupList.length(); i++) {
                            JSONObject jsonObject1 = groupList.getJSONObject(i);
                            String groupName = jsonObject1.getString("groupName");//国家
                            String id = jsonObject1.getString("id");//id
                            countryList.add(groupName);
                            countryKeyList.add(id);
                        }
                        // From the next opening, the area dialog shows the server names, and its
                        // positions index countryKeyList.
                        groupIdStr = countryList.toArray(new String[countryList.size()]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String result) {

            }
        });

    }

    /**
     * 添加工单
     */

    private void addOrder() {
        String orderTitle = String.valueOf(mEtTitle.getText());
        // The trimmed check rejects titles made only of whitespace.
        if (TextUtils.isEmpty(orderTitle) || TextUtils.isEmpty(orderTitle.trim())) {
            toast(getString(R.string.putin_on_title));
            return;
        }

        // Checks run in a fixed order (title, type, area, receiver, phone, application time,
        // required time), and only the first failure is shown; company, device model, address and
        // remarks may stay empty.
        if (mServiceType == -1) {
            toast(getString(R.string.请选择工单类型));
            return;
        }

        if (mGroupId == -1) {
            toast(getString(R.string.请选择区域));
            return;
        }
        if (engineerType == -1) {
            toast(getString(R.string.请选择接收人));
            return;
        }
        // An internal receiver also needs at least one engineer id, since engineerType 1 alone
        // does not imply a selection.
        if(engineerType==1){ //选择内部接受人
            if(mEnginerId==null || TextUtils.isEmpty(mEnginerId)){
                toast(getString(R.string.请选择接收人));
                return;
            }
        }
        final String customerName = String.valueOf(mEtCompany.getText());
        final String contact = String.valueOf(mEtPhone.getText());
        if (TextUtils.isEmpty(contact)) {
            toast(getString(R.string.联系电话不能为空));
            return;
        }
        final String applicationTime = String.valueOf(mTvCreateTime.getText());
        if (TextUtils.isEmpty(applicationTime)) {
            toast(getString(R.string.申请时间不能为空));
            return;
        }

        final String doorTime = String.valueOf(mTvFinishTime.getText());
        if (TextUtils.isEmpty(doorTime)) {
            toast(getString(R.string.要求达到时间不能为空));
            return;
        }

        Mydialog.Show(this);
        boolean isNewUrl = false;
        String toUrl;
        // The role of the logged-in user picks the endpoint: roles 14, 6, 15, 7 and 31 use
        // postOssAddWorkOrder with its extra fields, and every other role uses the customer
        // endpoint.
        int role = Cons.ossUserBean.getRole();
        if (role == 14 || role == 6 || role == 15 || role == 7 || role == 31) {
            isNewUrl = true;
            toUrl = OssUrls.postOssAddWorkOrder();
        } else {
            toUrl = OssUrls.postOssCustomerAddWorkOrder();
        }
        // Copied into a final local so the anonymous listener can read it.
        final boolean finalIsNewUrl = isNewUrl;
        PostUtil.post(toUrl, new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> map) {

                // engineerType is 0 or 1 here because addOrder returns earlier on -1. Choice 0 is
                // sent as isWelbedex "1" and choice 1 as "0".
                switch (engineerType){
                    case 0: //是 厂商成员
                        map.put("isWelbedex", "1");
                        break;
                    case 1: //否  是内部员工
                        map.put("isWelbedex", "0");
                        break;

                }
                // The title is trimmed for sending, matching the trimmed check above.
                map.put("title", orderTitle.trim());
                map.put("serviceType", String.valueOf(mServiceType));
                map.put("groupId", String.valueOf(mGroupId));
                map.put("customerName", customerName);
                map.put("deviseModello", mEtDeviceType.getText().toString().trim());
                map.put("contact", contact);
                map.put("applicationTime", applicationTime);
                map.put("doorTime", doorTime);
                map.put("addressNo", String.valueOf(mEtAddress.getText()));
                map.put("remarks", String.valueOf(mEtReMark.getText()));
                // The first endpoint takes workOrderId "0", an empty workOrder, selectType,
                // workerPd and authorized "0"; the customer endpoint gets the same receiver kind
                // as type and the same id string as id.
                if (finalIsNewUrl) {
                    map.put("workOrderId", "0");
                    map.put("workOrder", "");
                    if (type == 2) {//经销商
                        map.put("selectType", "2");
                    } else {
                        map.put("selectType", "1");
                    }
                    // An absent selection is sent as "", e.g. after choosing the fixed receiver.
                    map.put("workerPd", mEnginerId != null ? String.valueOf(mEnginerId) : "");
                    map.put("authorized", "0");

                } else {
                    if (type == 2) {//经销商
                        map.put("type", "2");
                    } else {
                        map.put("type", "1");
                    }
                    map.put("id", mEnginerId != null ? String.valueOf(mEnginerId) : "");//工程师列表的id
                }

            }

            @Override
            public void success(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int result = jsonObject.getInt("result");

                    // Only result 1 counts as success; any other value shows the server's msg
                    // through OssUtils.showOssToast, and a reply that fails to parse is only
                    // printed.
                    if (result == 1) {
                        toast(R.string.all_success);
                        // RESULT_OK tells the caller that an order was created.
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        OssUtils.showOssToast(mContext, jsonObject.getString("msg"), result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void LoginError(String result) {

            }
        });


    }

    /**
     * The chosen time is written into the given TextView, and addOrder later reads it back as
     * text.
     */
    private void dialogSetTime(final TextView textView) {

        MyUtils.showTotalTime(this, textView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the receiver screen's reply with RESULT_OK; cancelling leaves the previous
        // selection unchanged.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                final List<OssEngineerBean> ossEngineerBeans = data.getParcelableArrayListExtra("ENGINEER_BEAN");
                // An empty or missing list keeps the previous selection and engineerType.
                if (ossEngineerBeans != null && ossEngineerBeans.size() > 0) {
                    // Replaces any earlier selection: ids and label text are rebuilt from the
                    // returned list alone, and popup picks are discarded.
                    mEnginerId = new StringBuilder();
                    sbName = new StringBuilder();
                    for (OssEngineerBean bean : ossEngineerBeans) {
                        // Overwritten for each bean, so the last bean's engineerType is the one
                        // sent.
                        type = bean.getEngineerType();
                        final int id = bean.getId();
                        mEnginerId.append(id).append("_");
                        final String name = bean.getName();
                        final String jobId = bean.getJobId();
                        final String companyName = bean.getCompanyName();
                        // Distributor beans (type 2) show the company name and others the person
                        // name; either falls back to jobId when empty, and "(jobId)" is added only
                        // when jobId is present. Example: name N with jobId J gives "N(J);".
                        if (type == 2) {//经销商
                            if (!TextUtils.isEmpty(companyName)) {
                                sbName.append(companyName);
                                if (!TextUtils.isEmpty(jobId)) {
                                    sbName.append("(").append(jobId).append(")");
                                }

                            } else {
                                sbName.append(jobId);
                            }
                        } else {
                            if (!TextUtils.isEmpty(name)) {
                                sbName.append(name);
                                if (!TextUtils.isEmpty(jobId)) {
                                    sbName.append("(").append(jobId).append(")");
                                }

                            } else {
                                sbName.append(jobId);
                            }
                        }
                        sbName.append(";");
                    }
                    mTvEngineer.setText(String.valueOf(sbName));
                    // Marks the internal receiver as chosen, which makes addOrder require a
                    // non-empty mEnginerId.
                    engineerType=1;

                }
            }

        }
    }
}
