/*
 * Lets the user pick which numbered columns a server list shows, and in what order, for the device
 * type passed in the launching intent. initIntent reads that type and the current column numbers,
 * and initString picks the matching label array, so both must run before the two grids are filled.
 * The top grid holds the shown columns and the bottom grid holds the rest; a tap moves an item
 * between them and a drag reorders it in place. Saving either posts the new order to the server
 * or, for type 6, keeps it locally, then returns it to the caller.
 */
package com.welbedex.shinephone.server.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.server.adapter.ServerParamAllAdapter;
import com.welbedex.shinephone.server.adapter.ServerParamNowAdapter;
import com.welbedex.shinephone.server.bean.ServerParamBean;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.OssUrls;
import com.welbedex.shinephone.util.OssUtils;
import com.welbedex.shinephone.util.Position;
import com.welbedex.shinephone.util.SharedPreferencesUnit;
import com.welbedex.shinephone.util.internet.PostUtil;
import com.welbedex.shinephone.util.oss.OssShowColUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ServerParamActivity extends BaseActivity {

    /**
     * Intent extra keys: callers pass the type and current column numbers under these keys, and
     * the changed column array comes back under SHOWCOLS.
     */
    public final static String SHOWCOLS = "showCols";
    public final static String DEVICETYPE = "deviceType";

    @BindView(R.id.headerView)
    View headerView;

    @BindView(R.id.rvNow)
    RecyclerView mRvNow;

    @BindView(R.id.rvAll)
    RecyclerView mRvAll;

    @BindView(R.id.btnSave)
    Button mBtnSave;
    @BindView(R.id.tvNowParam)
    TextView mTvNowParam;
    @BindView(R.id.tvAllParam)
    TextView mTvAllParam;

    /**
     * Column numbers shown when the screen opens; initIntent overwrites this with the SHOWCOLS
     * extra, and jumpResult later compares against it to detect a change.
     */
    private int[] numbers = {1, 2, 4, 6};

    private ItemTouchHelper mItemTouchHelperNow;
    private GridLayoutManager mNowManager;
    private ServerParamNowAdapter mAdapterNow;
    private List<ServerParamBean> mListNow;
    private ItemTouchHelper mItemTouchHelperAll;
    private GridLayoutManager mAllManager;
    private ServerParamAllAdapter mAdapterAll;
    private List<ServerParamBean> mListAll;
    /**
     * Labels for the current type; column number n is labelled by list0[n - 1], so numbers are
     * 1-based positions in this array.
     */
    private String[] list0;
    private int deviceType = 1;
    /**
     * Settings key sent with the save request; type 6 keeps this default, but its save path never
     * posts.
     */
    private String mDeviceKey = "dm_invapp";

    /**
     * Column numbers in the order the top grid held them at save time; null means no successful
     * save, which jumpResult treats as unchanged.
     */
    private int[] saveCols;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_param);
        ButterKnife.bind(this);
        // Order matters: deviceType must be read before initString picks list0, list0 must exist
        // before the grids are filled, and both adapters must exist before initLister attaches
        // click handlers.
        initIntent();
        initString();
        initHeaderView();
        initRecyclerNow();
        initRecyclerAll();
        initLister();
    }

    private void initString() {
        mTvNowParam.setText(String.format("%s(%s):", getString(R.string.m517已显示参数), getString(R.string.m518拖拽可以排序)));
        mTvAllParam.setText(String.format("%s:", getString(R.string.m519未显示参数)));
        // No default branch, so a type outside 1 to 6 leaves list0 null.
        switch (deviceType) {
            case 1:
                list0 = new String[]{"类型", "别名", "安装商", "所属电站", "所属用户", "城市", "采集器", "最后更新时间", "状态"
                        , "额定功率", "今日发电量", "累计发电量", "当前功率"};
                break;
            case 2:
                list0 = new String[]{"别名", "安装商", "所属电站", "所属用户", "采集器", "最后更新时间", "状态",
                        "充电", "放电", "城市"};
                break;
            case 3:
                list0 = new String[]{"别名", "安装商", "所属电站", "所属用户", "采集器", "最后更新时间", "状态",
                        "充电", "放电", "今日发电量", "总输出电量", "当前功率", "额定功率", "城市"};
                break;
            case 4:
                list0 = new String[]{"别名", "真实名字", "手机号", "电子邮箱", "注册日期", "设备数量", "安装商"};
                break;
            case 5:
                list0 = new String[]{"分组名称", "别名", "城市", "时区", "建站日期", "设备数量", "设计功率",
                        "今日发电量", "累计发电量", "日发电量下限值", "安装商", "资金收益", "所属用户"};
                break;
            case 6:
                list0 = new String[]{getString(R.string.inverterdevicedata_alias)
                        , getString(R.string.m507城市)
                        , getString(R.string.geographydata_timezone)
                        , getString(R.string.m513建站日期)
                        , getString(R.string.m514设备数量)
                        , getString(R.string.InverterAct_current_power)
                        , getString(R.string.m装机功率)
                        , getString(R.string.今日发电)
                        , getString(R.string.累计发电量)
                        , getString(R.string.m127今日收益)
                        , getString(R.string.m128总收益)};
                break;
        }
    }

    /**
     * Starts the screen for a result; the changed columns come back as an int array under SHOWCOLS
     * with RESULT_OK.
     */
    public static void actionStartResult(Activity act, int deviceType, int[] showCols, int requestCode) {
        Intent intent = new Intent(act, ServerParamActivity.class);
        intent.putExtra(DEVICETYPE, deviceType);
        intent.putExtra(SHOWCOLS, showCols);
        act.startActivityForResult(intent, requestCode);
    }

    /**
     * Fragment overload, so the result is delivered to the fragment rather than only to its host
     * activity.
     */
    public static void actionStartResult(Fragment frg, int deviceType, int[] showCols, int requestCode) {
        Intent intent = new Intent(frg.getActivity(), ServerParamActivity.class);
        intent.putExtra(DEVICETYPE, deviceType);
        intent.putExtra(SHOWCOLS, showCols);
        frg.startActivityForResult(intent, requestCode);
    }

    private void initIntent() {
        Intent intent = getIntent();
        deviceType = intent.getIntExtra(DEVICETYPE, 1);
        // Replaces the default array, and is null when the extra is absent.
        numbers = intent.getIntArrayExtra(SHOWCOLS);
        switch (deviceType) {
            case 1://逆变器
                mDeviceKey = "dm_invapp";
                break;
            case 2://储能
                mDeviceKey = "dm_storageapp";
                break;
            case 3://混合逆变器
                mDeviceKey = "dm_mixapp";
                break;
            case 4://用户
                mDeviceKey = "dm_userapp";
                break;
            case 5://电站
                mDeviceKey = "dm_plantapp";
                break;
            case 6:
                //去掉第一列
                try {
                    // For type 6 the first entry of the incoming array is dropped, e.g. {0, 3, 5}
                    // becomes {3, 5}; jumpResult puts a 0 back in front before storing. If the
                    // array is null or empty, the exception is caught and numbers stays as it was.
                    int[] newNumbers = new int[numbers.length - 1];
                    for (int i = 0; i < numbers.length; i++) {
                        if (i > 0) {
                            newNumbers[i - 1] = numbers[i];
                        }
                    }
                    numbers = newNumbers;
                } catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

    private void initHeaderView() {
        headerView = findViewById(R.id.headerView);
        // The back arrow finishes without setting a result, so the caller gets RESULT_CANCELED and
        // nothing is saved.
        setHeaderImage(headerView, -1, Position.LEFT, v -> finish());
        setHeaderTitle(headerView, getString(R.string.m516展示参数));
    }

    private void initLister() {

        // Tapping a hidden column removes it from the bottom grid, marks it selected and appends
        // it to the end of the top grid; the listener below does the reverse. A negative position
        // means the holder is no longer bound to the adapter, so the tap is ignored.
        mAdapterAll.setOnItemClickListener((adapter, view, position) -> {
            if (position < 0) {
                return;
            }
            ServerParamBean bean = mAdapterAll.getItem(position);
            mAdapterAll.remove(position);
            bean.setSelect(true);
            mAdapterNow.addData(bean);
        });


        mAdapterNow.setOnItemClickListener((adapter, view, position) -> {
            if (position < 0) {
                return;
            }
            ServerParamBean bean = mAdapterNow.getItem(position);
            mAdapterNow.remove(position);
            bean.setSelect(false);
            mAdapterAll.addData(bean);
        });
    }


    private void initRecyclerAll() {
        this.mAllManager = new GridLayoutManager(this, 3);
        mRvAll.setLayoutManager(mAllManager);
        this.mListAll = new ArrayList<>();
        initListAll();
        this.mAdapterAll = new ServerParamAllAdapter(mListAll);
        mRvAll.setAdapter(mAdapterAll);

        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {

            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                int dragFlags;
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof GridLayoutManager) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                } else {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                }
                // 最终的动作标识（flags）必须要用makeMovementFlags()方法生成
                int flags = makeMovementFlags(dragFlags, 0);
                // Drags in all four directions are allowed in a grid and only vertical drags
                // otherwise; swipe flags are 0, so swiping is disabled and onSwiped does nothing.
                return flags;
            }

            //当我们拖动item时会回调此方法，方法参数中有两个ViewHolder，第一个是我们当前拖动的ViewHolder，第二个是我们即将移动到的位置
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                //得到当拖拽的viewHolder的Position
                int fromPosition = source.getAdapterPosition();
                //拿到目标位置的Position
                int toPosition = target.getAdapterPosition();
                //gridview换位置
                if (fromPosition < toPosition) {
                    // Adjacent swaps shift the item one step at a time so the others keep their
                    // order, e.g. moving from 0 to 2 in [a, b, c] swaps (0,1) then (1,2), giving
                    // [b, c, a].
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(mListAll, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(mListAll, i, i - 1);
                    }
                }
                // The list is already reordered, so the adapter only has to animate the move.
                mAdapterAll.notifyItemMoved(fromPosition, toPosition);
                return true;    //返回true表示处理了拖动事件
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

            }

            //当我们选中一个item时会回调此方法
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int i) {
                super.onSelectedChanged(viewHolder, i);
            }

            //当我们手指松开，拖拽完成的时候，此方法会被回调，我们在此方法中将item的背景色还原
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // Clears the background tint left on the dragged item.
                viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            }
        };
        mItemTouchHelperAll = new ItemTouchHelper(callback);
        mItemTouchHelperAll.attachToRecyclerView(mRvAll);
    }

    private void initListAll() {
        // Builds every label as a bean numbered i + 1, then drops it again if that number is
        // already shown. With 13 labels and numbers {1, 2, 4, 6}, the bottom grid holds 3, 5 and 7
        // to 13 in order.
        for (int i = 0; i < list0.length; i++) {
            ServerParamBean bean = new ServerParamBean();
            bean.setTitle(list0[i]);
            bean.setNumber(i + 1);
            bean.setSelect(false);
            mListAll.add(bean);

            for (int x : numbers) {
                if ((i + 1) == x) {
                    mListAll.remove(bean);
                    break;
                }
            }
        }
    }

    private void initRecyclerNow() {
        this.mNowManager = new GridLayoutManager(this, 3);
        mRvNow.setLayoutManager(mNowManager);
        this.mListNow = new ArrayList<>();
        initListNow();
        this.mAdapterNow = new ServerParamNowAdapter(mListNow);
        mRvNow.setAdapter(mAdapterNow);

        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {

            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                int dragFlags;
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof GridLayoutManager) {
                    //设置拖动的方向
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                } else {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                }

                // 最终的动作标识（flags）必须要用makeMovementFlags()方法生成
                int flags = makeMovementFlags(dragFlags, 0);
                return flags;
            }

            //当我们拖动item时会回调此方法，方法参数中有两个ViewHolder，第一个是我们当前拖动的ViewHolder，第二个是我们即将移动到的位置
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                //得到当拖拽的viewHolder的Position
                int fromPosition = source.getAdapterPosition();
                //拿到目标位置的Position
                int toPosition = target.getAdapterPosition();
                //gridview换位置
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(mListNow, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(mListNow, i, i - 1);
                    }
                }
                mAdapterNow.notifyItemMoved(fromPosition, toPosition);
                return true;    //返回true表示处理了拖动事件
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

            }

            //当我们选中一个item时会回调此方法
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int i) {
                super.onSelectedChanged(viewHolder, i);
            }

            //当我们手指松开，拖拽完成的时候，此方法会被回调，我们在此方法中将item的背景色还原
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
                // Rebinds every row once the drag ends, after the moves have only been animated
                // one step at a time.
                mAdapterNow.notifyDataSetChanged();
            }

        };
        mItemTouchHelperNow = new ItemTouchHelper(callback);
        mItemTouchHelperNow.attachToRecyclerView(mRvNow);
    }

    private void initListNow() {
        // Keeps the incoming order, so the top grid starts in the order the caller passed.
        for (int i = 0; i < numbers.length; i++) {
            ServerParamBean bean = new ServerParamBean();
            bean.setNumber(numbers[i]);
            try {
                // A number outside 1 to list0.length throws here; the exception is caught, the
                // bean keeps no title set here, and it is still added.
                bean.setTitle(list0[bean.getNumber() - 1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            bean.setSelect(true);
            mListNow.add(bean);
        }
    }

    @OnClick({R.id.btnSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSave:
                // Type 6 never contacts the server: the top grid's order is read straight into
                // saveCols and returned through jumpResult.
                if(deviceType == 6){
                    List<ServerParamBean> listNow = mAdapterNow.getData();
                    saveCols = new int[listNow.size()];
                    for (int i = 0; i < listNow.size(); i++) {
                        saveCols[i] = listNow.get(i).getNumber();
                    }
                    jumpResult();
                }else{
                    saveShowCol();
                }
                break;
        }
    }

    private void saveShowCol() {
        Mydialog.Show(this);
        // Other types post the new order and apply it only if the server reports success.
        PostUtil.post(OssUrls.postOssSaveShowCol(), new PostUtil.postListener() {
            @Override
            public void Params(Map<String, String> params) {
                params.put("key", mDeviceKey);
                List<ServerParamBean> listNow = mAdapterNow.getData();
                saveCols = new int[listNow.size()];
                for (int i = 0; i < listNow.size(); i++) {
                    saveCols[i] = listNow.get(i).getNumber();
                }
                // Reads the top grid at request time, so the saved order is whatever the adapter
                // holds then, sent as a JSON array of ints such as [5, 3, 1].
                params.put("text", new Gson().toJson(saveCols, int[].class));
            }

            @Override
            public void success(String returnString) {
                if (!TextUtils.isEmpty(returnString)) {
                    try {
                        JSONObject jsonObject = new JSONObject(returnString);
                        int result = jsonObject.getInt("result");
                        // A failed save clears saveCols, so jumpResult reports no change and sets
                        // no result.
                        if (result != 1) {
                            saveCols = null;
                        } else {
                            // On success the string form of the columns replaces the cached list
                            // for this type, so screens that read that cache see the new order.
                            String[] numbers = OssUtils.intToString(saveCols);
                            if (numbers != null) {
                                switch (deviceType) {
                                    case 1://逆变器
                                        OssShowColUtil.ossShowCol.setDm_invapp(numbers);
                                        break;
                                    case 2://储能
                                        OssShowColUtil.ossShowCol.setDm_storageapp(numbers);
                                        break;
                                    case 3://混合逆变器
                                        OssShowColUtil.ossShowCol.setDm_mixapp(numbers);
                                        break;
                                    case 4://用户
                                        OssShowColUtil.ossShowCol.setDm_userapp(numbers);
                                        break;
                                    case 5://电站
                                        OssShowColUtil.ossShowCol.setDm_plantapp(numbers);
                                        break;
                                }
                            }
                        }
                        // Shows the server's message for both outcomes and closes the screen
                        // through jumpResult once the dialog callback runs. A missing field or bad
                        // JSON is caught and shows no dialog.
                        OssUtils.showOssDialog(ServerParamActivity.this, jsonObject.getString("msg"), result, false, () -> {
                            jumpResult();
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void LoginError(String error) {
            }
        });
    }

    private boolean jumpResult(){
        // The result is changed when the lengths differ or any position differs, so a pure reorder
        // counts: numbers {1, 2} and saveCols {2, 1} give a change. A null on either side counts
        // as no change.
        boolean isChange;
        //判断是否有修改保存
        if (numbers == null || saveCols == null) {
            isChange = false;
        } else if (numbers.length != saveCols.length) {
            isChange = true;
        } else {
            boolean resideCols = true;
            for (int i = 0; i < numbers.length; i++) {
                if (numbers[i] != (saveCols[i])) {
                    resideCols = false;
                    break;
                }
            }
            isChange = !resideCols;
        }
        // Only a change sets RESULT_OK with the new columns; otherwise the caller sees
        // RESULT_CANCELED.
        if (isChange) {
            Intent intent = new Intent();
            intent.putExtra(ServerParamActivity.SHOWCOLS, saveCols);
            setResult(RESULT_OK, intent);
            if (deviceType == 6) {
                // Puts the leading 0 back that initIntent removed for type 6, e.g. saveCols {5, 3}
                // is stored as [0, 5, 3].
                int[] jsonMes = new int[saveCols.length + 1];
                jsonMes[0] = 0;
                for (int i = 0; i < saveCols.length; i++) {
                    jsonMes[i + 1] = saveCols[i];
                }
                SharedPreferencesUnit.getInstance(mContext).put("server_plant_manager_param", new Gson().toJson(jsonMes, int[].class));
            }

        }
        // Always finishes, whether or not anything changed.
        finish();
        return isChange;
    }

    private void cancle(){
    }

}
