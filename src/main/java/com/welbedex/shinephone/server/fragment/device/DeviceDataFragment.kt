/*
 * Shows device information in two sections, basic and other, each with a title and its own
 * RecyclerView backed by a BatInfoAdapter. The factory methods store optional titles and an
 * embedded flag in the arguments. onCreateView reads that flag and inflates either the bare
 * content layout or a wrapper with a SwipeRefreshLayout, then sets up both adapters and pushes the
 * cached lists into them. The setters always cache their lists and push them to the adapters only
 * once a view exists, so data given early appears when the view is created.
 */
package com.welbedex.shinephone.server.fragment.device

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.welbedex.shinephone.R
import com.welbedex.shinephone.databinding.FragmentDeviceDataBinding
import com.welbedex.shinephone.databinding.LayoutDeviceDataContentBinding
import com.welbedex.shinephone.server.adapter.BatInfoAdapter
import com.welbedex.shinephone.server.bean.DeviceInfoBean
import com.welbedex.shinephone.server.fragment.BaseFragment
import kotlin.jvm.JvmStatic

/**
 * 设备数据 Fragment
 *
 * 使用 ViewBinding + BatInfoAdapter 展示数据
 * 支持标题区自定义
 *
 * 两种使用模式：
 * 1. 独立 Fragment 模式（通过 newInstance 创建）— 带下拉刷新
 * 2. 内嵌模式（通过 newEmbeddedInstance 创建）— 无下拉刷新
 */
class DeviceDataFragment : BaseFragment() {

    companion object {
        private const val ARG_BASIC_TITLE = "arg_basic_title"
        private const val ARG_OTHER_TITLE = "arg_other_title"
        private const val ARG_EMBEDDED = "arg_embedded"

        @JvmStatic
        fun newInstance(): DeviceDataFragment = newInstance(false)

        /**
         * 按指定模式创建实例
         *
         * @param embedded 是否为内嵌模式
         */
        @JvmStatic
        fun newInstance(embedded: Boolean): DeviceDataFragment = DeviceDataFragment().apply {
            // Only the embedded flag is stored, so initViews falls back to the default string
            // resources for both titles.
            arguments = Bundle().apply {
                putBoolean(ARG_EMBEDDED, embedded)
            }
        }

        /**
         * 带自定义标题的构造方法
         *
         * @param basicTitle 基础信息标题（为空时使用默认标题）
         * @param otherTitle 其它数据标题（为空时使用默认标题）
         */
        @JvmStatic
        fun newInstance(basicTitle: String?, otherTitle: String?): DeviceDataFragment = DeviceDataFragment().apply {
            arguments = Bundle().apply {
                // A null title is stored as null, and initViews then uses the default resource for
                // that section.
                putString(ARG_BASIC_TITLE, basicTitle)
                putString(ARG_OTHER_TITLE, otherTitle)
                putBoolean(ARG_EMBEDDED, false)
            }
        }

        /**
         * 创建内嵌模式实例：无下拉刷新、不使用 include 包裹，
         * 直接作为已有布局内的内容区域嵌入
         */
        @JvmStatic
        fun newEmbeddedInstance(): DeviceDataFragment = newInstance(true)
    }

    /**
     * While the view exists, exactly one of these is non-null, depending on the mode. Both are
     * null before onCreateView and after onDestroyView.
     */
    private var fragmentBinding: FragmentDeviceDataBinding? = null
    private var contentBinding: LayoutDeviceDataContentBinding? = null
    /**
     * Assigned in initViews during each onCreateView, so a recreated view gets fresh adapters.
     * Calling them before the first onCreateView would throw.
     */
    private lateinit var basicAdapter: BatInfoAdapter
    private lateinit var otherAdapter: BatInfoAdapter
    /**
     * These lists outlive the view, and refreshData reapplies them the next time onCreateView
     * runs.
     */
    private var basicData: List<DeviceInfoBean> = emptyList()
    private var otherData: List<DeviceInfoBean> = emptyList()
    private var refreshListener: OnRefreshListener? = null

    /** 判断当前是否为内嵌模式 */
    private fun isEmbedded(): Boolean = arguments?.getBoolean(ARG_EMBEDDED, false) ?: false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The mode comes only from the arguments, so it is fixed for the life of this instance.
        if (isEmbedded()) {
            // 内嵌模式：直接使用 include 的内容布局，无下拉刷新
            contentBinding = LayoutDeviceDataContentBinding.inflate(inflater, container, false)
            initViews(contentBinding!!)
            refreshData()
            return contentBinding!!.root
        }

        // 独立模式：使用 SwipeRefreshLayout 包裹
        fragmentBinding = FragmentDeviceDataBinding.inflate(inflater, container, false)
        // The standalone layout includes the same content layout, so both modes share initViews
        // and the section logic.
        initViews(fragmentBinding!!.deviceDataContent)

        fragmentBinding!!.swipeRefresh.setColorSchemeResources(
            R.color.headerView
        )
        // A pull only calls the listener. The spinner keeps turning until the caller calls
        // setRefreshing(false), and with no listener set it is never stopped here.
        fragmentBinding!!.swipeRefresh.setOnRefreshListener {
            refreshListener?.onRefresh()
        }

        refreshData()

        return fragmentBinding!!.root
    }

    /** 初始化基础信息和其它数据的 RecyclerView 及标题区 */
    private fun initViews(binding: LayoutDeviceDataContentBinding) {
        val basicTitle = arguments?.getString(ARG_BASIC_TITLE)
            ?: getString(R.string.basic_information)
        val otherTitle = arguments?.getString(ARG_OTHER_TITLE)
            ?: getString(R.string.device_data_other)

        // 设置标题区
        binding.includeBasicTitle.tvSectionTitle.text = basicTitle
        binding.includeOtherTitle.tvSectionTitle.text = otherTitle

        // 基础信息区
        basicAdapter = BatInfoAdapter(R.layout.item_off_grid_box_info, ArrayList())
        binding.rvBasic.layoutManager = LinearLayoutManager(requireContext())
        binding.rvBasic.adapter = basicAdapter

        // 其它数据区
        otherAdapter = BatInfoAdapter(R.layout.item_off_grid_box_info, ArrayList())
        binding.rvOther.layoutManager = LinearLayoutManager(requireContext())
        binding.rvOther.adapter = otherAdapter
    }

    // ===================== 核心方法 =====================

    /**
     * 设置设备数据
     */
    fun setDeviceData(
        basicList: List<DeviceInfoBean>,
        otherList: List<DeviceInfoBean>
    ) {
        basicData = basicList
        otherData = otherList
        // Without this check, refreshData would touch adapters that have not been set up yet, so
        // the data is only cached until the view exists.
        if (isViewCreated()) {
            refreshData()
        }
    }

    /**
     * 仅刷新基础数据区
     */
    fun setBasicData(basicList: List<DeviceInfoBean>) {
        basicData = basicList
        if (isViewCreated()) {
            // The other section also switches between list and empty text, which is why it goes
            // through updateOtherSection.
            basicAdapter.replaceData(basicList)
        }
    }

    /**
     * 仅刷新其它数据区
     */
    fun setOtherData(otherList: List<DeviceInfoBean>) {
        otherData = otherList
        if (isViewCreated()) {
            updateOtherSection(otherList)
        }
    }

    /**
     * 设置下拉刷新监听
     */
    fun setOnRefreshListener(listener: OnRefreshListener?) {
        this.refreshListener = listener
    }

    /**
     * 下拉刷新监听接口
     */
    interface OnRefreshListener {
        fun onRefresh()
    }

    /**
     * 设置刷新状态
     */
    fun setRefreshing(refreshing: Boolean) {
        // In embedded mode fragmentBinding is null, so this call does nothing.
        fragmentBinding?.swipeRefresh?.isRefreshing = refreshing
    }

    /** 判断 View 是否已创建（避免在 onCreateView 之前调用） */
    private fun isViewCreated(): Boolean =
        fragmentBinding != null || contentBinding != null

    /** 获取当前使用的 ContentBinding */
    private fun currentContentBinding(): LayoutDeviceDataContentBinding? =
        contentBinding ?: fragmentBinding?.deviceDataContent

    /** 刷新数据到 Adapter 并更新 UI */
    private fun refreshData() {
        basicAdapter.replaceData(basicData)
        updateOtherSection(otherData)
    }

    /** 更新其它数据区，有数据时显示列表，无数据时显示 noData 文案 */
    private fun updateOtherSection(otherList: List<DeviceInfoBean>) {
        otherAdapter.replaceData(otherList)
        // For example, an empty other list hides rvOther and shows tvOtherNoData, while a list of
        // three items shows the list and hides the text.
        currentContentBinding()?.let { cb ->
            val hasData = otherList.isNotEmpty()
            cb.rvOther.visibility = if (hasData) View.VISIBLE else View.GONE
            cb.tvOtherNoData.visibility = if (hasData) View.GONE else View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // With both bindings cleared, isViewCreated returns false, so later setters only cache
        // their lists until the view is created again.
        fragmentBinding = null
        contentBinding = null
    }
}
