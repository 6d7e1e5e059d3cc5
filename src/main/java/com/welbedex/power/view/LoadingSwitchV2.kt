/*
 * Shows a switch icon that showLoading swaps for a spinner and switchState swaps back, with no
 * check of which state the press expects. A timeout redraws mLastStatus and notifies the
 * registered TimeOutCallBack. The timeout is 10 seconds when the BLE client reports isConnecting
 * and 30 seconds otherwise. handleStateView is the only writer of mLastStatus, which getCurrState
 * returns.
 */
package com.welbedex.power.view

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.welbedex.common.ble.BleClient
import com.welbedex.power.R

class LoadingSwitchV2  @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)  : FrameLayout(context, attrs) {
    private var mView: View? = null
    private var ivSwitch: ImageView? = null
    private var loading: LoadingView? = null

    private var mHandler: Handler = Handler()

    private var mSwitchType = 0

    //上次显示的状态
    private var mLastStatus = 0
    //超时回调接口
    private var timeOutCallBack: TimeOutCallBack? = null
    private var loadingTimeOut: Runnable

    init {
        initView()
        val array = context.obtainStyledAttributes(attrs, R.styleable.LoadingView)
        mSwitchType = array.getInt(R.styleable.LoadingView_switchType, 0)
        // The switch type is used as the first state, so type 0 starts with the off icon and type
        // 1 starts as state 1 with ic_flicker_light.
        handleStateView(mSwitchType)
        array.recycle()
        loadingTimeOut = Runnable {
            // This does nothing if a state already arrived. Otherwise mLastStatus still holds the
            // state from before the press, because showLoading never changes it.
            if (isLoading()) {
                //设置为按下之前的状态
                switchState(mLastStatus)
                timeOutCallBack?.timeOut()
            }
        }
    }

    private fun initView(){
        mView = inflate(context, R.layout.power_view_loading_layout,this)
        ivSwitch = findViewById(R.id.ivSwitch)
        loading = findViewById(R.id.loading)
    }

    fun showLoading() {
        ivSwitch?.visibility = View.GONE
        loading?.visibility = View.VISIBLE
        // Clearing any pending timer first keeps one timer per press, so a new press restarts the
        // window.
        mHandler.removeCallbacks(loadingTimeOut)
        //超时
        if (BleClient.getClient().isConnecting) {
            //本地10秒
            mHandler.postDelayed(loadingTimeOut, (10* 1000).toLong())
        } else {
            //远程30秒
            mHandler.postDelayed(loadingTimeOut, (30* 1000).toLong())
        }
    }

    /**
     * Any value hides the spinner, even while a press is pending.
     */
    fun switchState(stateValue: Int) {
        loading?.visibility = View.GONE
        handleStateView(stateValue)
    }

    fun isLoading(): Boolean {
        return loading?.visibility == VISIBLE
    }

    /**
     * set timeOutCallBack
     * @param timeOutCallBack callBack
     */
    fun setTimeOut(timeOutCallBack: TimeOutCallBack){
        this.timeOutCallBack = timeOutCallBack
    }

    /**
     * get current status
     */
    fun getCurrState(): Int {
        return mLastStatus
    }

    /**
     * 更新UI
     * @param stateValue value
     */
    private fun handleStateView(stateValue: Int) {
        mLastStatus = stateValue
        when (mSwitchType) {
            0 -> {
                if (stateValue == 0) {
                    ivSwitch?.setImageResource(R.drawable.ic_power_reboot)
                } else {
                    ivSwitch?.setImageResource(R.drawable.ic_power_reboot_on)
                }
            }

            1 -> {
                //开关灯
                if (stateValue == 0) {
                    // For type 1, states 0 and 1 share the same drawable, and only other values
                    // show the on variant.
                    ivSwitch?.setImageResource(R.drawable.ic_flicker_light)
                } else if (stateValue == 1) {
                    ivSwitch?.setImageResource(R.drawable.ic_flicker_light)
                } else {
                    ivSwitch?.setImageResource(R.drawable.ic_flicker_on_light)
                }
            }
            else->{}

        }
        // This runs for every type, so an unknown type still records the state and unhides the
        // icon without changing its image.
        ivSwitch?.visibility = View.VISIBLE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dropping pending messages on detach stops the timer from calling TimeOutCallBack for a
        // view that is off screen.
        mHandler.removeCallbacks(loadingTimeOut)
        mHandler.removeCallbacksAndMessages(null)
    }

    //超时回调接口
    interface TimeOutCallBack {
        /**
         * loading timeOut
         */
        fun timeOut()
    }
}
