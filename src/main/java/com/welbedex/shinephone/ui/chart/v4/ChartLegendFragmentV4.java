/*
 * Lists each series of a chart model as a dot and its name, in the series colour when shown and
 * grey when hidden. newInstance stores the model and listener in fields, onCreateView inflates the
 * binding and draws, and refresh swaps the model and redraws only once the view exists. When the
 * model allows selection, a tap flips the series' show flag on the shared model, redraws the
 * legend and passes that same model to the listener.
 */
package com.welbedex.shinephone.ui.chart.v4;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welbedex.shinephone.databinding.FragmentChartLegendV4Binding;

/**
 * Legend of a v4 chart: one entry a series in its colour. When the model allows it, tapping an
 * entry shows or hides its series and the chart is redrawn through the listener.
 */
public class ChartLegendFragmentV4 extends Fragment {
    private FragmentChartLegendV4Binding binding;
    private ChartListDataModelV4 chartListDataModel;
    private IChartRefreshListenerV4 listener;

    /**
     * Model and listener live only in fields, not in fragment arguments, so a fragment recreated
     * by the system starts with both null and shows an empty legend.
     */
    public static ChartLegendFragmentV4 newInstance(ChartListDataModelV4 chartListDataModel, IChartRefreshListenerV4 listener) {
        ChartLegendFragmentV4 fragment = new ChartLegendFragmentV4();
        fragment.chartListDataModel = chartListDataModel;
        fragment.listener = listener;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentChartLegendV4Binding.inflate(inflater, container, false);
        showLegend();
        return binding.getRoot();
    }

    public void refresh(ChartListDataModelV4 chartListDataModel) {
        this.chartListDataModel = chartListDataModel;
        // Before onCreateView the binding is null; the stored model is then drawn when the view is
        // created.
        if (binding != null) {
            showLegend();
        }
    }

    private void showLegend() {
        // Clears old entries first, so each call rebuilds the legend rather than appending to it.
        binding.fbLegend.removeAllViews();
        if (chartListDataModel == null) {
            return;
        }
        for (ChartListDataModelV4.ChartYDataList yDataList : chartListDataModel.getChartData()) {
            TextView textView = new TextView(requireContext());
            textView.setText("\u25CF " + yDataList.getTypeName());
            textView.setTextColor(yDataList.isShow() ? yDataList.getColorInt() : Color.GRAY);
            textView.setPadding(16, 8, 16, 8);
            if (chartListDataModel.isCanSelect()) {
                textView.setOnClickListener(v -> {
                    // The flag is changed on the model's own series object, so the chart sees the
                    // change through the same model passed to the listener.
                    yDataList.setShow(!yDataList.isShow());
                    showLegend();
                    if (listener != null) {
                        listener.refresh(chartListDataModel);
                    }
                });
            }
            binding.fbLegend.addView(textView);
        }
    }
}
