/*
 * Shows a power switch icon that turns into a spinner while a toggle is pending. It goes back to
 * the icon when the expected state arrives or after 10 seconds. Callers call showLoading on press,
 * then pass every reported state to switchState. isPress and mPressState hold the pending request
 * between those calls, and handleStateView stores the shown state in mCurrentState so the timeout
 * can restore it.
 */
package com.welbedex.power.view

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.welbedex.power.R

class LoadingSwitch  @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)  : FrameLayout(context, attrs) {
    private var mView: View? = null
    private var ivSwitch: ImageView? = null
    private var loading: LoadingView? = null

    private var mHandler: Handler = Handler()

    //自身状态
    private var mCurrentState = -1
    var isPress = false
    /**
     * The state a pending press waits for; -1 means no press is pending.
     */
    var mPressState = -1

    private var switchType = 0
    private var switchValue = 0

    private var loadingTimeOut: Runnable

    init {
        initView()
        val array = context.obtainStyledAttributes(attrs, R.styleable.LoadingView)
        switchType = array.getInt(R.styleable.LoadingView_switchType, 0)
        switchValue = array.getInt(R.styleable.LoadingView_switchValue, 0)
        init()
        array.recycle()
        // Clearing isPress first sends switchState down its not-pressed branch, which hides the
        // spinner and redraws the last confirmed state.
        loadingTimeOut = Runnable {
            if (isPress) {
                isPress = false
                mPressState = -1
                switchState(mCurrentState)
            }
        }
    }

    private fun initView(){
        mView = inflate(context, R.layout.power_view_loading_layout,this)
        ivSwitch = findViewById(R.id.ivSwitch)
        loading = findViewById(R.id.loading)
    }

    fun showLoading() {
        this.isPress = true
        // The expected result is the opposite of the shown state: 0 or 2 expect 1, and any other
        // value, including the starting -1, expects 0.
        mPressState = if (mCurrentState == 0 || mCurrentState == 2) 1 else 0
        ivSwitch?.visibility = View.GONE
        loading?.visibility = View.VISIBLE
        // Removing before posting keeps a single timer, so a repeated press restarts the 10 second
        // window.
        mHandler.removeCallbacks(loadingTimeOut)
        //超时
        mHandler.postDelayed(loadingTimeOut, (10*1000).toLong())
    }

    fun switchState(stateValue: Int) {
        when {
            //收到按下后期望的状态
            isPress && mPressState == stateValue -> {
                isPress = false
                mPressState = -1
                loading?.visibility = View.GONE
                handleStateView(stateValue)
            }

            //按下时收到256，按状态1显示
            isPress && stateValue == 256 -> {
                // A 256 during a press shows state 1 but keeps isPress set, so the timer stays
                // armed and a later 1 completes the press. Any other unmatched value during a
                // press hits no branch and is ignored.
                loading?.visibility = View.GONE
                mPressState = 1
                handleStateView(1)
            }

            !isPress -> {
                if (isLoading()) loading?.visibility = View.GONE
                handleStateView(stateValue)
            }
        }
    }

    fun isLoading(): Boolean {
        return loading?.visibility == VISIBLE
    }

    /**
     * 更新UI
     * @param stateValue value
     */
    private fun handleStateView(stateValue: Int) {
        mCurrentState = stateValue
        // Only type 0 swaps images: 0 shows the off drawable and any other value the on drawable.
        // Other types keep their current image.
        if (switchType == 0) {
            if (stateValue == 0) {
                ivSwitch?.setImageResource(R.drawable.ic_power_reboot)
            } else {
                ivSwitch?.setImageResource(R.drawable.ic_power_reboot_on)
            }
        }
        ivSwitch?.visibility = View.VISIBLE
    }

    private fun init(){
        // The first image comes from the switchValue attribute, because mCurrentState is still -1
        // at this point.
        if (switchType != 1) {
            if (switchValue == 1) ivSwitch?.setImageResource(R.drawable.ic_power_reboot_on)
            else ivSwitch?.setImageResource(R.drawable.ic_power_reboot)
        }
        ivSwitch?.visibility = View.VISIBLE
    }
}
