/*
 * Shows one of two drawables from XML attributes according to an on/off flag, redrawing whenever
 * the flag is toggled or set.
 */
package com.welbedex.shinephone.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.welbedex.shinephone.R

class SwitchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    // 定义图标状态
    private var isSwitchedOn: Boolean = false

    // 定义图标资源
    private var iconCheck: Drawable? = null
    private var iconUnceck: Drawable? = null
    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.SwitchImageView)
        // Attribute index 0 is the on image and index 1 the off image; a missing one stays null,
        // which clears the image in that state.
        iconCheck = array.getDrawable(0)
        iconUnceck = array.getDrawable(1)
        array.recycle()
        // The initial image matches the initial state.
        setDrawble()
    }

    fun switchState() {
        // Flips the state and redraws, so two calls restore the original image.
        isSwitchedOn = !isSwitchedOn
        setDrawble()
    }

    fun setDrawble(){
        if (isSwitchedOn) {
            setImageDrawable(iconCheck)
        } else {
            setImageDrawable(iconUnceck)
        }
    }

    fun setSwitch(isSwitchedOn: Boolean) {
        this.isSwitchedOn = isSwitchedOn
        setDrawble()
    }
    fun getSwitch()=this.isSwitchedOn
}
