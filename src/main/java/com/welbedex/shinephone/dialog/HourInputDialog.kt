/*
 * Shows a dialog where the user picks a time period, with the start in one field and the end in
 * the other, and hands the pair back through a listener as one "start-end" string. The Builder
 * collects text and listeners, and the dialog's init copies them into its own fields. The fragment
 * lifecycle then sizes the window, builds the views from those fields and wires the buttons.
 * Tapping either field opens a TimePeriodPickerDialog for the whole period and writes both results
 * back. Two flags, set by the out-of-range and normal styling methods, decide whether confirm may
 * close the dialog.
 */
package com.welbedex.shinephone.dialog

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.welbedex.shinephone.R
import com.welbedex.shinephone.databinding.SetTimeDialogBinding
import com.welbedex.shinephone.server.balcony.dialog.TimePeriodPickerDialog
import com.welbedex.shinephone.view.CustomViewShape

/**
 * Takes its settings from a Builder at construction; the no-argument constructor passes an empty
 * Builder, so every setting and listener is null in that case.
 */
class HourInputDialog(builder: Builder) : DialogFragment() {
    private lateinit var binding: SetTimeDialogBinding

    /**
     * True while the start field is styled as out of range; only hourOutRange and hourNormal
     * change it, and while it or outRange_M is true the confirm button does nothing.
     */
    private var outRange_H = false
    private var outRange_M = false


    var title: String? = null
    var unit: String? = null
    var range: String? = null
    var rangeS: String? = null
    var negativeTitle: String? = null
    var positiveTitle: String? = null
    var value: String? = null

    /**
     * The listeners live only in this object, not in saved state, which is why onCreateView checks
     * for a missing positive listener after recreation.
     */
    var onegativeListener: InputDialog.OnegativeListener? = null
    var onPositiveListener: InputDialog.OnPositiveListener? = null

    /** Used by the fragment manager when it recreates the dialog. */
    constructor() : this(Builder())

    init {
        this.title = builder.title
        this.unit = builder.unit
        this.range = builder.range
        this.rangeS = builder.rangeS
        this.negativeTitle = builder.negative
        this.positiveTitle = builder.positive
        this.value = builder.value
        this.onegativeListener = builder.onegativeListener
        this.onPositiveListener = builder.onPositiveListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here in onCreate, before the dialog is built, for the theme to take
        // effect.
        setStyle(STYLE_NORMAL, R.style.PowerDialogTheme)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (null != dialog) {
            val dm = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(dm)
            // Sets the width to 80 percent of the screen width and lets the height follow the
            // content; for example, a screen 1080 px wide gives 864 px.
            dialog.window!!.setLayout((dm.widthPixels * 0.8).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (onPositiveListener == null && savedInstanceState != null) {
            // Recreated by the system without the listener passed in; close instead of showing.
            dismissAllowingStateLoss()
            return null
        }
        binding = SetTimeDialogBinding.inflate(inflater)
        initViews()
        initLiseners()
        return binding.root;
    }

    private fun initLiseners() {
        // Cancel calls the negative listener if one was set, then closes the dialog either way.
        binding.tvButtonCancel.setOnClickListener {
            if (null != onegativeListener) {
                onegativeListener!!.onNegative()
            }
            dismissAllowingStateLoss()
        }
        binding.tvButtonConfirm.setOnClickListener {
            val hour = binding.tvHour.text.toString()
            val min = binding.tvMin.text.toString()
            // An out-of-range flag returns early, leaving the dialog open with nothing reported.
            if (outRange_H || outRange_M) return@setOnClickListener
            if (null != onPositiveListener) {
                // Joins the two field texts with a dash, so 08:00 and 17:30 become 08:00-17:30,
                // the same shape initViews parses from value.
                onPositiveListener!!.onPositive(hour + "-" + min)
            }
            dismissAllowingStateLoss()
        }

    }

    private fun initViews() {
        binding.tvTitle.text = title
        // Formats the range line as label:ranges; a null rangeS is printed by %s as the word null.
        binding.tvRang.text = String.format("%s:%s", getString(R.string.range_is), rangeS)
        // Both fields show unit until a parsable value replaces them below.
        binding.tvHour.text = unit
        binding.tvMin.text = unit
        // value holds a period as "start-end", each side as "HH:mm"
        val split = value?.split("-")

        CustomViewShape(getContext()).setShape(0).setColor(R.color.title_bg_oss).setStroke(1, R.color.red_faulted).setRadius(10f).create()
        val shape2 = CustomViewShape(getContext()).setShape(0).setColor(R.color.title_bg_oss).setRadius(10f).create()
        
        // Seed values for the picker; they stay 0 when value is null or has no dash.
        var startHour = 0
        var fromMinute = 0
        var toHour = 0
        var toMinute = 0

        // Example: 08:30-17:45 splits into 08:30 and 17:45, giving startHour 8, fromMinute 30,
        // toHour 17 and toMinute 45. A side without a colon keeps its zeros but is still shown as
        // text. A side with a colon needs digits on both sides of it for toInt to succeed.
        if (!split.isNullOrEmpty() && split.size > 1) {
            binding.tvHour.text = split[0]
            binding.tvMin.text = split[1]
            if (split[0].contains(":")) {
                val s = split[0].split(Regex(":"))
                startHour = s[0].toInt()
                fromMinute = s[1].toInt()
            }
            if (split[1].contains(":")) {
                val s = split[1].split(Regex(":"))
                toHour = s[0].toInt()
                toMinute = s[1].toInt()
            }
        }

        binding.root.background = CustomViewShape(getContext()).setShape(0).setColor(R.color.white_background).setRadius(20f).create()
        binding.llHour.background = shape2
        // Either field opens the same picker for the whole period, seeded with the values parsed
        // once above. The callback updates only the texts, so reopening starts from the original
        // value rather than the last pick.
        binding.tvHour.setOnClickListener {
            TimePeriodPickerDialog.show(
                childFragmentManager, 
                startHour, 
                fromMinute, 
                toHour, 
                toMinute
            ) { startH, startM, endH, endM ->
                val startTimeStr = String.format("%02d:%02d", startH, startM)
                val endTimeStr = String.format("%02d:%02d", endH, endM)
                binding!!.tvMin.text = endTimeStr
                binding!!.tvHour.text = startTimeStr
            }
        }
        binding.llMin.background = shape2
        // Same handler as the start field's: it opens the picker for the whole period and writes
        // both fields.
        binding.tvMin.setOnClickListener {
            TimePeriodPickerDialog.show(
                childFragmentManager, 
                startHour, 
                fromMinute, 
                toHour, 
                toMinute
            ) { startH, startM, endH, endM ->
                val startTimeStr = String.format("%02d:%02d", startH, startM)
                val endTimeStr = String.format("%02d:%02d", endH, endM)
                binding!!.tvMin.text = endTimeStr
                binding!!.tvHour.text = startTimeStr
            }
        }




    }

   



    /**
     * Marks the start field invalid with a red outline and red text, turns the range line red too,
     * and sets outRange_H so confirm is blocked.
     */
    private fun hourOutRange() {
        val shape = CustomViewShape(getContext()).setShape(0).setColor(R.color.title_bg_oss).setStroke(1, R.color.red_faulted).setRadius(10f).create()
        binding.llHour.background = shape
        binding.tvHour.setTextColor(ContextCompat.getColor(requireContext(), R.color.red_faulted))
        binding.tvRang.setTextColor(ContextCompat.getColor(requireContext(), R.color.red_faulted))
        outRange_H = true
    }

    /**
     * Restores the start field's plain background and text colour and clears outRange_H; the range
     * line goes back to normal even if the end field is still out of range.
     */
    private fun hourNormal() {
        val shape = CustomViewShape(getContext()).setShape(0).setColor(R.color.title_bg_oss).setRadius(10f).create()
        binding.llHour.background = shape
        binding.tvHour.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_2))
        binding.tvRang.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_2))
        outRange_H = false
    }

    /**
     * Counterpart of hourOutRange for the end field, setting outRange_M.
     */
    private fun minOutRange() {
        val shape = CustomViewShape(getContext()).setShape(0).setColor(R.color.title_bg_oss).setStroke(1, R.color.red_faulted).setRadius(10f).create()
        binding.llMin.background = shape
        binding.tvMin.setTextColor(ContextCompat.getColor(requireContext(), R.color.red_faulted))
        binding.tvRang.setTextColor(ContextCompat.getColor(requireContext(), R.color.red_faulted))
        outRange_M = true
    }

    /**
     * Counterpart of hourNormal for the end field; it also resets the range line's colour without
     * checking outRange_H.
     */
    private fun minNormal() {
        val shape = CustomViewShape(getContext()).setShape(0).setColor(R.color.title_bg_oss).setRadius(10f).create()
        binding.llMin.background = shape
        binding.tvMin.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_2))
        binding.tvRang.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_2))
        outRange_M = false
    }
    /**
     * Each setter stores one value and returns this for chaining. create passes the Builder to the
     * dialog, whose init copies title, unit, range, rangeS, value, both button titles and both
     * listeners.
     */
    class Builder {
        var title: String? = null
        var range: String? = null
        var rangeS: String? = null
        var unit: String? = null
        var value: String? = null
        var negative: String? = null
        var positive: String? = null

        fun setUnit_2(unit: String): Builder {
            this.unit = unit
            return this
        }

        var maxLength: Int = 0
        var onegativeListener: InputDialog.OnegativeListener? = null
        var onPositiveListener: InputDialog.OnPositiveListener? = null


        fun setRange_2(range: String): Builder {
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

        fun setTitle_2(title: String?): Builder {
            this.title = title
            return this
        }

        fun setValue_2(value: String?): Builder {
            this.value = value
            return this
        }

        fun setNegativeTitle(title: String?): Builder {
            this.negative = title
            return this
        }

        fun setPositiveTitle(title: String?): Builder {
            this.positive = title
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

        fun create(): HourInputDialog {
            return HourInputDialog(this)
        }
    }
}
