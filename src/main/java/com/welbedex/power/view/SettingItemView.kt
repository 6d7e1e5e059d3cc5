/*
 * Builds one settings row from a fixed layout and sets it up once from ItemBar XML attributes
 * during construction. The public setters then change the texts, the arrow and the switch image at
 * runtime. By default the row shows value text with an arrow. The isSwitch and infoValue
 * attributes hide both and show a switch icon or an info text instead. The getters return the
 * current view text as a String.
 */
package com.welbedex.power.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.welbedex.power.R

class SettingItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): RelativeLayout(context, attrs) {
    private var mView: View? = null
    private var ivLogo: ImageView? = null
    private var tvTitle: TextView? = null
    private var tvValue: TextView? = null
    private var ivTips: ImageView? = null
    private var ivArrow: ImageView? = null
    private var ivSwitch: ImageView? = null
    private var tvInfo: TextView? = null

    init {
        initView()
        val array = context.obtainStyledAttributes(attrs, R.styleable.ItemBar)
        if (array.hasValue(R.styleable.ItemBar_img)) {
            val imgTemp = array.getDrawable(R.styleable.ItemBar_img)
            ivLogo?.setImageDrawable(imgTemp)
        }
        if (array.hasValue(R.styleable.ItemBar_title)) {
            val titleTemp = array.getString(R.styleable.ItemBar_title)
            tvTitle?.text = titleTemp
        }
        //显示小tips提示
        if (array.hasValue(R.styleable.ItemBar_tips)) {
            // A false or missing tips flag leaves the icon at whatever visibility the layout gives
            // it.
            val isTips = array.getBoolean(R.styleable.ItemBar_tips, false)
            if (isTips) {
                ivTips?.visibility = View.VISIBLE
            }
        }
        //是否拥有小箭头
        if (array.hasValue(R.styleable.ItemBar_title)) {
            // Arrow visibility is set only when a title attribute is present. The arrow flag then
            // defaults to true, so a titled row with no arrow attribute shows the arrow.
            val isArrow = array.getBoolean(R.styleable.ItemBar_arrow, true)
            if (isArrow) {
                ivArrow?.visibility = View.VISIBLE
            } else {
                ivArrow?.visibility = View.GONE
            }
        }
        //右边值
        if (array.hasValue(R.styleable.ItemBar_subValue)) {
            val value = array.getString(R.styleable.ItemBar_subValue)
            tvValue?.text = value
        }
        //拥有开关
        if (array.hasValue(R.styleable.ItemBar_isSwitch)) {
            // The switch and info steps run after the arrow step, so either one overrides the
            // arrow choice made above.
            val isSwitch = array.getBoolean(R.styleable.ItemBar_isSwitch, false)
            if (isSwitch) {
                tvValue?.visibility = View.GONE
                ivArrow?.visibility = View.GONE
                ivSwitch?.visibility = View.VISIBLE
            }
        }
        //显示info值
        if (array.hasValue(R.styleable.ItemBar_infoValue)) {
            val isInfo = array.getBoolean(R.styleable.ItemBar_infoValue, false)
            // If both isSwitch and infoValue are true, the switch icon and the info text both end
            // up visible.
            if (isInfo) {
                tvValue?.visibility = View.GONE
                ivArrow?.visibility = View.GONE
                tvInfo?.visibility = View.VISIBLE
            }
        }
        // Recycling comes after every attribute read, because the TypedArray must not be used once
        // it is recycled.
        array.recycle()
    }

    private fun initView(){
        mView = inflate(context, R.layout.power_setting_item_view, this)
        ivLogo = findViewById(R.id.iv_logo)
        tvTitle = findViewById(R.id.tv_title)
        tvValue = findViewById(R.id.tv_value)
        ivTips = findViewById(R.id.iv_tips)
        tvInfo = findViewById(R.id.tv_info)
        ivArrow = findViewById(R.id.iv_arrow)
        ivSwitch = findViewById(R.id.iv_switch)
    }

    /**
     * 隐藏右侧箭头
     */
    fun setArrowGone() {
        ivArrow?.visibility = View.GONE
    }

    /**
     * 设置ArrowInvisible
     */
    fun setArrowInvisible() {
        // INVISIBLE keeps the arrow's space in the layout, unlike setArrowGone, so the views
        // beside it do not shift.
        ivArrow?.visibility = View.INVISIBLE
    }

    /**
     * 设置value
     * @param text value
     */
    fun setValue(text: String) {
        tvValue?.text = text
    }

    /**
     * 设置infoValue
     * @param text value
     */
    fun setInfoValue(text: String) {
        tvInfo?.text = text
    }

    /**
     * 设置infoValue visible
     */
    fun setInfoVisibility() {
        // Unlike the infoValue attribute, this leaves the arrow's visibility as it was.
        tvValue?.visibility = View.GONE
        tvInfo?.visibility = View.VISIBLE
    }

    fun getInfoValue(): String {
        // If tvInfo is null, the safe call gives null and toString turns it into the text "null".
        return tvInfo?.text.toString()
    }

    /**
     * 设置开关值
     * @param resourceId value
     */
    fun setSwitch(resourceId: Int) {
        // Only the image changes here. The switch icon stays hidden unless the isSwitch attribute
        // or the layout made it visible.
        ivSwitch?.setImageResource(resourceId)
    }

    fun getValue(): String {
        return tvValue?.text.toString()
    }
}
