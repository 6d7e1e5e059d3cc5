package com.welbedex.shinephone.server.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.fleeing.FeelingGoodsUtils;
import com.welbedex.shinephone.message.MessageManager;
import com.welbedex.shinephone.message.MessageUtils;
import com.welbedex.shinephone.message.serverpush.GetServerPushUtils;
import com.welbedex.shinephone.message.serverpush.msgbean.ComMsgBean;
import com.welbedex.shinephone.server.fragment.Fragment1V3;
import com.welbedex.shinephone.server.fragment.HomeEnergyFragment;
import com.welbedex.shinephone.server.fragment.MineFragment;
import com.welbedex.shinephone.server.fragment.PlantListFragment;
import com.welbedex.shinephone.server.fragment.ServiceFragment;
import com.welbedex.shinephone.server.fragment.smart.SmartHomeFragment;
import com.welbedex.shinephone.util.Cons;
import com.welbedex.shinephone.util.Urlsutil;
import com.welbedex.shinephone.view.MyRadioGroup;

/**
 * The end user's home: bottom tabs for the plant (the plant home, or the plant list), the smart
 * home (the smart family when the login opened it, otherwise home energy), service and me. Each
 * tab's fragment is made when the tab is first chosen and kept while the screen lives.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /** Status filter of the plant list. */
    public String plantStatus = "";
    /** The plant the plant home shows. */
    public String mPlantId;
    /** The server's general push configuration (floating entry, questionnaire) of this login. */
    public ComMsgBean comMsgBean;

    private MyRadioGroup radioGroup;
    private Fragment current;
    private Fragment1V3 plantHome;
    private PlantListFragment plantList;
    private Fragment smartHome;
    private Fragment service;
    private Fragment mine;

    /** Back to the home, closing the screens opened above it. */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f.getId() == R.id.flContent) transaction.remove(f);
            }
            transaction.commitAllowingStateLoss();
        }
        radioGroup = findViewById(R.id.rgMain);
        radioGroup.setOnCheckedChangeListener(this);
        radioGroup.check(R.id.radio_button1);
        // The server's pop-ups of this login, one after another, and the unread messages (the
        // badge of the me tab).
        String accountName = Cons.userBean.getAccountName();
        GetServerPushUtils.getServerMessage(this, Urlsutil.getServerMessage(), accountName, MessageManager.SERVER_USER_CLIETNT, new GetServerPushUtils.GetMessageCallback() {
            @Override
            public void messageCallback(ComMsgBean bean) {
                comMsgBean = bean;
            }

            @Override
            public void getMsgFail() {
            }
        });
        // The cross-region goods notice, while some of the user's devices still need their supplier.
        FeelingGoodsUtils.getFeelingGoods(this, accountName, msg -> {
            if (!msg.deviceList.isEmpty()) GetServerPushUtils.showFeelingDialog(this, msg);
        });
        MessageUtils.getUserMessageListByAccountName(this, MessageManager.SERVER_USER_CLIETNT, accountName, "0", new MessageUtils.IGetMessageListener() {
            @Override
            public void getMessageSuccess() {
            }

            @Override
            public void getMessageFail() {
            }
        }, false);
    }

    public MyRadioGroup getRadioGroup() {
        return radioGroup;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.radio_button1) {
            if (Cons.getIsNowShowUI() == 1) {
                showPlantList();
            } else {
                showF1V2();
            }
        } else if (checkedId == R.id.radio_button2) {
            if (smartHome == null) {
                smartHome = Cons.getIsOpenSmartFamily() == 1 ? new SmartHomeFragment() : new HomeEnergyFragment();
            }
            show(smartHome);
        } else if (checkedId == R.id.radio_button3) {
            if (service == null) service = new ServiceFragment();
            show(service);
        } else if (checkedId == R.id.radio_button4) {
            if (mine == null) mine = new MineFragment();
            show(mine);
        }
    }

    /**
     * The plant tab shows the plant list, filtered by plantStatus.
     */
    public void showPlantList() {
        Cons.setIsNowShowUI(1);
        if (plantList == null) {
            plantList = new PlantListFragment();
            Bundle args = new Bundle();
            args.putString("plantStatus", plantStatus);
            plantList.setArguments(args);
        } else {
            plantList.jumpRefresh(plantStatus);
        }
        show(plantList);
    }

    /**
     * The plant tab shows the plant home of mPlantId (the login's first plant when none is chosen).
     */
    public void showF1V2() {
        Cons.setIsNowShowUI(0);
        String plantId = TextUtils.isEmpty(mPlantId) ? Cons.plant : mPlantId;
        if (plantHome == null || !TextUtils.equals(plantId, plantHome.getArguments().getString("plantId"))) {
            if (plantHome != null) {
                getSupportFragmentManager().beginTransaction().remove(plantHome).commitAllowingStateLoss();
                if (current == plantHome) current = null;
            }
            plantHome = new Fragment1V3();
            Bundle args = new Bundle();
            args.putString("plantId", plantId);
            plantHome.setArguments(args);
        }
        show(plantHome);
    }

    private void show(Fragment fragment) {
        if (fragment == current) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) transaction.hide(current);
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.flContent, fragment);
        }
        transaction.commitAllowingStateLoss();
        current = fragment;
    }
}
