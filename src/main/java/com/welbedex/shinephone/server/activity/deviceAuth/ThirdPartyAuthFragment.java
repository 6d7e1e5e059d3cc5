/*
 * Lists a plant's inverters with their third-party authorization codes, lets the user request new
 * codes and copies one row's details to the clipboard. newInstance stores the plant id in the
 * arguments, and onCreateView reads it back for the query and generate calls. Both calls report
 * through one LiveData on the view model; each non-empty result replaces fullDataList, collapses
 * the list and updates the toggle. Collapsed, the adapter holds at most the first three entries;
 * expanded, all of them. Until data arrives the adapter shows one placeholder row drawn with
 * dashes.
 */
package com.welbedex.shinephone.server.activity.deviceAuth;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.databinding.FragmentThirdPartyAuthBinding;
import com.welbedex.shinephone.server.fragment.BaseFragment;
import com.welbedex.shinephone.util.Mydialog;
import com.welbedex.shinephone.util.T;
import com.welbedex.shinephone.view.CustomViewShape;
import com.welbedex.shinephone.view.LinearDivider;

import java.util.ArrayList;
import java.util.List;

public class ThirdPartyAuthFragment extends BaseFragment {
    /**
     * Argument key used by newInstance to store the plant id and by onCreateView to read it.
     */
    public static final String THIRD_PARTY_AUTH_PLANTID = "THIRD_PARTY_AUTH_PLANTID";
    private FragmentThirdPartyAuthBinding binding;
    private ThirdPartyAuthViewModel viewModel;
    private InverterAuthAdapter adapter;
    private String plantId;
    private boolean isExpanded = false;
    /**
     * Holds the complete result list, while the adapter only holds a copy of the part currently
     * shown.
     */
    private List<InverterAuthInfo> fullDataList = new ArrayList<>();

    public static ThirdPartyAuthFragment newInstance(String plantId){
        ThirdPartyAuthFragment thirdPartyAuthFragment = new ThirdPartyAuthFragment();
        Bundle bundle = new Bundle();
        bundle.putString(THIRD_PARTY_AUTH_PLANTID, plantId);
        thirdPartyAuthFragment.setArguments(bundle);
        return thirdPartyAuthFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentThirdPartyAuthBinding.inflate(inflater);
        if (null != getArguments()){
            plantId = getArguments().getString(THIRD_PARTY_AUTH_PLANTID);
        }
        // The observer is registered before initData starts the query; initRecyclerView creates
        // the adapter that both the observer and the button listener use.
        initViewModel();
        initRecyclerView();
        initViews();
        initListener();
        initData();
        return binding.getRoot();
    }

    private void initData() {
        viewModel.getInverterAuthCodes(plantId);
    }

    private void initViews() {
        binding.btnGetAuthCode.setBackground(new CustomViewShape(getContext()).setShape(0).setColor(R.color.mainColor).setRadius(40f).create());
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(ThirdPartyAuthViewModel.class);
        // The dialog is dismissed for every result, but a null or empty list leaves the current
        // rows, toggle and state untouched and the message is not shown.
        viewModel.inverterAuthLiveData.observe(getViewLifecycleOwner(), pair -> {
            Mydialog.Dismiss();
            List<InverterAuthInfo> data = pair.first;
            if (null != data && !data.isEmpty()){
                // Keeps a reference to the view model's list, not a copy.
                fullDataList = data;
                // Any new result, including one produced by generating codes, collapses the list
                // again.
                isExpanded = false;
                updateListByExpandState();
                updateToggleLayout();
            }
        });
    }
    
    private void initRecyclerView() {
        binding.rvInverterList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new InverterAuthAdapter(R.layout.item_inverter_auth, new ArrayList<>());
        // Placeholder row flagged empty, so convert draws dashes and the button treats the list as
        // empty until real data replaces it.
        InverterAuthInfo inverterAuthInfo = new InverterAuthInfo();
        inverterAuthInfo.setEmpty(true);
        adapter.addData(inverterAuthInfo);
        // The xa20 dimension in pixels gives the divider width, in the background color.
        int horizontal = getResources().getDimensionPixelSize(R.dimen.xa20);
        LinearDivider divider = new LinearDivider(getContext(), LinearLayout.VERTICAL, horizontal, ContextCompat.getColor(getContext(),R.color.iphone_background));
        binding.rvInverterList.addItemDecoration(divider);
        binding.rvInverterList.setAdapter(adapter);
    }

    private void initListener() {
        // 通用授权按钮点击事件
        binding.btnGetAuthCode.setOnClickListener(v -> {
            // adapter.isEmpty() reports the flag of the row bound most recently, which is true
            // while only the placeholder has been drawn.
            if (adapter.isEmpty()) {
                T.toast(getString(R.string.ryh_NoInverter));
                return;
            }
            // The dialog is closed by the LiveData observer once the generate call reports back.
            Mydialog.Show(getContext());
            viewModel.generateInverterAuthCodes(plantId);
        });

        // 展开/收起切换点击事件
        binding.layoutExpandToggle.setOnClickListener(v -> {
            // Flips between three rows and all rows, then redraws the list and the toggle label.
            isExpanded = !isExpanded;
            updateListByExpandState();
            updateToggleLayout();
        });
    }

    /**
     * 展开/收起：收起只显示前3条，展开显示全部
     */
    private void updateListByExpandState() {
        // fullDataList starts as an empty list and is only ever replaced by a non-empty one, so
        // the early return is not reached from the code shown.
        if (null == fullDataList) return;
        List<InverterAuthInfo> newList = new ArrayList<>();
        if (isExpanded) {
            newList.addAll(fullDataList);
        } else {
            // With 5 entries, min(5, 3) = 3 keeps entries 0 to 2; with 2 entries both stay.
            int maxCount = Math.min(fullDataList.size(), 3);
            // subList is a view of fullDataList, so its entries are copied into newList and
            // replaceData does not hold fullDataList itself.
            newList.addAll(fullDataList.subList(0, maxCount));
        }
        adapter.replaceData(newList);
    }

    private void updateToggleLayout() {
        int total = fullDataList.size();
        // With exactly 3 entries the toggle stays hidden, because collapsing would hide nothing;
        // with 4 it appears.
        if (total > 3) {
            binding.layoutExpandToggle.setVisibility(View.VISIBLE);
            if (isExpanded) {
                binding.tvToggleText.setText(getString(R.string.put_away));
                // Turning the icon by 180 degrees flips it for the collapse state, and 0 degrees
                // restores it.
                binding.ivToggleIcon.setRotation(180f);
            } else {
                binding.tvToggleText.setText(getString(R.string.ryh_see_more_devices));
                binding.ivToggleIcon.setRotation(0f);
            }
        } else {
            binding.layoutExpandToggle.setVisibility(View.GONE);
        }
    }


    /**
     * Draws each InverterAuthInfo as one card: a placeholder with dashes, an authorized row with
     * its code, or an unauthorized row.
     */
    public static class InverterAuthAdapter extends BaseQuickAdapter<InverterAuthInfo, BaseViewHolder>{

        /**
         * Overwritten on each convert call, so it holds the state of the last row drawn rather
         * than of the whole list.
         */
        private boolean isEmpty;
        public InverterAuthAdapter(int layoutResId, @Nullable List<InverterAuthInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, InverterAuthInfo item) {
            TextView statusTextView = holder.getView(R.id.tv_auth_status);
            TextView authCodeValue = holder.getView(R.id.tv_auth_code);
            TextView modelValue = holder.getView(R.id.tv_model);
            TextView snValue = holder.getView(R.id.tv_sn);
            TextView validDaysValue = holder.getView(R.id.tv_valid_days);
            ImageView copyIcon = holder.getView(R.id.iv_copy);
            isEmpty = item.isEmpty();
            //空数据显示处理
            if (isEmpty){
                statusTextView.setTextColor(ContextCompat.getColor(mContext, R.color.color_80000000));
                statusTextView.setText(R.string.un_authorized);
                authCodeValue.setText("-");
                modelValue.setText("-");
                snValue.setText("-");
                validDaysValue.setText("-");
                Drawable statusDrawable = new CustomViewShape(mContext).setColor(R.color.color_0f000000).setRadius(10f).create();
                statusTextView.setBackground(statusDrawable);
                // A recycled view keeps its old listener, so the placeholder sets a no-op one to
                // stop a previous row's copy action from firing.
                copyIcon.setOnClickListener(v -> {
                });
                return;
            }

            //数据显示
            modelValue.setText(item.getDeviceModel());
            snValue.setText(item.getDeviceSn());
            String authCode = item.getAuthCode();
            validDaysValue.setText(item.getExpireTime());
            // A non-empty auth code alone decides between authorized and unauthorized styling.
            if (!TextUtils.isEmpty(authCode)){
                statusTextView.setText(R.string.auth_already);
                statusTextView.setTextColor(ContextCompat.getColor(mContext, R.color.color_4CAF50));
                Drawable statusDrawable = new CustomViewShape(mContext).setColor(R.color.color_1A45CE8E).setRadius(10f).create();
                statusTextView.setBackground(statusDrawable);
                authCodeValue.setText(authCode);
            }else {
                statusTextView.setTextColor(ContextCompat.getColor(mContext, R.color.color_80000000));
                statusTextView.setText(R.string.un_authorized);
                Drawable statusDrawable = new CustomViewShape(mContext).setColor(R.color.color_0f000000).setRadius(10f).create();
                statusTextView.setBackground(statusDrawable);
                authCodeValue.setText("-");
            }

            // Reads the item captured for this row when clicked, so the copied text matches the
            // card the icon belongs to.
            copyIcon.setOnClickListener(v -> {
                // 构建要复制的文本
                String modelText = item.getDeviceModel();
                String snText = item.getDeviceSn();
                String authCode1 = item.getAuthCode();
                String validityDays = item.getExpireTime();
                
                StringBuilder copyText = new StringBuilder();
                copyText.append(mContext.getString(R.string.ryh_inverter_model)).append(": ").append(modelText).append("\n");
                copyText.append(mContext.getString(R.string.ryh_InverterSN)).append(": ").append(snText).append("\n");
                // A missing code is copied as "-", matching what the card shows.
                copyText.append(mContext.getString(R.string.ryh_authorization_code)).append(": ").append(TextUtils.isEmpty(authCode1) ? "-" : authCode1).append("\n");
                // The expiry value is followed by the day-unit string with no line break at the
                // end.
                copyText.append(mContext.getString(R.string.ryh_authorization_code_validity_period)).append(": ").append(validityDays).append(mContext.getString(R.string.m天));
                // 复制到剪贴板
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("inverter_auth", copyText.toString());
                clipboard.setPrimaryClip(clip);
                // 显示提示
                T.toast(mContext.getString(R.string.ryh_authorization_info_copied));
            });
            
        }

        public boolean isEmpty() {
            return isEmpty;
        }
    }
}
