/*
 * Lets the user set a mixed-device backflow value by choosing one item from a list and entering a
 * power percentage. `onCreate` copies intent extras into a `ViewModel` and observes its two
 * LiveData values, which fill the select button's text and the percent field. The select dialog
 * writes the chosen index back to the `ViewModel`. The finish button validates both inputs, asks
 * for confirmation, and then sends the request through the `ViewModel`. The server's reply `msg`
 * is parsed as an integer and posted to a `MixServerHandler`, which handles the result.
 */
package com.welbedex.shinephone.server.activity.mix;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivity;
import com.welbedex.shinephone.databinding.ActivityMixBackflowSetBinding;
import com.welbedex.shinephone.server.handler.MixServerHandler;
import com.welbedex.shinephone.server.listener.OnHandlerListener;
import com.welbedex.shinephone.util.Position;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import org.json.JSONObject;

public class MixBackflowSetActivity extends BaseActivity {

    private MixBackflowSetViewModel mViewModel;
    /**
     * Created once per activity instance; `setBackflow` posts the parsed reply code to it as an
     * empty message.
     */
    private final MixServerHandler mMixServerHandler = new MixServerHandler(this, true);

    private ActivityMixBackflowSetBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = ActivityMixBackflowSetBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());

        initIntent();
        initHeaderView();
        setListeners();
        observeViewModel();
    }

    private void initIntent() {
        Intent intent = getIntent();
        // The ViewModel survives configuration changes, so init runs again on every onCreate,
        // while parseDefaultValue runs only for a new ViewModel.
        mViewModel = new ViewModelProvider(this).get(MixBackflowSetViewModel.class);
        // A non-null title means this `ViewModel` outlived an earlier activity instance, so its
        // selection and percent must not be overwritten by the defaults again. If the intent
        // carries no title, the check sees no restore and defaults are parsed every time.
        boolean restored = mViewModel.title != null;
        mViewModel.init(intent.getStringExtra("title"),
                intent.getStringExtra("sn"),
                intent.getStringExtra("paramId"),
                intent.getStringArrayExtra("items"));

        // Reads `mViewModel.title`, so `initIntent` must run before `initHeaderView` and before
        // anything else that uses the title.
        mBinding.tvLine.setText(String.format("%s:",mViewModel.title));

        if (!restored) {
            // When the intent has no `deviceType` extra, 4 is used to pick the key into the
            // defaults JSON.
            mViewModel.parseDefaultValue(intent.getStringExtra("defaultJson"),intent.getIntExtra("deviceType", 4));
        }
    }

    private void observeViewModel() {
        mViewModel.getSelectedPos().observe(this,integer -> {
            // A value of -1 means nothing is selected; the bounds check also skips an index that
            // is larger than `items`, leaving the button text unchanged.
            if (integer == null || integer == -1 || integer >= mViewModel.items.length) {
                return;
            }

            mBinding.btnSelect.setText(mViewModel.items[integer]);
        });

        mViewModel.getBackflowPower().observe(this,s -> {
            if (s == null) {
                return;
            }

            mBinding.etPercent.setText(s);
            // Puts the cursor after the restored text, so editing continues at the end of the
            // value.
            mBinding.etPercent.setSelection(s.length());
        });
    }

    private void initHeaderView() {
        setHeaderImage(mBinding.headerView.getRoot(),-1, Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setHeaderTitle(mBinding.headerView.getRoot(),mViewModel.title);
    }

    private void setListeners() {
        mBinding.btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectDialog();
            }
        });

        mBinding.btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInputAndSet();
            }
        });
    }

    private void showSelectDialog() {
        new CircleDialog.Builder()
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.animStyle = R.style.MyDialogStyle;
                    }
                })
                .setTitle(getString(R.string.m223点击选择))
                .setGravity(Gravity.CENTER)
                .setWidth(0.7f)
                .setItems(mViewModel.items, new OnLvItemClickListener() {
                    @Override
                    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // Only updates the LiveData; the observer in `observeViewModel` then
                        // updates the button text.
                        mViewModel.setSelectedPos(position);

                        return true;
                    }
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }

    private void checkInputAndSet() {
        // Selection is checked first, so an empty selection is reported even when the percent is
        // also invalid.
        if (mViewModel.getPos() == -1) {
            toast(R.string.m257请选择设置值);
            return;
        }

        String percent = mBinding.etPercent.getText().toString();
        // Accepts numbers from 0 to 100 inclusive, with surrounding spaces allowed; anything else
        // shows a toast and sends nothing.
        if (!mViewModel.checkPercent(percent)) {
            toast(R.string.mix_backflow_power_percent_invalid);
            return;
        }

        new CircleDialog.Builder()
                .setWidth(0.7f)
                .setTitle(getString(R.string.警告))
                .setText(String.format("%s:%s\n%s:%s%%",mViewModel.title,mViewModel.items[mViewModel.getPos()],getString(R.string.mix_backflow_power_percent),percent.trim()))
                .setPositive(getString(R.string.all_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the untrimmed text; the `ViewModel` trims it before building the
                        // request.
                        setBackflow(percent);
                    }
                })
                .setNegative(getString(R.string.all_no), null)
                .show(getSupportFragmentManager());
    }

    private void setBackflow(String percent) {
        mViewModel.set(this, percent,new OnHandlerListener() {
            @Override
            public void handlerDeal(int result, String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    // If the reply is not JSON, has no `msg`, or `msg` is not an integer, the
                    // exception is printed and no message reaches the handler.
                    mMixServerHandler.sendEmptyMessage(Integer.parseInt(object.getString("msg")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
