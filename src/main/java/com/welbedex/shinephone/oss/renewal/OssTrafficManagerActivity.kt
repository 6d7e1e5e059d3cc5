/*
 * Lists the SIM data plans of dataloggers as a table whose columns come from the server, with
 * paged loading, search, date sorting and an operation on checked rows. Start-up asks
 * ReneWalTrafficViewModel for the columns. Only when they arrive are the header built and page 1
 * requested, because every cell depends on cols. Each page is added to serverRows, which keeps the
 * server's order, and the adapter always receives a sorted copy. The ids of checked rows are
 * passed to ToTrafficDialog, and its result reloads the list from page 1.
 */
package com.welbedex.shinephone.oss.renewal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welbedex.shinephone.R
import com.welbedex.shinephone.base.BaseActivity
import com.welbedex.shinephone.oss.renewal.dialog.ToTrafficDialog
import com.welbedex.shinephone.oss.renewal.pop.PopSort
import com.welbedex.shinephone.util.Mydialog

/**
 * The SIM data plans of the installer's dataloggers (renewalOfTrafficPageApi) as a table of the
 * columns the OSS user shows (getShowCol); rows are searched by datalogger, sorted by expiry date
 * and checked, and the checked ones followed, unfollowed or renewed (ToTrafficDialog, then
 * TrafficDialog, which reads cols and checkList).
 */
class OssTrafficManagerActivity : BaseActivity() {

    companion object {
        /** The columns shown when the OSS user chose none. */
        private val DEFAULT_COLS = arrayOf("1", "3", "4", "7", "9", "10", "11")

        fun start(context: Context) {
            context.startActivity(Intent(context, OssTrafficManagerActivity::class.java))
        }
    }

    private lateinit var viewModel: ReneWalTrafficViewModel
    private lateinit var rowAdapter: RowAdapter
    private lateinit var llHeader: LinearLayout
    /**
     * Every row fetched so far, in server order; page 1 clears it and later pages append to it.
     */
    private val serverRows = mutableListOf<RenewalTrafficModel>()

    /**
     * Column codes as strings, parsed with toInt for each cell; null until the column list
     * arrives.
     */
    var cols: Array<String>? = null
    /**
     * Worked out on each read from the adapter's current rows, so the check state lives only on
     * the row models.
     */
    val checkList: List<RenewalTrafficModel>
        get() = rowAdapter.data.filter { it.isCheck }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_oss_traffic_manager)
        val headerView = findViewById<LinearLayout>(R.id.headerView)
        setHeaderTitle(headerView, getString(R.string.流量续费))
        headerView.findViewById<android.view.View>(R.id.ivLeft).setOnClickListener { finish() }
        llHeader = findViewById(R.id.ll_header)
        val rvList = findViewById<RecyclerView>(R.id.rv_list)
        rvList.layoutManager = LinearLayoutManager(this)
        rowAdapter = RowAdapter()
        rvList.adapter = rowAdapter
        // A tap anywhere on the row toggles its check, and only that item is redrawn.
        rowAdapter.setOnItemClickListener { _, _, position ->
            val row = rowAdapter.getItem(position)!!
            row.isCheck = !row.isCheck
            rowAdapter.notifyItemChanged(position)
        }
        rowAdapter.setOnLoadMoreListener({
            // For example, with total 3 a nextPage of 4 ends the list, while a nextPage of 3
            // requests page 3.
            if (viewModel.nextPage > viewModel.total) {
                rowAdapter.loadMoreEnd()
            } else {
                viewModel.page = viewModel.nextPage
                viewModel.renewalOfTrafficPageApi()
            }
        }, rvList)

        viewModel = ViewModelProvider(this).get(ReneWalTrafficViewModel::class.java)
        viewModel.showColLiveData.observe(this) {
            // A null or empty column list falls back to DEFAULT_COLS, so cols is non-null once
            // this observer has run.
            cols = if (it.isNullOrEmpty()) DEFAULT_COLS else it
            showHeader()
            refresh()
        }
        viewModel.reneWalTrafficLiveData.observe(this) {
            Mydialog.Dismiss()
            // Page 1 comes from the first load, a search or a refresh and starts a new list; any
            // other page appends.
            if (viewModel.page == 1) serverRows.clear()
            serverRows.addAll(it.first ?: emptyList())
            // A copy is sorted so that serverRows keeps the server order, and choosing the default
            // sort later restores it. The rows are the same objects as in serverRows, so check
            // marks survive a re-sort.
            rowAdapter.replaceData(sort(serverRows.toList()))
            rowAdapter.loadMoreComplete()
        }

        val etSearch = findViewById<EditText>(R.id.et_search)
        findViewById<android.view.View>(R.id.btn_search).setOnClickListener {
            // The search text is stored on the view model before refresh requests page 1.
            viewModel.queryCondition = etSearch.text.toString().trim()
            refresh()
        }
        findViewById<TextView>(R.id.tv_sort).setOnClickListener { showSort(it as TextView) }
        findViewById<android.view.View>(R.id.btn_operate).setOnClickListener { operate() }

        Mydialog.Show(this)
        viewModel.getShowCol()
    }

    /**
     * Every search and every finished operation restarts at page 1, and the data observer then
     * clears serverRows.
     */
    fun refresh() {
        Mydialog.Show(this)
        viewModel.page = 1
        viewModel.renewalOfTrafficPageApi()
    }

    private fun showHeader() {
        llHeader.removeAllViews()
        // The first header cell is a blank spacer as wide as the rows' check box
        // (oss_check_width), so each title sits over its column.
        llHeader.addView(LayoutInflater.from(this).inflate(R.layout.item_oss_traffic_renewal, llHeader, false).apply {
            findViewById<TextView>(R.id.tvContent).layoutParams.width = resources.getDimensionPixelSize(R.dimen.oss_check_width)
        })
        // cols!! holds here because showHeader is called only from the column observer, after cols
        // is set.
        for (col in cols!!) {
            val cell = LayoutInflater.from(this).inflate(R.layout.item_oss_traffic_renewal, llHeader, false)
            cell.findViewById<TextView>(R.id.tvContent).text = TrafficTableModel.getTitleByCol(col.toInt())
            llHeader.addView(cell)
        }
    }

    /** Sort 7 and 8: by expiry date, earliest or latest first; anything else as the server sent. */
    private fun sort(rows: List<RenewalTrafficModel>): List<RenewalTrafficModel> = when (viewModel.sortIndex) {
        // expireDate is compared as text, and a missing date counts as an empty string, so it
        // comes first in ascending order and last in descending order.
        7 -> rows.sortedBy { it.expireDate ?: "" }
        8 -> rows.sortedByDescending { it.expireDate ?: "" }
        else -> rows
    }

    private fun showSort(anchor: TextView) {
        val beans = listOf(
            PopSort.TrafficSortBean(0, getString(R.string.oss_sort_default), 0, false),
            PopSort.TrafficSortBean(7, getString(R.string.date_asc), 7, false),
            PopSort.TrafficSortBean(8, getString(R.string.date_des), 8, false)
        )
        // Choosing a sort re-sorts only the rows already loaded, with no new request; pages loaded
        // later are sorted together with them.
        PopSort.show(this, resources.displayMetrics.heightPixels / 2, beans, anchor, viewModel.sortIndex) { bean ->
            viewModel.sortIndex = bean.value
            anchor.text = bean.text
            rowAdapter.replaceData(sort(serverRows.toList()))
        }
    }

    private fun operate() {
        val checked = checkList
        // With nothing checked only a prompt is shown, and no dialog opens.
        if (checked.isEmpty()) {
            toast(R.string.m225请选择)
            return
        }
        ToTrafficDialog(object : ToTrafficDialog.OnRequestLisener {
            // Once the dialog reports a result, the list reloads from page 1.
            override fun onResult() {
                refresh()
            }
        }).apply {
            // The checked rows' ids are joined with commas, so ids 12 and 15 become "12,15".
            setIds(checked.joinToString(",") { it.id.toString() })
        }.show(supportFragmentManager, "ToTrafficDialog")
    }

    /** A row: its check box and one cell per column shown. */
    inner class RowAdapter : BaseQuickAdapter<RenewalTrafficModel, BaseViewHolder>(R.layout.item_oss_traffic_row) {
        override fun convert(helper: BaseViewHolder, item: RenewalTrafficModel) {
            // Views are recycled, so the check box is set from the model on every bind.
            helper.getView<CheckBox>(R.id.cb_check).isChecked = item.isCheck
            val cells = helper.getView<LinearLayout>(R.id.ll_cells)
            // A recycled row still holds its old cells, so they are removed before one cell per
            // column is added.
            cells.removeAllViews()
            // Falls back to DEFAULT_COLS if rows are bound before cols is set.
            for (col in cols ?: DEFAULT_COLS) {
                val cell = LayoutInflater.from(mContext).inflate(R.layout.item_oss_traffic_renewal, cells, false)
                cell.findViewById<TextView>(R.id.tvContent).text = TrafficTableModel(col.toInt(), item).getValueByCol()
                cells.addView(cell)
            }
        }
    }
}
