/*
 * Presents a non-cancelable prompt about winter mode for one plant, built from a WinterMode value
 * that show() hands in. The prompt text names the affected devices as a tappable, colored span,
 * and tapping it opens a second dialog with the full device list. From the prompt the user can
 * open WinterModeSettingDialog, or leave through the close icon or the decline button. Leaving
 * that way reports the dismissal through WinterModeViewModel.closePopup, together with the state
 * of the "don't remind" toggle, which is kept only in isSelectNotReminder and read at dismissal
 * time.
 */
package com.welbedex.shinephone.server.wintermode;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.balcony.dialog.HintDialogV2;
import com.welbedex.shinephone.server.wintermode.bean.WinterMode;
import com.welbedex.shinephone.util.ViewUtils;

public class WinterModeHintDialog extends DialogFragment implements View.OnClickListener {

    private TextView tv_sns;
    private TextView tv_do_not_set;
    private TextView tv_to_setting;
    private LinearLayout ll_select;
    private ImageView iv_select;
    private ImageView iv_close;

    /**
     * Toggled by ll_select; it decides whether closePopup receives "noLonger" or "month" when the
     * prompt is dismissed.
     */
    private boolean isSelectNotReminder;
    /**
     * show() sets this and plantId directly on the instance rather than through fragment
     * arguments, so an instance the system recreates has both null.
     */
    private WinterMode winterMode;
    private WinterModeViewModel winterModeViewModel;
    private String plantId;

    /**
     * Looks up an attached fragment under the class-name tag first, so repeated calls do not stack
     * a second copy; a call made while one is attached is ignored and the first plant and data
     * stay.
     */
    public static void show(FragmentManager fragmentManager,String plantId, WinterMode winterMode) {
        String tag = WinterModeHintDialog.class.getName();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            WinterModeHintDialog winterModeHintDialog = new WinterModeHintDialog();
            winterModeHintDialog.winterMode = winterMode;
            winterModeHintDialog.plantId = plantId;
            winterModeHintDialog.show(fragmentManager, tag);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (winterMode == null) {
            // Recreated by the system without its data; close instead of showing an empty prompt.
            dismissAllowingStateLoss();
            return null;
        }
        View display2 = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_winter_mode_hint, null, false);
        // With cancel disabled, the back key and outside taps do nothing, so the only ways out are
        // the buttons wired in initView, each of which ends in dismissal.
        requireDialog().setCancelable(false);
        requireDialog().setCanceledOnTouchOutside(false);
        // initView reads winterMode to build the span text, which is why the null check above must
        // come first.
        initView(display2);
        initViewModel();
        return display2;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The transparent window background lets the corners of the rounded white shape set on the
        // root view in initView show.
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Example: on a 1080 px wide screen at density 3, 32 dp is 96 px, so the dialog is 984 px
        // wide.
        int width = ViewUtils.getScreenWidth(requireContext()) - ViewUtils.dp2px(requireContext(),32);
        requireDialog().getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void initView(View display2) {
        tv_sns = display2.findViewById(R.id.tv_sns);
        tv_do_not_set = display2.findViewById(R.id.tv_do_not_set);
        tv_to_setting = display2.findViewById(R.id.tv_to_setting);
        ll_select = display2.findViewById(R.id.ll_select);
        iv_select = display2.findViewById(R.id.iv_select);
        iv_close = display2.findViewById(R.id.iv_close);
        display2.setBackground(ViewUtils.createShape(requireContext(), Color.WHITE, 12));
        tv_do_not_set.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_0A000000), 12));
        tv_to_setting.setBackground(ViewUtils.createShape(requireContext(), getResources().getColor(R.color.color_14378FFA), 12));
        ll_select.setOnClickListener(this);
        tv_do_not_set.setOnClickListener(this);
        tv_to_setting.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        // Without LinkMovementMethod the ClickableSpan set in getContentSpanText would not receive
        // taps.
        tv_sns.setMovementMethod(LinkMovementMethod.getInstance());
        tv_sns.setText(getContentSpanText());
    }

    private SpannableString getContentSpanText() {
        String deviceSNContents = winterMode.getDeviceListText();
        // Only the displayed copy is cut: a 20-character text becomes its first 15 characters plus
        // "...", 18 in all, while the click handler below still shows the full text.
        if (deviceSNContents.length() > 15) {
            deviceSNContents = deviceSNContents.substring(0, 15) + "...";
        }
        //winter mode hint_format
        String hint_format = getString(R.string.winter_mode_hint_format,deviceSNContents);
        // Finds the inserted device text so that both spans cover exactly it; indexOf gives its
        // first occurrence in the formatted string.
        int indexOf = hint_format.indexOf(deviceSNContents);
        SpannableString spannable = new SpannableString(hint_format);
        int end = indexOf + deviceSNContents.length();
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Shown through the child fragment manager, so the list dialog belongs to this
                // prompt.
                HintDialogV2.Builder builder = new HintDialogV2.Builder();
                HintDialogV2 dialog = builder.title(getString(R.string.设备序列号))
                        .hint(winterMode.getDeviceListText())
                        .createDialog();
                dialog.show(getChildFragmentManager(),HintDialogV2.class.getName());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the color from the ForegroundColorSpan below but drops the underline a
                // ClickableSpan draws by default.
                ds.setUnderlineText(false);
            }
        },indexOf, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_378FFA)),indexOf, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    private void initViewModel() {
        ViewModelProvider.Factory factory = new ViewModelProvider.NewInstanceFactory();
        winterModeViewModel = new ViewModelProvider(this, factory).get(WinterModeViewModel.class);
    }

    @Override
    public void onClick(View v) {
        if (v == ll_select) {
            isSelectNotReminder = !isSelectNotReminder;
            iv_select.setImageResource(isSelectNotReminder ? R.drawable.flow_selected_click : R.drawable.flow_selected_normal);
        } else if (v == tv_to_setting) {
            // The prompt is removed first and the settings dialog is added to the parent manager;
            // no closePopup call is made on this path.
            dismissAllowingStateLoss();
            WinterModeSettingDialog.show(getParentFragmentManager(),plantId, winterMode);
        } else if (v == iv_close || v == tv_do_not_set) {
            // A checked toggle sends "noLonger", otherwise "month"; winterMode.mode is passed as
            // it stands.
            winterModeViewModel.closePopup(plantId,winterMode.mode, isSelectNotReminder ? "noLonger" : "month");
            dismissAllowingStateLoss();
        }
    }
}
