/*
 * Prompts the user about maintain mode for a plant, names the affected devices, and offers to go
 * to settings, decline, or close. show adds at most one instance per tag. The hint text shows a
 * shortened device list whose clickable span opens the full list in a HintDialogV2. The settings
 * button replaces this dialog with MaintainModeSettingDialog for the same plantId and WinterMode.
 * Closing or declining reports the choice through WinterModeViewModel.closePopup, and the "don't
 * remind" checkbox decides the value sent. The dialog is made non-cancellable and ignores outside
 * touches.
 */
package com.welbedex.shinephone.server.wintermode;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.dialog.HintDialogV2;
import com.welbedex.shinephone.server.wintermode.bean.WinterMode;
import com.welbedex.shinephone.util.ViewUtils;

public class MaintainModeHintDialog extends DialogFragment implements View.OnClickListener {

    private WinterMode winterMode;
    private TextView tv_sns;
    private TextView tv_do_not_set;
    private TextView tv_to_setting;
    private LinearLayout ll_select;
    private ImageView iv_select;
    private ImageView iv_close;
    /**
     * State of the "don't remind" checkbox. It starts false and changes only through ll_select. It
     * is sent only when the dialog is closed or declined, not when the user goes to settings.
     */
    private boolean isSelectNotReminder;
    private WinterModeViewModel winterModeViewModel;
    private String plantId;

    public static void show(FragmentManager fragmentManager, String plantId, WinterMode winterMode) {
        String tag = MaintainModeHintDialog.class.getName();
        // Skips showing when a fragment with this tag is already in the manager, so repeated calls
        // don't stack copies.
        if(fragmentManager.findFragmentByTag(tag)==null){
            MaintainModeHintDialog dialog = new MaintainModeHintDialog();
            dialog.winterMode = winterMode;
            dialog.plantId = plantId;
            dialog.show(fragmentManager, tag);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (winterMode == null) {
            // Recreated by the system without the data passed to show; close instead of showing.
            dismissAllowingStateLoss();
            return null;
        }
        View inflate = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_maintain_mode_hint, null, false);
        requireDialog().setCancelable(false);
        requireDialog().setCanceledOnTouchOutside(false);
        initView(inflate);
        initViewModel();
        return inflate;
    }

    @Override
    public void onStart() {
        super.onStart();
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int screenWidth = ViewUtils.getScreenWidth(requireContext());
        // The width is the screen width less ViewUtils.dp2px(32). The transparent window
        // background lets the root's shape show.
        int dp2px = ViewUtils.dp2px(requireContext(), 32);
        requireDialog().getWindow().setLayout(screenWidth - dp2px, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initView(View root) {
        tv_sns = root.findViewById(R.id.tv_sns);
        tv_do_not_set = root.findViewById(R.id.tv_do_not_set);
        tv_to_setting = root.findViewById(R.id.tv_to_setting);
        ll_select = root.findViewById(R.id.ll_select);
        iv_select = root.findViewById(R.id.iv_select);
        iv_close = root.findViewById(R.id.iv_close);

        root.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 12f));
        tv_do_not_set.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_0A000000), 12f));
        tv_to_setting.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_14378FFA), 12f));


        ll_select.setOnClickListener(this);
        tv_do_not_set.setOnClickListener(this);
        tv_to_setting.setOnClickListener(this);
        iv_close.setOnClickListener(this);

        // Needed for the ClickableSpan set in getContentSpanText to react to taps.
        tv_sns.setMovementMethod(LinkMovementMethod.getInstance());
        tv_sns.setText(getContentSpanText());
    }

    private SpannableString getContentSpanText() {
        String deviceListText = winterMode.getDeviceListText();
        //设备页面只显示前15个字符，+...
        String showDeviceListText = deviceListText;
        // For example, a 22-character list becomes its first 15 characters plus "...", 18
        // characters in all. Lists of 15 or fewer characters are kept as they are.
        if (showDeviceListText.length() > 15) {
            showDeviceListText = showDeviceListText.substring(0, 15) + "...";
        }

        String hintFormatText = getString(R.string.maintain_mode_hint_format, showDeviceListText);
        String sSpanStr = hintFormatText;

        // The span covers the first place the shortened list appears in the formatted hint.
        int start = sSpanStr.indexOf(showDeviceListText);
        int end = start + showDeviceListText.length();
        SpannableString sSpan = new SpannableString(hintFormatText);
        sSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                HintDialogV2 dialog = new HintDialogV2.Builder()
                        .title(getString(R.string.设备序列号))
                        .hint(winterMode.getDeviceListText())
                        .createDialog();

                dialog.show(getChildFragmentManager(), HintDialogV2.class.getName());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);//不显示下划线
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_378FFA)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return sSpan;
    }

    private void initViewModel() {
        // NewInstanceFactory builds WinterModeViewModel through its no-argument constructor,
        // scoped to this dialog fragment's ViewModelStore. It is created after initView and used
        // only in onClick.
        winterModeViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(WinterModeViewModel.class);
    }


    @Override
    public void onClick(View v) {
        if (v == ll_select) {
            isSelectNotReminder = !isSelectNotReminder;
            // Swaps the check icon to match the new state. Nothing is sent until the dialog is
            // closed or declined.
            iv_select.setImageResource(isSelectNotReminder ? R.drawable.flow_selected_click : R.drawable.flow_selected_normal);
        } else if (v == tv_to_setting) {
            // Dismisses first, then shows the settings dialog on the parent manager, so the new
            // dialog does not hang under this one's child manager.
            dismissAllowingStateLoss();
            MaintainModeSettingDialog.show(getParentFragmentManager(), plantId, winterMode);
        } else if (v == iv_close || v == tv_do_not_set) {
            // Sends "noLonger" when the checkbox is ticked and "month" otherwise, together with
            // plantId and the mode, then closes.
            winterModeViewModel.closePopup(plantId, winterMode.mode, isSelectNotReminder?"noLonger":"month");
            dismissAllowingStateLoss();
        }
    }


}
