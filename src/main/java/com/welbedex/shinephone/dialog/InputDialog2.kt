/*
 * A numeric input dialog whose Builder collects texts, a range and listeners, and whose create()
 * passes the builder to the constructor, where init copies the values over. When the view is
 * created, the layout is inflated and filled in. A text watcher checks each edit against range and
 * sets the outRange flag, which the confirm button reads. setRange then adds a decimal-scale
 * filter derived from the same range string. onStart sizes the window to 80% of the screen width.
 */
package com.welbedex.shinephone.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.welbedex.shinephone.R
import com.welbedex.shinephone.databinding.SetInputDialogBinding
import com.welbedex.shinephone.util.ValueUtils
import com.welbedex.shinephone.util.input.DecimalScaleInputFilter
import com.welbedex.shinephone.view.CustomViewShape

/**
 * Each field is copied from the builder only once, in init. A dialog built through the no-argument
 * constructor starts with every text and both listeners null.
 */
class InputDialog2(builder: Builder) : DialogFragment() {
    var title: String? = null
    var unit: String? = null
    var range: String? = null
    var rangeS: String? = null
    var negativeTitle: String? = null
    var positiveTitle: String? = null
    var value: String? = null
    var onegativeListener: InputDialog.OnegativeListener? = null
    var onPositiveListener: InputDialog.OnPositiveListener? = null
    private lateinit var binding: SetInputDialogBinding
    /**
     * Starts at -1 and is overwritten by setRange on every view creation, using the value that
     * DecimalScaleInputFilter.parseScaleFromRange returns.
     */
    var scale = -1

    /** Used by the fragment manager when it recreates the dialog. */
    constructor() : this(Builder())

    /**
     * Runs for both constructors, so the no-argument path copies the nulls of a fresh Builder.
     */
    init {
        title = builder.title
        unit = builder.unit
        range = builder.range
        rangeS = builder.rangeS
        negativeTitle = builder.negative
        positiveTitle = builder.positive
        value = builder.value
        onegativeListener = builder.onegativeListener
        onPositiveListener = builder.onPositiveListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.PowerDialogTheme)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val dm = DisplayMetrics()
        if (dialog != null) {
            // For example, a 1080-pixel-wide display gives (1080 * 0.8).toInt() = 864 pixels,
            // while the height still wraps the content.
            activity!!.windowManager.defaultDisplay.getMetrics(dm)
            val width = (dm.widthPixels * 0.8).toInt()
            dialog.window!!.setLayout(
                width,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // A system restore goes through the no-argument constructor, so the listeners come back
        // null. A non-null savedInstanceState tells that case apart from a first show. A first
        // show without a positive listener still displays, and confirming then only dismisses.
        if (onPositiveListener == null && savedInstanceState != null) {
            // Recreated by the system without the listener passed in; close instead of showing.
            dismissAllowingStateLoss()
            return null
        }
        binding = SetInputDialogBinding.inflate(inflater)
        initViews()
        initLiseners()
        return binding.root
    }

    private fun initLiseners() {
        binding.apply {
            tvButtonCancel.setOnClickListener {
                onegativeListener?.onNegative()
                dismissAllowingStateLoss()
            }
            tvButtonConfirm.setOnClickListener {
                // While the watcher has flagged the text as out of range, confirm does nothing and
                // the dialog stays open. Clearing the field leaves the flag at its last value,
                // because the watcher returns early on empty text.
                if (outRange) return@setOnClickListener
                onPositiveListener?.onPositive(etInput.text.toString())
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Only the text watcher writes this flag. The initial value is placed in etInput before the
     * watcher is attached, so it is never checked until the user edits it.
     */
    private var outRange = false
    private fun initViews() {
        binding.apply {
            tvTitle.text = title
            tvRang.text = String.format("%s:%s", getString(R.string.range_is), rangeS)
            tvUnit.text = unit
            etInput.setText(value.toString())
            root.setBackground(
                CustomViewShape(context)
                    .setShape(0)
                    .setColor(R.color.white_background)
                    .setRadius(20f)
                    .create()
            )
            // Both backgrounds are built once per view and swapped by the watcher. They differ
            // only in the stroke of width 1 on the error variant.
            val errorDrawable = CustomViewShape(context)
                .setShape(0)
                .setColor(R.color.title_bg_oss)
                .setStroke(1, R.color.red_faulted)
                .setRadius(10f)
                .create()
            val normalDrawable = CustomViewShape(context)
                .setShape(0)
                .setColor(R.color.title_bg_oss)
                .setRadius(10f)
                .create()
            llInput.setBackground(normalDrawable)
            etInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // With no range, or with an empty field, nothing is validated and the styling
                    // stays as it was.
                    if (range == null || range!!.isEmpty() || TextUtils.isEmpty(s.toString()))
                        return
                    // This result alone picks between the error style and the normal style. The
                    // same range string also feeds setRange.
                    val valueIsRang = ValueUtils.valueIsRang(range, s.toString())
                    if (!valueIsRang) {
                        llInput.background = errorDrawable
                        etInput.setTextColor(ContextCompat.getColor(context!!, R.color.red_faulted))
                        tvRang.setTextColor(ContextCompat.getColor(context!!, R.color.red_faulted))
                        outRange = true
                    } else {
                        outRange = false
                        llInput.background = normalDrawable
                        etInput.setTextColor(ContextCompat.getColor(context!!, R.color.title_2))
                        tvRang.setTextColor(ContextCompat.getColor(context!!, R.color.title_2))
                    }
                }
            })
        }

        // Runs after the watcher is attached and replaces every input filter on etInput.
        setRange()
    }

    // Limits the number of decimal places to the precision given by the range
    private fun setRange() {
        // When hasScaleLimit rejects the parsed scale, the empty array set below removes all
        // filters, so the field does not limit decimal places.
        scale = DecimalScaleInputFilter.parseScaleFromRange(range)
        if (DecimalScaleInputFilter.hasScaleLimit(scale)) {
            this.binding.etInput.setFilters(arrayOf(DecimalScaleInputFilter(scale)))
        } else {
            this.binding.etInput.setFilters(arrayOf())
        }
    }

    /**
     * A fluent builder in which every setter stores one value and returns the same instance, so
     * the calls can be chained before create().
     */
    class Builder() {
        var title: String? = null
        var unit: String? = null
        var range: String? = null
        var rangeS: String? = null
        var negative: String? = null
        var positive: String? = null
        var value: String? = null
        var maxLength = 0
        var onegativeListener: InputDialog.OnegativeListener? = null
        var onPositiveListener: InputDialog.OnPositiveListener? = null

        fun setUnit(unit: String): Builder {
            this.unit = unit
            return this
        }

        fun setRange(range: String): Builder {
            this.range = range
            return this
        }

        fun setRanges(ranges: String): Builder {
            this.rangeS = ranges
            return this
        }

        fun setLenth(maxLength: Int): Builder {
            this.maxLength = maxLength
            return this
        }

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setValue(value: String?): Builder {
            this.value = value
            return this
        }

        fun setNegativeTitle(title: String?): Builder {
            negative = title
            return this
        }

        fun setPositiveTitle(title: String?): Builder {
            positive = title
            return this
        }

        fun setOnNegativeLisener(onegativeListener: InputDialog.OnegativeListener?): Builder {
            this.onegativeListener = onegativeListener
            return this
        }

        fun setPositiveLisener(onPositiveListener: InputDialog.OnPositiveListener?): Builder {
            this.onPositiveListener = onPositiveListener
            return this
        }

        /**
         * The dialog reads the builder only during construction, so changes made to the builder
         * after create() do not reach this dialog.
         */
        fun create(): InputDialog2 {
            return InputDialog2(this)
        }
    }
}
