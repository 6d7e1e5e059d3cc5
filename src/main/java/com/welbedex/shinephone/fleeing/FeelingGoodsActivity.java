/*
 * Screen where the user enters a seller's name, phone and email for each device serial number that
 * the presenter loads. initData requests the serials, showFeelingGoods wraps each in a
 * FeelingGoodsBean for the adapter, and commit turns only the fully valid rows into a JSON array
 * for the presenter to submit. After a successful submit the presenter's isSubmmit flag is set and
 * the list is reloaded; an empty reload then closes the screen. Leaving by the back key or the
 * title arrow is blocked while any row remains.
 */
package com.welbedex.shinephone.fleeing;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.NewBaseActivity;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.smarthome.SmartHomeUtil;
import com.welbedex.shinephone.view.AutoFitTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeelingGoodsActivity extends NewBaseActivity<FeelingGoodsPresenter> implements FeelingGoodsView{
    @BindView(R.id.ivLeft)
    ImageView mIvLeft;
    @BindView(R.id.tvTitle)
    AutoFitTextView mTvTitle;
    @BindView(R.id.rlv_devices)
    RecyclerView rlvDevices;

    private FeelingGoodsAdapter mAdapter;
    /**
     * Launches this screen with no extras; it loads its own data in initData.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FeelingGoodsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feeling_goods;
    }

    @Override
    protected FeelingGoodsPresenter createPresenter() {
        return new FeelingGoodsPresenter(this,this);
    }

    @Override
    protected void initViews() {
        mTvTitle.setText(R.string.suppolier_information_submission);
        rlvDevices.setLayoutManager(new LinearLayoutManager(this));

        // Starts empty; replaceData fills it once the serials arrive.
        mAdapter = new FeelingGoodsAdapter(R.layout.item_fleeing_goods,new ArrayList<>());
        rlvDevices.setAdapter(mAdapter);
    }

    @OnClick({R.id.btn_comin, R.id.ivLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                back();
                break;
            case R.id.btn_comin:
               commit();
               break;
        }
    }

    private void back(){
        // Any remaining row blocks leaving, whether or not it is filled in, and shows a toast
        // instead.
        if(mAdapter.getData().size()>0){
            toast(R.string.请填写相关信息);
        }else{
           // The event is posted only when no rows remain, just before the screen closes.
           EventBus.getDefault().post(new FeelingGoodsMsg());
           finish();
        }
    }

    private void commit() {
        try {
            List<FeelingGoodsBean> feelingGoodsBeans = mAdapter.getData();
            JSONArray jsonArray = new JSONArray();
            for (FeelingGoodsBean feelingGoodsBean:feelingGoodsBeans) {
                // Rows are checked again here because the adapter keeps only values that passed
                // its checks, and fields never filled stay unset; a row failing any check is left
                // out rather than blocking the rest.
                boolean agentPhone = SmartHomeUtil.isPhone(feelingGoodsBean.agentphone);
                boolean agentEmail = SmartHomeUtil.isEmail(feelingGoodsBean.agentEmail);
                if(!TextUtils.isEmpty(feelingGoodsBean.agentName)&&agentPhone&&agentEmail){
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("deviceSn",feelingGoodsBean.num);
                    jsonObject.put("sellerName",feelingGoodsBean.agentName);
                    jsonObject.put("sellerPhone",feelingGoodsBean.agentphone);
                    jsonObject.put("sellerEmail",feelingGoodsBean.agentEmail);
                    jsonArray.put(jsonObject);
                }
            }
            // 上传
            if(jsonArray.length()>0){
                // For example, with three rows of which one is complete, an array of one object is
                // sent; with none complete, the toast shows and nothing is sent. The dialog is
                // dismissed in subSuccess or in the presenter's LoginError.
                Mydialog.Show(this);
                presenter.commitFeeilingGoods(jsonArray.toString());
            }else {
               toast(R.string.not_completed_yet);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initData() {
        // The loading dialog is shown before the serials are requested.
        Mydialog.Show(this);
        presenter.getFeeilingGoods();
    }


    @Override
    public void showFeelingGoods(List<String> deviceList) {
        List<FeelingGoodsBean> feelingGoodsBeans = new ArrayList<>();
        for (String device:deviceList) {
            FeelingGoodsBean feelingGoodsBean = new FeelingGoodsBean();
            feelingGoodsBean.num = device;
            feelingGoodsBeans.add(feelingGoodsBean);
        }
        mAdapter.replaceData(feelingGoodsBeans);
        // isSubmmit is only true after a successful submit, so an empty list on the first load
        // keeps the screen open, while an empty list after submitting closes it.
        if(presenter.isSubmmit&&deviceList.size()==0){
            finish();
        }
    }

    @Override
    public void subSuccess() {
        Mydialog.Dismiss();
        toast(R.string.all_success);
        // The flag must be set before the reload so that showFeelingGoods can close the screen
        // when no serials are left.
        presenter.isSubmmit=true;
        presenter.getFeeilingGoods();
    }

    /**
     * Errors are ignored on this screen.
     */
    @Override
    public void showError(String str) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routing the back key through back() applies the same rule as the title arrow; returning
        // true consumes the key so the default finish does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

}
