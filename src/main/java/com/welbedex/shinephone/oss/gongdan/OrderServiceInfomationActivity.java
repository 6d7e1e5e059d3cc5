/*
 * Shows one work order received as JSON, lets the user fill the service report form for that
 * order's service type, attach cropped photos and a one-shot location, and hands everything to the
 * presenter to mark the order finished. initData parses the order into bean and turns its report
 * into the serviceReport JSON string. upViewByData then fills the finished-order fields and runs
 * exactly one of six form builders, chosen by serviceType; that builder creates its own adapter
 * (and header or footer views) on rlvReport. save reads the form back through checkDatasEmpty and
 * getBeanJson, which switch on the same serviceType, so they only touch the views and adapter that
 * builder created. Photos go from album or camera through UCrop, and each cropped file path is
 * inserted into the photo strip just before its trailing add tile.
 */
package com.welbedex.shinephone.oss.gongdan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.oss.adapter.ossv2.OssGDTotalReportAdapter;
import com.welbedex.shinephone.oss.adapter.ossv2.OssInspectionReportAdapter;
import com.welbedex.shinephone.oss.adapter.ossv2.OssInstallationReportAdapter;
import com.welbedex.shinephone.oss.adapter.ossv2.OssRePairReportAdapter;
import com.welbedex.shinephone.oss.adapter.ossv2.OssRectifyReportAdapter;
import com.welbedex.shinephone.oss.bean.OrderPhotoBean;
import com.welbedex.shinephone.oss.bean.OssGDQuestionListBean;
import com.welbedex.shinephone.oss.bean.ossv2.OssGDReportOtherBean;
import com.welbedex.shinephone.oss.bean.ossv2.OssGDReportTrainBean;
import com.welbedex.shinephone.oss.bean.ossv2.OssGDTotalReportBean;
import com.welbedex.shinephone.oss.bean.ossv2.OssInspectionReportBean;
import com.welbedex.shinephone.oss.bean.ossv2.OssInstallationReportBean;
import com.welbedex.shinephone.oss.bean.ossv2.OssRectifyReportBean;
import com.welbedex.shinephone.oss.bean.ossv2.OssRepairReportBean;
import com.welbedex.shinephone.server.activity.BigPictureActivity;
import com.welbedex.shinephone.util.ImageUtil;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.PhotoUtil;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.fragment.RequestPermissionHub;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.welbedex.shinephone.view.LinearDivider;
import com.welbedex.shinephone.view.TitleValueItemView;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

/**
 * Acts as the child-click listener for the photo strip and for whichever device-list report
 * adapter was built, and tells them apart in onItemChildClick by comparing adapter references.
 */
public class OrderServiceInfomationActivity extends NewBaseActivity<OrderServiceInfomationPresenter> implements OrderServiceInformationView, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.ivLeft)
    ImageView mIvLeft;
    @BindView(R.id.order_device_type)
    TitleValueItemView orderDeviceType;
    @BindView(R.id.order_device_sn)
    TitleValueItemView orderDeviceSn;
    @BindView(R.id.order_complete_status)
    TitleValueItemView orderCompleteStatus;
    @BindView(R.id.order_finish_date)
    TitleValueItemView orderFinishDate;
    @BindView(R.id.rv_image)
    RecyclerView rvImage;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.btnLocation)
    Button btnLocation;
    @BindView(R.id.etReMark)
    EditText etReMark;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.etRemarks2)
    EditText etRemarks2;
    @BindView(R.id.llAddRemarks2)
    View llAddRemarks2;
    /**
     * Horizontal photo strip whose data always ends with one type-1 add tile; cropped photos (type
     * 0) are inserted in front of it.
     */
    private PhotoAdapter photoAdapter;
    private String[] devices;
    /**
     * One-based index into devices, set by the device type dialog as position + 1 and sent to the
     * presenter on save; starts at 1.
     */
    private int deviceType = 1;
    private String[] photoTypes;
    private Uri imageUri;
    private File imageFile;
    private String[] completeTypeStrs;
    /**
     * One-based index into completeTypeStrs, set by the completion dialog as position + 1 or
     * copied from the order's completeState; starts at 2.
     */
    private int completeType = 2;
    private Uri cropImageUri;
    /**
     * Copied from bean in upViewByData; every later switch uses it to decide which form views
     * exist. Values outside the switch cases build no report form.
     */
    private int serviceType = 0;
    /**
     * Passed to PhotoAdapter as its data list, and sent to the presenter on save.
     */
    private List<OrderPhotoBean> otherService2s = new ArrayList<>();
    private List<String> fieldService2s = new ArrayList<>();
    /**
     * The order parsed from the "gdbean" extra; stays null when that extra is missing or empty, in
     * which case no form is built.
     */
    private OssGDQuestionListBean bean;
    /**
     * Training form rows, each {title, type, hint}; type "0" rows carry no hint and type "1" rows
     * read their hint from the third element. The row order must match the index reads in
     * getBeanJson.
     */
    private String[][] mStrings;
    /**
     * Rows of the "other" service form in the same {title, type, hint} layout; getBeanJson reads
     * its five rows by index 0 to 4 in this order.
     */
    private String[][] mOhterStrings;
    private OssRePairReportAdapter mRepairReportAdapter;
    private OssInstallationReportAdapter mInstallationAdapter;
    private OssInspectionReportAdapter mInspectionReportAdapter;
    private OssRectifyReportAdapter mRectifyReportAdapter;
    private OssGDTotalReportAdapter mOtherAdapter;
    private OssGDTotalReportAdapter mTranReportAdapter;
    @BindView(R.id.rlv_report)
    RecyclerView rlvReport;//工单报告列表
    /**
     * The order's report as JSON, produced in initData and replaced by result code 104 in
     * onActivityResult; the form builders parse it to prefill their views.
     */
    private String serviceReport;
    //维修
    private EditText etProjectName;//项目名称
    private EditText etCompanyName;//客户名称
    private EditText etContactPerson;//客户联系人
    private EditText etContactPhone;//客户联系电话
    private TextView tvInstallation;//安装日期
    //安装
    private EditText etInstallProjectName;//项目名称
    private EditText etInstallContractnNo;//合同/订单号
    private EditText etInstallCompanyName;//客户名称
    private EditText etInstallContactPerson;//客户联系人
    private EditText etInstallContactPhone;//客户联系电话
    private EditText etInstallVersion;//软件版本
    private EditText etInstallQuantity;//产品数量
    private EditText etAcceptance;
    //巡检
    private EditText etInspecProjectname;
    private EditText etInspectionNo;
    private EditText etInspecCompanyName;
    private EditText etInspecContactPerson;
    private EditText etInspecContactPhone;
    private EditText etInspecPerson;
    private TextView tvInspecValue;
    private ImageView ivInspecDateShow;
    private EditText etInspecQuantity;
    //现场整改
    private EditText etRectifyProjectname;
    private EditText etRectifyComName;
    private EditText etRectifyPhone;
    private EditText etRectifyPerson;
    private TextView etRectifyTime;

    /**
     * The order travels as a JSON string under "gdbean", which initData parses with Gson into
     * OssGDQuestionListBean.
     */
    public static void start(Context context, String content) {
        Intent intent = new Intent(context, OrderServiceInfomationActivity.class);
        intent.putExtra("gdbean", content);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_service_infomation;
    }

    @Override
    protected OrderServiceInfomationPresenter createPresenter() {
        // The activity is passed twice, once as the context and once as the
        // OrderServiceInformationView that receives submitSuccess and showError.
        return new OrderServiceInfomationPresenter(this, this);
    }

    @Override
    protected void initViews() {
        mTvTitle.setText(R.string.服务中);

        // Photos scroll sideways in one row, not reversed.
        rvImage.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        photoAdapter = new PhotoAdapter(otherService2s);
        rvImage.setAdapter(photoAdapter);
        // The strip starts with a single type-1 item, which PhotoAdapter draws as the add tile;
        // save and addFileToRecyclerViewField both depend on this tile being the last item.
        OrderPhotoBean photoBean = new OrderPhotoBean();
        photoBean.setType(1);
        photoAdapter.addData(photoBean);
        photoAdapter.setOnItemChildClickListener(this);
    }

    @OnClick({R.id.ivLeft, R.id.order_device_type, R.id.order_complete_status, R.id.order_finish_date,
            R.id.btnLocation, R.id.btnSave})
    public void onclickListeners(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                return;
            case R.id.order_device_type:
                new CircleDialog.Builder()
                        .setTitle(getString(R.string.dataloggers_list_type))
                        .configDialog(params -> params.animStyle = R.style.MyDialogStyle)
                        .setItems(devices, (parent, view, position, id) -> {
                            // The dialog position is zero-based while deviceType is one-based:
                            // picking the third entry (position 2) stores 3, and the label shown
                            // is devices[2].
                            deviceType = position + 1;
                            orderDeviceType.setValue(devices[position]);
                            return true;
                        })
                        .setNegative(getString(R.string.all_no), null)
                        .show(getSupportFragmentManager());
                return;
            case R.id.order_complete_status:
                new CircleDialog.Builder()
                        .configDialog(params -> params.animStyle = R.style.MyDialogStyle)
                        .setItems(completeTypeStrs, (AdapterView<?> parent, View view, int position, long id) -> {
                            // Same one-based mapping as for the device type: the second entry
                            // (position 1) stores completeType 2.
                            completeType = position + 1;
                            orderCompleteStatus.setValue(completeTypeStrs[position]);
                            return true;
                        })
                        .setNegative(getString(R.string.all_no), null)
                        .show(getSupportFragmentManager());
                return;
            case R.id.order_finish_date://完成时间
                // The chosen date string is only shown on the item; save reads it back through
                // orderFinishDate.getValue().
                MyUtils.showYearDialog(OrderServiceInfomationActivity.this, new MyUtils.TimeSelectedListener() {
                    @Override
                    public void ok(String time) {
                        orderFinishDate.setValue(time);
                    }

                    @Override
                    public void cancle() {
                    }
                });
                return;
            case R.id.btnLocation://获取位置
                // Location is fetched only while the order status is 3, the same status that
                // enables the save button; any other status makes the button do nothing.
                if (bean.getStatus() == 3) {
                    RequestPermissionHub.requestLocationPermission(getSupportFragmentManager(), (RequestPermissionHub.Callback) isGranted -> {
                        if (isGranted) {
                            getLocationReal();
                        }
                    });
                }
                return;
            case R.id.btnSave:
                save();
                return;
        }
    }

    private void setServicPhoto() {
        new CircleDialog.Builder()
                .configDialog((params) -> {
                    params.animStyle = R.style.MyDialogStyle;
                })
                .setItems(photoTypes, new OnLvItemClickListener() {
                    @Override
                    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A new timestamped file under the public Pictures directory is prepared
                        // on every pick, before the user has chosen album or camera.
                        imageFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
                        imageUri = Uri.fromFile(imageFile);

                        // Position 0 is the album and 1 the camera, matching the order of
                        // photoTypes; each action runs only after its permission is granted.
                        switch (position) {
                            case 0:
                                RequestPermissionHub.requestAlbumPermission(getSupportFragmentManager(), new RequestPermissionHub.Callback() {
                                    @Override
                                    public void onResult(boolean isGranted) {
                                        if (isGranted) {
                                            selectPicture();
                                        }
                                    }
                                });
                                break;
                            case 1:
                                RequestPermissionHub.requestCameraPermission(getSupportFragmentManager(), new RequestPermissionHub.Callback() {
                                    @Override
                                    public void onResult(boolean isGranted) {
                                        if (isGranted) {
                                            takePicture();
                                        }
                                    }
                                });
                                break;
                        }
                        return true;
                    }
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }

    /**
     * Request codes that onActivityResult matches to tell a gallery pick from a camera shot; both
     * lead into UCrop.
     */
    private static final int CODE_GALLERY_REQUEST = 101;
    private static final int CODE_CAMERA_REQUEST = 102;

    //相册选取
    public void selectPicture() {
        // The picked image comes back in onActivityResult under CODE_GALLERY_REQUEST and is sent
        // on to cropping from there.
        PhotoUtil.openPic(this, CODE_GALLERY_REQUEST);
    }

    public void takePicture() {
        try {
            // Replaces the imageUri prepared in setServicPhoto with a URI from PhotoUtil; this
            // value is the crop source when the camera result arrives. On IOException the camera
            // is not started.
            imageUri = PhotoUtil.getImageUri(this, PhotoUtil.getFile());
            PhotoUtil.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取位置信息
     * 声明AMapLocationClient类对象
     */
    public AMapLocationClient mLocationClient = null;
    /**
     * 声明定位参数
     */
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Handles each location result: the progress dialog is closed and the client stopped first, so
     * a retry has to start it again explicitly.
     */
    public AMapLocationListener mLocationListener = location -> {
        Mydialog.Dismiss();
        mLocationClient.stopLocation();
        if (null != location) {
            if (location.getErrorCode() == 0) {
                String city = location.getCity();
                String country = location.getCountry();
                String addrStr = location.getAddress();
                String province = location.getProvince();

                double lat = location.getLatitude();
                double lon = location.getLongitude();
                // Shows province, city and coordinates with longitude first; for province "P",
                // city "C", longitude 120.1 and latitude 30.2 the text is "P-C(120.1,30.2)". Only
                // this text is sent on save.
                tvLocation.setText(province + "-" + city + "(" + lon + "," + lat + ")");
            } else {
                int errorcode = location.getErrorCode();
                // Error codes 12 and 13 lead to a dialog offering to open the location settings
                // through MyUtils.openLocation; every other non-zero code offers a retry.
                if (errorcode == 12 || errorcode == 13) {
                    new CircleDialog.Builder()
                            .setTitle(getString(R.string.utf_open_gprs))
                            .setText(getString(R.string.是否跳转界面进行设置))
                            .setWidth(0.7f)
                            .setNegative(getString(R.string.all_no), null)
                            .setPositive(getString(R.string.all_ok), (View v) -> MyUtils.openLocation(mContext))
                            .show(getSupportFragmentManager());
                } else {
                    new CircleDialog.Builder()
                            .setTitle(getString(R.string.geographydata_obtain_no))
                            .setText(getString(R.string.geographydata_obtain_again))
                            .setWidth(0.7f)
                            .setNegative(getString(R.string.all_no), null)
                            .setPositive(getString(R.string.all_ok), (View v) -> {
                                // A retry reuses the existing client and listener; the progress
                                // dialog is shown again and is dismissed by the next result.
                                Mydialog.Show(OrderServiceInfomationActivity.this);
                                mLocationClient.startLocation();
                            })
                            .show(getSupportFragmentManager());
                }
            }
        }
    };

    /**
     * Creates the client on first use; if initLocGaoDe throws, the exception is only printed and
     * the method returns with no dialog and no request.
     */
    private void getLocationReal() {
        if (mLocationClient == null) {
            try {
                initLocGaoDe();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The client can still be null if the constructor threw before the assignment, so
            // nothing is started then.
            if (mLocationClient == null) return;
        }
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //启动定位
        Mydialog.Show(this);
        mLocationClient.startLocation();
    }

    /**
     * 初始化高德定位
     */
    private void initLocGaoDe() throws Exception {
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //获取一次定位结果
        mLocationOption.setOnceLocation(true);
        //获取最近3s内精度最高的一次定位结果
        mLocationOption.setOnceLocationLatest(true);
        //不使用缓存定位
        mLocationOption.setLocationCacheEnable(false);
        //返回地址信息
        mLocationOption.setNeedAddress(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }

    /**
     * The client is destroyed and cleared before the superclass teardown, so no later callback
     * finds a live client.
     */
    @Override
    protected void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // Label arrays are indexed zero-based while deviceType and completeType are one-based;
        // devices has three entries and completeTypeStrs two, which sets the ranges checked in
        // upViewByData.
        devices = new String[]{getString(R.string.all_interver), getString(R.string.all_storage), getString(R.string.采集器)};
        photoTypes = new String[]{getString(R.string.all_photo_album), getString(R.string.all_photograph)};
        completeTypeStrs = new String[]{getString(R.string.待观察), getString(R.string.已完成)};

        Intent intent = getIntent();
        String content = intent.getStringExtra("gdbean");
        if (!TextUtils.isEmpty(content)) {
            Gson gson = new Gson();
            // Gson throws on malformed JSON, and there is no catch here, so a malformed extra ends
            // initData with that exception.
            bean = gson.fromJson(content, OssGDQuestionListBean.class);
            serviceReport = new Gson().toJson(bean.getServiceReport());
            // A report that serialises to an empty JSON string ("\"\""), to null or to nothing is
            // replaced by "{}". Later fromJson calls then get an object and produce a bean with
            // null fields.
            if ("\"\"".equals(serviceReport) || "null".equals(serviceReport) || TextUtils.isEmpty(serviceReport)) {
                serviceReport = "{}";
            }

            upViewByData();
        }
    }

    /**
     * Fills the status-dependent fields, then builds the report form; the form builders read
     * serviceReport, so initData must set it before this runs.
     */
    private void upViewByData() {
        int status = bean.getStatus();
        // Status 3 shows the second remarks box and is the only status that enables saving.
        if (status == 3) {
            llAddRemarks2.setVisibility(View.VISIBLE);
        }
        btnSave.setEnabled(status == 3);
        // For statuses above 3 except 6, the saved completion details are shown: device type,
        // serial, finish time, remark, location and completion state.
        if (status > 3 && status != 6) {
            String time = bean.getCompleteTime();
            String deviseSerialNumber = bean.getDeviseSerialNumber();
            int type = bean.getDeviceType();
            this.deviceType = type;
            String types = devices[0];
            // Types 1 to 3 map to devices[type - 1]; any other value is shown as its number, for
            // example type 5 shows "5". The same type is also copied into deviceType.
            if (type >= 1 && type <= 3) {
                types = devices[type - 1];
            } else {
                types = String.valueOf(type);
            }
            String remarkText = bean.getRemarks();
            etReMark.setText(remarkText);
            orderFinishDate.setValue(time);
            orderDeviceType.setValue(types);
            orderDeviceSn.setValue(deviseSerialNumber);

            StringBuilder stringBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(bean.getProvince())) {
                stringBuilder.append(bean.getProvince());
                stringBuilder.append("-");
            }
            if (!TextUtils.isEmpty(bean.getCity())) {
                stringBuilder.append(bean.getCity());
            }
            // Brackets are added when either coordinate is present, and StringBuilder writes a
            // null String as "null": province "P", no city, latitude "30" and null longitude give
            // "P-(null,30)".
            if (!TextUtils.isEmpty(bean.getLatitude()) || !TextUtils.isEmpty(bean.getLongitude())) {
                stringBuilder.append("(");
                stringBuilder.append(bean.getLongitude());
                stringBuilder.append(",");
                stringBuilder.append(bean.getLatitude());
                stringBuilder.append(")");
            }
            String finishalLoc = stringBuilder.toString();
            tvLocation.setText(finishalLoc);

            int completeState = bean.getCompleteState();
            this.completeType = completeState;
            String completeStr = completeTypeStrs[0];
            // completeState 1 or 2 picks a label; any other value is shown as its number, for
            // example 3 shows "3".
            if (completeType >= 1 && completeType <= 2) {
                completeStr = completeTypeStrs[completeType - 1];
            } else {
                completeStr = String.valueOf(completeType);
            }

            orderCompleteStatus.setValue(completeStr);

        }
        //根据服务类型（1维修    2安装      3培训     4巡检       6现场整改    5其他）设置单据表单
        serviceType = bean.getServiceType();

        // Exactly one builder runs per call; each builder sets its adapter field, and getBeanJson,
        // checkDatasEmpty and setAllEtFocus only use the field for the current serviceType.
        switch (serviceType) {
            case 5:
                this.setOtherReport();
                break;
            case 3:
                this.setTrainReport();
                break;
            case 4:
                this.setInspectionReport();
                break;
            case 6:
                this.setRectifyReport();
                break;
            case 2:
                this.setInstallationReport();
                break;
            case 1:
                this.setRepairReport();
                break;
        }
    }

    /**
     * Builds the five-row "other" form on rlvReport with a plain row adapter and white dividers,
     * then fills each row's content from serviceReport in mOhterStrings order.
     */
    private void setOtherReport() {
        //其他服务
        rlvReport.setLayoutManager(new LinearLayoutManager(this));
        mOtherAdapter = new OssGDTotalReportAdapter(new ArrayList<>());
        int paddingTop = this.getResources().getDimensionPixelSize(R.dimen.xa20);
        LinearDivider divider = new LinearDivider(this,
                1,
                paddingTop,
                ContextCompat.getColor(this, R.color.white));

        rlvReport.addItemDecoration(divider);
        rlvReport.setAdapter(mOtherAdapter);
        // Rows 0 to 2 are type "0"; rows 3 and 4 are type "1" with an empty hint.
        mOhterStrings = new String[][]{
                {getString(R.string.项目名称), "0"},
                {getString(R.string.产品型号), "0"},
                {getString(R.string.产品数量), "0"},
                {getString(R.string.现场情况描述), "1", ""},
                {getString(R.string.完成情况), "1", ""},
        };
        //判断报告是否存在
        if (!TextUtils.isEmpty(serviceReport)) {
            // After initData, serviceReport is at least "{}", so this branch runs for any order
            // parsed there; "{}" gives a bean whose getters return null, so every row starts with
            // null content.
            Gson gson = new Gson();
            String[] strings = null;
            List<OssGDTotalReportBean> items = new ArrayList<>();
            if (serviceType == 5) {
                OssGDReportOtherBean otherBean = null;
                try {
                    otherBean = gson.fromJson(serviceReport, OssGDReportOtherBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If Gson threw, otherBean and strings stay null and no rows are added below, so
                // the adapter is replaced with an empty list.
                if (otherBean != null) {
                    strings = new String[]{
                            otherBean.getOther_projectName(),
                            otherBean.getOther_model(),
                            otherBean.getOther_quantity(),
                            otherBean.getOther_description(),
                            otherBean.getOther_completion()
                    };
                }
            }

            // strings[i] lines up with mOhterStrings[i] because both arrays list the same five
            // fields in the same order.
            if (strings != null) {
                for (int i = 0, length = mOhterStrings.length; i < length; i++) {
                    OssGDTotalReportBean reportBean = new OssGDTotalReportBean();
                    String[] value = mOhterStrings[i];
                    String type = value[1];
                    reportBean.setTitle(value[0]);
                    reportBean.setContent(strings[i]);
                    // Rows whose type is neither "0" nor "1" keep the bean's default type and
                    // hint.
                    if ("0".equals(type)) {
                        reportBean.setType(0);

                    } else if ("1".equals(type)) {
                        reportBean.setType(1);
                        reportBean.setHintText(value[2]);
                    }
                    items.add(reportBean);
                }
            }
            // The adapter is replaced even when items is empty, which clears any rows it held.
            mOtherAdapter.replaceData(items);
        } else {
            // Reached only when serviceReport is empty: the rows get titles, types and hints but
            // no content.
            List<OssGDTotalReportBean> items = new ArrayList<>();
            for (String[] strings : mOhterStrings) {
                OssGDTotalReportBean reportBean = new OssGDTotalReportBean();
                String type = strings[1];
                reportBean.setTitle(strings[0]);
                if ("0".equals(type)) {
                    reportBean.setType(0);

                } else if ("1".equals(type)) {
                    reportBean.setType(1);
                    reportBean.setHintText(strings[2]);
                }
                items.add(reportBean);
            }
            mOtherAdapter.replaceData(items);
        }
    }

    /**
     * Builds the eleven-row training form the same way as setOtherReport, mapping the training
     * bean's getters onto mStrings by position.
     */
    private void setTrainReport() {
        //培训服务
        rlvReport.setLayoutManager(new LinearLayoutManager(this));
        mTranReportAdapter = new OssGDTotalReportAdapter(new ArrayList<>());
        int paddingTop = this.getResources().getDimensionPixelSize(R.dimen.xa20);
        LinearDivider divider = new LinearDivider(this,
                1,
                paddingTop,
                ContextCompat.getColor(this, R.color.white));

        rlvReport.addItemDecoration(divider);
        rlvReport.setAdapter(mTranReportAdapter);
        // Seven single-line rows (type "0") are followed by four rows of type "1" with empty
        // hints.
        mStrings = new String[][]{
                {getString(R.string.客户名称), "0"},
                {getString(R.string.培训地址), "0"},
                {getString(R.string.客户联系人), "0"},
                {getString(R.string.客户联系电话), "0"},
                {getString(R.string.产品系列), "0"},
                {getString(R.string.现场培训工程师), "0"},
                {getString(R.string.培训日期), "0"},
                {getString(R.string.日常维护内容), "1", ""},
                {getString(R.string.人机界面操作), "1", ""},
                {getString(R.string.安全注意事项), "1", ""},
                {getString(R.string.其他), "1", ""},
        };
        //判断报告是否存在
        if (!TextUtils.isEmpty(serviceReport)) {
            Gson gson = new Gson();
            String[] strings = null;
            List<OssGDTotalReportBean> items = new ArrayList<>();
            // serviceType is always 3 here, since only case 3 of upViewByData calls this method,
            // so the check always passes.
            if (serviceType == 3) {
                OssGDReportTrainBean trainBean = null;
                try {
                    trainBean = gson.fromJson(serviceReport, OssGDReportTrainBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (trainBean != null) {
                    strings = new String[]{
                            trainBean.getTraining_name(),
                            trainBean.getTraining_address(),
                            trainBean.getTraining_contactPerson(),
                            trainBean.getTraining_contactNumber(),
                            trainBean.getTraining_product(),
                            trainBean.getTraining_engineer(),
                            trainBean.getTraining_date(),
                            trainBean.getTraining_content(),
                            trainBean.getTraining_operating(),
                            trainBean.getTraining_precautions(),
                            trainBean.getTraining_other()
                    };
                }
            }

            if (strings != null) {
                for (int i = 0, length = mStrings.length; i < length; i++) {
                    OssGDTotalReportBean reportBean = new OssGDTotalReportBean();
                    String[] value = mStrings[i];
                    String type = value[1];
                    reportBean.setTitle(value[0]);
                    // Indices 0 to 10 follow the getter order above; adding or moving a row needs
                    // the same change here, in mStrings and in getBeanJson case 3.
                    reportBean.setContent(strings[i]);
                    if ("0".equals(type)) {
                        reportBean.setType(0);

                    } else if ("1".equals(type)) {
                        reportBean.setType(1);
                        reportBean.setHintText(value[2]);
                    }
                    items.add(reportBean);
                }
            }
            mTranReportAdapter.replaceData(items);
        } else {
            List<OssGDTotalReportBean> items = new ArrayList<>();
            for (String[] strings : mStrings) {
                OssGDTotalReportBean reportBean = new OssGDTotalReportBean();
                String type = strings[1];
                reportBean.setTitle(strings[0]);
                if ("0".equals(type)) {
                    reportBean.setType(0);

                } else if ("1".equals(type)) {
                    reportBean.setType(1);
                    reportBean.setHintText(strings[2]);
                }
                items.add(reportBean);
            }
            mTranReportAdapter.replaceData(items);
        }
    }

    /**
     * Builds the repair form: a header of customer fields with a date picker, one device row per
     * product, and a footer that appends a row. Saved values from serviceReport replace these
     * defaults.
     */
    private void setRepairReport() {
        //维修
        rlvReport.setLayoutManager(new LinearLayoutManager(this));
        List<OssRepairReportBean.Product> items = new ArrayList<>();
        // A fresh form starts with one empty product numbered 1.
        OssRepairReportBean.Product product = new OssRepairReportBean.Product();
        product.setIndex(1);
        items.add(product);
        mRepairReportAdapter = new OssRePairReportAdapter(R.layout.item_repair_device, items);
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.gd_repair_header_view, rlvReport, false);
        etProjectName = headerView.findViewById(R.id.et_project_name);
        etCompanyName = headerView.findViewById(R.id.et_company_name);
        etContactPerson = headerView.findViewById(R.id.et_contact_person);
        etContactPhone = headerView.findViewById(R.id.et_contact_phone);
        tvInstallation = headerView.findViewById(R.id.tv_installation_value);
        ImageView ivShow = headerView.findViewById(R.id.iv_date_show);
        // Tapping the date icon opens the year picker, which writes the date into tvInstallation.
        ivShow.setOnClickListener(v -> {
            MyUtils.showYearDialog(this, tvInstallation);

        });
        mRepairReportAdapter.addHeaderView(headerView);

        View footView = LayoutInflater.from(mContext).inflate(R.layout.foot_add_view, rlvReport, false);
        TextView tvAdd = footView.findViewById(R.id.tv_add_text);
        tvAdd.setText(R.string.m274添加设备);
        View vBackground = footView.findViewById(R.id.v_add_background);
        vBackground.setOnClickListener(v -> {
            OssRepairReportBean.Product item = new OssRepairReportBean.Product();
            // New rows are numbered one past the current count: with 2 products the new one gets
            // index 3.
            int index = mRepairReportAdapter.getData().size() + 1;
            item.setIndex(index);
            mRepairReportAdapter.addData(item);
        });
        mRepairReportAdapter.addFooterView(footView);

        int paddingTop = this.getResources().getDimensionPixelSize(R.dimen.xa20);
        LinearDivider divider = new LinearDivider(this,
                1,
                paddingTop,
                ContextCompat.getColor(this, R.color.white));

        rlvReport.addItemDecoration(divider);
        rlvReport.setAdapter(mRepairReportAdapter);

        // Only non-empty header values are written, so empty saved fields leave the views blank.
        if (!TextUtils.isEmpty(serviceReport)) {
            Gson gson = new Gson();
            // Gson returns null for blank input; in that case the listener is still attached
            // before returning, and the single empty product row stays.
            OssRepairReportBean beans = gson.fromJson(serviceReport, OssRepairReportBean.class);
            if (beans == null) {
                mRepairReportAdapter.setOnItemChildClickListener(this);
                return;
            }
            String name = beans.getName();
            if (!TextUtils.isEmpty(name)) {
                etProjectName.setText(name);
            }
            String client = beans.getClient();
            if (!TextUtils.isEmpty(client)) {
                etCompanyName.setText(client);
            }
            String person = beans.getContactPerson();
            if (!TextUtils.isEmpty(person)) {
                etContactPerson.setText(person);
            }
            String phone = beans.getContactNumbe();
            if (!TextUtils.isEmpty(phone)) {
                etContactPhone.setText(phone);
            }
            String glaze = beans.getInstallation();
            if (!TextUtils.isEmpty(glaze)) {
                tvInstallation.setText(glaze);
            }

            // Saved products are renumbered 1..n by list position, whatever index they carried,
            // and then replace the starting empty row.
            List<OssRepairReportBean.Product> itemses = beans.getpList();
            if (itemses != null) {
                for (int i = 0; i < itemses.size(); i++) {
                    OssRepairReportBean.Product deviceInfo = itemses.get(i);
                    deviceInfo.setIndex(i + 1);
                }
                mRepairReportAdapter.replaceData(itemses);
            }
        }
        // Attached last so the delete icon on each product row reaches onItemChildClick.
        mRepairReportAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Builds the installation form: a header of order and customer fields, product rows, an
     * add-row footer and a second footer with the acceptance field.
     */
    private void setInstallationReport() {
        //安装
        rlvReport.setLayoutManager(new LinearLayoutManager(this));
        List<OssInstallationReportBean.Product> items = new ArrayList<>();
        OssInstallationReportBean.Product product = new OssInstallationReportBean.Product();
        product.setIndex(1);
        items.add(product);
        mInstallationAdapter = new OssInstallationReportAdapter(R.layout.item_installation, items);
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.gd_installation_header_view, rlvReport, false);
        etInstallProjectName = headerView.findViewById(R.id.et_project_name);
        etInstallContractnNo = headerView.findViewById(R.id.et_contract_no);
        etInstallCompanyName = headerView.findViewById(R.id.et_company_name);
        etInstallContactPerson = headerView.findViewById(R.id.et_contact_person);
        etInstallContactPhone = headerView.findViewById(R.id.et_contact_phone);
        etInstallVersion = headerView.findViewById(R.id.et_version);
        etInstallQuantity = headerView.findViewById(R.id.et_quantity);
        mInstallationAdapter.addHeaderView(headerView);

        View footView = LayoutInflater.from(mContext).inflate(R.layout.foot_add_view, rlvReport, false);
        TextView tvAdd = footView.findViewById(R.id.tv_add_text);
        tvAdd.setText(R.string.m274添加设备);
        View vBackground = footView.findViewById(R.id.v_add_background);
        vBackground.setOnClickListener(v -> {
            OssInstallationReportBean.Product item = new OssInstallationReportBean.Product();
            int index = mInstallationAdapter.getData().size() + 1;
            item.setIndex(index);
            mInstallationAdapter.addData(item);
        });
        mInstallationAdapter.addFooterView(footView);

        // Added after the add-row footer, so the acceptance field is shown below it.
        View footView2 = LayoutInflater.from(mContext).inflate(R.layout.foot_installation_view, rlvReport, false);
        etAcceptance = footView2.findViewById(R.id.et_acceptance);
        mInstallationAdapter.addFooterView(footView2);

        int paddingTop = this.getResources().getDimensionPixelSize(R.dimen.xa20);
        LinearDivider divider = new LinearDivider(this,
                1,
                paddingTop,
                ContextCompat.getColor(this, R.color.white));

        rlvReport.addItemDecoration(divider);
        rlvReport.setAdapter(mInstallationAdapter);

        // Unlike the repair form, every saved header value is written here, including nulls.
        if (!TextUtils.isEmpty(serviceReport)) {
            Gson gson = new Gson();
            OssInstallationReportBean bean1 = gson.fromJson(serviceReport, OssInstallationReportBean.class);
            if (bean1 != null) {
                String projectName = bean1.getProjectName();
                etInstallProjectName.setText(projectName);
                String contractNo = bean1.getContract();
                etInstallContractnNo.setText(contractNo);
                String companyName = bean1.getClient();
                etInstallCompanyName.setText(companyName);
                String person = bean1.getContactPerson();
                etInstallContactPerson.setText(person);
                String phone = bean1.getPhone();
                etInstallContactPhone.setText(phone);
                String version = bean1.getSoftware();
                etInstallVersion.setText(version);
                String quantity = bean1.getProductNum();
                etInstallQuantity.setText(quantity);
                String acceptance = bean1.getAcceptance();
                etAcceptance.setText(acceptance);

                // Saved products are renumbered 1..n and replace the single empty starting row.
                List<OssInstallationReportBean.Product> itemses = bean1.getpList();
                if (itemses != null) {
                    for (int i = 0; i < itemses.size(); i++) {
                        OssInstallationReportBean.Product deviceInfo = itemses.get(i);
                        deviceInfo.setIndex(i + 1);
                    }
                    mInstallationAdapter.replaceData(itemses);
                }
            }
        }
        mInstallationAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Builds the inspection form: a header with customer, inspection number, service person, date
     * and quantity, plus product rows and an add-row footer.
     */
    private void setInspectionReport() {
        //巡检
        rlvReport.setLayoutManager(new LinearLayoutManager(this));
        List<OssInspectionReportBean.Product> items = new ArrayList<>();
        OssInspectionReportBean.Product product = new OssInspectionReportBean.Product();
        product.setIndex(1);
        items.add(product);
        mInspectionReportAdapter = new OssInspectionReportAdapter(R.layout.item_inspection, items);
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.gd_inspection_header_view, rlvReport, false);
        etInspecProjectname = headerView.findViewById(R.id.et_project_name);
        etInspectionNo = headerView.findViewById(R.id.et_inspection_no);
        etInspecCompanyName = headerView.findViewById(R.id.et_company_name);
        etInspecContactPerson = headerView.findViewById(R.id.et_contact_person);
        etInspecContactPhone = headerView.findViewById(R.id.et_contact_phone);
        etInspecPerson = headerView.findViewById(R.id.et_service_person);
        tvInspecValue = headerView.findViewById(R.id.tv_inspec_value);
        ivInspecDateShow = headerView.findViewById(R.id.iv_date_show);
        etInspecQuantity = headerView.findViewById(R.id.et_quantity);
        // The year picker writes the chosen date into tvInspecValue, which checkDatasEmpty later
        // requires to be non-empty.
        ivInspecDateShow.setOnClickListener(v -> {
            MyUtils.showYearDialog(OrderServiceInfomationActivity.this, tvInspecValue);
        });
        mInspectionReportAdapter.addHeaderView(headerView);

        View footView = LayoutInflater.from(mContext).inflate(R.layout.foot_add_view, rlvReport, false);
        TextView tvAdd = footView.findViewById(R.id.tv_add_text);
        tvAdd.setText(R.string.m274添加设备);
        View vBackground = footView.findViewById(R.id.v_add_background);
        vBackground.setOnClickListener(v -> {
            OssInspectionReportBean.Product item = new OssInspectionReportBean.Product();
            int index = mInspectionReportAdapter.getData().size() + 1;
            item.setIndex(index);
            mInspectionReportAdapter.addData(item);
        });
        mInspectionReportAdapter.addFooterView(footView);

        int paddingTop = this.getResources().getDimensionPixelSize(R.dimen.xa20);
        LinearDivider divider = new LinearDivider(this,
                1,
                paddingTop,
                ContextCompat.getColor(this, R.color.white));

        rlvReport.addItemDecoration(divider);
        rlvReport.setAdapter(mInspectionReportAdapter);

        // Prefills the header from the saved report and renumbers saved products 1..n before they
        // replace the starting row.
        if (!TextUtils.isEmpty(serviceReport)) {
            Gson gson = new Gson();
            OssInspectionReportBean bean1 = gson.fromJson(serviceReport, OssInspectionReportBean.class);
            if (bean1 != null) {
                String serviceReport_projectName = bean1.getServiceReport_projectName();
                etInspecProjectname.setText(serviceReport_projectName);
                String serviceReport_inspections = bean1.getServiceReport_inspections();
                etInspectionNo.setText(serviceReport_inspections);
                String serviceReport_customerUnit = bean1.getServiceReport_customerUnitName();
                etInspecCompanyName.setText(serviceReport_customerUnit);
                String serviceReport_contactStaff = bean1.getServiceReport_contactStaff();
                etInspecContactPerson.setText(serviceReport_contactStaff);
                String serviceReport_contactInformation = bean1.getServiceReport_contactInformation();
                etInspecContactPhone.setText(serviceReport_contactInformation);
                String serviceReport_servicePersonnel = bean1.getServiceReport_servicePersonnel();
                etInspecPerson.setText(serviceReport_servicePersonnel);
                String serviceReport_data = bean1.getServiceReport_data();
                tvInspecValue.setText(serviceReport_data);
                String serviceReport_quantity = bean1.getServiceReport_quantity();
                etInspecQuantity.setText(serviceReport_quantity);

                List<OssInspectionReportBean.Product> itemses = bean1.getpList();
                if (itemses != null) {
                    for (int i = 0; i < itemses.size(); i++) {
                        OssInspectionReportBean.Product deviceInfo = itemses.get(i);
                        deviceInfo.setIndex(i + 1);
                    }
                    mInspectionReportAdapter.replaceData(itemses);
                }
            }
        }
        mInspectionReportAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Builds the on-site rectification form; same structure as the repair form, with its date
     * shown in etRectifyTime.
     */
    private void setRectifyReport() {
        //现场整改
        rlvReport.setLayoutManager(new LinearLayoutManager(this));
        List<OssRectifyReportBean.Product> items = new ArrayList<>();
        OssRectifyReportBean.Product product = new OssRectifyReportBean.Product();
        product.setIndex(1);
        items.add(product);
        mRectifyReportAdapter = new OssRectifyReportAdapter(R.layout.item_rectify, items);
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.gd_rectify_header_view, rlvReport, false);
        etRectifyProjectname = headerView.findViewById(R.id.et_project_name);
        etRectifyComName = headerView.findViewById(R.id.et_company_name);
        etRectifyPerson = headerView.findViewById(R.id.et_contact_person);
        etRectifyPhone = headerView.findViewById(R.id.et_contact_phone);
        etRectifyTime = headerView.findViewById(R.id.et_rectify_time);
        ImageView ivShow = headerView.findViewById(R.id.iv_date_show);
        ivShow.setOnClickListener(v -> {
            MyUtils.showYearDialog(this, etRectifyTime);
        });
        mRectifyReportAdapter.addHeaderView(headerView);

        View footView = LayoutInflater.from(mContext).inflate(R.layout.foot_add_view, rlvReport, false);
        TextView tvAdd = footView.findViewById(R.id.tv_add_text);
        tvAdd.setText(R.string.m274添加设备);
        View vBackground = footView.findViewById(R.id.v_add_background);
        vBackground.setOnClickListener(v -> {
            OssRectifyReportBean.Product item = new OssRectifyReportBean.Product();
            int index = mRectifyReportAdapter.getData().size() + 1;
            item.setIndex(index);
            mRectifyReportAdapter.addData(item);
        });
        mRectifyReportAdapter.addFooterView(footView);

        int paddingTop = this.getResources().getDimensionPixelSize(R.dimen.xa20);
        LinearDivider divider = new LinearDivider(this,
                1,
                paddingTop,
                ContextCompat.getColor(this, R.color.white));

        rlvReport.addItemDecoration(divider);
        rlvReport.setAdapter(mRectifyReportAdapter);

        // Every saved header field is written as-is; saved products are renumbered 1..n and
        // replace the starting row.
        if (!TextUtils.isEmpty(serviceReport)) {
            Gson gson = new Gson();
            OssRectifyReportBean bean1 = gson.fromJson(serviceReport, OssRectifyReportBean.class);
            if (bean1 != null) {
                String projectName = bean1.getService_name();
                etRectifyProjectname.setText(projectName);
                String company = bean1.getService_client();
                etRectifyComName.setText(company);
                String personName = bean1.getService_contactPerson();
                etRectifyPerson.setText(personName);
                String phoneStr = bean1.getService_contactNumber();
                etRectifyPhone.setText(phoneStr);
                String timeStr = bean1.getService_installation();
                etRectifyTime.setText(timeStr);

                List<OssRectifyReportBean.Product> itemses = bean1.getpList();
                if (itemses != null) {
                    for (int i = 0; i < itemses.size(); i++) {
                        OssRectifyReportBean.Product deviceInfo = itemses.get(i);
                        deviceInfo.setIndex(i + 1);
                    }
                    mRectifyReportAdapter.replaceData(itemses);
                }
            }
        }
        mRectifyReportAdapter.setOnItemChildClickListener(this);

    }

    /**
     * Checks are done in order: at least one photo, then the report form, then the order is
     * serialised and submitted. Only submitSuccess closes the screen.
     */
    private void save() {
        // The add tile is always in the list, so size 1 means no photos: with one photo the size
        // is 2 and saving continues.
        if (photoAdapter.getData().size() - 1 == 0) {
            toast(R.string.please_up_photo);
        } else if (checkDatasEmpty()) {
            toast(R.string.all_blank);
        } else {
            String reportValue = getBeanJson();
            String locInput = tvLocation.getText().toString().trim();
            String cTimeInput = orderFinishDate.getValue();
            String remarkInput = etReMark.getText().toString();
            String notSureSN = orderDeviceSn.getValue();
            // The extra remarks come first and the main remark is appended with no separator: "A"
            // and "B" give "AB".
            StringBuilder strRemark = new StringBuilder(etRemarks2.getText()).append(remarkInput);
            // The presenter gets the serialised report plus bean's id and status, along with the
            // location text, finish time, device type, serial, combined remarks and the photo
            // list.
            presenter.updateGDStatusFinish(reportValue, bean.getId(), bean.getStatus(), completeType, locInput, cTimeInput, deviceType, notSureSN, strRemark.toString(), fieldService2s, otherService2s);
        }
    }

    /**
     * 获取传递给后台的对象
     *
     * @return
     */
    public String getBeanJson() {
        // Stays "" for service types outside the switch, so an empty report string is sent then.
        String content = "";
        Gson gson = new Gson();
        // Each case reads only the views or adapter built for the same serviceType in
        // upViewByData.
        switch (serviceType) {
            case 5:
                // Row contents are read by fixed positions 0 to 4, matching the mOhterStrings
                // order from setOtherReport.
                List<OssGDTotalReportBean> beans = mOtherAdapter.getData();
                OssGDReportOtherBean other = new OssGDReportOtherBean();
                other.setOther_projectName(beans.get(0).getContent());
                other.setOther_model(beans.get(1).getContent());
                other.setOther_quantity(beans.get(2).getContent());
                other.setOther_description(beans.get(3).getContent());
                other.setOther_completion(beans.get(4).getContent());
                content = gson.toJson(other);
                break;
            case 3:
                List<OssGDTotalReportBean> beans1 = mTranReportAdapter.getData();
                OssGDReportTrainBean train = new OssGDReportTrainBean();
                train.setTraining_name(beans1.get(0).getContent());
                train.setTraining_address(beans1.get(1).getContent());
                train.setTraining_contactPerson(beans1.get(2).getContent());
                train.setTraining_contactNumber(beans1.get(3).getContent());

                train.setTraining_product(beans1.get(4).getContent());
                train.setTraining_engineer(beans1.get(5).getContent());
                train.setTraining_date(beans1.get(6).getContent());
                train.setTraining_content(beans1.get(7).getContent());

                train.setTraining_operating(beans1.get(8).getContent());
                train.setTraining_precautions(beans1.get(9).getContent());
                train.setTraining_other(beans1.get(10).getContent());

                content = gson.toJson(train);
                break;
            case 4:
                OssInspectionReportBean inspecBean = new OssInspectionReportBean();
                String inspecProjectname = etInspecProjectname.getText().toString();
                String silpsNo = etInspectionNo.getText().toString();
                String inspecCompanyName = etInspecCompanyName.getText().toString();
                String inspecContactPerson = etInspecContactPerson.getText().toString();
                String inspecContactPhone = etInspecContactPhone.getText().toString();
                String inspecPerson = etInspecPerson.getText().toString();
                String inspecValue = tvInspecValue.getText().toString();
                String inspecQuantity = etInspecQuantity.getText().toString();

                inspecBean.setServiceReport_projectName(inspecProjectname);
                inspecBean.setServiceReport_inspections(silpsNo);
                inspecBean.setServiceReport_customerUnitName(inspecCompanyName);
                inspecBean.setServiceReport_contactStaff(inspecContactPerson);
                inspecBean.setServiceReport_contactInformation(inspecContactPhone);
                inspecBean.setServiceReport_servicePersonnel(inspecPerson);
                inspecBean.setServiceReport_data(inspecValue);
                inspecBean.setServiceReport_quantity(inspecQuantity);

                // The product rows go into the JSON as they are, including the index each row
                // carries.
                List<OssInspectionReportBean.Product> inspecItems = mInspectionReportAdapter.getData();
                inspecBean.setpList(inspecItems);
                content = gson.toJson(inspecBean);

                LogUtil.d("工单内容：" + content);
                break;
            case 6:
                OssRectifyReportBean rectifyBean = new OssRectifyReportBean();
                String rectifyProjectname = etRectifyProjectname.getText().toString();
                String rectifyComName = etRectifyComName.getText().toString();
                String rectifyPhone = etRectifyPhone.getText().toString();
                String rectifyPerson = etRectifyPerson.getText().toString();
                String rectifyTime = etRectifyTime.getText().toString();

                rectifyBean.setService_client(rectifyComName);
                rectifyBean.setService_contactNumber(rectifyPhone);
                rectifyBean.setService_contactPerson(rectifyPerson);
                rectifyBean.setService_installation(rectifyTime);
                rectifyBean.setService_name(rectifyProjectname);

                List<OssRectifyReportBean.Product> rectifyItems = mRectifyReportAdapter.getData();
                rectifyBean.setpList(rectifyItems);
                content = gson.toJson(rectifyBean);
                LogUtil.d("工单内容：" + content);
                break;
            case 2:
                OssInstallationReportBean installBean = new OssInstallationReportBean();
                String projectName = etInstallProjectName.getText().toString();
                String contactNo = etInstallContractnNo.getText().toString();
                String installCompanyName = etInstallCompanyName.getText().toString();
                String installContactPerson = etInstallContactPerson.getText().toString();
                String installContactPhone = etInstallContactPhone.getText().toString();
                String version = etInstallVersion.getText().toString();
                String quantity = etInstallQuantity.getText().toString();
                String acceptance = etAcceptance.getText().toString();

                installBean.setProjectName(projectName);
                installBean.setAcceptance(acceptance);
                installBean.setClient(installCompanyName);
                installBean.setContactPerson(installContactPerson);
                installBean.setPhone(installContactPhone);
                installBean.setProductNum(quantity);
                installBean.setSoftware(version);
                installBean.setContract(contactNo);

                List<OssInstallationReportBean.Product> installItems = mInstallationAdapter.getData();
                installBean.setpList(installItems);
                content = gson.toJson(installBean);
                LogUtil.d("工单内容：" + content);
                break;
            case 1:
                OssRepairReportBean repairBean = new OssRepairReportBean();
                String repairProjectName = etProjectName.getText().toString();
                String repairCompanyName = etCompanyName.getText().toString();
                String repairContactPerson = etContactPerson.getText().toString();
                String repairContactPhone = etContactPhone.getText().toString();
                String repairInstall = tvInstallation.getText().toString();

                repairBean.setClient(repairCompanyName);
                repairBean.setName(repairProjectName);
                repairBean.setContactPerson(repairContactPerson);
                repairBean.setContactNumbe(repairContactPhone);
                repairBean.setInstallation(repairInstall);

                List<OssRepairReportBean.Product> repairItems = mRepairReportAdapter.getData();
                repairBean.setpList(repairItems);
                content = gson.toJson(repairBean);
                LogUtil.d("工单内容：" + content);
                break;
        }
        return content;
    }

    /**
     * 检查数据是否已填写完整
     *
     * @return
     */
    public boolean checkDatasEmpty() {
        // Row editors are made unfocusable before the checks; every exit path calls
        // setAllEtFocus(true) to undo this before returning.
        setAllEtFocus(false);
        switch (serviceType) {
            case 5:
                for (int i = 0; i < mOtherAdapter.getData().size(); i++) {
                    OssGDTotalReportBean bean = mOtherAdapter.getData().get(i);
                    if (TextUtils.isEmpty(bean.getContent())) {
                        setAllEtFocus(true);
                        return true;
                    }
                }
                // When no row is empty this case falls through to the common restore and false
                // return below.
                setAllEtFocus(true);
                break;
            case 3:
                for (int i = 0; i < mTranReportAdapter.getData().size(); i++) {
                    OssGDTotalReportBean bean = mTranReportAdapter.getData().get(i);
                    if (TextUtils.isEmpty(bean.getContent())) {
                        setAllEtFocus(true);
                        return true;
                    }
                }
                setAllEtFocus(true);
                break;
            case 4:
                // Quantity is read but not required; the other seven header fields must be
                // non-empty.
                String projectName = etInspecProjectname.getText().toString();
                String inspectionNo = etInspectionNo.getText().toString();
                String comName = etInspecCompanyName.getText().toString();
                String person = etInspecContactPerson.getText().toString();
                String phone = etInspecContactPhone.getText().toString();
                String servicePerson = etInspecPerson.getText().toString();
                String dateShow = tvInspecValue.getText().toString();
                String quantity = etInspecQuantity.getText().toString();

                if (TextUtils.isEmpty(projectName)
                        || TextUtils.isEmpty(inspectionNo)
                        || TextUtils.isEmpty(comName)
                        || TextUtils.isEmpty(person)
                        || TextUtils.isEmpty(phone)
                        || TextUtils.isEmpty(servicePerson)
                        || TextUtils.isEmpty(dateShow)
                ) {
                    setAllEtFocus(true);
                    return true;
                }
                List<OssInspectionReportBean.Product> itemses = mInspectionReportAdapter.getData();

                // Every product row needs a serial and a model; the first row missing either one
                // makes the method return true.
                for (int i = 0; i < itemses.size(); i++) {
                    OssInspectionReportBean.Product product = itemses.get(i);
                    String sn = product.getDeviceSN();
                    String model = product.getModel();
                    if (
                            TextUtils.isEmpty(sn)
                                    || TextUtils.isEmpty(model)
                    ) {
                        setAllEtFocus(true);
                        return true;
                    }
                }
                break;
            case 6:
                String rProjectName = etRectifyProjectname.getText().toString();
                String rComName = etRectifyComName.getText().toString();
                String rPhone = etRectifyPhone.getText().toString();
                String rPerson = etRectifyPerson.getText().toString();
                String rTime = etRectifyTime.getText().toString();

                if (TextUtils.isEmpty(rProjectName)
                        || TextUtils.isEmpty(rComName)
                        || TextUtils.isEmpty(rPhone)
                        || TextUtils.isEmpty(rPerson)
                        || TextUtils.isEmpty(rTime)
                ) {
                    setAllEtFocus(true);
                    return true;
                }
                List<OssRectifyReportBean.Product> rItemses = mRectifyReportAdapter.getData();
                for (int i = 0; i < rItemses.size(); i++) {
                    OssRectifyReportBean.Product product = rItemses.get(i);
                    String sn = product.getDeviceSN();
                    String model = product.getModel();
                    String accessState = product.getAccessories();
                    String dealNothing = product.getDealWith();
                    String description = product.getDescription();

                    // Rectification rows need serial, model, accessories, dealWith and
                    // description, all five filled; a row with only the serial filled fails here.
                    if (TextUtils.isEmpty(sn)
                            || TextUtils.isEmpty(model)
                            || TextUtils.isEmpty(accessState)
                            || TextUtils.isEmpty(dealNothing)
                            || TextUtils.isEmpty(description)
                    ) {
                        setAllEtFocus(true);
                        return true;
                    }
                }

                break;
            case 2:
                String installProjectName = etInstallProjectName.getText().toString();
                String installContactNo = etInstallContractnNo.getText().toString();
                String installComName = etInstallCompanyName.getText().toString();
                String installPerson = etInstallContactPerson.getText().toString();
                String installPhone = etInstallContactPhone.getText().toString();
                String installVerison = etInstallVersion.getText().toString();
                String installQuantity = etInstallQuantity.getText().toString();
                String acceptance = etAcceptance.getText().toString();

                // Software version and quantity are read but not required; the other six values
                // must be non-empty.
                if (TextUtils.isEmpty(installProjectName)
                        || TextUtils.isEmpty(installContactNo)
                        || TextUtils.isEmpty(installComName)
                        || TextUtils.isEmpty(installPerson)
                        || TextUtils.isEmpty(installPhone)
                        || TextUtils.isEmpty(acceptance)
                ) {
                    setAllEtFocus(true);
                    return true;
                }
                List<OssInstallationReportBean.Product> installItemses = mInstallationAdapter.getData();
                for (int i = 0; i < installItemses.size(); i++) {
                    OssInstallationReportBean.Product product = installItemses.get(i);
                    String sn = product.getDeviceSN();
                    String model = product.getModel();
                    if (TextUtils.isEmpty(sn)
                            || TextUtils.isEmpty(model)
                    ) {
                        setAllEtFocus(true);
                        return true;
                    }
                }

                break;
            case 1:
                String repairProjectName = etProjectName.getText().toString();
                String repairComName = etCompanyName.getText().toString();
                String repairPhone = etContactPhone.getText().toString();
                String repairPerson = etContactPerson.getText().toString();
                String repairTime = tvInstallation.getText().toString();

                if (TextUtils.isEmpty(repairProjectName)
                        || TextUtils.isEmpty(repairComName)
                        || TextUtils.isEmpty(repairPhone)
                        || TextUtils.isEmpty(repairPerson)
                        || TextUtils.isEmpty(repairTime)
                ) {
                    setAllEtFocus(true);
                    return true;
                }
                List<OssRepairReportBean.Product> itemses1 = mRepairReportAdapter.getData();
                for (int i = 0; i < itemses1.size(); i++) {
                    OssRepairReportBean.Product product = itemses1.get(i);
                    String sn = product.getDeviceSN();
                    String model = product.getModel();
                    String versionStr = product.getAccessories();
                    String fault = product.getDealWith();
                    String solution = product.getDescription();

                    // Repair rows use the same five-field rule as rectification rows.
                    if (TextUtils.isEmpty(sn)
                            || TextUtils.isEmpty(model)
                            || TextUtils.isEmpty(versionStr)
                            || TextUtils.isEmpty(fault)
                            || TextUtils.isEmpty(solution)
                    ) {
                        setAllEtFocus(true);
                        return true;
                    }
                }
                break;
        }
        // Returns false only when nothing required is empty; true means at least one required
        // value is missing.
        setAllEtFocus(true);
        return false;
    }

    /**
     * 设置所有Et是否可获取焦点
     */
    public void setAllEtFocus(boolean ispoc) {
        // With ispoc true each found editor is made focusable and asked for focus, so the last one
        // handled ends up focused; with false each is only made unfocusable.
        EditText etContent;
        switch (serviceType) {
            case 5:
                for (int i = 0; i < mOtherAdapter.getData().size(); i++) {
                    // getViewByPosition is called with the data position i; any null it returns is
                    // skipped, so only rows whose views it finds are changed.
                    etContent = (EditText) mOtherAdapter.getViewByPosition(rlvReport, i, R.id.etContent);
                    if (etContent != null) {
                        if (ispoc) {
                            etContent.setFocusable(true);
                            etContent.setFocusableInTouchMode(true);
                            etContent.requestFocus();
                        } else {
                            // Only focusable is cleared; focusable-in-touch-mode is left as it was
                            // and is set again when ispoc is true.
                            etContent.setFocusable(ispoc);
                        }
                    }
                }
                break;
            case 3:
                for (int i = 0; i < mTranReportAdapter.getData().size(); i++) {
                    etContent = (EditText) mTranReportAdapter.getViewByPosition(rlvReport, i, R.id.etContent);
                    if (etContent != null) {
                        if (ispoc) {
                            etContent.setFocusable(true);
                            etContent.setFocusableInTouchMode(true);
                            etContent.requestFocus();
                        } else {
                            etContent.setFocusable(ispoc);
                        }
                    }
                }
                break;
            case 4:
                List<OssInspectionReportBean.Product> itemses = mInspectionReportAdapter.getData();
                for (int i = 0; i < itemses.size(); i++) {
                    // Inspection and installation rows handle two editors each, while
                    // rectification and repair rows handle eight.
                    EditText etDeviceSN = (EditText) mInspectionReportAdapter.getViewByPosition(rlvReport, i, R.id.et_device_sn);
                    EditText etModel = (EditText) mInspectionReportAdapter.getViewByPosition(rlvReport, i, R.id.et_pnumber);
                    setViewFocus(ispoc, etDeviceSN);
                    setViewFocus(ispoc, etModel);
                }
                break;
            case 6:
                List<OssRectifyReportBean.Product> rItemses = mRectifyReportAdapter.getData();
                for (int i = 0; i < rItemses.size(); i++) {
                    EditText sn = (EditText) mRectifyReportAdapter.getViewByPosition(rlvReport, i, R.id.et_sn);
                    EditText model1 = (EditText) mRectifyReportAdapter.getViewByPosition(rlvReport, i, R.id.et_model);
                    EditText version1 = (EditText) mRectifyReportAdapter.getViewByPosition(rlvReport, i, R.id.et_software_version);
                    EditText fault1 = (EditText) mRectifyReportAdapter.getViewByPosition(rlvReport, i, R.id.et_fault_description);
                    EditText solution1 = (EditText) mRectifyReportAdapter.getViewByPosition(rlvReport, i, R.id.et_processing_method);
                    EditText access1 = (EditText) mRectifyReportAdapter.getViewByPosition(rlvReport, i, R.id.et_replace_accessories);
                    EditText finish1 = (EditText) mRectifyReportAdapter.getViewByPosition(rlvReport, i, R.id.et_repair_finish);
                    EditText mtNumber1 = (EditText) mRectifyReportAdapter.getViewByPosition(rlvReport, i, R.id.et_mptt_number);

                    setViewFocus(ispoc, sn);
                    setViewFocus(ispoc, model1);
                    setViewFocus(ispoc, version1);
                    setViewFocus(ispoc, fault1);
                    setViewFocus(ispoc, solution1);
                    setViewFocus(ispoc, access1);
                    setViewFocus(ispoc, finish1);
                    setViewFocus(ispoc, mtNumber1);
                }
                break;
            case 2:
                List<OssInstallationReportBean.Product> installItemses = mInstallationAdapter.getData();
                for (int i = 0; i < installItemses.size(); i++) {
                    EditText deviceSN = (EditText) mInstallationAdapter.getViewByPosition(rlvReport, i, R.id.et_device_sn);
                    EditText pnumber = (EditText) mInstallationAdapter.getViewByPosition(rlvReport, i, R.id.et_pnumber);
                    setViewFocus(ispoc, deviceSN);
                    setViewFocus(ispoc, pnumber);
                }

                break;
            case 1:
                List<OssRepairReportBean.Product> repairItemses = mRepairReportAdapter.getData();
                for (int i = 0; i < repairItemses.size(); i++) {
                    EditText sn = (EditText) mRepairReportAdapter.getViewByPosition(rlvReport, i, R.id.et_sn);
                    EditText model1 = (EditText) mRepairReportAdapter.getViewByPosition(rlvReport, i, R.id.et_model);
                    EditText version1 = (EditText) mRepairReportAdapter.getViewByPosition(rlvReport, i, R.id.et_software_version);
                    EditText fault1 = (EditText) mRepairReportAdapter.getViewByPosition(rlvReport, i, R.id.et_fault_description);
                    EditText solution1 = (EditText) mRepairReportAdapter.getViewByPosition(rlvReport, i, R.id.et_processing_method);
                    EditText access1 = (EditText) mRepairReportAdapter.getViewByPosition(rlvReport, i, R.id.et_replace_accessories);
                    EditText finish1 = (EditText) mRepairReportAdapter.getViewByPosition(rlvReport, i, R.id.et_repair_finish);
                    EditText mtNumber1 = (EditText) mRepairReportAdapter.getViewByPosition(rlvReport, i, R.id.et_mptt_number);

                    setViewFocus(ispoc, sn);
                    setViewFocus(ispoc, model1);
                    setViewFocus(ispoc, version1);
                    setViewFocus(ispoc, fault1);
                    setViewFocus(ispoc, solution1);
                    setViewFocus(ispoc, access1);
                    setViewFocus(ispoc, finish1);
                    setViewFocus(ispoc, mtNumber1);
                }

                break;
        }
    }

    /**
     * Same focus handling as the inline loops in setAllEtFocus, shared by the device-row cases; a
     * null view is ignored.
     */
    private void setViewFocus(boolean ispoc, EditText etDeviceSN) {
        if (etDeviceSN != null) {
            if (ispoc) {
                etDeviceSN.setFocusable(true);
                etDeviceSN.setFocusableInTouchMode(true);
                etDeviceSN.requestFocus();
            } else {
                etDeviceSN.setFocusable(ispoc);
            }
        }
    }

    @Override
    public void submitSuccess() {
        // Called by the presenter after a successful submit, and closes the form.
        finish();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Several results are tested separately below; a gallery or camera result only starts
        // cropping, and the crop result arrives in a later call.
        super.onActivityResult(requestCode, resultCode, data);
        // The picked image URI is passed to PhotoUtil, and the returned crop output URI is kept in
        // cropImageUri.
        if (Activity.RESULT_OK == resultCode && CODE_GALLERY_REQUEST == requestCode) {//相册选取之后的回调处理
            if (data != null) {
                try {
                    cropImageUri = PhotoUtil.startCropImageAct(this, data.getData());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (Activity.RESULT_OK == resultCode && CODE_CAMERA_REQUEST == requestCode) {//拍照之后的回调处理
            // The crop reads the camera image from imageUri and writes to a new file from
            // PhotoUtil.getFile().
            try {
                cropImageUri = Uri.fromFile(PhotoUtil.getFile());
                PhotoUtil.startCrop(this, imageUri, cropImageUri);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A successful crop adds the cropped photo to the strip.
        if (Activity.RESULT_OK == resultCode && requestCode == UCrop.REQUEST_CROP) {
            handleCropResult(data);
        }
        // UCrop's error result code is checked whatever the request code was.
        if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
        }
        // Result 104 replaces serviceReport with its "json" extra; the form built in upViewByData
        // is not rebuilt here, so only code that reads serviceReport later sees the new value.
        if (Activity.RESULT_OK == resultCode && 104 == requestCode) {
            if (data != null) {
                serviceReport = data.getStringExtra("json");
            }
        }
    }

    /**
     * Logs and shows UCrop's error message when one is present, else a generic failure toast.
     */
    private void handleCropError(Intent result) {
        Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Log.e("TAG", "handleCropError: ", cropError);
            T.toast(cropError.getMessage());
        } else {
            toast(R.string.all_failed);
        }
    }

    /**
     * The cropped output URI is turned into a file path, which becomes the photo item's url and is
     * later loaded with Glide.
     */
    private void handleCropResult(Intent result) {
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {// 剪切成功
            // ImageUtil turns the content URI into a file system path for the photo item.
            String path = ImageUtil.getRealPathFromUri(this, resultUri);
            addFileToRecyclerViewField(path);
            LogUtil.i("path==" + path);
        } else {
            toast(R.string.all_failed);
        }
    }

    /**
     * Inserts the photo before the last item, the add tile; with [photo, add] the new photo goes
     * to index 1, giving [photo, new, add]. An empty list gets nothing.
     */
    public void addFileToRecyclerViewField(String path) {
        OrderPhotoBean photoBean = new OrderPhotoBean();
        photoBean.setUrl(path);
        photoBean.setType(0);
        int lastIndex = photoAdapter.getData().size();
        if (lastIndex > 0) {
            // Inserting at lastIndex - 1 keeps the add tile at the end, which the photo count in
            // save depends on.
            photoAdapter.addData(lastIndex - 1, photoBean);
            rvImage.scrollToPosition(0);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // For the device-row adapters only the delete icon matters, and it removes that row.
        if (adapter == mRepairReportAdapter) {
            if (view.getId() == R.id.iv_delete) {
                mRepairReportAdapter.remove(position);
            }

        } else if (adapter == mInstallationAdapter) {
            if (view.getId() == R.id.iv_delete) {
                mInstallationAdapter.remove(position);
            }
        } else if (adapter == mInspectionReportAdapter) {
            if (view.getId() == R.id.iv_delete) {
                mInspectionReportAdapter.remove(position);
            }
        } else if (adapter == mRectifyReportAdapter) {
            if (view.getId() == R.id.iv_delete) {
                mRectifyReportAdapter.remove(position);
            }
        }

        // Checked separately from the report adapters; a click matches at most one adapter.
        if (adapter == photoAdapter) {
            switch (view.getId()) {
                case R.id.iv_add:
                    // otherService2s is the list handed to PhotoAdapter, which BaseQuickAdapter
                    // keeps as its data, so the count includes the add tile; five photos plus the
                    // tile make 6, and after that taps on the add tile do nothing.
                    if (otherService2s.size() < 6) {
                        setServicPhoto();
                    }
                    break;
                case R.id.ivDelete:
                    // The full refresh rebinds every item after the removal, so each
                    // position-based click lookup uses the new positions.
                    photoAdapter.remove(position);
                    photoAdapter.notifyDataSetChanged();
                    break;
                case R.id.ivPhoto:
                    // Opens the stored path full screen through BigPictureActivity, with extra
                    // "type" set to 1.
                    String path = photoAdapter.getData().get(position).getUrl();
                    Intent intent = new Intent(mContext, BigPictureActivity.class);
                    intent.putExtra("path", path);
                    intent.putExtra("type", 1);
                    mContext.startActivity(intent);
                    break;
            }
        }
    }

    /**
     * Two view types: 0 draws a photo with delete and open clicks, 1 draws the add tile; the type
     * is taken from each OrderPhotoBean's item type.
     */
    class PhotoAdapter extends BaseMultiItemQuickAdapter<OrderPhotoBean, BaseViewHolder> {

        public PhotoAdapter(List<OrderPhotoBean> data) {
            super(data);
            addItemType(0, R.layout.item_photo);
            addItemType(1, R.layout.item_add_image);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderPhotoBean item) {
            // The add tile only forwards clicks on iv_add; nothing is loaded into it.
            if (item.getItemType() == 1) {
                helper.addOnClickListener(R.id.iv_add);
            } else {
                ImageView ivPhoto = (ImageView) helper.getView(R.id.ivPhoto);
                // The url is a local path from the crop step, and Glide loads it into the
                // thumbnail.
                Glide.with(mContext).load(item.getUrl()).into(ivPhoto);
                ImageView ivDelete = (ImageView) helper.getView(R.id.ivDelete);
                helper.addOnClickListener(R.id.ivDelete, R.id.ivPhoto);
            }
        }
    }
}
