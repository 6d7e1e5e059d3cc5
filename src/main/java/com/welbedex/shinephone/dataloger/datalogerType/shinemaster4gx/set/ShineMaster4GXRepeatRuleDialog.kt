/*
 * Shows a bottom sheet where the user picks a repeat rule type (0, 1 or 2) and, for type 2, ticks
 * any of seven days numbered 1 to 7, then reports the choice through OnRepeatRuleSelectListener.
 * The static show sets the title, starting flag, starting days and listener on a new instance
 * before showing it. onCreateDialog then resolves the starting type, builds the TypeItem and
 * DayItem models, and adds one SelectorItemView per model to two lists. Taps change the models
 * first, and the refresh methods copy each model's isSelected onto the matching views.
 */
package com.welbedex.shinephone.dataloger.datalogerType.shinemaster4gx.set

import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welbedex.shinephone.R
import com.welbedex.shinephone.databinding.DialogShinemaster4gxRepeatRuleBinding
import com.welbedex.shinephone.dataloger.datalogerType.shinemaster4gx.set.model.ShineMaster4GXTouTime
import com.welbedex.shinephone.util.ViewUtils
import com.welbedex.shinephone.view.CustomViewShape
import com.welbedex.shinephone.view.SelectorItemView

/**
 * ShineMaster4GX 重复规则选择弹窗：工作日(0)、周末(1)或自定义(2)。
 *
 * 自定义类型显示 7 天由用户勾选，点击确认后回调所选规则。
 */
class ShineMaster4GXRepeatRuleDialog : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Receives the confirmed choice: the flag is the selected type (0, 1 or 2) and the list holds
     * day numbers from 1 to 7.
     */
    interface OnRepeatRuleSelectListener {
        fun onSelect(repeatRuleFlag: Int, repeatRule: List<Int>)
    }

    private lateinit var binding: DialogShinemaster4gxRepeatRuleBinding
    private var listener: OnRepeatRuleSelectListener? = null

    private var title: String? = null
    /**
     * Defaults to 2 and is replaced by show; resolveInitialType reads it only when the dialog is
     * created.
     */
    private var initialRepeatRuleFlag: Int = 2
    private var initialRepeatRule: MutableList<Int> = ArrayList()

    private val typeItems = ArrayList<TypeItem>()
    private val customDayItems = ArrayList<DayItem>()

    /**
     * Current type, read by initData, the type click handler, updateCustomSectionVisibility and
     * confirmSelection.
     */
    private var selectedType: Int = 2

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        binding = DialogShinemaster4gxRepeatRuleBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        // Must run before initData, because initData marks items using selectedType; initView must
        // follow initData, because it builds views from the filled lists.
        selectedType = resolveInitialType()
        initData()
        initView()
        dialog.behavior.isHideable = false
        (binding.root.parent as View).setBackgroundColor(resources.getColor(R.color.transparent))
        return dialog
    }

    /**
     * A flag of 0 or 1 is kept as given; any other value is replaced by whatever
     * ShineMaster4GXTouTime.resolveRepeatRuleFlag derives from the starting day list.
     */
    private fun resolveInitialType(): Int = when (initialRepeatRuleFlag) {
        0, 1 -> initialRepeatRuleFlag
        else -> ShineMaster4GXTouTime.resolveRepeatRuleFlag(initialRepeatRule)
    }

    private fun initData() {
        typeItems.clear()
        typeItems.add(TypeItem(
            getString(R.string.shinemaster4gx_repeat_weekday),
            0,
            selectedType == 0
        ))
        typeItems.add(TypeItem(
            getString(R.string.周末),
            1,
            selectedType == 1
        ))
        typeItems.add(TypeItem(
            getString(R.string.m373自定义),
            2,
            selectedType == 2
        ))

        customDayItems.clear()
        // Day numbers come from the array position plus one, so the first resource here is day 1
        // and the last is day 7.
        val dayNames = intArrayOf(
            R.string.m35, R.string.m36, R.string.m37, R.string.m38,
            R.string.m39, R.string.m40, R.string.m41
        )
        dayNames.forEachIndexed { index, resId ->
            val day = index + 1
            // A day starts checked only if the resolved type is 2 and the day is in the starting
            // list; with type 2 and a list of [1, 3], days 1 and 3 are checked.
            customDayItems.add(DayItem(
                getString(resId),
                day,
                selectedType == 2 && initialRepeatRule.contains(day)
            ))
        }
    }

    private fun initView() {
        binding.tvCancel.setOnClickListener(this)
        binding.tvConfirm.setOnClickListener(this)
        binding.tvTitle.text = title
        binding.root.background = ViewUtils.createShape(requireContext(), Color.WHITE, 20f)
        binding.tvCancel.background = CustomViewShape(requireContext())
            .setRadius(40f)
            .setColor(R.color.color_F6F7F8)
            .create()
        binding.tvConfirm.background = CustomViewShape(requireContext())
            .setRadius(40f)
            .setColor(R.color.color_378FFA)
            .create()

        binding.llTypeList.removeAllViews()
        // Each item is followed by a divider, the last one included, so items sit at even child
        // indexes; the refresh methods depend on this layout.
        typeItems.forEach { item ->
            binding.llTypeList.addView(createTypeItemView(item))
            binding.llTypeList.addView(createDividerView())
        }
        binding.llCustomList.removeAllViews()
        customDayItems.forEach { item ->
            binding.llCustomList.addView(createCustomDayItemView(item))
            binding.llCustomList.addView(createDividerView())
        }
        updateCustomSectionVisibility()
    }

    private fun createTypeItemView(item: TypeItem): View {
        val itemView = SelectorItemView(requireContext())
        itemView.setCheckIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_selected))
        itemView.setUnCheckIcon(null)
        itemView.setCheck(item.isSelected)
        itemView.setText(item.text)
        itemView.setCancel(false)
        itemView.tag = item.type
        applyTypeItemStyle(itemView)
        itemView.setIselectChangeListener {
            val previousSelectedType = selectedType
            selectedType = item.type
            typeItems.forEach { it.isSelected = it.type == selectedType }
            // Switching into type 2 from another type unchecks all seven days, so tapping 0 and
            // then 2 starts from an empty day set; tapping 2 while already on 2 keeps the checked
            // days.
            if (selectedType == 2 && previousSelectedType != selectedType) {
                customDayItems.forEach { it.isSelected = false }
                refreshCustomDaySelection()
            }
            refreshTypeSelection()
            updateCustomSectionVisibility()
        }
        itemView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            resources.getDimensionPixelOffset(R.dimen.xa120)
        )
        return itemView
    }

    private fun createCustomDayItemView(item: DayItem): View {
        val itemView = SelectorItemView(requireContext())
        itemView.setCheckIcon(ContextCompat.getDrawable(requireContext(), R.drawable.checkbox_checked))
        itemView.setUnCheckIcon(null)
        itemView.setCheck(item.isSelected)
        itemView.setText(item.text)
        itemView.setCancel(false)
        itemView.tag = item.day
        applyCustomDayItemStyle(itemView)
        itemView.setIselectChangeListener {
            // The model is toggled and then all day views are set again from the models, so the
            // view state always follows DayItem.isSelected.
            item.isSelected = !item.isSelected
            refreshCustomDaySelection()
        }
        itemView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            resources.getDimensionPixelOffset(R.dimen.xa120)
        )
        return itemView
    }

    private fun applyTypeItemStyle(itemView: SelectorItemView) {
        val textView = itemView.findViewById<TextView>(R.id.tv_text)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_33))
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
    }

    private fun applyCustomDayItemStyle(itemView: SelectorItemView) {
        val textView = itemView.findViewById<TextView>(R.id.tv_text)
        // Day rows use a pixel size from a dimension resource, while type rows use a fixed 16sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.xa28))
        textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_66))
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        // 10dp is added to the existing start margin, not set in its place; this method is called
        // once for each new view.
        val indentPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics).toInt()
        (textView.layoutParams as RelativeLayout.LayoutParams).apply {
            // The cast only works while the tv_text parent inside SelectorItemView is a
            // RelativeLayout; setting the layout params again makes the changed margin take
            // effect.
            marginStart += indentPx
            itemView.findViewById<TextView>(R.id.tv_text).layoutParams = this
        }
    }

    // 列表中每个条目后跟一条分隔线，因此条目位于偶数下标
    private fun refreshTypeSelection() {
        // Child index is item index times two, so type 1 is at child 2 and type 2 is at child 4.
        typeItems.forEachIndexed { index, item ->
            val child = binding.llTypeList.getChildAt(index * 2)
            if (child is SelectorItemView) {
                child.setCheck(item.isSelected)
            }
        }
    }

    private fun refreshCustomDaySelection() {
        customDayItems.forEachIndexed { index, item ->
            val child = binding.llCustomList.getChildAt(index * 2)
            if (child is SelectorItemView) {
                child.setCheck(item.isSelected)
            }
        }
    }

    private fun updateCustomSectionVisibility() {
        val isCustom = selectedType == 2
        // The custom day list and its divider are shown only for type 2; checked days stay in the
        // models while hidden.
        binding.customDivider.visibility = if (isCustom) View.VISIBLE else View.GONE
        binding.llCustomList.visibility = if (isCustom) View.VISIBLE else View.GONE
    }

    private fun createDividerView(): View = TextView(context).apply {
        setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.charge_pile_gray))
        // The height is 1 raw pixel, not 1dp.
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            1
        )
    }

    override fun onClick(v: View?) {
        when (v) {
            // Cancel closes the dialog without calling the listener; dismissAllowingStateLoss does
            // not throw if the state has already been saved.
            binding.tvCancel -> dismissAllowingStateLoss()
            binding.tvConfirm -> confirmSelection()
        }
    }

    private fun confirmSelection() {
        val repeatRule = when (selectedType) {
            0 -> WEEKDAY_RULE
            1 -> WEEKEND_RULE
            else -> customDayItems.filter { it.isSelected }.map { it.day }
        }
        // Only type 2 can give an empty list here; the dialog then shows a toast and stays open.
        if (repeatRule.isEmpty()) {
            Toast.makeText(requireContext(), R.string.shinemaster4gx_select_repeat_day, Toast.LENGTH_SHORT).show()
            return
        }
        // Types 0 and 1 pass the shared constant lists themselves. With no listener, the dialog
        // closes without reporting anything.
        listener?.onSelect(selectedType, repeatRule)
        dismissAllowingStateLoss()
    }

    /**
     * isSelected is changed in place by the click handlers, and views follow it only through the
     * refresh methods.
     */
    private data class TypeItem(
        val text: String,
        val type: Int,
        var isSelected: Boolean
    )

    private data class DayItem(
        val text: String,
        val day: Int,
        var isSelected: Boolean
    )

    companion object {
        /**
         * Type 0 maps to days 1 to 5 and type 1 to days 6 and 7.
         */
        private val WEEKDAY_RULE = listOf(1, 2, 3, 4, 5)
        private val WEEKEND_RULE = listOf(6, 7)

        @JvmStatic
        fun show(
            fragmentManager: FragmentManager,
            title: String?,
            repeatRuleFlag: Int,
            repeatRule: List<Int>?,
            listener: OnRepeatRuleSelectListener?
        ) {
            // The values are copied into fields before show, so they are set by the time
            // onCreateDialog runs; the class name is used as the fragment tag.
            ShineMaster4GXRepeatRuleDialog().apply {
                this.title = title
                initialRepeatRuleFlag = repeatRuleFlag
                // A null day list becomes an empty list, so the day models and resolveInitialType
                // never receive null.
                initialRepeatRule = repeatRule?.toMutableList() ?: ArrayList()
                this.listener = listener
                show(fragmentManager, ShineMaster4GXRepeatRuleDialog::class.java.name)
            }
        }
    }
}
