/*
 * Text view drawn as a rounded, bordered box whose fill, border and text colors depend on an
 * on/off flag. The colors come from XML attributes, each with a resource fallback, and every
 * repaint builds a new CustomViewShape background. A tap repaints from the current flag and fires
 * a callback that carries no state. The flag changes only through setSwitch or switchState, and
 * switchState does not repaint.
 */
package com.welbedex.shinephone.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.welbedex.shinephone.R

/**
 * Switch-like Textview Switch的TextView
 */
class SwitchTextView2 : AppCompatTextView, View.OnClickListener {
    private var isSwitchedOn = false
    private var lisener: OnTextViewClick? = null

    //选中状态
    private var checkedColor: Int  //背景色
    private var checkStrokeColor: Int //边框
    //未选中状态
    private var uncheckColor: Int
    private var uncheckStrokeColor: Int

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Each getColor index follows the attribute order in the SwitchTextView2 styleable, and a
        // missing attribute falls back to the given resource color.
        val array = context.obtainStyledAttributes(attrs, R.styleable.SwitchTextView2)
        checkedColor = array.getColor(0,
                ContextCompat.getColor(getContext(), R.color.main_color_1a))

        checkStrokeColor = array.getColor(1,
                ContextCompat.getColor(getContext(), R.color.mainColor))

        uncheckColor = array.getColor(2,
                ContextCompat.getColor(getContext(), R.color.white))

        uncheckStrokeColor = array.getColor(3,
                ContextCompat.getColor(getContext(), R.color.text_33))

        array.recycle()
        setColor()
        setOnClickListener(this)
    }

    fun switchState() {
        isSwitchedOn = !isSwitchedOn
    }

    fun setSwitchLisener(lisener: OnTextViewClick) {
        this.lisener = lisener
    }

    /**
     * Repaints using the current flag without changing it, then calls the listener's onClick with
     * no arguments.
     */
    override fun onClick(v: View?) {
        setColor()
        if (lisener != null) {
            lisener!!.onClick()
        }
    }

    fun setSwitch(isSwitchedOn: Boolean) {
        this.isSwitchedOn = isSwitchedOn
        setColor()
    }

    /**
     * The text color reuses the active state's border color. The on state passes a color int to
     * setStroke2, while the off state passes a fixed color resource ID to setStroke.
     */
    fun setColor() {
        if (isSwitchedOn) {
            setTextColor(checkStrokeColor)//字体颜色
            background = CustomViewShape(context).setColor2(checkedColor).setRadius(5f)
                    .setStroke2(2, checkStrokeColor).setSize(3, 3).create() as Drawable?
        } else {
            setTextColor(uncheckStrokeColor)//字体颜色
            background = CustomViewShape(context).setColor2(uncheckColor).setRadius(5F)
                    .setStroke(2, R.color.color_0A000000)
                    .setSize(3, 3).create() as Drawable?
        }
    }

    interface OnTextViewClick {
        fun onClick()
    }


}
