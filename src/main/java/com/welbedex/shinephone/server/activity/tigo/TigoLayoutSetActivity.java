/*
 * Lets the user place solar panels on a square grid and assign each panel an optimizer id and a
 * COM address, then upload the changes. onCreate sets up the grid and fetches the plant's panel
 * list. The fetch result sizes the grid and draws the panels that are already placed. The user
 * picks an unplaced panel from a list or from a string group, then taps a grid cell to place it.
 * In config mode, tapping a placed panel selects it for editing instead. Every change goes into
 * mEditPanels, which save() posts as one JSON body.
 */
package com.welbedex.shinephone.server.activity.tigo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.activity.MipcaActivityCapture;
import com.welbedex.shinephone.server.adapter.TigoPanelListAdapter;
import com.welbedex.shinephone.server.bean.BaseResultBean;
import com.welbedex.shinephone.server.bean.tigo.TigoJumpBean;
import com.welbedex.shinephone.server.bean.tigo.TigoMaterialLayoutBean;
import com.welbedex.shinephone.util.MyUtils;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.view.AutoFitTextView;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;
import com.qfdqc.views.seattable.SeatBean;
import com.qfdqc.views.seattable.SeatTable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the grid's seat checker, the listener for all three radio groups and the click handler
 * for the panel list adapter, so each of these callbacks is routed through this one instance.
 */
public class TigoLayoutSetActivity extends BaseActivity implements SeatTable.SeatChecker, RadioGroup.OnCheckedChangeListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tvString)
    TextView mTvString;
    @BindView(R.id.vString)
    View mVString;
    @BindView(R.id.vModle)
    View mVModle;
    @BindView(R.id.tvLayout)
    TextView mTvLayout;
    @BindView(R.id.tvNowNum)
    TextView mTvNowNum;
    @BindView(R.id.rgLayoutDir)
    RadioGroup mRgLayoutDir;
    @BindView(R.id.tvLayoutNum)
    TextView mTvLayoutNum;
    @BindView(R.id.rgLayoutMethod)
    RadioGroup mRgLayoutMethod;
    @BindView(R.id.seatTable)
    SeatTable mSeatTable;
    @BindView(R.id.ivLeft)
    ImageView mIvLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.tvRight)
    AutoFitTextView mTvRight;
    @BindView(R.id.etTigoSn)
    EditText mEtTigoSn;
    @BindView(R.id.tvTotalNum)
    TextView mTvTotalNum;
    @BindView(R.id.tvSysData)
    TextView mTvSysData;
    @BindView(R.id.rgSet)
    RadioGroup mRgSet;
    @BindView(R.id.tvAutoCom)
    TextView mTvAutoCom;
    @BindView(R.id.groupSys)
    Group mGroupSys;
    @BindView(R.id.etTigoCom)
    TextView mEtTigoCom;
    /**
     * Panel that grid taps and the OK, COM and auto-COM actions apply to; null until the user
     * picks one from a list or selects one on the grid.
     */
    private SeatBean mPanel;
    /**
     * Orientation code given to newly placed panels: 1 left, 2 down, 3 right, 4 up, matching
     * onCheckedChanged; the default 3 equals the rbRight choice.
     */
    private int mLayoutDir = 3;
    /**
     * 0 lists every unplaced panel in the panel dialog; 1 lists only the unplaced panels of the
     * chosen string.
     */
    private int mLayoutMethod;
    /**
     * Sorted copy of the fetched list; grid taps and saving work on mEditPanelList instead.
     */
    private List<SeatBean> mPanelList;
    private List<SeatBean> mPanels;
    private SimpleDateFormat mFormatToday;
    private String mPlantId = "";
    /**
     * Every panel returned by the server; the unplaced lists, COM lookups and grid redraws are all
     * derived from it.
     */
    private List<SeatBean> mEditPanelList;
    /**
     * Rebuilt in place by getAllPanelNoPos, and also handed to the list adapter, so clearing it
     * also empties the adapter's data.
     */
    private List<SeatBean> mEditPanelListNoPos = new ArrayList<>();
    /**
     * Unplaced panels grouped by string label; rebuilt before each string or panel dialog opens.
     */
    private Map<String, List<SeatBean>> mStringMapNoPos = new HashMap<>();
    private Map<String, List<SeatBean>> mStringMap;
    /**
     * Last panel marked selected, so its flag can be cleared when another panel is selected.
     */
    private SeatBean prePanel;
    /**
     * Panels changed in this session, keyed by the panel id as a string; re-editing a panel
     * replaces its entry, and the TreeMap orders keys as text, so "10" comes before "9".
     */
    private Map<String, SeatBean> mEditPanels;
    /**
     * Side length of the square grid; the server's panelLayoutSize overrides it when it is
     * non-zero.
     */
    private int mDefaultSize = 10;
    private final int maxStringNum = 100;
    /**
     * Choices 1 to 100 for the grid-size dialog, filled in onCreate.
     */
    private Integer[] stringNums = new Integer[maxStringNum];
    private String mString;
    private DialogFragment panelDialog;
    private List<SeatBean> mPanelsNoPos;
    /**
     * Replaced with today's date in onCreate before the fetch uses it.
     */
    private String mDate = "2019-04-08";
    private TigoJumpBean mTigoJumpBean;
    private TigoPanelListAdapter mPanelAdapter;
    /**
     * 0 is layout mode, where tapping a placed panel offers to unplace it; 1 is config mode, where
     * the tap selects it for editing.
     */
    private int mConfigType = 0;
    /**
     * COM addresses 1 to mMaxCom offered by the COM picker, before the addresses already used on
     * the same device are removed.
     */
    private List<Integer> mComList;
    private int mMaxCom = 64;
    /**
     * Upper bound accepted for a typed COM address, which is wider than the 64 the picker offers.
     */
    private int mMaxComInput = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The EventBus registration comes before postInverterPanels, so a sticky jump bean that
        // was already posted can set mPlantId before the request is built. The string picker
        // starts unclickable to match layout method 0. The grid starts at 10 by 10 with no spacing
        // or number column.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tigo_layout_set);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mVString.setClickable(false);
        mTvRight.setText(R.string.m182保存);
        mTvTitle.setText(R.string.m609面板配置);
        mFormatToday = new SimpleDateFormat("yyyy-MM-dd");
        mDate = mFormatToday.format(new Date());
        for (int i = 0; i < maxStringNum; i++) {
            stringNums[i] = i + 1;
        }
        mComList = new ArrayList<>();
        for(int i = 1;i <= mMaxCom;i++){
            mComList.add(i);
        }
        mPanelAdapter = new TigoPanelListAdapter(new ArrayList<>());
        mPanelAdapter.setOnItemClickListener(this);
        mRgSet.setOnCheckedChangeListener(this);
        mRgLayoutDir.setOnCheckedChangeListener(this);
        mRgLayoutMethod.setOnCheckedChangeListener(this);
        mSeatTable.setSeatChecker(this);
        mSeatTable.setDrawOverviewBitmap(true);
        mSeatTable.setDrawOverview(true);
        mSeatTable.setNumberWidth(0);
        mSeatTable.setScreenHeight(0);
        mSeatTable.setSpacing(0);
        mSeatTable.setVerSpacing(0);
        mSeatTable.setNowType(4);
        mSeatTable.setData(mDefaultSize, mDefaultSize);
        postInverterPanels();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventJumpBean(TigoJumpBean jumpBean) {
        // Sticky and on the main thread; a null bean leaves the current plant id unchanged.
        if (jumpBean != null) {
            mTigoJumpBean = jumpBean;
            mPlantId = mTigoJumpBean.getPlantId();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops a later sticky post from reaching a destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Every cell is valid and none is sold, so any cell of the grid can be tapped.
     */
    @Override
    public String[] checkedSeatTxt(int row, int column) {
        return new String[0];
    }

    @Override
    public boolean isValidSeat(int row, int column) {
        return true;
    }

    @Override
    public boolean isSold(int row, int column) {
        return false;
    }

//选中 配置区域
    @Override
    public void checked(int row, int column) {
        // Places the current panel in the tapped cell. Location is stored 1-based as column-row,
        // so row 2, column 4 gives "5-3". A panel whose location is non-empty and not "0-0" is
        // already placed: the toast shows its location and nothing changes. The typed COM address
        // is stored only when an optimizer id was also typed. Text that is not a number is caught
        // and leaves the address unchanged. The panel becomes an edit only if the grid accepts it.
        if (mPanel != null) {
            String location = mPanel.getLocation();
            if (!TextUtils.isEmpty(location) && !"0-0".equals(location)) {
                toast(mPanel.getPanelId() + " location:" + mPanel.getLocation());
                return;
            }
            mPanel.setLocation(String.format("%d-%d", column + 1, row + 1));
            mPanel.setSeatType(mLayoutDir);
            String optimzerId = mEtTigoSn.getText().toString().trim();
            if(!TextUtils.isEmpty(optimzerId)) {
                mPanel.setOptimezerId(optimzerId);
            }
            try {
                int com = Integer.parseInt(mEtTigoCom.getText().toString().trim());
                if(!TextUtils.isEmpty(optimzerId)) {
                    mPanel.setComAddr(com);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            if (mSeatTable.addChooseSeat(mPanel)) {
                addEditPanel(mPanel);
            }
        } else {
            toast(R.string.m选择面板);
        }
    }

    /**
     * The map is created on first use, so save() can tell that nothing was edited when it is still
     * null or empty.
     */
    public void addEditPanel(SeatBean panel) {
        if (mEditPanels == null) {
            mEditPanels = new TreeMap<>();
        }
        mEditPanels.put(String.valueOf(panel.getId()), panel);
    }

    /**
     * Unchecking a cell does nothing; panels are removed through checked(SeatBean) instead.
     */
    @Override
    public void unCheck(int row, int column) {
    }

    @Override
    public void checked(SeatBean seat) {
        // Called when a placed panel is tapped. In layout mode, confirming the dialog unplaces the
        // panel: it gets an empty location, COM 1000 (no address) and an empty optimizer id, is
        // recorded as an edit and leaves the grid's selection. In config mode the panel only
        // becomes the one being edited.
        if (seat != null) {
            if(mConfigType == 0){//取消
                new CircleDialog.Builder()
                        .setGravity(Gravity.CENTER)
                        .setWidth(0.7f)
                        .setTitle(getString(R.string.reminder))
                        .setText(seat.getPanelId() + "-" + getString(R.string.m627该面板已经配置是否确定取消))
                        .setNegative(getString(R.string.all_no), null)
                        .setPositive(getString(R.string.all_ok), view -> {
                            try {
                                seat.setLocation("");
                                seat.setComAddr(1000);
                                seat.setOptimezerId("");
                                addEditPanel(seat);
                                mSeatTable.getSelects().remove(seat);
                                mSeatTable.invalidate();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }).show(getSupportFragmentManager());

            }else{//配置
                setSelectPanel(seat);
            }

        }
    }

    /**
     * Starts this screen with the plant id as the "plant_id" extra.
     */
    public static void jumpAct(Activity act, String plantId) {
        Intent intent = new Intent(act, TigoLayoutSetActivity.class);
        intent.putExtra("plant_id", plantId);
        act.startActivity(intent);
    }

    @OnClick({R.id.tvTool, R.id.vString, R.id.vModle, R.id.ivLeft, R.id.tvRight, R.id.tvLayoutNum, R.id.btnRed, R.id.btnAdd, R.id.tvOK,R.id.ivScan,R.id.tvScan,R.id.ivSelectCom,R.id.tvSelectCom,R.id.tvAutoCom, 2131301665, 2131298097})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvTool:
                // The full panel list is posted sticky before the jump, so the next screen can
                // receive it when it registers.
                EventBus.getDefault().postSticky(mEditPanelList);
                jumpTo(TigoInvActivity.class, false);
                break;
            case R.id.vString:
                // The groups are rebuilt first, so only panels that are still unplaced appear. The
                // tapped position is turned back into a label through the map's key order. The
                // first panel of that string becomes the current one, or the panel text is reset
                // if the string has none.
                getAllPanelNoPos();
                if (mStringMapNoPos != null) {
                    new CircleDialog.Builder()
                            .setTitle(getString(R.string.m225请选择))
                            .setWidth(0.7f)
                            .setMaxHeight(0.5f)
                            .setGravity(Gravity.CENTER)
                            .setItems(mStringMapNoPos, (parent, view1, position, id) -> {
                                mString = mStringMapNoPos.keySet().toArray(new String[0])[position];
                                if (!TextUtils.isEmpty(mString)) {
                                    mTvString.setText(mString);
                                    mPanelsNoPos = mStringMapNoPos.get(mString);
                                    if (mPanelsNoPos != null && mPanelsNoPos.size() > 0) {
                                        mPanel = mPanelsNoPos.get(0);
                                        mTvLayout.setText(mPanel.getPanelId());
                                    } else {
                                        mTvLayout.setText(R.string.m面板);
                                    }
                                }
                                return true;
                            })
                            .setNegative(getString(R.string.all_no), null)
                            .show(getSupportFragmentManager());
                }
                break;
            case R.id.vModle:
                // Method 1 reloads the chosen string's panels from the freshly rebuilt groups, or
                // an empty list if the string has none left. It stops with a prompt if no string
                // was ever chosen. The same adapter then backs the dialog, and onItemClick indexes
                // into whichever list was given to it.
                getAllPanelNoPos();
                switch (mLayoutMethod) {
                    case 0:
                        if(mEditPanelListNoPos == null){
                            return;
                        }
                        mPanelAdapter.replaceData(mEditPanelListNoPos);
                        break;
                    case 1:
                        if (mPanelsNoPos != null) {
                            List<SeatBean> freshList = mStringMapNoPos.get(mString);
                            mPanelsNoPos = freshList != null ? freshList : new ArrayList<>();
                        }
                        if (mPanelsNoPos == null) {
                            toast(R.string.m611选择组串);
                            return;
                        }
                        mPanelAdapter.replaceData(mPanelsNoPos);
                        break;
                }
                panelDialog = new CircleDialog.Builder()
                        .setTitle(getString(R.string.m225请选择))
                        .setWidth(0.7f)
                        .setMaxHeight(0.5f)
                        .setGravity(Gravity.CENTER)
                        .setNegative(getString(R.string.all_no), null)
                        .setItems(mPanelAdapter, new LinearLayoutManager(this))
                        .show(getSupportFragmentManager());
                break;
            case R.id.ivSelectCom:
            case R.id.tvSelectCom:
                // Offers COM addresses 1 to 64 minus those already used by panels on the same
                // device, so duplicates on one device are avoided; the choice only fills the input
                // field.
                if (mPanel == null) {
                    toast(R.string.m621请先选择配置面板);
                    return;
                }
                List<Integer> ids = getAllCom(mPanel.getDeviceSn());
                List<Integer> newList = new ArrayList<>();
                newList.addAll(mComList);
                if(ids != null && ids.size() > 0) {
                    newList.removeAll(ids);
                }
                new CircleDialog.Builder()
                        .setGravity(Gravity.CENTER)
                        .setWidth(0.7f)
                        .setMaxHeight(0.5f)
                        .setTitle(getString(R.string.m225请选择))
                        .setItems(newList, new OnLvItemClickListener() {
                            @Override
                            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                mEtTigoCom.setText(String.valueOf(newList.get(position)));
                                return true;
                            }

                        })
                        .setNegative(getString(R.string.all_no), null)
                        .show(getSupportFragmentManager());
                break;
            case R.id.tvAutoCom:
                autoCom();
                break;
            case R.id.ivLeft:
                this.finish();
                break;
            case R.id.tvRight:
                save();
                break;
            case R.id.tvLayoutNum:
                new CircleDialog.Builder()
                        .setWidth(0.7f)
                        .setMaxHeight(0.5f)
                        .setGravity(Gravity.CENTER)
                        .setTitle(getString(R.string.m225请选择))
                        .setItems(stringNums, new OnLvItemClickListener() {
                            @Override
                            public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                setLayoutSize(stringNums[position]);
                                return true;
                            }

                        })
                        .setNegative(getString(R.string.all_no), null)
                        .show(getSupportFragmentManager());
                break;
            case R.id.btnAdd:
                // Add and reduce change the size by one, and reduce stops at 1; each change
                // redraws the grid.
                setLayoutSize(mDefaultSize + 1);
                break;
            case R.id.btnRed:
                if (mDefaultSize > 1) {
                    setLayoutSize(mDefaultSize - 1);
                }
                break;
            case R.id.tvOK:
                try{
                // Applies the typed optimizer id and COM address to the selected panel. An empty
                // address clears it (stored as 1000); one that is not a number, or that is above
                // mMaxComInput, is rejected before anything changes.
                if (mPanel == null) {
                    toast(R.string.m621请先选择配置面板);
                    return;
                }
                String optimzerId = mEtTigoSn.getText().toString().trim();
                String strCom = mEtTigoCom.getText().toString().trim();
                int com = 0;
                try {
                    com = TextUtils.isEmpty(strCom) ? 0 : Integer.parseInt(strCom);
                    if (com > mMaxComInput) {
                        toast(R.string.m620超出设置范围);
                        return;
                    }
                }catch (NumberFormatException e){
                    e.printStackTrace();
                    toast(R.string.m620超出设置范围);
                    return;
                }

                mPanel.setOptimezerId(optimzerId);
                if(TextUtils.isEmpty(strCom)) {
                    mPanel.setComAddr(1000);
                }else{
                    mPanel.setComAddr(com);
                }
                addEditPanel(mPanel);
                toast(R.string.all_success);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.ivScan:
            case R.id.tvScan:
                scan();
                break;
        }
    }

    /**
     * Collects the panels with an empty location and groups them by string label. Both collections
     * are cleared first, so they always reflect the current mEditPanelList, and they are left
     * empty when no list has been fetched.
     */
    public void getAllPanelNoPos() {
        mEditPanelListNoPos.clear();
        mStringMapNoPos.clear();
        if (mEditPanelList == null) {
            return;
        }
        for (SeatBean seat : mEditPanelList) {
            if (TextUtils.isEmpty(seat.getLocation())) {
                mEditPanelListNoPos.add(seat);
                String string_label = seat.getString_label();
                if (mStringMapNoPos.containsKey(string_label)) {
                    List<SeatBean> list = mStringMapNoPos.get(string_label);
                    list.add(seat);
                } else {
                    List<SeatBean> list = new ArrayList<>();
                    list.add(seat);
                    mStringMapNoPos.put(string_label, list);
                }
            }
        }
    }

    /**
     * Suggests a COM address for the current panel from the addresses used on its device, where
     * 1000 and -1 count as no address. It first takes the lowest gap from 1: with {1,2,4} the
     * suggestion is 3. With no gap, the panel's own address is dropped and the next one after the
     * largest is taken: {1,2,3} with own 2 leaves {1,3}, which gives 4. With none left, it
     * suggests 1.
     */
    private void autoCom() {
        if (mPanel == null) {
            toast(R.string.m621请先选择配置面板);
            return;
        }
        String sn = mPanel.getDeviceSn();
        TreeMap<Integer,Boolean> comMap = new TreeMap<>();
        for(SeatBean panel :mEditPanelList){
            if(sn.equals(panel.getDeviceSn())){
                int com = panel.getComAddr();
                if(com != 1000 && com != -1){
                    comMap.put(com,true);
                }
            }
        }
        //是否有未使用的com地址
        int lastCom = -1;
        if(comMap.size() > 0){
            for(int i = 1;i <= comMap.lastKey();i++){
                if(!comMap.containsKey(i)){
                    lastCom = i;
                    break;
                }
            }
            int itemCom = mPanel.getComAddr();
            if(comMap.containsKey(itemCom)) {
                comMap.remove(itemCom);
            }
            if(lastCom == -1 && !comMap.isEmpty()) {
                lastCom = comMap.lastKey() + 1;

            }
        }
        if(lastCom == -1) {
            lastCom = 1;
        }
        mEtTigoCom.setText(String.valueOf(lastCom));
    }

    /**
     * Lists the COM addresses used by panels on device sn, leaving out 1000 and -1; repeated
     * addresses appear once per panel.
     */
    public List<Integer> getAllCom(String sn){
        List<Integer> ids = new ArrayList<>();
        for(SeatBean panel :mEditPanelList){
            if(sn.equals(panel.getDeviceSn())){
                int com = panel.getComAddr();
                if(com != 1000 && com != -1){
                    ids.add(panel.getComAddr());
                }
            }
        }
        return ids;
    }

    /**
     * Opens the code scanner with request code 105, which onActivityResult matches.
     */
    private void scan(){
        Intent intent = new Intent();
        intent.setClass(this, MipcaActivityCapture.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 105);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanned text from the "result" extra fills the optimizer id field, and the user
        // still has to confirm it with OK.
        if (requestCode == 105 && data != null) {
            String scanResult = data.getExtras().getString("result");

            //将扫描出的信息显示出来
            mEtTigoSn.setText(scanResult);
        }
    }



    /**
     * Marks the panel as the only selected one, makes it current and fills the fields from it. COM
     * 1000 or -1 shows as an empty field, so pressing OK without typing keeps the panel without an
     * address.
     */
    private void setSelectPanel(SeatBean panel) {
        if (panel == null) {
            return;
        }
        if (prePanel != null) {
            prePanel.setSelect(false);
        }
        panel.setSelect(true);
        prePanel = panel;
        mPanel = panel;
        mString = mPanel.getString_label();
        mTvString.setText(mString);
        mTvLayout.setText(mPanel.getPanelId());
        mTvSysData.setText(mPanel.getDeviceSn()+" | "+mPanel.getString_label());
        mEtTigoSn.setText(mPanel.getOptimezerId());
        int com = mPanel.getComAddr();
        if(com == 1000 || com == -1) {
            mEtTigoCom.setText("");
        }
        else{
            mEtTigoCom.setText(String.valueOf(com));
        }
        mSeatTable.invalidate();
    }


    /**
     * Resizes the grid and clears its selection, then re-adds every fetched panel so the placed
     * ones are drawn again; the grouping that parsePanels returns is not kept here.
     */
    public void setLayoutSize(int size) {
        mDefaultSize = size;
        mTvLayoutNum.setText(String.format("%d*%d", size, size));
        mSeatTable.setSelects(new ArrayList<>());
        mSeatTable.reLayout(mDefaultSize);
        if (mEditPanelList != null) {
            parsePanels(mEditPanelList);
        }
    }

    /**
     * Sends every edited panel with its optimizer id, COM address, orientation in degrees, panel
     * id, device sn, location and string label. It also sends the plant id and the grid size. It
     * stops with a prompt when nothing was edited. A result of 1 shows success, and any other
     * result shows the server's message.
     */
    private void save() {
        JSONObject js = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            if (mEditPanels == null || mEditPanels.size() == 0) {
                toast(R.string.m610请先配置面板);
                return;
            }
            for (String key : mEditPanels.keySet()
            ) {
                JSONObject obj = new JSONObject();
                SeatBean panel = mEditPanels.get(key);
                obj.put("optimezerId", panel.getOptimezerId());
                obj.put("comAddr", panel.getComAddr());
                obj.put("panelOrientation", getOrientationById(panel.getSeatType()));
                obj.put("panelId", panel.getPanelId());
                obj.put("deviceSn", panel.getDeviceSn());
                obj.put("location", panel.getLocation());
                obj.put("string_label", panel.getString_label());
                array.put(obj);
            }
            js.put("panelList", array);
            js.put("plantId", mPlantId);
            js.put("panelLayoutSize", mDefaultSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Mydialog.Show(this);
        PostUtil.postJson(Urlsutil.postAddPanelList(), js.toString(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {

            }

            @Override
            public void success(String result) {
                BaseResultBean resultBean = new Gson().fromJson(result, BaseResultBean.class);
                if (resultBean.getResult() == 1) {
                    toast(R.string.all_success);
                } else {
                    toast(resultBean.getMsg());
                }
            }

            @Override
            public void LoginError(String errorMsg) {

            }
        });
    }


    /**
     * Turns an orientation code into degrees: 1 gives "270", 2 "180", 3 "90" and 4 "0". The value
     * 0 and any other value give an empty string. layoutPanel applies the reverse mapping.
     */
    public String getOrientationById(int id) {
        switch (id) {
            default:
            case 0:

                break;
            case 1:
                return "270";

            case 3:
                return "90";

            case 2:
                return "180";

            case 4:
                return "0";

        }
        return "";
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Config mode shows the system info group, and layout mode hides it with GONE.
        if (group == mRgSet) {
            if (checkedId == R.id.rbConfig) {
                mConfigType = 1;
                MyUtils.showAllView(mGroupSys);
            } else if (checkedId == R.id.rbLayout) {
                mConfigType = 0;
                MyUtils.hideAllView(View.GONE,mGroupSys);
            }
        } else if (group == mRgLayoutDir) {
            switch (checkedId) {

                case R.id.rbUp:
                    mLayoutDir = 4;
                    break;
                case R.id.rbDown:
                    mLayoutDir = 2;
                    break;
                case R.id.rbLeft:
                    mLayoutDir = 1;
                    break;
                case R.id.rbRight:
                    mLayoutDir = 3;
                    break;
            }
            // The chosen direction also becomes the grid's current drawing type, so new placements
            // show that orientation.
            mSeatTable.setNowType(mLayoutDir);
        } else if (group == mRgLayoutMethod) {
            switch (checkedId) {
                case R.id.rbModel:
                    mLayoutMethod = 0;
                    // Model mode disables the string picker and gives its text the note color;
                    // string mode enables it again.
                    mVString.setClickable(false);
                    mTvString.setTextColor(ContextCompat.getColor(this, R.color.note_bg_white));
                    break;
                case R.id.rbString:
                    mLayoutMethod = 1;
                    mVString.setClickable(true);
                    mTvString.setTextColor(ContextCompat.getColor(this, R.color.content_bg_white));
                    break;
            }
        }
    }

    /**
     * Fetches the plant's panels for today with type "ppv". On result 1 it keeps the server list
     * and applies a non-zero grid size. It then redraws the grid, sorts the list, copies it and
     * groups it by string label. It also shows the total and the empty panel counts. Parse errors
     * are only logged.
     */
    public void postInverterPanels() {
        Mydialog.Show(this);
        PostUtil.post(Urlsutil.postGrtAllOptimezerList(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("plantId", mPlantId);
                params.put("date", mDate);
                params.put("isDataNull", "0");
                params.put("type", "ppv");
            }

            @Override
            public void success(String result) {
                try {
                    TigoMaterialLayoutBean resultBean = new Gson().fromJson(result, TigoMaterialLayoutBean.class);
                    if (resultBean.getResult() == 1) {
                        mEditPanelList = resultBean.getObj().getPanelList();
                        int size = resultBean.getObj().getPanelLayoutSize();
                        if (size != 0) {
                            mDefaultSize = size;
                        }
                        setLayoutSize(mDefaultSize);
                        if (mEditPanelList != null) {
                            Collections.sort(mEditPanelList);
                            mPanelList = new ArrayList<>();
                            mPanelList.addAll(mEditPanelList);
                            mStringMap = parsePanels(mEditPanelList);
                        }
                        mTvTotalNum.setText(String.valueOf(resultBean.getObj().getAllPanelSize()));
                        mTvNowNum.setText(String.valueOf(resultBean.getObj().getEmptyPanelSize()));
                    } else {
                        toast(resultBean.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void LoginError(String errorMsg) {

            }
        });
    }

    /**
     * Draws one panel from its saved location "x-y" and its orientation in degrees. For example,
     * "5-3" at "90" draws at column 4, row 2 with type 3. An unknown orientation falls back to
     * type 4. Coordinates of 0 or less, such as "0-0", are skipped, and malformed text is caught
     * and logged.
     */
    private void layoutPanel(SeatBean seat) {
        try {
            String location = seat.getLocation();
            if (!TextUtils.isEmpty(location)) {
                String[] strings = location.split("-");
                int type = 4;
                String panelOrientation = seat.getPanelOrientation();
                if ("0".equals(panelOrientation)) {
                    type = 4;
                } else if ("90".equals(panelOrientation)) {
                    type = 3;
                } else if ("180".equals(panelOrientation)) {
                    type = 2;
                } else if ("270".equals(panelOrientation)) {
                    type = 1;
                }

                int x = Integer.valueOf(strings[0]);
                int y = Integer.valueOf(strings[1]);
                if (x > 0 && y > 0) {
                    mSeatTable.addChooseSeat(x - 1, y - 1, type);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds each panel to the grid and groups the panels by string label in a TreeMap, so the
     * groups are ordered by label. A single invalidate redraws the grid after all the panels are
     * added.
     */
    private Map<String, List<SeatBean>> parsePanels(List<SeatBean> list) {
        Map<String, List<SeatBean>> map = new TreeMap<>();
        for (SeatBean seat : list) {
            mSeatTable.addChooseSeat(seat);
            String string_label = seat.getString_label();
            if (map.containsKey(string_label)) {
                List<SeatBean> list1 = map.get(string_label);
                list1.add(seat);
            } else {
                List<SeatBean> list1 = new ArrayList<>();
                list1.add(seat);
                map.put(string_label, list1);
            }
        }
        mSeatTable.invalidate();
        return map;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Closes the dialog, then takes the tapped panel from the list that vModle gave to the
        // adapter for the current layout method; the position is valid only while that list is
        // unchanged.
        if (adapter == mPanelAdapter) {
            if (panelDialog != null) {
                panelDialog.dismiss();
            }
            switch (mLayoutMethod) {
                case 0:
                    mPanel = mEditPanelListNoPos.get(position);
                    break;
                case 1:
                    mPanel = mPanelsNoPos.get(position);
                    break;
            }
            mTvLayout.setText(mPanel.getPanelId());
        }
    }
}
