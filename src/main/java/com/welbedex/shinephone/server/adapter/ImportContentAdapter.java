package com.welbedex.shinephone.server.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welbedex.shinephone.R;
import com.welbedex.shinephone.server.bean.ImportContentBean;

import java.util.List;

/**
 * The cells of the important-data grid, row by row: row is the number of cells a grid row holds,
 * col the number of grid rows; the first grid row holds the column titles. showAll tells whether
 * every column is shown or the grid is collapsed to four.
 */
public class ImportContentAdapter extends BaseQuickAdapter<ImportContentBean, BaseViewHolder> {
    private boolean showAll;
    private int row;
    private int col;

    public ImportContentAdapter(int layoutResId, List<ImportContentBean> data) {
        super(layoutResId, data);
    }

    public boolean isShowAll() {
        return showAll;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public void setCol(int col) {
        this.col = col;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImportContentBean item) {
        TextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setText(item.getText() == null ? "" : item.getText());
        boolean title = col > 1 && helper.getLayoutPosition() < row;
        tvContent.setTypeface(title ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }
}
