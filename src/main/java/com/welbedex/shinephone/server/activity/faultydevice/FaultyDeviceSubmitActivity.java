/*
 * Screen where the user pairs faulty devices, picked from the serial numbers in the incoming
 * message, with return tracking numbers, then submits the pairs. The adapter owns a list of
 * SubmitModel rows that the view holders edit in place through a picker dialog and a text dialog.
 * Each edit, added row or removed row calls back into enableSubmitButton, which allows submitting
 * only when every row has both values. Submitting shows a dialog and hands that same list to the
 * view model. The LiveData observer dismisses the dialog and closes the screen only on success.
 * The title set in initView depends on isBacked, which initData reads from the intent.
 */
package com.welbedex.shinephone.server.activity.faultydevice;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseActivityV2;
import com.welbedex.shinephone.message.serverpush.msgbean.FaultyDeviceMsg;
import com.welbedex.shinephone.server.balcony.dialog.PickerDialogV2;
import com.welbedex.shinephone.ui.dialog.MaxLengthInputTextDialog;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.view.itemdecoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 不良品提交页
 * */
public class FaultyDeviceSubmitActivity extends BaseActivityV2 implements View.OnClickListener {

    /**
     * Extra keys shared by start and initData; both must use these same constants.
     */
    private static final String KEY_DATA = "key_data";
    private static final String KEY_IS_BACKED = "key_is_backed";

    private FaultyDeviceMsg faultyDeviceMsg;
    private boolean isBacked;

    private TextView tv_title, tv_submit;
    private RecyclerView rv_list;
    private LinearLayout ll_add, ll_hint;

    private FaultDeviceSubmitViewModel faultDeviceSubmitViewModel;

    private Adapter adapter = new Adapter();

    /**
     * The message goes in as an extra that initData reads back with getSerializableExtra, so the
     * two calls must stay in step.
     */
    public static void start(Context context, FaultyDeviceMsg faultyDeviceMsg, boolean isBacked) {
        Intent intent = new Intent(context, FaultyDeviceSubmitActivity.class);
        intent.putExtra(KEY_DATA, faultyDeviceMsg);
        intent.putExtra(KEY_IS_BACKED, isBacked);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // The message must be present, because getDeviceList dereferences it on every row bind.
        faultyDeviceMsg = (FaultyDeviceMsg) getIntent().getSerializableExtra(KEY_DATA);
        isBacked = getIntent().getBooleanExtra(KEY_IS_BACKED, false);

        // NewInstanceFactory builds the view model through its no-argument constructor, and the
        // provider returns the same instance for this activity across configuration changes.
        ViewModelProvider viewModelProvider = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory());
        faultDeviceSubmitViewModel = viewModelProvider.get(FaultDeviceSubmitViewModel.class);
        faultDeviceSubmitViewModel.getSubmitLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMsg) {
                Mydialog.Dismiss();
                if (errorMsg == null) { // success
                    T.toast(R.string.submit_success);
                    finish();
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();

        tv_title = findViewById(R.id.tv_title);
        tv_submit = findViewById(R.id.tv_submit);
        rv_list = findViewById(R.id.rv_list);
        ll_add = findViewById(R.id.ll_add);
        ll_hint = findViewById(R.id.ll_hint);

        rv_list.addItemDecoration(new DividerItemDecoration(this, 1, getResources().getColor(android.R.color.transparent), 14.0f));
        rv_list.setAdapter(adapter);

        ll_add.setOnClickListener(this);
        tv_submit.setOnClickListener(this);

        ll_hint.setBackground(ViewUtils.createStrokeShapeWithBackground(this, getResources().getColor(R.color.color_05000000),
                getResources().getColor(R.color.color_0A000000), 1, 12));
        // When isBacked is true the title asks for the express number; otherwise it uses the
        // back-immediately text.
        tv_title.setText(isBacked ? R.string.express_number_input : R.string.back_immediately_2);

        // The adapter starts with one empty row, so the button starts disabled.
        enableSubmitButton();
    }

    /**
     * Maps the message's faulty devices to their serial numbers in the same order. The array
     * becomes the picker's choice list and is rebuilt on every row bind.
     */
    public String[] getDeviceList() {
        FaultyDeviceMsg.Data[] datas = faultyDeviceMsg.getFaultyDeviceList();
        String[] strings = new String[datas.length];
        for (int i = 0; i < datas.length; i++) {
            strings[i] = datas[i].getDeviceSn();
        }
        return strings;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_faulty_device_submit;
    }

    @Override
    public void onClick(View v) {
        if (v == ll_add) {
            adapter.add();
            // A new row is empty, so rechecking here disables the button until that row is filled.
            enableSubmitButton();
        } else if (v == tv_submit) {
            // This is the adapter's own list instance, so whatever the rows hold at this moment is
            // what gets serialized.
            List<SubmitModel> submitModelList = adapter.getSubmitModelList();
            Mydialog.Show(this);
            faultDeviceSubmitViewModel.submit(submitModelList);
        }
    }

    /**
     * 检查所有条目是否填写完整，刷新提交按钮状态和样式
     * */
    public void enableSubmitButton() {
        // Example: with rows [serial and number, serial only], the second row fails isInputFinish,
        // so canClick becomes false and the button is disabled and drawn in color_66378FFA.
        boolean canClick = true;
        List<SubmitModel> submitModelList = adapter.getSubmitModelList();
        for (SubmitModel submitModel : submitModelList) {
            if(!submitModel.isInputFinish()) {
                canClick = false;
                break;
            }
        }
        tv_submit.setEnabled(canClick);

        tv_submit.setBackground(ViewUtils.createShape(this, getResources().getColor(canClick ? R.color.color_378FFA : R.color.color_66378FFA), 12));
    }

    /**
     * Static, so it holds no activity reference; it reaches the screen only through the callback,
     * which is the adapter.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private IContentChangeCallback callback;

        private static ViewHolder create(ViewGroup parent, IContentChangeCallback callback) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_faulty_device_submit, parent, false);
            return new ViewHolder(view, callback);
        }

        private LinearLayout ll_background, ll_sn, ll_express_number;
        private ImageView iv_delete;
        private TextView tv_sn, tv_express_number;
        private SubmitModel submitModel;

        private String[] deviceList;

        public ViewHolder(@NonNull View itemView, IContentChangeCallback callback) {
            super(itemView);
            this.callback = callback;

            initView();
        }

        private void initView() {
            ll_background = itemView.findViewById(R.id.ll_background);
            ll_sn = itemView.findViewById(R.id.ll_sn);
            ll_express_number = itemView.findViewById(R.id.ll_express_number);
            iv_delete = itemView.findViewById(R.id.iv_delete);
            tv_sn = itemView.findViewById(R.id.tv_sn);
            tv_express_number = itemView.findViewById(R.id.tv_express_number);

            ll_background.setBackground(ViewUtils.createShape(itemView.getContext(), itemView.getResources().getColor(android.R.color.white), 12));

            iv_delete.setOnClickListener(this);
            ll_sn.setOnClickListener(this);
            ll_express_number.setOnClickListener(this);
        }

        /**
         * Keeping the model reference lets the dialog edits write straight into the adapter's
         * list. The delete icon shows only when there are at least two rows, so the last row
         * cannot be removed.
         */
        public void bindData(SubmitModel submitModel, int itemCount, String[] deviceList) {
            this.submitModel = submitModel;
            this.deviceList = deviceList;

            tv_sn.setText(submitModel.getDefectiveDeviceSN());
            tv_express_number.setText(submitModel.getReturnExpressNumber());

            iv_delete.setVisibility(itemCount > 1 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View v) {
            if (v == ll_sn) {
                // index stays -1 when the row has no serial number yet or its value is not in the
                // list, and it is passed to the picker unchanged as the initial selection.
                int index = -1;
                for (int i = 0; i < deviceList.length; i++) {
                    if (deviceList[i].equals(submitModel.getDefectiveDeviceSN())) {
                        index = i;
                        break;
                    }
                }
                // This relies on the item view's context being a FragmentActivity in order to
                // reach its fragment manager.
                PickerDialogV2.show(((FragmentActivity) v.getContext()).getSupportFragmentManager(), v.getContext().getString(R.string.m225请选择),
                        deviceList, index, new PickerDialogV2.OnSelectItemListener() {
                    @Override
                    public void onSelect(String str, int position) {
                        submitModel.setDefectiveDeviceSN(str);
                        tv_sn.setText(str);

                        // Lets the activity recheck whether every row is now complete.
                        callback.change();
                    }
                });
            } else if (v == ll_express_number) {
                // Input is limited to 50 characters and starts with the row's current number.
                MaxLengthInputTextDialog.show(((FragmentActivity) v.getContext()).getSupportFragmentManager(), v.getContext().getString(R.string.express_number),
                        v.getContext().getString(R.string.please_input_express_number), 50, submitModel.getReturnExpressNumber(),
                        new MaxLengthInputTextDialog.OnValueChangeListener() {
                            @Override
                            public void onValueChange(String displayValue) {
                                submitModel.setReturnExpressNumber(displayValue);
                                tv_express_number.setText(displayValue);

                                callback.change();
                            }
                        });
            } else if (v == iv_delete) {
                // Removal is delegated so the adapter can update its list, notify the view and
                // recheck the button in one place.
                callback.remove(submitModel);
            }
        }

        public interface IContentChangeCallback {
            void change();
            void remove(SubmitModel submitModel);
        }
    }

    /**
     * Inner rather than static so its callbacks can call the activity's enableSubmitButton and
     * getDeviceList.
     */
    private class Adapter extends RecyclerView.Adapter<ViewHolder> implements ViewHolder.IContentChangeCallback {

        private final List<SubmitModel> submitModelList = new ArrayList<>();

        {
            // Starts with one empty row so the screen never opens with nothing to fill in.
            submitModelList.add(new SubmitModel());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return ViewHolder.create(parent, this);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.bindData(submitModelList.get(position), getItemCount(), getDeviceList());
        }

        @Override
        public int getItemCount() {
            return submitModelList.size();
        }

        public void add() {
            submitModelList.add(new SubmitModel());
            notifyItemInserted(submitModelList.size() - 1);
            // Rebinds row 0 because delete-icon visibility depends on the item count: going from
            // one row to two must reveal the icon on the first row.
            notifyItemChanged(0);
        }

        public List<SubmitModel> getSubmitModelList() {
            return submitModelList;
        }

        @Override
        public void change() {
            enableSubmitButton();
        }

        @Override
        public void remove(SubmitModel submitModel) {
            // The position is looked up before removal so the notification targets the right slot.
            // SubmitModel does not override equals, so indexOf and remove match by identity and
            // rows with equal text are still told apart.
            int position = submitModelList.indexOf(submitModel);
            submitModelList.remove(submitModel);
            notifyItemRemoved(position);
            // After removing down to one row, the survivor sits at position 0 and must hide its
            // delete icon.
            notifyItemChanged(0);

            enableSubmitButton();
        }
    }
}
