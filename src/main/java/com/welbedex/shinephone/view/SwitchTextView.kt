/*
 * Text view that acts as a two-state toggle, showing a right-side icon for on or off. A tap flips
 * the state, refreshes the icon and text color, then reports the new state to the listener.
 * setSwitch sets the state from code without notifying the listener.
 */
package com.welbedex.shinephone.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.welbedex.shinephone.R

/**
 * Switch-like Textview Switch的TextView
 */
class SwitchTextView : AppCompatTextView, View.OnClickListener {
    private var isSwitchedOn = false
    private var lisener: OnTextViewSwitchLiseners? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Indexes 0 and 1 follow the attribute order in the SwitchTextView styleable, and the
        // array is recycled once both drawables are read.
        val array = context.obtainStyledAttributes(attrs, R.styleable.SwitchTextView)
        iconCheck = array.getDrawable(0)
        iconUnceck = array.getDrawable(1)
        array.recycle()
        setDrawble()
        setOnClickListener(this)
    }

    fun switchState() {
        isSwitchedOn = !isSwitchedOn
    }

    fun setSwitchLisener(lisener: OnTextViewSwitchLiseners) {
        this.lisener = lisener
    }

    /**
     * The state flips first, so the icon, the color and the listener all see the new value; for
     * example, off becomes on and onSwitch(true) is called.
     */
    override fun onClick(v: View?) {
        switchState()
        setDrawble()
        setColor()
        if (lisener != null) {
            lisener!!.onSwitch(isSwitchedOn)
        }
    }

    fun setSwitch(isSwitchedOn: Boolean) {
        this.isSwitchedOn = isSwitchedOn
        setDrawble()
        setColor()
    }

    fun setDrawble() {
        if (isSwitchedOn) {
            setDrawableRight(this, iconCheck)
        } else {
            setDrawableRight(this, iconUnceck)
        }
    }

    fun setColor() {
        if (isSwitchedOn) {
            setTextColorRes(this, R.color.mainColor)
        } else {
            setTextColorRes(this, R.color.title_1)
        }
    }

    /**
     * Property initializers run before the constructor body, so the icons assigned there are not
     * reset to null.
     */
    private var iconCheck: Drawable? = null
    private var iconUnceck: Drawable? = null

    interface OnTextViewSwitchLiseners {
        fun onSwitch(onOff: Boolean)
    }
}
