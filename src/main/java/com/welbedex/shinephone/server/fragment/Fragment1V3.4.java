package com.welbedex.shinephone.server.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.eventbus.DatalogerOpera;
import com.welbedex.shinephone.server.activity.DatalogStep1ScanActivity;
import com.welbedex.shinephone.server.activity.DataloggerListActivity;
import com.welbedex.shinephone.server.activity.MainActivity;
import com.welbedex.shinephone.server.activity.ServerPlantManagerActivity;
import com.welbedex.shinephone.server.activity.smarthome.AddhomeDeviceActivity;
import com.welbedex.shinephone.server.activity.v2.ErrDialogActivity;
import com.welbedex.shinephone.server.adapter.Fragment1V3Adapter;
import com.welbedex.shinephone.server.adapter.FragspinnerAdapter;
import com.welbedex.shinephone.server.bean.eventbus.MessagePlantEventBean;
import com.welbedex.shinephone.server.bean.v2.ShineDeviceBean;
import com.welbedex.shinephone.server.bean.v2.TipViewList;
import com.welbedex.shinephone.server.multiMonitor.MultiMonitorActivity;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Constant;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.ShareUtil;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.util.v2.LogoutUtil;
import com.welbedex.shinephone.websocket.WebSocketHelper;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Fragment1V3 extends BaseFragment implements UMShareListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView( R.id.title )
    TextView title;
    @BindView( R.id.tvGravity )
    TextView mTvGravity;

    @BindView( R.id.imageView2 )
    ImageView mImageView2; //右上角加号

    @BindView( R.id.swipe_refresh )
    SwipeRefreshLayout swipeRefresh;
    @BindView( R.id.rlMarquee )
    RelativeLayout mRlMarquee; //跑马灯
    @BindView(R.id.llBackOss)
    LinearLayout mLlBackOss;
    private FragspinnerAdapter spadapter; //电站列表


    private View headerView; //头部
    private PopupWindow popup; //电站列表弹窗
    /**
     * Index of the selected plant in the plant popup; starts at 0.
     */
    private int positions = 0;

    public HeaderViewHolder mHolder; //viewholder封装类

    private List< ShineDeviceBean > mDeviceList;
    private Fragment1V3Adapter mAdapter; //适配器类
    private LinearLayoutManager mManager;
    private TipViewList mTipViewList;

    //各种设备不同的视图
    private View[] allDeviceViews, invViews, invYangViews, invAmerViews, noDeviceViews,
            storage5KViews, storage2kViews, storageViews, mixViews, tlxhViews, tlxhUsViews, witTl3aViews, witTl3hViews;
    private View[] viewsGroups;
    private View[] lineChartTab;
    public String mPlantId;
    private int scolarType;
    @BindView( R.id.recyclerView )
    RecyclerView mRecyclerView; //设备列表


    /**
     * 初始化下拉刷新
     */
    private void initSwipeRefresh() {
        swipeRefresh.setColorSchemeResources( R.color.headerView );  //设置圈圈颜色
        swipeRefresh.setOnRefreshListener( this:: refresh );
    }


    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        switch (requestCode) {
            case 1:
                if (data != null) {
                    // A missing plantId extra yields 0, so mPlantId becomes "0"; with no data the
                    // current plant is reloaded as is.
                    int plantId = data.getIntExtra( "plantId", 0 );
                    mPlantId = String.valueOf( plantId );
                    refresh();
                } else {
                    refresh();
                }
                break;
            case 106:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                }
                break;
        }
        super.onActivityResult( requestCode, resultCode, data );
        // Forwarded after super so the share SDK gets every result, including those this switch
        // ignores.
        UMShareAPI.get( getActivity() ).onActivityResult( requestCode, resultCode, data );
    }


    /**
     * The switch below dispatches on R.id names, so a view is handled only when its id is both in
     * this list and in a case label; keep the two in step.
     */
    @OnClick( {
            2131297867, 2131301516, 2131298977, 2131300966, 2131301307, 2131297703, 2131297707, 2131299801,
            2131297396} )
    public void onViewClicked( View view ) {
        switch (view.getId()) {
            case R.id.btnDatalogList:
                jumpDatalogList();
                break;
            case R.id.ivBack:
            case R.id.tvOss:
            case R.id.llBackOss:
                // The socket is stopped before any branch, so it is closed whether this ends in an
                // OSS logout, the plant list or finishing the host activity.
                WebSocketHelper.stopWebSocket();
                if (isInMainActivity()) {
                    if (Constant.isOss2Server) {
                        // Disabled and the flag cleared before the logout call, so a second tap
                        // cannot start another logout while the first runs.
                        mLlBackOss.setEnabled(false);
                        Constant.isOss2Server = false;
                        LogoutUtil.oss2ServerLogout(getActivity());
                    } else {
                        ( ( MainActivity ) getActivity() ).showPlantList();
                    }
                } else {
                    getActivity().finish();
                }
                break;
            case R.id.title:  //电站列表
            case R.id.tvGravity:
            case R.id.imageView1:
                getplantname( mTvGravity );
                break;
            case R.id.imageView2:  //弹窗
                showPopupWindow( mImageView2 );
                break;
            case R.id.flCancleLooper: //跑马灯
                MyUtils.hideAllView( View.GONE, mRlMarquee );
                //false，下次进来将不再显示跑马灯
                SharedPreferencesUnit.getInstance( getContext() ).putBoolean( "marquee_flag", false );
                // Saved together with marquee_flag so the dismissal survives the next start.
                SharedPreferencesUnit.getInstance( getContext() ).putInt( "plant_marquee", 1 );
                TipViewList list = new TipViewList();
                // An empty sticky list replaces any earlier sticky tips, so subscribers that
                // register later also see no marquee items.
                EventBus.getDefault().postSticky( list );
                break;
            case R.id.looperMarquee:
                // The error dialog opens only when there is at least one new tip; a null or empty
                // list makes the tap do nothing.
                if (mTipViewList != null && mTipViewList.getNewList() != null && mTipViewList.getNewList().size() != 0) {
                    jumpTo( ErrDialogActivity.class, false );
                }
                break;
            case R.id.ivAddDatalog:
                addDatalog();
                break;
            case R.id.vDeviceListTitleAll:
                // The flag is flipped before replaceData so the adapter rebuilds the rows under
                // the new show-all state, and the icon below follows that new state.
                mAdapter.setShowAll( !mAdapter.isShowAll() );
                mAdapter.replaceData( mDeviceList );
                if (mAdapter.isShowAll()) {
                    mHolder.mIvDeviceListTitleAll.setImageResource( R.drawable.plant_close );
                } else {
                    mHolder.mIvDeviceListTitleAll.setImageResource( R.drawable.plant_more );
                }
                // A failing animation is only logged, so the list and icon change still stand.
                try {
                    mHolder.resetAnimin();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void addDatalog() {
        // Blocked while Cons.isflag is set or in an OSS-to-server session; both cases only show
        // the m7 message.
        if (Cons.isflag || Constant.isOss2Server) {
            com.welbedex.shinephone.util.T.make( getString( R.string.m7 ), getContext() );
        } else {
            DatalogStep1ScanActivity.start( getContext(), 9, "datalog_config_scan", mPlantId, Cons.userBean.getId(), false, 2, "", 0, "config_add", "3", "", false );
        }
    }

    public void moveToPosition( int n ) {
        // Offset 0 puts item n at the top edge of the list.
        mManager.scrollToPositionWithOffset( n, 0 );
        mManager.setStackFromEnd( true );
    }

    /**
     * 点击标题小三角显示电站下拉框
     */
    public void getplantname( View view ) {
        View convertView = LayoutInflater.from( getActivity() ).inflate( R.layout.dialog_frg1v2_recyclerview, null );
        ListView mListView = convertView.findViewById( R.id.listView1 );
        convertView.findViewById( R.id.frameLayout ).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                if (popup != null) {
                    popup.dismiss();
                }
            }
        } );
        mListView.setOnItemClickListener( ( parent, view1, position, id ) -> {
            // Choosing the row at the stored positions index only closes the popup, with no
            // loading dialog and no reload.
            if (positions != position) {
                Mydialog.Show( getActivity() );
                String item = null;
                // Index -1 means the current plant from Cons.plant; every other index reads
                // plantId from the matching entry of Cons.plants.
                if (position == -1) {
                    item = Cons.plant;
                } else {
                    item = Cons.plants.get( position ).get( "plantId" ).toString();
                }
                switchPlantRefresh( item );
            }
            popup.dismiss();
        } );

        spadapter = new FragspinnerAdapter( getActivity(), Cons.plants, false, 0 );
        mListView.setAdapter( spadapter );
        // Guarded because the plant list can be shorter than the stored index.
        if (positions < spadapter.getCount()) {
            mListView.setSelection( positions );
        }
        popup = new PopupWindow( convertView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true );
        popup.setTouchable( true );
        popup.setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE );
        popup.setTouchInterceptor( new View.OnTouchListener() {
            @Override
            public boolean onTouch( View v, MotionEvent event ) {
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        } );
        // A background drawable, here fully transparent, is what lets a PopupWindow close on
        // outside taps and Back on older Android versions.
        popup.setBackgroundDrawable( new ColorDrawable( 0 ) );
        popup.setAnimationStyle( R.style.Popup_Anim );
        popup.showAsDropDown( view );
    }

    private boolean isShowInverter = false;

    private void switchPlantRefresh( String plantId ) {
        // Cleared before refresh so the reload for the new plant starts from this state.
        isShowInverter = false;
        mPlantId = plantId;
        refresh();
        executePopup();
    }

    private void showPopupWindow( View view ) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from( getActivity() ).inflate( R.layout.pop_window, null );
        TextView tvBt1 = ( TextView ) contentView.findViewById( R.id.bt1 );
        TextView tvBt2 = ( TextView ) contentView.findViewById( R.id.bt2 );
        TextView tvBt4 = ( TextView ) contentView.findViewById( R.id.bt4 );
        TextView tvBtShare = ( TextView ) contentView.findViewById( R.id.btShare );
        TextView tvBtAddDevice = ( TextView ) contentView.findViewById( R.id.bt_add_device );
        TextView tvMultiMonitor = ( TextView ) contentView.findViewById( R.id.tv_multi_monitor );
        // The share entry stays hidden unless Cons.isflag is clear and sharing is enabled, and its
        // click handler checks the same block again.
        if (!Cons.isflag && ShareUtil.isShare( getContext() )) {
            MyUtils.showAllView( tvBtShare );
        }
        final PopupWindow popupWindow = new PopupWindow( contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true );
        // 设置按钮的点击事件
        tvBt1.setOnClickListener( v -> {
            popupWindow.dismiss();
            addDatalog();
        } );
        tvBt2.setOnClickListener( v -> {
            popupWindow.dismiss();
            jumpDatalogList();
        } );
        tvBt4.setOnClickListener( v -> {
            popupWindow.dismiss();
            if (Cons.isflag) {
                com.welbedex.shinephone.util.T.make( R.string.all_experience, getActivity() );
            } else {
                Intent intent = new Intent( getActivity(), ServerPlantManagerActivity.class );
                intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
                // Request code 1 is what makes onActivityResult switch to the returned plant and
                // refresh.
                startActivityForResult( intent, 1 );
            }
        } );
        tvBtShare.setOnClickListener( v -> {
            if (Cons.isflag || Constant.isOss2Server) {
                com.welbedex.shinephone.util.T.make( getString( R.string.m7 ), getContext() );
            } else {
                popupWindow.dismiss();
                ShareUtil.sharePermissions( 2, getActivity(), "Fragment1V3.png", title.getText().toString(), headerView, mRecyclerView, mAdapter, this, headerView, true );
            }
        } );

        tvBtAddDevice.setOnClickListener( v -> {
            Intent intent = new Intent( getContext(), AddhomeDeviceActivity.class );
            intent.putExtra( "plantId", Cons.plant );
            intent.putExtra( "plantName", title.getText().toString() );
            startActivity( intent );
        } );

        tvMultiMonitor.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                MultiMonitorActivity.start( v.getContext(), mPlantId );
                popupWindow.dismiss();
            }
        } );

        popupWindow.showAsDropDown( view, 0, 5 );
        popupWindow.setTouchable( true );
        popupWindow.setTouchInterceptor( new View.OnTouchListener() {
            @Override
            public boolean onTouch( View v, MotionEvent event ) {
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        } );
        popupWindow.setBackgroundDrawable( new ColorDrawable( 0 ) );
        popupWindow.setAnimationStyle( R.style.Popup_Anim );
    }

    private void jumpDatalogList() {
        // An empty Cons.plant shows the "nothing" message instead of opening a list with no plant
        // id.
        if (!TextUtils.isEmpty( Cons.plant )) {
            Intent i = new Intent( getActivity(), DataloggerListActivity.class );
            Bundle b = new Bundle();
            b.putString( "id", Cons.plant );
            i.putExtras( b );
            startActivity( i );
        } else {
            com.welbedex.shinephone.util.T.make( R.string.fragment1_nothing, getActivity() );
        }
    }

    /**
     * Keeps in minPos the smallest non-negative value seen; negatives mean "absent" and are
     * skipped. minPos is not reset here, so it also carries over from earlier calls, e.g. from -1,
     * getMinPos(5, -1, 3) leaves 3.
     */
    private void getMinPos( int... nowPos ) {
        for (int pos : nowPos
             ) {
            if (pos > -1) {
                if (minPos > -1) {
                    if (pos < minPos) {
                        minPos = pos;
                    }
                } else {
                    minPos = pos;
                }
            }
        }
    }

    /**
     * -1 means no non-negative position has been recorded yet.
     */
    private int minPos = -1;

    /**
     * Every show method hides allDeviceViews first and then shows one group, so only that group
     * stays visible; a group view left out of allDeviceViews stays visible across device types.
     */
    private void showNoDeviceView() {
        MyUtils.showAllView( View.GONE, allDeviceViews );
        MyUtils.showAllView( View.VISIBLE, noDeviceViews );
    }

    private void showStorageView() {
        MyUtils.showAllView( View.GONE, allDeviceViews );
        MyUtils.showAllView( View.VISIBLE, storageViews );
    }

    private void showWitTl3aView() {
        MyUtils.showAllView( View.GONE, allDeviceViews );
        MyUtils.showAllView( View.VISIBLE, witTl3aViews );
    }

    private void showWitTl3hView() {
        MyUtils.showAllView( View.GONE, allDeviceViews );
        MyUtils.showAllView( View.VISIBLE, witTl3hViews );
        // These run after the group is shown, so they override whatever visibility the group gave
        // these views.
        mHolder.mIvSysMixDetail.setVisibility( View.INVISIBLE );
        mHolder.tv_tl3h_grid_status.setVisibility( View.VISIBLE );
        mHolder.tv_tl3h_bat_status.setVisibility( View.VISIBLE );
    }
    private void showGroupsView() {
        MyUtils.showAllView( View.GONE, allDeviceViews );
        MyUtils.showAllView( View.VISIBLE, viewsGroups );
    }

    private void showMixView() {
        MyUtils.showAllView( View.GONE, allDeviceViews );
        MyUtils.showAllView( View.VISIBLE, mixViews );
    }

    private void showStorage2kView() {
        MyUtils.showAllView( View.GONE, allDeviceViews );
        MyUtils.showAllView( View.VISIBLE, storage2kViews );
        // Hidden after the group is shown, so this chart stays gone even if storage2kViews
        // contains it.
        MyUtils.hideAllView( View.GONE, mHolder.mClEnStorageChart2 );
    }


    private void showInvView() {
        MyUtils.showAllView( View.GONE, allDeviceViews );
        MyUtils.showAllView( View.VISIBLE, invViews );
    }

    private void showInvYangView() {
        MyUtils.showAllView( View.GONE, allDeviceViews );
        MyUtils.showAllView( View.VISIBLE, invYangViews );
    }

    private void showInvAmerView() {
        MyUtils.showAllView( View.GONE, allDeviceViews );
        MyUtils.showAllView( View.VISIBLE, invAmerViews );
        // Hidden after the group is shown so the status title is gone in this layout even if
        // invAmerViews lists it.
        mHolder.mTvSysTitle1Status.setVisibility( View.GONE );
    }

    private void showTlxhView( int tlxType ) {
        MyUtils.showAllView( View.GONE, allDeviceViews );
        MyUtils.showAllView( View.VISIBLE, tlxhViews );
    }

    private void showTlxhUsView() {
        MyUtils.showAllView( View.GONE, allDeviceViews );
        MyUtils.showAllView( View.VISIBLE, tlxhUsViews );
    }

    private void showStorage5kView() {
        MyUtils.showAllView( View.GONE, allDeviceViews );
        MyUtils.showAllView( View.VISIBLE, storage5KViews );
        // Line chart tabs appear only for scolarType 4; every other value hides them.
        if (scolarType == 4) {
            MyUtils.showAllView( View.VISIBLE, lineChartTab );
        } else {
            MyUtils.hideAllView( View.GONE, lineChartTab );
        }
    }


    /**
     * Going through Double.toString keeps the decimal form of v1 rather than its binary expansion,
     * e.g. divide(10.0, 3, 2) gives 3.33 and 2.675 rounds to 2.68. A v2 of 0 throws
     * ArithmeticException, and NaN or infinite v1 throws NumberFormatException.
     */
    public double divide( double v1, int v2, int scale ) {
        BigDecimal b1 = new BigDecimal( Double.toString( v1 ) );
        BigDecimal b2 = new BigDecimal( v2 + "" );
        return b1.divide( b2, scale, BigDecimal.ROUND_HALF_UP ).doubleValue();
    }

    private void initPlantId() {
        // Read only while attached to an activity; otherwise mPlantId keeps its last value.
        if (isAdded()) {
            mPlantId = ( String ) getArguments().getString( "plantId" );
        }
    }


    @Subscribe( threadMode = ThreadMode.MAIN )
    public void onEventPlantMsg( MessagePlantEventBean bean ) {
        // Only type 3 triggers a reload; other types are ignored here.
        switch (bean.getType()) {
            case 3:
                refresh();
                break;
        }
    }

    @Subscribe( threadMode = ThreadMode.MAIN )
    public void onEventRespons( DatalogerOpera bean ) {
        // Exceptions from refresh are logged rather than thrown back into the event bus delivery.
        try {
            refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe( threadMode = ThreadMode.MAIN )
    public void onEventRushVpp( String action ) {
        // Every String event reaches this method, so only the exact "VPP_DATA_RUSH" action
        // reloads.
        if ("VPP_DATA_RUSH".equals( action )) {
            try {
                refresh();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
