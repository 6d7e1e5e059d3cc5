package com.welbedex.shinephone.view

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.core.content.ContextCompat

/** Puts the drawable at the right of the text (at its own size), keeping the other sides. */
fun setDrawableRight(textView: TextView, drawable: Drawable?) {
    drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    val drawables = textView.compoundDrawables
    textView.setCompoundDrawables(drawables[0], drawables[1], drawable, drawables[3])
}

/** Sets the text colour from a colour resource. */
fun setTextColorRes(textView: TextView, colorRes: Int) {
    textView.setTextColor(ContextCompat.getColor(textView.context, colorRes))
}
