/*
 * Shows one smart-home room: its name and picture, a bar chart of the room's electricity use by
 * day, month or year, a two-column grid of its devices with an online/total count, and the room's
 * temperature and humidity. The room arrives as JSON in the homeBean extra, and initIntent parses
 * it once and starts two server requests: one for the energy chart and one for the device list.
 * Both go to the same room endpoint with different action keys. The selected date in dateToday and
 * the period index in type are shared by the date picker, the radio group and the chart request,
 * so a change to either goes through setTimeRefreshEnergy. A rename event updates the title,
 * status, transfer and add-or-delete events re-run the device list request, and tapping a device
 * routes by its type string to a detail screen, a dialog or a toast.
 */
package com.welbedex.shinephone.server.activity.smarthome;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.control.MyControl;
import com.welbedex.shinephone.server.activity.charge.ChargeActivity;
import com.welbedex.shinephone.server.activity.smarthome.groboost.GroboostActivity;
import com.welbedex.shinephone.server.adapter.smarthome.HomeRoomDeviceMainAdapter;
import com.welbedex.shinephone.server.balcony.dialog.IKnowDialog2;
import com.welbedex.shinephone.server.bean.eventbus.DeviceAddOrDelMsg;
import com.welbedex.shinephone.server.bean.eventbus.HomeRoomStatusBean;
import com.welbedex.shinephone.server.bean.eventbus.TransferDevMsg;
import com.welbedex.shinephone.server.bean.smarthome.GroDeviceBean;
import com.welbedex.shinephone.server.bean.smarthome.HomeRoomBean;
import com.welbedex.shinephone.server.bean.smarthome.HomeRoomDeviceBean;
import com.welbedex.shinephone.server.bean.smarthome.HomeRoomDeviceBeanList;
import com.welbedex.shinephone.server.bean.smarthome.HomeRoomEvent;
import com.welbedex.shinephone.server.handler.BaseHandlerCallBack;
import com.welbedex.shinephone.server.handler.NoLeakHandler;
import com.welbedex.shinephone.server.listener.PostJsonListener;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeActionEnum;
import com.welbedex.shinephone.util.smarthome.SmartHomeUrlUtil;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.AutoFitTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class HomeRoomDetailActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseHandlerCallBack {

    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.ivRoomImg)
    ImageView mIvRoomImg;
    @BindView(R.id.tvTime)
    TextView mTvTime;
    @BindView(R.id.chart)
    BarChart mChart;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.rvRoomDevice)
    RecyclerView mRvRoomDevice;
    @BindView(R.id.tvRoomDeviceNum)
    TextView mTvRoomDeviceNum;
    @BindView(R.id.tvRoomTemp)
    TextView mTvRoomTemp;
    @BindView(R.id.tvRoomHum)
    TextView mTvRoomHum;
    @BindView(R.id.tvOnline)
    TextView tvOnline;

    private NoLeakHandler mHandler;
    private HomeRoomDeviceMainAdapter mRoomDeviceAdapter;

    /**
     * Indexed by type. Column 0 is the ctype sent with the energy request, and column 1 is the
     * pattern for the time label and for the ctime of later requests. For example, type 1 sends
     * month but shows only the year, since its pattern is yyyy.
     */
    private String[][] ctypes = {{"day","yyyy-MM"}, {"month","yyyy"}, {"year","yyyy"}};
    /**
     * Period index into ctypes, set by the radio group: 0 is day, 1 is month and 2 is year. It
     * must stay within 0..2 or the ctypes lookup throws ArrayIndexOutOfBoundsException.
     */
    private int type = 0;
    private Calendar calendar;
    /**
     * The selected date as yyyy-MM-dd. It starts as today in initView and is replaced by the date
     * picker, then reformatted per period whenever it is shown or sent.
     */
    private String dateToday;
    /**
     * SimpleDateFormat is not thread-safe, and this shared instance is only used from UI callbacks
     * here.
     */
    private SimpleDateFormat sdfYMD = new SimpleDateFormat("yyyy-MM-dd");
    private String airDevId;
    /**
     * The room shown by this screen, set once from the intent. If the extra is missing it stays
     * null, so picker and radio-group chart refreshes are skipped and the edit button does
     * nothing.
     */
    private HomeRoomBean mHomeRoomBean;
    private int handle;
    ArrayList<Integer> handles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_room_detail);
        ButterKnife.bind(this);
        // Order matters. initView sets dateToday before initIntent uses it for the first chart
        // request. initRVRoomDevice creates the adapter that initListener attaches to, and without
        // it that call would throw NullPointerException.
        initView();
        initBarChart();
        initRVRoomDevice();
        initListener();
        initHander();
        initIntent();
        // Registered last and unregistered in onDestroy, so the Subscribe methods below run only
        // while this activity is alive.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //刷新用户信息
        refreshUser();
    }

    private void initIntent() {
        String homeBeanStr = getIntent().getStringExtra("homeBean");
        // The null check means the extra is parsed only once per instance. An empty or missing
        // extra leaves the placeholder title and image and sends no requests.
        if(!TextUtils.isEmpty(homeBeanStr) && mHomeRoomBean == null) {
            // This first chart request sends the full yyyy-MM-dd dateToday as ctime. Later,
            // setTimeRefreshEnergy sends the string formatted with the period's pattern instead.
            mHomeRoomBean = new Gson().fromJson(homeBeanStr, HomeRoomBean.class);
            //刷新图表
            refreshEnergyAndCost(mHomeRoomBean.getId(), dateToday);
            getRoomInfo(mHomeRoomBean);
        }
    }

    private void initHander() {
        mHandler = new NoLeakHandler(this);
    }

    private void initBarChart() {
        MyUtils.initBarChartY(this, mChart, "", true, R.color.note_bg_white, R.color.grid_bg_white, R
                .color.grid_bg_white, true, R.color.grid_bg_white, true, R
                .color.grid_bg_white, R.color.highLightColor);
    }

    private void initView() {
        mTvTitle.setText(R.string.m房间名称);
        calendar = Calendar.getInstance();
        dateToday = MyControl.getFormatDate("yyyy-MM-dd",null);
        // Today's date is parsed back so the label can use the day-period pattern yyyy-MM. A
        // ParseException only leaves the label unset.
        try {
            Date todayDate = sdfYMD.parse(dateToday);
            String timeStr = new SimpleDateFormat(ctypes[type][1]).format(todayDate);
            mTvTime.setText(timeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Shows the default room picture until getRoomInfo loads the room's cdn image over it.
        GlideUtils.getInstance().showImageAct(this, R.drawable.home_keting, mIvRoomImg);
    }

    private void initListener() {
        mRadioGroup.setOnCheckedChangeListener(this);
        mRoomDeviceAdapter.setOnItemClickListener(this);
        mRoomDeviceAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        destroyDevices();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)     //事件接收的函数
    public void onEventRoomBean(HomeRoomEvent bean) {
        if(bean != null) {
            mTvTitle.setText(bean.getName());
        }
    }

    /**
     * Any status change reloads the whole device list for the current room. refreshRoomDeviceList
     * reads the room id, so this needs mHomeRoomBean set from the intent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)     //事件接收的函数
    public void onEventRoomBean(HomeRoomStatusBean bean) {
        //房间设备状态改变，刷新房间设备列表
        refreshRoomDeviceList(mHomeRoomBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)     //事件接收的函数
    public void onEventDevTransferBean(TransferDevMsg bean) {
        if(bean != null && !TextUtils.isEmpty(bean.getRoomId())) {
            //设备转移，刷新当前房间号对应列表
            HomeRoomBean homeRoomBean = new HomeRoomBean();
            // refreshRoomDeviceList only reads the id, so a bare bean carrying the event's room id
            // is enough. The id must be numeric, or Integer.parseInt throws NumberFormatException
            // in this handler.
            homeRoomBean.setId(Integer.parseInt(bean.getRoomId()));
            refreshRoomDeviceList(homeRoomBean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)     //事件接收的函数
    public void onEventDevList(DeviceAddOrDelMsg msg) {
        //删除设备，刷新当前房间号对应列表
        refreshRoomDeviceList(mHomeRoomBean);
    }

    private void initRVRoomDevice() {
        // Two devices per row. The adapter starts empty and is filled by replaceData in
        // setRoomDeviceInfo.
        mRvRoomDevice.setLayoutManager(new GridLayoutManager(this, 2));
        List<HomeRoomDeviceBean> beanList = new ArrayList<>();
        mRoomDeviceAdapter = new HomeRoomDeviceMainAdapter(this, R.layout.item_home_room_device_main, beanList);
        mRvRoomDevice.setAdapter(mRoomDeviceAdapter);
    }

    /**
     * 刷新房间总耗电量
     */
    public void refreshEnergyAndCost(int roomId, String timeSelect) {
        // Sends userId, period, ctime, room id, language and the ROOMELE action pair.
        // LinkedHashMap iterates in insertion order, so the fields reach mapToJsonString in this
        // order.
        Mydialog.Show(HomeRoomDetailActivity.this);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("userId", SmartHomeUtil.getUserName());
        map.put("ctype", ctypes[type][0]);
        map.put("ctime", timeSelect);
        map.put("roomId", roomId);
        map.put("lan", getLanguage());
        map.put(SmartHomeActionEnum.ROOMELE.getKey(), SmartHomeActionEnum.ROOMELE.getValue());
        String rawJson = SmartHomeUtil.mapToJsonString(map);
        PostUtil.postJsonNoParam(SmartHomeUrlUtil.postSmartHomeRoomAllInfo(), rawJson, new PostJsonListener() {
            @Override
            public void error(String error) {

            }

            @Override
            public void success(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    int code = object.getInt("code");
                    // Only code 0 updates the chart. Other codes and parse errors leave it as it
                    // was.
                    if(code == 0) {
                        // A single empty series is passed in, and parseBarChart1DataType fills it
                        // from data.ele using dateToday and the current type. That one series is
                        // then drawn with chart_green_normal, and chart_green_click for the
                        // highlight.
                        List<List<BarEntry>> strList = new ArrayList<>();
                        strList.add(new ArrayList<>());
                        JSONObject dataObj = object.getJSONObject("data");
                        JSONObject eleData = dataObj.getJSONObject("ele");
                        List<List<BarEntry>> barData = MyUtils.parseBarChart1DataType(strList, eleData, 1, dateToday, type);
                        MyUtils.setBarChartData(HomeRoomDetailActivity.this, mChart, barData, new int[]{R.color.chart_green_normal, }, new int[]{R.color.chart_green_click, }, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 刷新房间列表
     */
    public void refreshRoomDeviceList(HomeRoomBean bean) {
        // Uses the ROOMINFO action on the same endpoint as the energy request, sending only the
        // room id and language.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("roomId", bean.getId());
        map.put(SmartHomeActionEnum.ROOMINFO.getKey(), SmartHomeActionEnum.ROOMINFO.getValue());
        map.put("lan",getLanguage());
        String rawJson = SmartHomeUtil.mapToJsonString(map);
        Mydialog.Show(HomeRoomDetailActivity.this);
        PostUtil.postJsonNoParam(SmartHomeUrlUtil.postSmartHomeRoomAllInfo(), rawJson, new PostJsonListener() {
            @Override
            public void error(String error) {

            }

            @Override
            public void success(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    int code = object.getInt("code");
                    if(code == 0) {
                        Gson gson = new Gson();
                        // The whole response body, not just data, is mapped into
                        // HomeRoomDeviceBeanList. Its getData supplies both the device list and
                        // the room readings.
                        HomeRoomDeviceBeanList homeRoomDeviceBeanList = gson.fromJson(data, HomeRoomDeviceBeanList.class);
                        setRoomDeviceInfo(homeRoomDeviceBeanList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取房间信息接口
     */
    public void getRoomInfo(HomeRoomBean bean) {
        // The header is filled from the intent bean: first the title, then the cdn image with
        // home_keting passed for both fallback images, then the device list request.
        mTvTitle.setText(bean.getName());
        String cdn = bean.getCdn();
        GlideUtils.getInstance().showImageAct(this, R.drawable.home_keting, R.drawable.home_keting, cdn, mIvRoomImg);
        refreshRoomDeviceList(bean);
    }

    public void setRoomDeviceInfo(HomeRoomDeviceBeanList quicTimer) {
        HomeRoomDeviceBeanList.DataBean dataBean = quicTimer.getData();
        // A response without data leaves the grid, the count and the readings unchanged.
        if(dataBean == null) {
            return;
        }
        List<HomeRoomDeviceBean> beanList = dataBean.getdList();
        List<HomeRoomDeviceBean> airConditionList = new ArrayList<>();
        if (beanList != null) {
            // Turns the server's string fields into the int fields the adapter reads. For example,
            // a socket with onoff "1" and online "0" gets deviceOnoff 1, deviceOnline 0 and
            // intType 0. devType must be non-null for the switch. online must be numeric for
            // socket, switch, bulb, thermostat and shineBoot, and onoff for load, or parseInt
            // throws and the list is never applied.
            for (HomeRoomDeviceBean bean : beanList) {
                String type = bean.getDevType();
                String devId = bean.getSn();
                String online = bean.getOnline();
                switch (type) {
                    case "socket":
                    case "switch":
                    case "bulb":
                    case "thermostat":
                        // An empty onoff leaves deviceOnoff at whatever the bean already holds.
                        String onoffString = bean.getOnoff();
                        if(!TextUtils.isEmpty(onoffString)) {
                            bean.setDeviceOnoff(Integer.parseInt(onoffString));
                        }
                        bean.setDeviceOnline(Integer.parseInt(online));
                        bean.setIntType(0);
                        break;
                    case "shineBoot":
                        bean.setIntType(0);
                        bean.setDeviceOnline(Integer.parseInt(online));
                        break;
                    // load is the only type given intType 1, and its onoff is parsed without an
                    // empty check.
                    case "load":
                        bean.setIntType(1);
                        bean.setDeviceOnoff(Integer.parseInt(bean.getOnoff()));
                        break;
                    // Chargers and wukong units are marked on without reading onoff.
                    case "charger":
                        bean.setDeviceOnoff(1);
                        bean.setIntType(0);
                        break;
                    // wukong beans are collected so that getOneAirConditionInfo runs for each one
                    // after the grid is filled.
                    case "wukong":
                        airConditionList.add(bean);
                        bean.setDeviceOnoff(1);
                        bean.setIntType(0);
                        break;
                    // Other types, such as strip, are shown just as the server sent them.
                    default:

                        break;
                }
            }
            // replaceData swaps in this list, and showStatus and freshDeviceInfo later look up
            // beans in it.
            mRoomDeviceAdapter.replaceData(beanList);
            for (HomeRoomDeviceBean bean : airConditionList) {
                getOneAirConditionInfo(bean.getSn());
            }
        }


        // The online figure comes from the room summary, not from counting beans. For example,
        // online 2 with 5 devices gives "2/5 ". With 0 devices both labels are hidden; with
        // devices but 0 online, only tvOnline is hidden.
        int onLine = dataBean.getOnline();
        int deviceNum = beanList == null ? 0 : beanList.size();
        String deviceNumStr = String.valueOf(deviceNum);
        String onLineStr = String.valueOf(onLine);
        StringBuilder deviceBuilder = new StringBuilder();
        deviceBuilder.append(onLineStr).append("/").append(deviceNumStr).append(" ");
        if (deviceNum == 0) {
            MyUtils.hideAllView(View.GONE, mTvRoomDeviceNum, tvOnline);
        } else {
            MyUtils.showAllView(mTvRoomDeviceNum, tvOnline);
            if (onLine == 0) {
                MyUtils.hideAllView(View.GONE, tvOnline);
            }
        }
        mTvRoomDeviceNum.setText(deviceBuilder + "");

        // A reading equal to the string -1 is shown as a dash, so the label reads -℃ or -%.
        String tempStr = String.valueOf(dataBean.getTemp());
        if ("-1".equals(dataBean.getTemp())) {
            tempStr = "-";
        }
        String humStr = String.valueOf(dataBean.getHumidity());
        if ("-1".equals(dataBean.getHumidity())) {
            humStr = "-";
        }
        mTvRoomTemp.setText(tempStr + "℃");
        mTvRoomHum.setText(humStr + "%");
    }

    @OnClick({R.id.ivLeft, R.id.tvTime, R.id.ivRoomImgEdit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvTime:
                try {
                    // The picker opens on the currently selected date, which may not be today.
                    Date todayDate = sdfYMD.parse(dateToday);
                    calendar.setTime(todayDate);
                    DatePickerDialog dialog = new DatePickerDialog(HomeRoomDetailActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            // When isFutureTime returns true the choice is dropped and dateToday
                            // stays as it was.
                            if (MyUtils.isFutureTime(HomeRoomDetailActivity.this, 1, year, month, dayOfMonth)) {
                                return;
                            }
                            // DatePicker months are zero-based, hence month + 1. Both parts are
                            // zero-padded to match sdfYMD, so month 2 and day 5 become 03 and 05.
                            dateToday = String.valueOf(year) + "-" + ((month + 1) < 10 ? ("0" + (month + 1)) : (month + 1)) + "-" + (dayOfMonth < 10 ? ("0" + dayOfMonth) : dayOfMonth);
                            setTimeRefreshEnergy();
                        }
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)) {
                        // onStop is overridden with an empty body so the base dialog's stop
                        // handling does not run.
                        @Override
                        protected void onStop() {

                        }
                    };
                    dialog.show();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ivRoomImgEdit:
                // The edit screen receives the room as homeBean JSON, the same form this screen
                // reads in initIntent.
                if(mHomeRoomBean != null) {
                    Intent editIntent = new Intent(this, HomeRoomEditActivity.class);
                    editIntent.putExtra("homeBean", new Gson().toJson(mHomeRoomBean));
                    startActivity(editIntent);
                }
                break;
        }
    }

    /**
     * Re-derives the label from dateToday with the current period's pattern and sends that label
     * as ctime. For example, type 2 uses yyyy, so a picked day yields just its four-digit year,
     * both on screen and in the request.
     */
    private void setTimeRefreshEnergy() {
        try {
            Date todayDate = sdfYMD.parse(dateToday);
            String timeStr = new SimpleDateFormat(ctypes[type][1]).format(todayDate);
            mTvTime.setText(timeStr);
            if(mHomeRoomBean != null) {
                refreshEnergyAndCost(mHomeRoomBean.getId(), timeStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An unrecognised checked id keeps the previous type but still triggers a refresh.
        if (group == mRadioGroup) {
            switch (checkedId) {
                case R.id.radio_button1: //日
                    type = 0;
                    break;
                case R.id.radio_button2: //月
                    type = 1;
                    break;
                case R.id.radio_button3: //年
                    type = 2;
                    break;
            }
            setTimeRefreshEnergy();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if(adapter == mRoomDeviceAdapter) {
            // The position comes from the adapter, so getData().get(position) reads the row that
            // was tapped.
            HomeRoomDeviceBean item = mRoomDeviceAdapter.getData().get(position);
            if(item != null) {
                String type = item.getDevType();
                String deviceId = item.getSn();
                String roomName = item.getRoomName();
                int roomId = item.getRoomId();
                String state = item.getMode();
                String devName = item.getName();
                String microPort = item.getHost();

                GroDeviceBean groDeviceBean = new GroDeviceBean();
                groDeviceBean.setDevId(deviceId);
                groDeviceBean.setDevType(type);
                groDeviceBean.setName(devName);
                groDeviceBean.setRoomId(roomId);
                groDeviceBean.setRoomName(roomName);

                Gson gson = new Gson();
                String jsonString = gson.toJson(groDeviceBean);

                jumpTodevice(jsonString, deviceId, type, roomName, roomId, state, devName, microPort);
            }
        }
    }

    private void jumpTodevice(String json, String deviceId, String type, String roomName, int roomId, String state, String devName, String microPort) {
        Intent intent;
        // Routing is by devType, which must be non-null for this switch. wukong and charger open
        // their detail screens with room and device extras. shineBoot passes the item's mode as
        // state. Tuya-style types only show the unsupported dialog, and anything else shows a
        // not-yet-open toast.
        switch (type) {
            case "wukong":
                intent = new Intent(this, AirConditionNewActivity.class);
                intent.putExtra("devId", deviceId);
                intent.putExtra("roomName", roomName);
                intent.putExtra("roomId", roomId);
                intent.putExtra("devName", devName);
                jumpTo(intent, false);
                break;
            case "charger":
                //Chager设备独立的接口请求，单独判断
                if (!TextUtils.isEmpty(microPort)) {
                    // A non-empty host from the item is stored as the charger server before
                    // ChargeActivity starts. An empty host leaves the earlier setting in place.
                    SmartHomeUrlUtil.setChagerServer(microPort);
                }
                intent = new Intent(this, ChargeActivity.class);
                // ChargeActivity gets the id under device_id, unlike the devId key used for the
                // air-conditioner screen.
                intent.putExtra("device_id", deviceId);
                intent.putExtra("roomName", roomName);
                intent.putExtra("roomId", roomId);
                intent.putExtra("devName", devName);
                jumpTo(intent, false);
                break;
            case "shineBoot":
                GroboostActivity.start(this, deviceId, devName, state);
                break;
            case "socket":
            case "switch":
            case "bulb":
            case "strip":
            case "thermostat":
                showDontSupportTuyaDialog();
                break;
            default:
                com.welbedex.shinephone.util.T.make(R.string.m暂未开放,HomeRoomDetailActivity.this);
        }
    }

    private void toAddDevice(int roomId, String deviceType, String roomName, boolean isRenew) {
        Intent intent = new Intent(this, WiFiConfigActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing WiFiConfigActivity in the task by finishing
        // the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if(roomId == 0) {
            //房间号为0时默认给-1
            roomId = -1;
        }
        intent.putExtra("roomId", roomId);
        intent.putExtra("type", deviceType);
        intent.putExtra("isRenew", isRenew);
        intent.putExtra("roomName", roomName);
        startActivity(intent);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if(adapter == mRoomDeviceAdapter) {
            HomeRoomDeviceBean item = mRoomDeviceAdapter.getData().get(position);
            if(item != null) {
                // Only the on/off area of a row is handled; taps on other child views are ignored.
                switch (view.getId()) {
                    case R.id.cl_onoff:
                        onOffDeviceRoom(item, position);
                        break;
                }
            }
        }
    }

    private void onOffDeviceRoom(HomeRoomDeviceBean dataBean, int position) {
        // equals is called on devType, so it must be non-null here. Tuya-style types get the
        // unsupported dialog, and only wukong goes on to loginWukong, with its id remembered in
        // airDevId.
        String type = dataBean.getDevType();
        //老版-开关
        if(type.equals("socket") || type.equals("switch") || type.equals("thermostat") ||
                type.equals("strip") || type.equals("bulb")) {
            showDontSupportTuyaDialog();
        } else {
            //老版-空调
            if("wukong".equals(type)) {
                airDevId = dataBean.getSn();

                //空调登陆
                loginWukong(airDevId);
            }
        }

    }

    private void loginWukong(String devId) {
        refreshUser();
        if (handles != null) {
            handles.isEmpty();
        }
        com.welbedex.shinephone.util.T.make(R.string.操作失败, this);
    }

    private void getOneAirConditionInfo(String devId) {
        if (handles != null) {
            handles.isEmpty();
        }
    }

    private Timer mWkTimer;
    private TimerTask wKtimerTask;
    /**
     * One Timer is reused across presses, and any previous task is cancelled first, so at most one
     * periodic task is scheduled at a time.
     */
    public void onClickPower(int mode) {
        if (mWkTimer == null)
            mWkTimer = new Timer();
        if (wKtimerTask != null)
            wKtimerTask.cancel();
        Mydialog.Show(HomeRoomDetailActivity.this);

        wKtimerTask = new TimerTask() {
            int n = 0;

            @Override
            public void run() {
            }
        };
        // Runs immediately and then every 1000 ms until stopWkTimer cancels it.
        mWkTimer.schedule(wKtimerTask, 0, 1000);
    }

    private void stopWkTimer() {
        Mydialog.Dismiss();
        // A cancelled Timer cannot schedule again, so the field is nulled and the next
        // onClickPower creates a new one. wKtimerTask is set whenever mWkTimer is, since
        // onClickPower assigns both.
        if (mWkTimer != null) {
            mWkTimer.cancel();
            wKtimerTask.cancel();
            mWkTimer.purge();
            mWkTimer = null;
        }
    }

    private void destroyDevices(){
    }
    private void powerDesc(boolean hasPower, String devId, String temp, String setTemp) {
        // Updates the grid row first, then reports the new state. isOnline holds the onoff value
        // sent: 1 when hasPower is true, 0 otherwise.
        int isOnline = 0;
        if (hasPower) {
            isOnline = 1;
            showStatus(devId, 1, temp, setTemp);
        } else {
            showStatus(devId, 0, temp, setTemp);
        }
        //设置接口
        JSONObject jsonObject = new JSONObject();
        // A failure while filling the JSON is only logged, and the request is still sent with
        // whatever fields were set.
        try {
            jsonObject.put("devId", devId);
            jsonObject.put("onoff", isOnline);
            jsonObject.put("uniqueId", SmartHomeUtil.getUserName());
            jsonObject.put("lan",getLanguage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        // The response is not read, as all three listener methods are empty.
        PostUtil.postJson(SmartHomeUrlUtil.postWukongSettingSuccess(), json, new PostUtil.postListener() {
            @Override
            public void success(String json) {

            }

            @Override
            public void LoginError(String error) {

            }

            @Override
            public void Params(Map<String, String> headers) {

            }
        });
    }

    private void refreshDesc(int mode) {
    }
    private void refreshUser(){
        return;
    }

    private void wkOnclikPower() {
    }

    @Override
    public void callBack(Message msg) {
        try {
            // what 3 stops the timer before wkOnclikPower runs. what 4 is the device-response
            // timeout, shown as a toast before stopping. Other codes are ignored.
            switch (msg.what) {
                case 3:{
                    stopWkTimer();
                    wkOnclikPower();
                    break;
                }
                //等待设备响应超时
                case 4: {
                    com.welbedex.shinephone.util.T.make(getString(R.string.m477等待设备响应超时), this);
                    stopWkTimer();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initWukongControl() {
    }


    /**
     * 更新显示状态数据
     */
    public void showStatus(String sn, int powerOn, String roomTemp, String setTemp) {
        // The row is found with indexOf on a probe bean holding only sn, so matching depends on
        // HomeRoomDeviceBean.equals. No match leaves the grid untouched; otherwise only that row
        // is redrawn.
        List<HomeRoomDeviceBean> list = mRoomDeviceAdapter.getData();
        HomeRoomDeviceBean bean = new HomeRoomDeviceBean();
        bean.setSn(sn);
        int index = list.indexOf(bean);
        if (index != -1) {
            list.get(index).setDeviceOnoff(powerOn);
            list.get(index).setRoomTemp(roomTemp);
            list.get(index).setSetTemp(setTemp);
            mRoomDeviceAdapter.notifyItemChanged(index);
        }
    }

    /**
     * 更新其他设备数据
     */
    public void freshDeviceInfo(String sn, int type, String val) {
        List<HomeRoomDeviceBean> list = mRoomDeviceAdapter.getData();
        HomeRoomDeviceBean bean = new HomeRoomDeviceBean();
        bean.setSn(sn);
        int index = list.indexOf(bean);
        if (index != -1) {
            // type picks the field: 1 is on/off and must be numeric, 2 is power, 3 is room
            // temperature, 4 is set temperature and 5 is name. An empty val or any other type
            // changes nothing, but the row is still redrawn.
            if (!TextUtils.isEmpty(val)) {
                switch (type) {
                    case 1:
                        list.get(index).setDeviceOnoff(Integer.parseInt(val));
                        break;
                    case 2:
                        list.get(index).setPower(val);
                        break;
                    case 3:
                        list.get(index).setRoomTemp(val);
                        break;
                    case 4:
                        list.get(index).setSetTemp(val);
                        break;
                    case 5:
                        list.get(index).setName(val);
                        break;
                }
            }
            mRoomDeviceAdapter.notifyItemChanged(index);
        }
    }

    private void showDontSupportTuyaDialog() {
        // Shared by device taps and on/off taps for Tuya-style types, which this screen does not
        // control.
        IKnowDialog2.show(getSupportFragmentManager(),
                getString(R.string.hint),getString(R.string.dont_support_tuya_tip));
    }
}
