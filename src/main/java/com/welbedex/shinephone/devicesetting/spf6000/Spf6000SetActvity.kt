/*
 * Hosts the SPF6000 settings screen. onCreate reads the device id and storage type from the
 * launching intent. It then builds one fragment per settings page, each given the same devId and
 * storageType arguments, and binds them to a ViewPager2 with tabs. The fragment list and title
 * list are filled in lockstep, so a tab's position indexes both. Start it through the companion
 * start, which puts the two extras this activity reads.
 */
package com.welbedex.shinephone.devicesetting.spf6000

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.welbedex.shinephone.R
import com.welbedex.shinephone.base.BaseActivity
import com.welbedex.shinephone.databinding.ActivitySpf6000SettingBinding
import com.welbedex.shinephone.util.Constant
import com.welbedex.shinephone.util.DeviceSettingPwdCache

class Spf6000SetActvity : BaseActivity(){
    lateinit var binding: ActivitySpf6000SettingBinding

    private val fragments: MutableList<Fragment> = ArrayList()
    private lateinit var viewPagerAdapter: ViewPagerAdapter

    /**
     * Starts from the global Constant.isNeedPwd and is forced false in onCreate when
     * DeviceSettingPwdCache reports a recent verification; nothing here sets it back to true.
     */
    var needPwd: Boolean = Constant.isNeedPwd

    private var storageType: Int = 6 // 默认值为6

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySpf6000SettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Falls back to 6 when the extra is missing, which keeps the grid page because only 8
        // removes it.
        storageType = intent.getIntExtra("storageType", 6)
        if (DeviceSettingPwdCache.isVerifiedRecently(this)) {
            needPwd = false
        }
        initViews()
    }

    private fun initViews() {
        binding.headerView.toolbar.apply {
            setNavigationIcon(R.drawable.icon_return)
            setNavigationOnClickListener { finish() }
        }
        // The title shows the raw devId extra, so it is empty if the activity was started without
        // it.
        binding.headerView.tvTitle.text = intent.getStringExtra("devId")
        binding.headerView.tvTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

        val titleList: MutableList<String> = ArrayList()
        // 初始化离网Fragment
        OffGridSetFragment().apply {
            arguments = Bundle().apply {
                putString("devId", intent.getStringExtra("devId"))
                putInt("storageType", storageType)
            }
        }.also {
            fragments.add(it)
        }
        titleList.add(getString(R.string.off_grid))

        // storageType 为 8 时不显示并网页
        if (storageType != 8) {
            GridSetFragment().apply {
                arguments = Bundle().apply {
                    putString("devId", intent.getStringExtra("devId"))
                    putInt("storageType", storageType)
                }
            }.also {
                fragments.add(it)
            }
            titleList.add(getString(R.string.grid_connection))
        }


        // 初始化高级用户设置Fragment
        AdvanceFragment().apply {
            arguments = Bundle().apply {
                putString("devId", intent.getStringExtra("devId"))
                putInt("storageType", storageType)
            }
        }.also {
            fragments.add(it)
        }
        titleList.add(getString(R.string.advance_user_set))

        // Must run after every fragment is added, since the adapter reports the list size as its
        // item count.
        viewPagerAdapter = ViewPagerAdapter(fragments, supportFragmentManager, lifecycle)
        binding.vp2.adapter = viewPagerAdapter

        // The two flags turn on tab refresh when the adapter changes and smooth scrolling on tab
        // click; the lambda names each tab from titleList by position.
        TabLayoutMediator(
            binding.tlTab,
            binding.vp2,
            true,
            true,
        ) { tab, position ->
            tab.text = titleList[position]
        }.attach()
    }



    /**
     * Returns the pre-built instances instead of creating new ones, so each page keeps the
     * arguments set in initViews.
     */
    class ViewPagerAdapter(  // 碎片集合
        val fragments: List<Fragment>,
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) :
        FragmentStateAdapter(fragmentManager, lifecycle) {
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        override fun getItemCount(): Int {
            return fragments.size
        }
    }

    companion object {
        fun start(context: Context, devId: String, storageType: Int) {
            val intent = Intent(context, Spf6000SetActvity::class.java).apply {
                putExtra("devId", devId)
                putExtra("storageType", storageType)
            }
            context.startActivity(intent)
        }
    }
}
