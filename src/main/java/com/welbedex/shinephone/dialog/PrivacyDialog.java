/*
 * Shows the privacy consent prompt: a message naming two agreements, plus cancel and confirm
 * buttons. onCreateView inflates the layout, lets ButterKnife bind tvContent and the click
 * handler, then formats and styles the message. onclick reports the choice to
 * OnPrivacyClickLiseners and dismisses. onStart sets the width to 80% of the screen.
 */
package com.welbedex.shinephone.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.constants.Agreement;
import com.welbedex.shinephone.util.LanguageUtils;

import java.util.Objects;

public class PrivacyDialog extends DialogFragment {

    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Kept only in memory, so a recreated dialog just dismisses without reporting the choice.
     */
    private OnPrivacyClickLiseners onclickLisener;

    public PrivacyDialog() {

    }
    public void setOnclickLisener(OnPrivacyClickLiseners onclickLisener) {
        this.onclickLisener = onclickLisener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.PowerDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_privacy, container);
        Objects.requireNonNull(getDialog()).getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ButterKnife.bind(this, inflate);
        // LinkMovementMethod makes the clickable spans added by Agreement.updateTextStyle respond
        // to taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        String privacy = getString(R.string.pls_agree_privacy);
        String shinePrivacy = getString(R.string.shinephone_agreement);
        String shinePricy = getString(R.string.shinephone_pricy);
        // For language 0 both names are wrapped in 《》 before formatting. The same wrapped strings
        // then go to updateTextStyle, so it finds them in the formatted text.
        if (LanguageUtils.getLanguage(getContext()) == 0) {
            shinePrivacy = "《" + shinePrivacy + "》";
            shinePricy = "《" + shinePricy + "》";
        }
        // pls_agree_privacy needs two %s placeholders: the agreement name first and the privacy
        // name second.
        privacy = String.format(privacy, shinePrivacy, shinePricy);
        SpannableStringBuilder ss = Agreement.updateTextStyle(getContext(), privacy, shinePrivacy, shinePricy);
        tvContent.setText(ss);
        return inflate;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_comfir})
    public void onclick(View v) {
        // The listener is called before dismissing. Without one, either button only dismisses.
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (onclickLisener != null) {
                    onclickLisener.onDisAgreeLisener();
                }
                dismissAllowingStateLoss();
                break;
            case R.id.tv_comfir:
                if (onclickLisener != null) {
                    onclickLisener.onAgreeLisener();
                }
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // A screen 1080 px wide gives 864 px, and the height wraps the content.
            int width = (int) (dm.widthPixels * 0.8);
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    public interface OnPrivacyClickLiseners {
        void onAgreeLisener();

        void onDisAgreeLisener();
    }

}
