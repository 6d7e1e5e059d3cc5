/*
 * Shows a horizontal strip of rooms and, for the selected room, a two-column grid of its devices
 * with an online/total count, temperature and humidity. The presenter loads rooms and device lists
 * and calls back into the RoomView methods. getRoom fills the strip, showRoomInfo loads the
 * selected room's image and devices, and showRoomData fills the grid and the header. The room
 * adapter's selected position is the shared state: item clicks change it, and EventBus messages
 * about device edits, moves, additions and deletions either re-fetch the grid for that room or
 * patch it in place. The fragment registers with EventBus when its presenter is created and
 * unregisters in onDestroy.
 */
package com.welbedex.shinephone.server.fragment.smart;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseFragment;
import com.welbedex.shinephone.server.activity.smarthome.HomeRoomDetailActivity;
import com.welbedex.shinephone.server.activity.smarthome.HomeRoomEditActivity;
import com.welbedex.shinephone.server.activity.smarthome.groboost.BoostLoadActivity;
import com.welbedex.shinephone.server.adapter.smarthome.HomeRoomDeviceMainAdapter;
import com.welbedex.shinephone.server.adapter.smarthome.HoomRoomAdapter;
import com.welbedex.shinephone.server.balcony.dialog.IKnowDialog2;
import com.welbedex.shinephone.server.bean.eventbus.BoostSwitchMode;
import com.welbedex.shinephone.server.bean.eventbus.DeleteDeviceMsg;
import com.welbedex.shinephone.server.bean.eventbus.DevEditNameBean;
import com.welbedex.shinephone.server.bean.eventbus.DeviceAddOrDelMsg;
import com.welbedex.shinephone.server.bean.eventbus.HomeRoomStatusBean;
import com.welbedex.shinephone.server.bean.eventbus.MsgEditdeviceStatusBean;
import com.welbedex.shinephone.server.bean.eventbus.TransferDevMsg;
import com.welbedex.shinephone.server.bean.smarthome.AmmeterBean;
import com.welbedex.shinephone.server.bean.smarthome.GroDeviceBean;
import com.welbedex.shinephone.server.bean.smarthome.HomeRoomBean;
import com.welbedex.shinephone.server.bean.smarthome.HomeRoomDeviceBean;
import com.welbedex.shinephone.server.bean.smarthome.HomeRoomDeviceBeanList;
import com.welbedex.shinephone.server.bean.smarthome.HomeRoomEvent;
import com.welbedex.shinephone.server.fragment.HomeEnergyFragment;
import com.welbedex.shinephone.server.fragment.smart.presenter.RoomPresenter;
import com.welbedex.shinephone.server.fragment.smart.view.RoomView;
import com.welbedex.shinephone.util.CircleDialogUtils;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.GlideUtils;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;

public class RoomFragment extends NewBaseFragment<RoomPresenter> implements RoomView, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener  {

    @BindView(R.id.rv_room)
    RecyclerView rvRoom;
    @BindView(R.id.iv_room_img)
    ImageView ivRoomImg;
    @BindView(R.id.tvRoomDeviceNum)
    TextView tvRoomDeviceNum;
    @BindView(R.id.tvOnline)
    TextView tvOnline;
    @BindView(R.id.tvRoomHum)
    TextView tvRoomHum;
    @BindView(R.id.tvRoomTemp)
    TextView tvRoomTemp;
    @BindView(R.id.rvRoomDevice)
    RecyclerView rvRoomDevice;
    /**
     * Room strip adapter. Its now-select position is the state that every refresh and click
     * handler below reads to know which room is current.
     */
    private HoomRoomAdapter mRoomAdapter;
    /**
     * Device grid adapter for the selected room. Its data list is replaced on each device-list
     * refresh and patched in place by the edit and delete events.
     */
    private HomeRoomDeviceMainAdapter mRoomDeviceAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room;
    }

    @Override
    protected RoomPresenter createPresenter() {
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers below receive
        // events only between those two calls.
        EventBus.getDefault().register(this);
        return new RoomPresenter(getContext(), this);
    }

    @Override
    protected void initView() {

        // Both adapters start with empty lists. Data arrives later through getRoom and
        // showRoomDeviceList, once the presenter's requests return.
        rvRoom.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        ArrayList<HomeRoomBean> list = new ArrayList<>();
        int dimension = getResources().getDimensionPixelSize(R.dimen.xa15);
        rvRoom.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.HORIZONTAL, true, R.color.note_bg_white, dimension));
        mRoomAdapter = new HoomRoomAdapter(R.layout.item_home_room, list);
        rvRoom.setAdapter(mRoomAdapter);
        // The fragment handles clicks from both adapters itself, so onItemClick tells them apart
        // by comparing the adapter reference.
        mRoomAdapter.setOnItemClickListener(this);

        rvRoomDevice.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        ArrayList<HomeRoomDeviceBean> datas = new ArrayList<>();
        mRoomDeviceAdapter = new HomeRoomDeviceMainAdapter(getContext(), R.layout.item_home_room_device_main, datas);
        rvRoomDevice.setAdapter(mRoomDeviceAdapter);
        mRoomDeviceAdapter.setOnItemClickListener(this);
        mRoomDeviceAdapter.setOnItemChildClickListener(this);
    }

    @OnClick({R.id.iv_room_img, R.id.iv_room_img_edit})
    public void onViewClicked(View view) {
        // Clicks act only when Cons.getEicUserAddSmartDvice() returns true. Both branches send the
        // selected room to the next activity as a JSON string under the "homeBean" extra. Neither
        // does anything when there is no room at the selected position.
        if (Cons.getEicUserAddSmartDvice() || view.getId() == R.id.v_more_device) {
            switch (view.getId()) {
                case R.id.iv_room_img:
                    HomeRoomBean item = mRoomAdapter.getItem(mRoomAdapter.getNowSelectPosition());
                    if (item == null) {
                        break;
                    }

                    Intent intent = new Intent(getActivity(), HomeRoomDetailActivity.class);
                    intent.putExtra("homeBean", new Gson().toJson(item));
                    startActivity(intent);

                    break;
                case R.id.iv_room_img_edit:
                    HomeRoomBean items = mRoomAdapter.getItem(mRoomAdapter.getNowSelectPosition());
                    if (items == null) {
                        break;
                    }
                    Intent intents = new Intent(getActivity(), HomeRoomEditActivity.class);
                    intents.putExtra("homeBean", new Gson().toJson(items));
                    startActivity(intents);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void initData() {
        // Only the room list is requested here; the selected room's devices are loaded later
        // through showRoomInfo.
        presenter.refreshRoom();
    }

    @Override
    public void getRoom(List<HomeRoomBean> newList) {
        // Replaces the strip's contents but leaves the selected position as it was, so
        // showRoomInfo checks that position against the new item count before using it.
        mRoomAdapter.replaceData(newList);
    }

    @Override
    public void showRoomInfo() {
        // The position is range-checked because it can be stale, for example -1, or past the end
        // after the room list shrank. When it is out of range, nothing loads.
        int nowSelectPosition = mRoomAdapter.getNowSelectPosition();

        if (nowSelectPosition >= 0 && nowSelectPosition < mRoomAdapter.getItemCount()) {

            HomeRoomBean item = mRoomAdapter.getItem(nowSelectPosition);
            if (item != null) {
                String name = item.getCdn();
                LogUtil.d(name);
                // Loads the room image from its cdn value, with home_keting as both the
                // placeholder and the error image, then requests that room's devices.
                GlideUtils.getInstance().showImageAct(getContext(), R.drawable.home_keting, R.drawable.home_keting,name,ivRoomImg);
                presenter.refreshRoomDeviceList(item);

            }
        }
    }

    @Override
    public void showRoomData(HomeRoomDeviceBeanList deviceInfo) {
        // With no data block the whole view is left unchanged, including the previous grid and
        // counters.
        HomeRoomDeviceBeanList.DataBean data = deviceInfo.getData();
        if (data == null) {
            return;
        }

        List<HomeRoomDeviceBean> dList = data.getdList();
        List<HomeRoomDeviceBean> lastList = new ArrayList<>();
        List<HomeRoomDeviceBean> roomDeviceBeanArrayList = new ArrayList<>();

        if (dList != null) {

            for (HomeRoomDeviceBean dataBean : dList) {
                String devType = dataBean.getDevType();
                String sn = dataBean.getSn();
                String online = dataBean.getOnline();
                // Each device gets an intType (1 for load, 0 for the listed types) and, for some
                // types, an on/off or online flag; any other devType passes through unchanged. The
                // online and onoff strings must be decimal integers because Integer.parseInt
                // throws on anything else, and devType must not be null for the switch.
                switch (devType) {
                    case "charger":
                        // Chargers are always marked as on, whatever on/off value the server sent.
                        dataBean.setDeviceOnoff(1);
                        dataBean.setIntType(0);
                        break;
                    case "shineBoot":
                        dataBean.setIntType(0);
                        // The shineBoot online flag is stored as an int because onItemClick
                        // compares it with 1 to decide whether the load-add screen may open.
                        dataBean.setDeviceOnline(Integer.parseInt(online));
                        break;
                    case "switch":
                    case "bulb":
                    case "thermostat":
                    case "socket":
                        dataBean.setIntType(0);
                        break;
                    case "load":
                        dataBean.setIntType(1);
                        dataBean.setDeviceOnoff(Integer.parseInt(dataBean.getOnoff()));
                        break;
                }
                // load devices are not listed in the room grid
                if (!devType.equals("load")) {
                    roomDeviceBeanArrayList.add(dataBean);
                }
            }
            // The grid is replaced only when the server sent a device list. With a null list the
            // previous grid stays, while the counters below use a size of 0.
            showRoomDeviceList(roomDeviceBeanArrayList);
        }


        // The online count comes from the server, but the total is the number of listed devices,
        // with loads excluded. For example, 3 online and 5 listed devices give the text "3/5 ".
        int onlineCount = data.getOnline();
        int size = roomDeviceBeanArrayList.size();
        String totalText = String.valueOf(size);
        String onlineText = String.valueOf(onlineCount);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(onlineText).append("/").append(totalText).append(" ");
        // With no listed devices, both the count and online labels get View.GONE. Otherwise both
        // are shown, and the online label is hidden again when the online count is 0.
        if (size == 0) {
            MyUtils.hideAllView(View.GONE, tvRoomDeviceNum, tvOnline);
        } else {
            MyUtils.showAllView(tvRoomDeviceNum, tvOnline);
            if (onlineCount == 0) {
                MyUtils.hideAllView(View.GONE, tvOnline);
            }
        }
        tvRoomDeviceNum.setText(String.valueOf(stringBuilder));
        String temp = String.valueOf(data.getTemp());
        // A value equal to "-1" is shown as "-", so the labels read "-℃" or "-%" instead of "-1℃"
        // or "-1%".
        if ("-1".equals(data.getTemp())) {
            temp = "-";
        }
        String humidity = String.valueOf(data.getHumidity());
        if ("-1".equals(data.getHumidity())) {
            humidity = "-";
        }
        tvRoomTemp.setText(temp + "℃");
        tvRoomHum.setText(humidity + "%");


    }

    @Override
    public void showRoomDeviceList(List<HomeRoomDeviceBean> newList) {
        mRoomDeviceAdapter.replaceData(newList);
    }

    @Override
    public Set<AmmeterBean> getAmeterList() {
        // Requires this fragment to be a child of HomeEnergyFragment. getParentFragment() is cast
        // directly, so any other parent throws ClassCastException, and no parent gives a
        // NullPointerException.
        return ((HomeEnergyFragment) getParentFragment()).getAmeterList();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the on/off area of a device card is handled, and only when
        // Cons.getEicUserAddSmartDvice() returns true.
        if (Cons.getEicUserAddSmartDvice()) {
            if (adapter == mRoomDeviceAdapter) {
                HomeRoomDeviceBean dataBean = mRoomDeviceAdapter.getData().get(position);
                if (dataBean != null) {
                    switch (view.getId()) {
                        case R.id.cl_onoff:
                            onOffDeviceRoom(dataBean, position);
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (Cons.getEicUserAddSmartDvice()) {
            if (adapter == mRoomAdapter) {
                // The old room's devices are cleared and the selection moved before the request.
                // The grid therefore stays empty until the new room's list arrives, and later
                // refreshes target the new room.
                ArrayList<HomeRoomDeviceBean> list = new ArrayList<>();
                mRoomDeviceAdapter.replaceData(list);
                mRoomAdapter.setNowSelectPosition(position);
                HomeRoomBean item1 = mRoomAdapter.getItem(position);
                if (item1 != null) {
                    presenter.refreshRoomDeviceList(item1);
                    String name = item1.getCdn();
                    GlideUtils.getInstance().showImageAct(getActivity(), R.drawable.home_keting, R.drawable.home_keting,name,ivRoomImg);
                }
            }

            if (adapter == mRoomDeviceAdapter) {
                HomeRoomDeviceBean dataBean = mRoomDeviceAdapter.getData().get(position);
                if (dataBean != null) {
                    String deviceType = dataBean.getDevType();
                    String deviceSn = dataBean.getSn();
                    String deviceName = dataBean.getName();
                    String oNoFF = dataBean.getMode();
                    String deviceHost = dataBean.getHost();
                    String boostId = dataBean.getBoostId();
                    // With no valid selected room, the device is passed on with room id -1 and a
                    // null room name.
                    int roomSelectId = -1;
                    String roomName = null
                            ;
                    GroDeviceBean groDeviceBean = new GroDeviceBean();
                    int nowSelectPosition = mRoomAdapter.getNowSelectPosition();
                    if (nowSelectPosition >= 0 && nowSelectPosition<mRoomAdapter.getItemCount()) {

                        HomeRoomBean item = mRoomAdapter.getItem(nowSelectPosition);
                        if (item != null) {
                            roomName = item.getName();
                            roomSelectId = item.getId();
                        }
                    }
                    // A shineBoot without a load (isHaveLoad not exactly "true") never reaches the
                    // device page. When it is online it opens the load-add screen; otherwise it
                    // shows a not-online dialog whose OK action does nothing.
                    if ("shineBoot".equals(deviceType) && !"true".equals(dataBean.getIsHaveLoad())) {
                        if (1 == dataBean.getDeviceOnline()) {
                            BoostLoadActivity.startForAdd(getContext(), deviceSn, boostId);
                        } else {
                            CircleDialogUtils.showCommentDialog(getActivity(), getString(R.string.温馨提示), getString(R.string.inverterset_set_interver_no_online), getString(R.string.all_ok), getString(R.string.all_no), Gravity.CENTER, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }, null);
                        }
                        return;
                    }
                    // Every other device, including a shineBoot that has a load, is packed into a
                    // GroDeviceBean, and the presenter decides which page to open.
                    groDeviceBean.setDevId(deviceSn);
                    groDeviceBean.setDevType(deviceType);
                    groDeviceBean.setName(deviceName);
                    groDeviceBean.setRoomId(roomSelectId);
                    groDeviceBean.setRoomName(roomName);
                    groDeviceBean.setDeviceOnline(dataBean.getDeviceOnline());
                    String json = new Gson().toJson(groDeviceBean);
                    presenter.jumpTodevice(groDeviceBean);
                }
            }
        }
    }

    private void onOffDeviceRoom(HomeRoomDeviceBean dataBean, int position) {
        final String deviceType = dataBean.getDevType();

        // For these device types the toggle is refused with a not-supported dialog; for any other
        // type the method does nothing.
        if (deviceType.equals("socket") || deviceType.equals("switch") || deviceType.equals("thermostat") || deviceType.equals("strip") || deviceType.equals("bulb")) {
            showDontSupportTuyaDialog();
            return;
        }
    }


    private void showDontSupportTuyaDialog() {
        IKnowDialog2.show(getChildFragmentManager(), getString(R.string.hint), getString(R.string.dont_support_tuya_tip));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showEditSuccess(DevEditNameBean msg) {
        if (msg != null) {
            String devId = msg.getDevId();
            // The lookup uses a probe bean with only sn set, so it finds the card only if
            // HomeRoomDeviceBean.equals matches on sn. With no match, the grid is left alone.
            List<HomeRoomDeviceBean> data = mRoomDeviceAdapter.getData();
            HomeRoomDeviceBean homeRoomDeviceBean = new HomeRoomDeviceBean();
            homeRoomDeviceBean.setSn(devId);
            int i = data.indexOf(homeRoomDeviceBean);
            if (i != -1) {
                HomeRoomDeviceBean bean = data.get(i);
                bean.setName(msg.getName());
                mRoomDeviceAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDeviceStatus(BoostSwitchMode msg) {
        // A device mode change triggers a full re-fetch of the selected room's devices rather than
        // a patch of one card. The transfer and status handlers below follow the same pattern.
        int nowSelectPosition = mRoomAdapter.getNowSelectPosition();
        if (nowSelectPosition >= 0 && nowSelectPosition < mRoomAdapter.getItemCount()) {

            HomeRoomBean item = mRoomAdapter.getItem(nowSelectPosition);
            if (item != null) {
                presenter.refreshRoomDeviceList(item);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomBean(HomeRoomStatusBean bean) {
        // Room-level changes reload the whole room list, which then comes back through getRoom.
        presenter.refreshRoom();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomEventBean(HomeRoomEvent bean) {
        if (bean != null) {
            presenter.refreshRoom();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDevList(DeviceAddOrDelMsg msg) {
        // Ammeter ("ameter") additions and deletions are ignored here; every other type re-fetches
        // the selected room's devices.
        if (!msg.getDevType().equals("ameter")) {
            int nowSelectPosition = mRoomAdapter.getNowSelectPosition();
            if (nowSelectPosition >= 0 && nowSelectPosition < mRoomAdapter.getItemCount()) {

                HomeRoomBean item = mRoomAdapter.getItem(nowSelectPosition);
                if (item != null) {
                    presenter.refreshRoomDeviceList(item);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDevList(DeleteDeviceMsg msg) {
        if (!msg.getDevType().equals("ameter")) {
            List<HomeRoomDeviceBean> data = mRoomDeviceAdapter.getData();
            int index = -1;
            // Removes only the first card whose sn equals the deleted device id, locally and
            // without a server request.
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getSn().equals(msg.getDevId())) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                mRoomDeviceAdapter.remove(index);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDevTransferBean(TransferDevMsg bean) {

        if (bean != null) {
            int nowSelectPosition = mRoomAdapter.getNowSelectPosition();
            if (nowSelectPosition >= 0 && nowSelectPosition < mRoomAdapter.getItemCount()) {

                HomeRoomBean item = mRoomAdapter.getItem(nowSelectPosition);
                if (item != null) {
                    presenter.refreshRoomDeviceList(item);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDeviceStatus(MsgEditdeviceStatusBean msg) {
        int nowSelectPosition = mRoomAdapter.getNowSelectPosition();
        if (nowSelectPosition >= 0 && nowSelectPosition < mRoomAdapter.getItemCount()) {

            HomeRoomBean item = mRoomAdapter.getItem(nowSelectPosition);
            if (item != null) {
                presenter.refreshRoomDeviceList(item);
            }
        }
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void hideswip() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in createPresenter, so no handler runs after the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

}
