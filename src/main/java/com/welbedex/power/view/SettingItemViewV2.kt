/*
 * A settings row that inflates its own layout into this RelativeLayout, then reads the
 * SettingItemViewV2 XML attributes in init to set the icon, title and value text and to choose
 * which trailing widget shows: arrow, switch or info text. initView must run before any attribute
 * or setter touches the child views, because every child is reached through a nullable field with
 * safe calls, so an unset field makes a step silently do nothing. Later calls to setOffLine,
 * setLocalConn and the setters change this state at runtime, and each one sets only the views it
 * names.
 */
package com.welbedex.power.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.welbedex.power.R

class SettingItemViewV2(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    private var mView: View? = null

    private var ivLogo: ImageView? = null

    private var tvTitle: TextView? = null

    private var ivTips: ImageView? = null

    private var llTips: LinearLayout? = null

    private var ivArrow: ImageView? = null

    private var ivSwitch: ImageView? = null

    private var tvEditValue: TextView? = null

    private var tvSub: TextView? = null

    private var tvPlaceholder: TextView? = null

    private var ivUpdate: ImageView? = null

    init {
        // Must come first, because the attribute blocks below write into the fields this fills in.
        initView()
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.SettingItemViewV2)
        if (typedArray.hasValue(R.styleable.SettingItemViewV2_img_v2)) {
            val imgDrawable =
                typedArray.getDrawable(R.styleable.SettingItemViewV2_img_v2)
            ivLogo?.setImageDrawable(imgDrawable)
        }
        if (typedArray.hasValue(R.styleable.SettingItemViewV2_tips_v2)) {
            if (typedArray.getBoolean(R.styleable.SettingItemViewV2_tips_v2, false)) {
                llTips?.visibility = View.VISIBLE
            }
        }
        if (typedArray.hasValue(R.styleable.SettingItemViewV2_hide_img_v2)) {
            if (typedArray.getBoolean(R.styleable.SettingItemViewV2_hide_img_v2, false)) {
                ivLogo?.visibility = View.GONE
            }
        }
        // The arrow is decided only when a title is given; with no title_v2 it keeps whatever
        // visibility the layout gives it.
        if (typedArray.hasValue(R.styleable.SettingItemViewV2_title_v2)) {
            val tv = typedArray.getString(R.styleable.SettingItemViewV2_title_v2)
            tvTitle?.text = tv
            // arrow_v2 defaults to true, so a titled row shows its arrow unless the attribute is
            // false.
            if (typedArray.getBoolean(R.styleable.SettingItemViewV2_arrow_v2, true)) {
                ivArrow?.visibility = View.VISIBLE
            } else {
                ivArrow?.visibility = View.GONE
            }
        }
        if (typedArray.hasValue(R.styleable.SettingItemViewV2_subValue_v2)) { // 设置值
            val editText =
                typedArray.getString(R.styleable.SettingItemViewV2_subValue_v2)
            tvEditValue?.text = editText
        }
        if (typedArray.hasValue(R.styleable.SettingItemViewV2_subValue_Color_v2)) { // 设置值的颜色
            // The fallback colour is used only if the attribute is present but cannot be read as a
            // colour, because this block runs only when hasValue is true.
            val editColor = typedArray.getColor(
                R.styleable.SettingItemViewV2_subValue_Color_v2,
                Color.parseColor("#6EB92D")
            )
            tvEditValue?.setTextColor(editColor)
        }
        // Runs after the title block, so isSwitch_v2=true hides the arrow even when arrow_v2 is
        // true.
        if (typedArray.hasValue(R.styleable.SettingItemViewV2_isSwitch_v2)) { // 显示开关按钮
            if (typedArray.getBoolean(
                    R.styleable.SettingItemViewV2_isSwitch_v2,
                    false
                )
            ) {
                tvEditValue?.visibility = View.GONE
                ivArrow?.visibility = View.GONE
                ivSwitch?.visibility = View.VISIBLE
            }
        }
        // Shows InfoValue_v2 in tvSub instead of the edit value and arrow; if InfoValue_v2 is
        // missing, tvSub gets null text. The switch visibility is left unchanged.
        if (typedArray.hasValue(R.styleable.SettingItemViewV2_isShowInfoValue_v2)) { // 显示Info值
            if (typedArray.getBoolean(
                    R.styleable.SettingItemViewV2_isShowInfoValue_v2,
                    false
                )
            ) {
                val infoValue =
                    typedArray.getString(R.styleable.SettingItemViewV2_InfoValue_v2)
                tvSub?.text = infoValue
                tvEditValue?.visibility = View.GONE
                ivArrow?.visibility = View.GONE
                tvSub?.visibility = View.VISIBLE
            }
        }
        // Recycled only after every attribute read above, since a TypedArray must not be read
        // after recycle.
        typedArray.recycle()
    }

    private fun initView() {
        // With this view as the root, the layout is attached here and inflate returns this same
        // view, so findViewById below searches the inflated children.
        mView = inflate(context, R.layout.setting_item_view_v2, this)
        ivLogo = findViewById<View>(R.id.iv_logo) as ImageView?
        tvTitle = findViewById<View>(R.id.tv_title) as TextView?
        ivTips = findViewById<View>(R.id.iv_tips) as ImageView?
        ivArrow = findViewById<View>(R.id.iv_arrow) as ImageView?
        ivSwitch = findViewById<View>(R.id.iv_switch) as ImageView?
        llTips = findViewById<View>(R.id.ll_tips) as LinearLayout?
        tvEditValue = findViewById<View>(R.id.tv_edit_value) as TextView?
        tvSub = findViewById<View>(R.id.tv_sub) as TextView?
        tvPlaceholder = findViewById<View>(R.id.tv_placeholder) as TextView?
        ivUpdate = findViewById(R.id.iv_update)
    }

    /**
     * 设备不在线
     */
    fun setOffLine() {
        // Disables the row, hides the arrow and value, then shows the placeholder, but only when
        // the switch is GONE (see setPlaceholderVisibility).
        this.isEnabled = false
        if (ivArrow != null) {
            ivArrow!!.visibility = View.GONE
        }
        tvEditValue?.visibility = GONE
        setPlaceholderVisibility()
    }

    /**
     * 本地连接模式下 在线不可点击
     */
    fun setLocalConn() {
        // Unlike setOffLine, this keeps the value text and placeholder as they are.
        this.isEnabled = false
        if (ivArrow != null) {
            ivArrow!!.visibility = View.GONE
        }
    }

    fun setEditValue(text: String) {
        tvEditValue?.text = text
    }

    fun setTips() {
        ivTips?.visibility = VISIBLE
    }

    private fun setPlaceholderVisibility(){
        // Only GONE counts: a switch that is VISIBLE or INVISIBLE leaves the placeholder
        // unchanged.
        if (ivSwitch?.visibility == GONE) {
            tvPlaceholder?.visibility = View.VISIBLE
        }
    }

    fun setGoneTips() {
        ivTips?.visibility = GONE
    }

    /**
     * Always makes tvSub visible, but unlike isShowInfoValue_v2 it does not hide the edit value or
     * the arrow.
     */
    fun setSubValue(text: String) {
        if (tvSub != null) {
            tvSub!!.text = text
        }
        tvSub?.visibility = VISIBLE
    }

    fun getSubValue(): String {
        // Kotlin's nullable toString gives the text "null" when tvSub is null.
        return tvSub?.text.toString()
    }

    /**
     * Changes only the switch image; the switch becomes visible only through isSwitch_v2.
     */
    fun setSwitch(resourceId: Int) {
        if (ivSwitch != null) {
            ivSwitch!!.setImageResource(resourceId)
        }
    }

    fun getEditValue(): String {
        return tvEditValue?.text.toString()
    }

    /**
     * 显示更新标签
     */
    fun showUpdate(){
        ivUpdate?.visibility = VISIBLE
    }
}
