/*
 * Shows the sub-devices of one datalogger, found by the serial passed to start, on three pager
 * pages (all, RF, RS485) built from GrohomeManagerDeviceListFragment, with a count per kind in
 * each tab label. A GrohomeManagerViewModel loads the list and deletes devices. Its live data
 * updates the counts, ends pull-to-refresh and turns failures into toasts, with the code "504"
 * shown as an offline message. The add button opens GrohomeMangerSubDeviceAddActivity, which posts
 * GHM_ADD_SUB_DEVICE_SUCCESS on the EventBus after it adds a device. This screen registers in
 * initData and unregisters in onDestroy, and reloads the list when that string arrives. In isXC
 * mode only the RF tab is visible, and adding stops once the RF page holds 12 devices.
 */
package com.welbedex.shinephone.server.activity.grohomemanager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivityV2;
import com.welbedex.shinephone.server.activity.grohomemanager.bean.GrohomeManagerDevice;
import com.welbedex.shinephone.server.activity.grohomemanager.fragment.GrohomeManagerDeviceListFragment;
import com.welbedex.shinephone.server.activity.grohomemanager.viewmodel.GrohomeManagerViewModel;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GrohomeManagerDeviceListActivity extends BaseActivityV2 implements View.OnClickListener {


    /**
     * Intent extra key for the datalogger serial; start writes it and initData reads it back, so
     * both must use this same constant.
     */
    private static final String KEY_DATALOGGER_SN = "KEY_DATALOGGER_SN";
    private TextView tv_all;
    private TextView tv_rf;
    private TextView tv_485;
    private SwipeRefreshLayout srl_refresh;
    private LinearLayout ll_all;
    private LinearLayout ll_rf;
    private LinearLayout ll_485;
    private TextView tv_limit_tips;
    private View view_indicator_all;
    private View view_indicator_rf;
    private View view_indicator_485;
    private ViewPager2 vp_content;
    private ImageView iv_right;
    private String datalogSn;
    /**
     * Mirrors the highlighted tab and equals the pager position. It is also handed to the add
     * screen as its starting device type (1 RF, 2 RS485).
     */
    private int selectedTab = Tab.ALL;
    private Adapter adapter;
    /**
     * Read from the "isXC" intent extra; it hides the All and 485 tabs and turns on the 12-device
     * limit.
     */
    private boolean isXC;

    /**
     * Tab values double as ViewPager2 positions and as the indices passed to
     * GrohomeManagerDeviceListFragment.newInstance in Adapter, so the three must stay in step.
     */
    @IntDef({Tab.ALL, Tab.RF, Tab.RS485})
    public @interface Tab {
        int ALL = 0;
        int RF = 1;
        int RS485 = 2;
    }


    /**
     * The serial goes under KEY_DATALOGGER_SN and the flag under the literal "isXC", the two keys
     * initData reads.
     */
    public static void start(Context context, String datalogSn, boolean isXC) {
        Intent intent = new Intent(context, GrohomeManagerDeviceListActivity.class);
        intent.putExtra(KEY_DATALOGGER_SN, datalogSn);
        intent.putExtra("isXC", isXC);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grohome_manager_device_list;
    }

    private GrohomeManagerViewModel grohomeManagerViewModel;

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);

        isXC = getIntent().getBooleanExtra("isXC", false);

        datalogSn = getIntent().getStringExtra(KEY_DATALOGGER_SN);
        // NewInstanceFactory with this activity as owner gives one view model per activity
        // instance, kept across configuration changes.
        grohomeManagerViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory())
                .get(GrohomeManagerViewModel.class);
        grohomeManagerViewModel.getDeviceListLiveData()
                .observe(this, new Observer<Pair<List<GrohomeManagerDevice>, String>>() {
                    @Override
                    public void onChanged(Pair<List<GrohomeManagerDevice>, String> listStringPair) {
                        // A null second element marks success, and first then carries the device
                        // list; any non-null second element is an error code.
                        if (listStringPair.second == null) {
                            refreshCount(listStringPair.first);
                            // Only a user pull-to-refresh shows the success toast; the first load
                            // in initData starts without the refresh spinner, so it stays silent.
                            if (srl_refresh.isRefreshing()) {
                                T.toast(getString(R.string.read_succeeded));
                            }
                        } else {
                            // "504" is the one code mapped to the offline message; every other
                            // failure gets the generic read-failed text.
                            if ("504".equals(listStringPair.second)) {
                                T.toast(getString(R.string.inverterset_set_interver_no_online));
                            } else {
                                T.toast(getString(R.string.m376读取失败));
                            }
                        }
                        // Runs on both success and failure so the spinner never stays on after a
                        // reply.
                        srl_refresh.setRefreshing(false);
                    }
                });

        grohomeManagerViewModel.getDelDeviceLiveData().observe(this, new Observer<Pair<GrohomeManagerDevice, String>>() {
            @Override
            public void onChanged(Pair<GrohomeManagerDevice, String> grohomeManagerDeviceStringPair) {
                // Closes the progress dialog that delete opened before sending the request.
                Mydialog.Dismiss();
                if (grohomeManagerDeviceStringPair.second == null) {
                    T.toast(getString(R.string.m103操作成功));
                    // On success the device is dropped from the view model's data instead of
                    // reloading the whole list from the server.
                    grohomeManagerViewModel.removeDevice(grohomeManagerDeviceStringPair.first);
                } else {
                    if ("504".equals(grohomeManagerDeviceStringPair.second)) {
                        T.toast(getString(R.string.inverterset_set_interver_no_online));
                    } else {
                        T.toast(getString(R.string.操作失败));
                    }
                }
            }
        });
        // The first load shows a progress dialog. Every load in this class passes "1" as the
        // second argument.
        Mydialog.Show(this);
        grohomeManagerViewModel.getDeviceList(datalogSn, "1");
    }

    /**
     * Receives every String posted on the default EventBus, on the main thread, but reloads only
     * for the add screen's success value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventList(String value) {
        if (GrohomeMangerSubDeviceAddActivity.GHM_ADD_SUB_DEVICE_SUCCESS.equals(value)) {
            Mydialog.Show(this);
            grohomeManagerViewModel.getDeviceList(datalogSn, "1");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initData so the bus stops delivering to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Counts by kind, with RF checked first: a device that reports both isRF and isRS485 counts as
     * RF only. A device that is neither adds only to all. Example: 5 devices, 2 RF, 1 RS485 and 2
     * of neither kind give All(5), RF(2), 485(1). This method needs the tab labels bound by
     * initView before the first result arrives.
     */
    private void refreshCount(List<GrohomeManagerDevice> list) {
        int all = 0;
        int rf = 0;
        int rs485 = 0;
        for (GrohomeManagerDevice grohomeManagerDevice : list) {
            all++;
            if (grohomeManagerDevice.isRF()) {
                rf++;
            } else {
                if (grohomeManagerDevice.isRS485()) {
                    rs485++;
                }
            }
        }
        tv_all.setText(String.format("%s%s", getString(R.string.all_device), getNumText(all)));
        tv_rf.setText(String.format("%s%s", getString(R.string.rf_device), getNumText(rf)));
        tv_485.setText(String.format("%s%s", getString(R.string.device_485), getNumText(rs485)));
    }

    /**
     * Wraps the count in brackets, e.g. 3 becomes "(3)", appended directly after the label text.
     */
    private String getNumText(int num) {
        return String.format("(%d)", num);
    }

    @Override
    protected void initView() {
        super.initView();
        setRightImage(R.drawable.icon_add, view -> {
            // In isXC mode the add is refused once the RF page (index 1 in Adapter) reports 12 or
            // more devices; otherwise the add screen opens with the current tab as its preset
            // type.
            if (isXC)
                if (adapter.grohomeManagerDeviceListFragment(1).getDeviceNum() >= 12) {
                    T.toast(getString(R.string.device_limit_total));
                    return;
                }
            GrohomeMangerSubDeviceAddActivity.start(this, datalogSn, selectedTab, isXC);
        });
        tv_all = findViewById(R.id.tv_all);
        tv_rf = findViewById(R.id.tv_rf);
        tv_485 = findViewById(R.id.tv_485);
        srl_refresh = findViewById(R.id.srl_refresh);
        ll_all = findViewById(R.id.ll_all);
        ll_rf = findViewById(R.id.ll_rf);
        ll_485 = findViewById(R.id.ll_485);
        view_indicator_all = findViewById(R.id.view_indicator_all);
        view_indicator_rf = findViewById(R.id.view_indicator_rf);
        view_indicator_485 = findViewById(R.id.view_indicator_485);
        vp_content = findViewById(R.id.vp_content);
        tv_limit_tips = findViewById(R.id.tv_limit_tips);
        // Swiping is turned off, so pages change only through tab clicks or the initial
        // setCurrentItem calls below.
        vp_content.setUserInputEnabled(false);

        // One rounded shape in the accent colour serves as the background of all three underline
        // indicators.
        Drawable drawable = ViewUtils.createShape(this, getResources().getColor(R.color.color_378FFA), 2.0f);
        view_indicator_all.setBackground(drawable);
        view_indicator_rf.setBackground(drawable);
        view_indicator_485.setBackground(drawable);

        setTitleText(getString(R.string.m284设备列表));

        adapter = new Adapter(this);
        // The pager keeps no state of its pages: the host restores no fragments, so after a turn
        // each page comes from createFragment again and adapter's fragments are the ones shown.
        vp_content.setSaveEnabled(false);
        vp_content.setAdapter(adapter);
        // The limit equals the page count (3), so all three fragments stay alive. The RF page's
        // device count therefore stays readable for the add-limit check.
        vp_content.setOffscreenPageLimit(adapter.getItemCount());

        ll_all.setOnClickListener(this);
        ll_rf.setOnClickListener(this);
        ll_485.setOnClickListener(this);

        vp_content.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                                                    @Override
                                                    public void onPageSelected(int position) {
                                                        // Clicks call setTab before setCurrentItem, so by
                                                        // the time this callback fires the tab usually
                                                        // matches and restyling is skipped.
                                                        if (selectedTab != position) {
                                                            setTab(position);
                                                        }
                                                    }

                                                }
        );
        // XC mode shows only the RF tab and opens on it; otherwise the All tab is selected first.
        if (isXC) {
            ll_all.setVisibility(View.GONE);
            ll_485.setVisibility(View.GONE);
            //默认RF
            setTab(Tab.RF);
            vp_content.setCurrentItem(Tab.RF);
        } else {
            setTab(Tab.ALL);
            vp_content.setCurrentItem(Tab.ALL);
        }

        srl_refresh.setOnRefreshListener(() -> {
            // Pull-to-refresh reloads without the progress dialog; the live data observer then
            // stops the spinner and shows the success toast.
            grohomeManagerViewModel.getDeviceList(datalogSn, "1");
        });

        if (isXC) {
            // In XC mode the tips line shows the same total-limit text used in the add button's
            // refusal toast.
            tv_limit_tips.setText(R.string.device_limit_total);
        }
    }

    @Override
    public void onClick(View v) {
        // Compares by identity against the three tab containers; any other view is ignored.
        if (ll_all == v) {
            setTab(Tab.ALL);
            vp_content.setCurrentItem(Tab.ALL);
        } else if (ll_rf == v) {
            setTab(Tab.RF);
            vp_content.setCurrentItem(Tab.RF);
        } else if (ll_485 == v) {
            setTab(Tab.RS485);
            vp_content.setCurrentItem(Tab.RS485);
        }
    }


    /**
     * Shows a progress dialog and asks the view model to delete the device under this datalogger;
     * the reply lands in the delete observer set up in initData.
     */
    public void delete(GrohomeManagerDevice device) {
        Mydialog.Show(this);
        grohomeManagerViewModel.delDevice(device, datalogSn);
    }

    /**
     * Resets all three labels and indicators to the unselected style, then highlights only the
     * matching tab; a value outside Tab leaves all three unselected while still storing it in
     * selectedTab.
     */
    private void setTab(@Tab int tab) {
        selectedTab = tab;
        tv_all.setTextColor(getResources().getColor(R.color.color_66000000));
        tv_rf.setTextColor(getResources().getColor(R.color.color_66000000));
        tv_485.setTextColor(getResources().getColor(R.color.color_66000000));

        tv_all.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_rf.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_485.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        view_indicator_all.setVisibility(View.INVISIBLE);
        view_indicator_485.setVisibility(View.INVISIBLE);
        view_indicator_rf.setVisibility(View.INVISIBLE);
        if (tab == Tab.ALL) {
            tv_all.setTextColor(getResources().getColor(R.color.title_bg_white));
            tv_all.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            view_indicator_all.setVisibility(View.VISIBLE);
        } else if (tab == Tab.RF) {
            tv_rf.setTextColor(getResources().getColor(R.color.title_bg_white));
            tv_rf.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            view_indicator_rf.setVisibility(View.VISIBLE);
        } else if (tab == Tab.RS485) {
            tv_485.setTextColor(getResources().getColor(R.color.title_bg_white));
            tv_485.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            view_indicator_485.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds its three fragments once, in Tab order. createFragment hands back those same
     * instances, so grohomeManagerDeviceListFragment(position) reaches the page actually
     * displayed.
     */
    private static class Adapter extends FragmentStateAdapter {
        List<GrohomeManagerDeviceListFragment> fragments;

        public Adapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
            fragments = new ArrayList<>();
            fragments.add(GrohomeManagerDeviceListFragment.newInstance(0));
            fragments.add(GrohomeManagerDeviceListFragment.newInstance(1));
            fragments.add(GrohomeManagerDeviceListFragment.newInstance(2));
        }

        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            // Always 3, which sets the page count and, via initView, the offscreen limit.
            return fragments.size();
        }

        public GrohomeManagerDeviceListFragment grohomeManagerDeviceListFragment(int position) {
            return fragments.get(position);
        }
    }
}
