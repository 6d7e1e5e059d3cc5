/*
 * Presents a bottom-anchored dialog that splits the host activity's checked traffic records into a
 * renewable grid and an overdue grid, prices the renewable ones, and starts payment for the
 * checked iccids. onCreateView sets up the views first. Then initData reads the price argument and
 * the host activity's cols and checkList, builds the header rows and table adapters, and observes
 * the fragment-scoped TrafficViewModel's year value so that countPrice keeps totalPrice current.
 * The callback passed to DataRenewalDialog.show reads totalPrice and the year value at the moment
 * it runs.
 */
package com.welbedex.shinephone.oss.renewal.dialog

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.welbedex.shinephone.R
import com.welbedex.shinephone.databinding.DialogTrafficBinding
import com.welbedex.shinephone.databinding.ItemOssTrafficRenewalBinding
import com.welbedex.shinephone.dialog.DataRenewalDialog
import com.welbedex.shinephone.oss.renewal.OssTrafficManagerActivity
import com.welbedex.shinephone.oss.renewal.RenewalTrafficModel
import com.welbedex.shinephone.oss.renewal.TableAdapter
import com.welbedex.shinephone.oss.renewal.TrafficTableModel
import com.welbedex.shinephone.server.activity.flow.FlowPayMainActivity
import com.welbedex.shinephone.server.balcony.dialog.IKnowDialog2
import com.welbedex.shinephone.util.AppUtils
import com.welbedex.shinephone.util.max.Arith
import com.welbedex.shinephone.view.GridDivider
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class TrafficDialog : DialogFragment() {
    private lateinit var binding: DialogTrafficBinding
    private lateinit var viewModel: TrafficViewModel
    /**
     * Records still within the renewal window. initData replaces this list, and the pay callback
     * later scans it for checked items.
     */
    private var tablesEnable = mutableListOf<RenewalTrafficModel>()
    /**
     * Number of renewable records, used as the multiplier in countPrice whether or not each record
     * is checked.
     */
    private var count = 0

    /**
     * Unit price per year. The default of 20.0 is overwritten from the arguments in initData.
     */
    private var price = 20.0

    /**
     * Last computed total, which the pay callback passes to FlowPayMainActivity.
     */
    var totalPrice = 0.0



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog is created, which is why it is applied in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.PowerDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogTrafficBinding.inflate(inflater)
        // NewInstanceFactory with this fragment as the owner scopes the view model to this dialog,
        // so its year value is not shared with the host activity.
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(TrafficViewModel::class.java)
        // Both calls need the binding inflated on the previous line.
        initViews()
        initData()
        return binding.root
    }


    private fun initData() {
        // When arguments exist but lack "price", Bundle.getDouble returns 0.0, so the 20.0 default
        // survives only when there are no arguments at all.
        arguments?.apply {
            price = getDouble("price")
        }
        // This cast throws ClassCastException unless the dialog is hosted by
        // OssTrafficManagerActivity, whose cols and checkList drive both grids.
        val activity = requireActivity() as OssTrafficManagerActivity
        val cols = activity.cols
        val checkList = activity.checkList
        val tablesOverdue = arrayListOf<RenewalTrafficModel>()
        tablesEnable = arrayListOf()
        //过期超过2天的不可续费
        for (item in checkList) {
            // judgeTime returns true for overdue records and for missing dates, so records without
            // an expiry date land in the overdue grid.
            if(judgeTime(item.expireDate)) {
                //过期
                tablesOverdue.add(item)
            }else {
                //未过期
                tablesEnable.add(item)
            }
        }

        count = tablesEnable.size

        // Paying is possible only when at least one record is renewable.
        binding.btnPay.isEnabled = tablesEnable.isNotEmpty()

        binding.llParams.removeAllViews()
        if(cols != null && cols.isNotEmpty()) {
            for (item in cols) {
                // getTitle is called separately for each header row because one inflated view can
                // have only one parent.
                binding.llParams.addView(
                    getTitle(
                        item
                    ).root
                )
                binding.llParams2.addView(
                    getTitle(
                        item
                    ).root
                )
            }

            if (tablesEnable.isNotEmpty()) {
                val tableList = mutableListOf<TrafficTableModel>()
                for (table in tablesEnable) {
                    for (item in cols) {
                        // Each record contributes one cell per column, and the grid span equals
                        // cols.size, so every record fills exactly one row. Example: 2 records and
                        // 3 columns give 6 cells in 2 rows. A non-numeric column value makes toInt
                        // throw.
                        val tred = TrafficTableModel(
                            item.toInt(),
                            table
                        )
                        tableList.add(tred)
                    }
                }

                val tableAdapter = TableAdapter(R.layout.item_oss_traffic_renewal)
                binding.rvTable.layoutManager = GridLayoutManager(requireContext(), cols.size)
                binding.rvTable.adapter = tableAdapter
                tableAdapter.replaceData(tableList)
            }

            if (tablesOverdue.isNotEmpty()) {
                val tableList = mutableListOf<TrafficTableModel>()
                for (table in tablesOverdue) {
                    for (item in cols) {
                        val tred = TrafficTableModel(
                            item.toInt(),
                            table
                        )
                        tableList.add(tred)
                    }
                }

                val tableAdapter = TableAdapter(R.layout.item_oss_traffic_renewal)
                binding.rvTable2.layoutManager = GridLayoutManager(requireContext(), cols.size)
                binding.rvTable2.adapter = tableAdapter
                tableAdapter.replaceData(tableList)
            }
        }


        // An observer with the fragment as owner receives the current value (initially 1) once
        // started, so countPrice runs without an explicit call and again on every year change.
        viewModel.yearLiveData.observe(this) {
            countPrice()
        }

        binding.btnPay.setOnClickListener {

            //因为载体类，需要循环TablesEnable,然后添加iccid
            DataRenewalDialog.show(
                requireActivity().supportFragmentManager
            ) {
                // Joins the iccid of each checked renewable record with commas, and appendComma
                // prevents a leading comma. Example: checked records A and C give "A,C".
                val iccids = StringBuilder()
                var appendComma = 0
                for(i in tablesEnable.indices) {
                    val item = tablesEnable[i]
                    if (item.isCheck) {

                        if (appendComma > 0) {
                            //如果不是第一次添加就加码
                            iccids.append(",")
                        }
                        appendComma++
                        iccids.append(item.iccid)
                    }
                }

                // The year value is read with !!, which relies on yearLiveData holding a non-null
                // value.
                FlowPayMainActivity.start(
                    requireContext(),
                    "PAY_FROM_OSS",
                    iccids.toString(),
                    totalPrice,
                    viewModel.yearLiveData.value!!
                )
                // Dismissing while allowing state loss still works after the payment activity has
                // been launched.
                dismissAllowingStateLoss()
            }
        }

        // Tapping the year selector only shows an explanatory dialog and leaves yearLiveData
        // unchanged.
        binding.llSelectDate.setOnClickListener {
            IKnowDialog2.show(childFragmentManager, "购买年限","尊敬的用户您好，移动在各地区逐步停止2G供网服务，为了您能良好的使用网络环境，已将续费年限限制为一年。\n" +
                    "声明：流量充值费用为移动通讯公司收取，Growatt不承担退款服务。")
        }
    }

    /**
     * Computes total = price × years × count. Example: price 20.0, 1 year and 3 renewable records
     * give 60.0, shown as "￥60.0".
     */
    fun countPrice() {
        totalPrice = Arith.mul(
            price, viewModel.yearLiveData.value!!.toDouble()
        ).times(count)
        binding.tvPrice.text = String.format("￥%s", totalPrice.toString())
    }



    /**
     * Inflates a fresh item view for use as a column header. Its text comes from
     * TrafficTableModel.getTitleByCol, and its color and pixel text size come from header-specific
     * resources.
     */
    private fun getTitle(item: String): ItemOssTrafficRenewalBinding {
        val titleByCol = TrafficTableModel.getTitleByCol(item.toInt())
        val binding = ItemOssTrafficRenewalBinding.inflate(layoutInflater)
        binding.tvContent.text = titleByCol
        binding.tvContent.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.text_66
            )
        )
        binding.tvContent.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.sizea_title)
        )
        return binding
    }

    /**
     * Returns true when a record can no longer be renewed. Renewal stays open through the second
     * day after expiry. With expiry day D, today's midnight is compared with D plus two days, so
     * on D+2 the result is false and from D+3 on it is true.
     */
    private fun judgeTime(expireDate: String?): Boolean {
        if (!expireDate.isNullOrEmpty()) {
            // A new formatter is built on each call and parses only the date part, using the
            // default locale.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val date = simpleDateFormat.parse(expireDate)

            val calendar = Calendar.getInstance()

            // If parsing yields null, the calendar keeps the current time, which is then shifted
            // by two days.
            if (date != null) {
                calendar.setTime(date)
            }

            val instance = Calendar.getInstance()
            // Truncating to today's midnight makes the comparison day-based, since parsed expiry
            // dates also sit at midnight.
            instance[Calendar.HOUR_OF_DAY] = 0
            instance[Calendar.MINUTE] = 0
            instance[Calendar.SECOND] = 0
            instance[Calendar.MILLISECOND] = 0
            calendar.add(Calendar.DAY_OF_MONTH, 2)
            return instance.after(calendar)
        }
        return true
    }

    private fun initViews() {
        binding.toolbar.setNavigationIcon(R.drawable.icon_return)
        binding.toolbar.setNavigationOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.tvTitle.text = getString(R.string.renawal_list)

        // Both grids get the same divider decoration here, once, before initData attaches their
        // adapters.
        binding.rvTable.addItemDecoration(
            GridDivider(
                ContextCompat.getColor(requireContext(), R.color.strokeColor),
                0,
                2
            )
        )
        binding.rvTable2.addItemDecoration(
            GridDivider(
                ContextCompat.getColor(requireContext(), R.color.strokeColor),
                0,
                2
            )
        )
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so sizing happens here: bottom gravity, full width
        // and 90% of screen height. Example: a screen height of 2000 gives 1800.
        val dialog = getDialog()!!
        val window = dialog.window
        if(window != null) {
            window.setGravity(Gravity.BOTTOM)
            val lp = window.attributes
            val height = AppUtils.getScreenHeight(requireActivity()) * 0.9
            lp.width = WindowManager.LayoutParams.MATCH_PARENT //宽高可设置具体大小
            lp.height = height.toInt()

            window.attributes = lp
        }
    }
}
