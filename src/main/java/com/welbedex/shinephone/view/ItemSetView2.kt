/*
 * Provides a clickable settings row showing a title and a value, which opens an input, time range,
 * picker or confirm dialog depending on a style read from XML attributes. A click first passes the
 * allowSet gate, then goes to the callback given to setClickLiener, which can call showItemSetView
 * to open the dialog for the style. Dialog results are reported to OnitemClickLiseners as the
 * row's key with the chosen value. Every dialog is shown through the context cast to
 * FragmentActivity, so the view must be created with such a context.
 */
package com.welbedex.shinephone.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.welbedex.shinephone.R
import com.welbedex.shinephone.databinding.ItemDeviceChooseBinding
import com.welbedex.shinephone.devicesetting.settype.OneSelectItem
import com.welbedex.shinephone.dialog.ComfirDialog
import com.welbedex.shinephone.dialog.GeneralDialog
import com.welbedex.shinephone.dialog.InputDialog2
import com.welbedex.shinephone.server.balcony.dialog.TimePeriodPickerDialog
import com.welbedex.shinephone.ui.PickerDialog
import com.welbedex.shinephone.ui.PickerDialog2

class ItemSetView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    type: Int = 1,
    layoutType: Int = 1)
    : LinearLayout(context, attrs), View.OnClickListener {
    private var styleType = 1
    var key = ""
    var unit = ""
    var range = ""
    var rangeS = ""
    var mItems: List<OneSelectItem.SelectItem>? = null
    private var item: OneSelectItem.SelectItem? = null
    private var liseners: OnitemClickLiseners? = null
    private var onclickLisener: ((ItemSetView2) -> Unit?)? = null
    private var instralation: String? = ""
    private var bindging: ItemDeviceChooseBinding
    private var allowSet: Boolean = true

    init {
        // Attribute index 0 of the ItemSetView2 styleable selects the style; the constructor's
        // type argument is the default when it is absent.
        val array = context.obtainStyledAttributes(attrs, R.styleable.ItemSetView2)
        styleType = array.getInt(0, type)
        array.recycle()
        bindging = ItemDeviceChooseBinding.inflate(LayoutInflater.from(context),this,false)
        addView(bindging.root)
        initViews()
    }

    fun initViews() {
        setOnClickListener(this)
        bindging.ivTips.setOnClickListener {
            // The tips dialog opens only when setInstralation gave non-empty text, and it uses the
            // current title as its heading.
            if (!TextUtils.isEmpty(instralation)) {
                with(GeneralDialog.Builder()) {
                    setTitle(this@ItemSetView2.title)
                    setText(instralation)
                    setGravity(Gravity.CENTER)
                    setSingle(true)
                    setOnPositiveListener(DialogFragment::dismissAllowingStateLoss)
                    show((this@ItemSetView2.context as FragmentActivity).supportFragmentManager)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // With setting disabled, clicks are dropped, and nothing happens unless a click callback
        // was registered.
        if (!allowSet) return
        onclickLisener?.invoke(this)
    }

    fun showItemSetView() {
        // A style outside 1 to 5 opens no dialog.
        when (styleType) {
            SYTLE_INPUT -> showInputDialog()
            SYTLE_TIME -> showTimeDialog()
            SYTLE_CHOOSE -> showSelected()
            SYTLE_COMFIR -> showComfirDialog()
            SYTLE_CHOOSE2 -> showSelected2()
        }
    }

    /**
     * Replacing the items does not refresh the shown text or the selected item; assign index
     * afterwards to do so.
     */
    fun setmItems(mItems: List<OneSelectItem.SelectItem>?) {
        this.mItems = mItems
    }

    var index = 0
        set(index) {
        field = index
        // An out-of-range index clears the text and the selected item, e.g. index 3 with three
        // items, or any index when items are null or empty.
        if (mItems.isNullOrEmpty() || index < 0 || index >= mItems!!.size) {
            bindging.tvValue.text = ""
            item = null
            return
        }
        bindging.tvValue.text = mItems!![index].title
        item = mItems!![index]
    }

    var value = ""
        set(value) {
        field = value
        // The unit is appended after a space, so value "50" with unit "W" shows "50 W", and an
        // empty unit leaves a trailing space.
        bindging.tvValue.text = "$value $unit"
    }

    val type: Int get() {
        return styleType
    }

    fun setInstralation(text: String?) {
        this.instralation = text
        bindging.ivTips.visibility = if(TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
    }

    var title = ""
        set(title) {
        field = title
        bindging.tvTitle.text = title
    }

    fun getItem(): OneSelectItem.SelectItem? = item

    private fun showSelected() {
        mItems ?: return
        // An empty title is replaced by a default prompt, which also stays as the row's title for
        // later dialogs.
        if (TextUtils.isEmpty(title)) title = context.getString(R.string.m225请选择)
        val list = mutableListOf<String>()
        mItems!!.forEach { list.add(it.title) }
        PickerDialog2.show((context as FragmentActivity).supportFragmentManager,title, list.toTypedArray(), index,
            object : PickerDialog2.OnSelectItemListener {
                override fun onSelect(item: String?, position: Int) {
                    // Assigning index updates the shown title and the selected item; the listener
                    // then receives the key and the chosen item's value, not its title.
                    index = position
                    this@ItemSetView2.item = mItems!![position]
                    index = position
                    if (liseners != null) liseners?.onItemClick(key, this@ItemSetView2.item!!.value)
                }

            })
    }

    private fun showSelected2() {
        mItems ?: return
        if (TextUtils.isEmpty(title)) title = context.getString(R.string.m225请选择)
        val list = mutableListOf<String>()
        mItems!!.forEach { list.add(it.title) }
        // Same flow as showSelected, but through PickerDialog with a lambda callback.
        PickerDialog.show((context as FragmentActivity).supportFragmentManager,title, list.toTypedArray(), index
        ) { item, position ->
            index = position
            this@ItemSetView2.item = mItems!![position]
            index = position
            if (liseners != null) liseners?.onItemClick(key, this@ItemSetView2.item!!.value)
        }
    }

    fun setOnItemClickLisener(listener: OnitemClickLiseners) {
        liseners = listener
    }

    fun setClickLiener(liseners: ((ItemSetView2) -> Unit?)?) {
        onclickLisener = liseners
    }

    /**
     * Disabling hides the arrow and can replace the value text with tip; enabling again shows the
     * arrow but leaves that text.
     */
    fun setAllowSet(allow: Boolean, tip: String? = null) {
        allowSet = allow
        if (allowSet) {
            bindging.ivNext.visibility = View.VISIBLE
        } else {
            bindging.ivNext.visibility = View.GONE
            if (null != tip) {
                bindging.tvValue.text = tip
            }
        }
    }

    fun isAllowSet(): Boolean {
        return allowSet
    }

    fun interface OnitemClickLiseners {
        fun onItemClick(key: String, value: String)
    }

    private fun showInputDialog() {
        with(
            InputDialog2.Builder().setTitle(title).setUnit(unit).setValue(value)
                .setRange(range).setRanges(rangeS).setPositiveLisener {
                    // Setting value refreshes the shown text before the listener hears of the new
                    // input.
                    value = it
                    liseners?.onItemClick(key, it)
                }
                .create()
        ) {
            show((this@ItemSetView2.context as FragmentActivity).supportFragmentManager, "")
        }
    }

    private fun showTimeDialog() {
        // Value is expected as "HH:mm-HH:mm"; "22:00-07:00" seeds the picker with 22, 0, 7 and 0,
        // parts without a colon stay 0, and non-numeric parts make toInt throw
        // NumberFormatException.
        val dateString = value?.split("-") //22:00-07:00
        var mHour = 0
        var mMin = 0
        var endHour = 0
        var endMin = 0
        if (null != dateString && dateString.size > 1) {
            if (dateString[0].contains(":")) {
                val temp = dateString[0].split(":")
                mHour = temp[0].toInt()
                mMin = temp[1].toInt()
            }
            if (dateString[1].contains(":")) {
                val temp = dateString[1].split(":")
                endHour = temp[0].toInt()
                endMin = temp[1].toInt()
            }
        }
        TimePeriodPickerDialog.show((context as FragmentActivity).supportFragmentManager,mHour, mMin, endHour, endMin
        ) { startHour, startMinute, endHourPicked, endMinute ->
            val startTime = String.format("%02d:%02d", startHour, startMinute)
            val endTime = String.format("%02d:%02d", endHourPicked, endMinute)
            val result = "$startTime-$endTime"
            liseners?.onItemClick(key, result)
        }
    }

    fun showComfirDialog() {
        // The row's title becomes the confirm text, and whatever the dialog hands back is
        // forwarded with the key.
        with(ComfirDialog.Builder().setText_2(title).setPositiveLisener {
            liseners?.onItemClick(key, it)
        }.create()) {
            show((this@ItemSetView2.context as FragmentActivity).supportFragmentManager, "")
        }
    }

    companion object {
        /**
         * These are the values styleType can hold, from the XML attribute or the constructor
         * default.
         */
        const val SYTLE_INPUT = 1
        const val SYTLE_TIME = 2
        const val SYTLE_CHOOSE = 3
        const val SYTLE_COMFIR = 4
        const val SYTLE_CHOOSE2 = 5
    }
}
