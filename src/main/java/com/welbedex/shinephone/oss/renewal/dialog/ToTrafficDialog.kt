/*
 * A bottom dialog that sends a follow or unfollow update for the ids given through setIds, or
 * fetches a traffic price and opens TrafficDialog with it. Click handlers show a loading dialog
 * and call TrafficViewModel, and the results come back through two LiveData streams that initData
 * observes before the clicks are wired.
 */
package com.welbedex.shinephone.oss.renewal.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.welbedex.shinephone.R
import com.welbedex.shinephone.databinding.DialogOssTrafficBinding
import com.welbedex.shinephone.util.Mydialog
import com.welbedex.shinephone.util.T

class ToTrafficDialog(
    private var liseners: OnRequestLisener? = null
) :
    DialogFragment() {
    interface OnDissMissLisener {
        fun onDissmiss();
    }

    interface OnRequestLisener {
        fun onResult();
    }


    private lateinit var viewModel: TrafficViewModel
    private lateinit var binding: DialogOssTrafficBinding
    private var ids: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.PowerDialogTheme)
        // Back and outside taps do not close it; within this class it closes only after a
        // successful attention update.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            TrafficViewModel::class.java
        )
        binding = DialogOssTrafficBinding.inflate(inflater)
        initData()
        setOnclickliseners()
        val view = binding.root
        return view
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    private fun initData() {
        // first carries the status and second the error message; on status 1 the listener is told,
        // and a third of "1" picks the unfollowed toast.
        viewModel.updateLiveData.observe(this) { boolean ->
            if (boolean.first == 1) {
                liseners?.onResult()
                if ("1" == boolean.third) {
                    T.toast(R.string.unfollowed)
                } else {
                    T.toast(R.string.followed)
                }
                dismissAllowingStateLoss()
            } else {
                T.toast(boolean.second)
            }
        }
        // The pair holds the price and a success flag. The loading dialog closes on either
        // outcome, and on success the price reaches TrafficDialog under the key "price".
        viewModel.priceLiveData.observe(this){
            Mydialog.Dismiss()
            if (it.second){
                TrafficDialog().apply {
                    this.show(this@ToTrafficDialog.requireActivity().supportFragmentManager,"TrafficDialog")
                    val bundle = Bundle().apply {
                        putDouble("price",it.first);
                    }
                    this.arguments = bundle
                }
            }else{
                // On failure this dialog stays open, so the button can be pressed again.
                T.toast("获取流量价格失败,请重试!")
            }
        }
    }

    fun setIds(ids: String) {
        this.ids = ids
    }


    private fun setOnclickliseners() {
        binding.llAttention.setOnClickListener {
            Mydialog.Show(requireActivity())
            // An unset ids becomes the text "null" here, so setIds is expected first. This row
            // sends "0" and llNoAttention sends "1".
            viewModel.updateIsAttentionApi(ids.toString(), "0");
        }
        binding.llNoAttention.setOnClickListener {
            Mydialog.Show(requireActivity())
            viewModel.updateIsAttentionApi(ids.toString(), "1");
        }
        binding.btnTraffic.setOnClickListener {
            Mydialog.Show(requireActivity())
            viewModel.postRenewConfig()
        }
    }


    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog!!.window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
            val params =
                window.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = params
            // FLAG_NOT_TOUCH_MODAL passes touches outside the dialog to the screen behind, and
            // clearing FLAG_DIM_BEHIND removes the dark backdrop.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

}
