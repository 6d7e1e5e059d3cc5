/*
 * Shows a chart model from the starting intent as a table. start puts the model into the intent
 * under KEY_CHART, and onCreate reads it back, builds a header of the time label and each series'
 * name with its unit, and fills a RecyclerView with one row per time label. row builds both the
 * header and every data row, giving each cell an equal share of the width so the columns line up.
 */
package com.welbedex.shinephone.ui.chart.v4;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbedex.shinephone.R;
import com.welbedex.shinephone.util.ValueUtils;

/**
 * The data of a v4 chart as a table: a time column and one column a series.
 */
public class ChartInfoActivityV4 extends AppCompatActivity {
    private static final String KEY_CHART = "key_chart";

    /**
     * The model travels as a Serializable extra, so everything it holds, including any extraData
     * entries, has to be serializable for the intent to be written.
     */
    public static void start(Context context, ChartListDataModelV4 chartListDataModel) {
        Intent intent = new Intent(context, ChartInfoActivityV4.class);
        intent.putExtra(KEY_CHART, chartListDataModel);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_energy_data_v4);
        ChartListDataModelV4 model = (ChartListDataModelV4) getIntent().getSerializableExtra(KEY_CHART);
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(R.string.main_energy);
        findViewById(R.id.ivLeft).setOnClickListener(v -> finish());
        ChartListDataModelV4.ChartYDataList[] series = model.getChartData();
        String[] header = new String[series.length + 1];
        header[0] = getString(R.string.chart_time);
        for (int i = 0; i < series.length; i++) {
            // A series without its own unit falls back to the chart unit, and with neither the
            // header shows the bare name, e.g. "Power(kW)" versus "Power".
            String unit = series[i].getUnit().isEmpty() ? model.getUnit() : series[i].getUnit();
            header[i + 1] = series[i].getTypeName() + (unit.isEmpty() ? "" : "(" + unit + ")");
        }
        ((LinearLayout) findViewById(R.id.ll_titles)).addView(row(header));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new LinearLayout(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                String[] cells = new String[series.length + 1];
                cells[0] = model.getTimeList()[position];
                for (int i = 0; i < series.length; i++) {
                    // A cell shows "-" when the series is shorter than the time list or its value
                    // was null at that index. Nulls are stored as 0, so nullIndex is what tells a
                    // missing value from a real 0.
                    boolean empty = position >= series[i].getYChartData().length || series[i].getNullIndex().contains(position);
                    cells[i + 1] = empty ? "-" : ValueUtils.formatDoubleDot(series[i].getYChartData()[position]);
                }
                LinearLayout layout = (LinearLayout) holder.itemView;
                // Holders are recycled, so the old row is removed before the new one is added;
                // otherwise rows would stack inside one item.
                layout.removeAllViews();
                layout.addView(row(cells));
            }

            @Override
            public int getItemCount() {
                // The row count follows the time list, not the series, so values of a series
                // beyond the last time label are never shown.
                return model.getTimeList().length;
            }
        });
    }

    private LinearLayout row(String[] cells) {
        LinearLayout row = new LinearLayout(this);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (String cell : cells) {
            TextView textView = new TextView(this);
            textView.setText(cell);
            textView.setPadding(8, 8, 8, 8);
            // Width 0 with weight 1 splits the row evenly, so the header and data columns align
            // because both have series.length + 1 cells.
            row.addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return row;
    }
}
