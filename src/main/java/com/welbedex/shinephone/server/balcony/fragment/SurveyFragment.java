/*
 * Shows a survey banner that stays hidden until the activity-scoped SurveyViewModel delivers a
 * non-empty survey string, and opens that string as a web page when the banner is tapped.
 * onCreateView first registers the observer and requests the survey, then wires the close icon and
 * the banner itself to one click handler.
 */
package com.welbedex.shinephone.server.balcony.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.base.BaseFragmentV2;
import com.welbedex.shinephone.server.balcony.viewmodel.SurveyViewModel;
import com.welbedex.shinephone.util.ViewUtils;
import com.welbedex.shinephone.web.WebActivity;

public class SurveyFragment extends BaseFragmentV2 implements View.OnClickListener {

    private View root;
    private SurveyViewModel surveyViewModel;
    private ImageView iv_close;
    private TextView tv_join_now;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.root = inflater.inflate(R.layout.fragment_survey, container, false);
        // The observer only touches root, so it can be set up before the child views are found.
        initData();
        initView();
        // Hidden until the observer sees a non-empty value.
        root.setVisibility(View.GONE);
        return root;
    }

    private void initView() {
        iv_close = root.findViewById(R.id.iv_close);
        tv_join_now = root.findViewById(R.id.tv_join_now);

        int color = requireContext().getColor(R.color.color_5FAD13);
        Drawable drawable = ViewUtils.createStrokeShape(requireContext(),color,0.5F,100);
        // tv_join_now gets only an outlined background and no listener of its own, so taps on it
        // fall through to root's click handler.
        tv_join_now.setBackground(drawable);

        iv_close.setOnClickListener(this);
        root.setOnClickListener(this);
    }

    private void initData() {
        surveyViewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory()).get(SurveyViewModel.class);
        surveyViewModel.getNoahNexaSurveyLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String noahNexaSurvey) {
                if (TextUtils.isEmpty(noahNexaSurvey)) {
                    root.setVisibility(View.GONE);
                }else {
                    root.setVisibility(View.VISIBLE);
                }
            }
        });
        surveyViewModel.getNoahNexaSurvey();
    }



    @Override
    public void onClick(View v) {
        if (v == iv_close) {
            // Hides only the current view; a later emission with a non-empty value makes it
            // visible again.
            root.setVisibility(View.GONE);
        }else if (v == root) {
            // Reads the latest LiveData value at tap time instead of a cached field, and does
            // nothing when it is null or empty.
            String url = surveyViewModel.getNoahNexaSurveyLiveData().getValue();
            if (!TextUtils.isEmpty(url)) {
                WebActivity.start(requireContext(),url);
            }
        }
    }
}
