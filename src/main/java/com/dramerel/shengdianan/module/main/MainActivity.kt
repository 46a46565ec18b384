/*
 * Hosts the main screen: a ViewPager2 of five fragments with a custom bottom tab bar. initLogic
 * registers the battery receiver, builds the fragment list, ties page changes to the tab highlight
 * and status bar color, and fills the tab bar. Swiping is disabled, so pages change only through
 * tab clicks or a "to_opt" event. onDestroy unregisters the receiver registered in initLogic.
 */
package com.dramerel.shengdianan.module.main

import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dramerel.shengdianan.R
import com.dramerel.shengdianan.databinding.ActivityMainBinding
import com.dramerel.shengdianan.module.app.AppUseFragment
import com.dramerel.shengdianan.module.base.AppBaseActivity
import com.dramerel.shengdianan.module.base.EventMessage
import com.dramerel.shengdianan.module.charge.ChargeFragment
import com.dramerel.shengdianan.module.opt.OptFragment
import com.dramerel.shengdianan.module.settting.SettingFragment
import com.dramerel.shengdianan.module.view.ViewMainTab
import com.dramerel.shengdianan.module.weather.FeatureWeatherFragmentApp
import com.dramerel.shengdianan.utils.BatteryChargeUtils

class MainActivity : AppBaseActivity<ActivityMainBinding>() {
    override fun initBinding() = ActivityMainBinding.inflate(layoutInflater)

    override fun initLogic(savedInstanceState: Bundle?) {
        // Paired with unRegisterReceiver in onDestroy, so the receiver lives exactly as long as
        // this activity.
        BatteryChargeUtils.registerReceiver(this)
        val list = ArrayList<Fragment>()
        list.add(ChargeFragment())//充电
        list.add(OptFragment())//优化
        list.add(AppUseFragment())//耗电
        list.add(FeatureWeatherFragmentApp())
        list.add(SettingFragment())
        // The adapter returns the same prebuilt instances by index. The tab items below must keep
        // this order, because a tab click position is passed straight to setCurrentItem.
        binding.vp.adapter = object : FragmentStateAdapter(supportFragmentManager, lifecycle){
            override fun getItemCount() = list.size
            override fun createFragment(position: Int) = list[position]
        }
        // A limit equal to the page count keeps all five pages alive beside the current one. Each
        // fragment is therefore created once, not recreated when switching tabs.
        binding.vp.offscreenPageLimit = list.size
        binding.vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.vMT.selectPosItem(position)
                // Position 3 is the fourth list entry, FeatureWeatherFragmentApp, which gets a
                // black status bar; every other page uses main_color.
                if (position == 3) {
                    setStatusBarColorRes(R.color.black)
                } else {
                    setStatusBarColorRes(R.color.main_color)
                }
            }
        })
        binding.vp.setUserInputEnabled(false)
        // Jumps without smooth scrolling, so the pages between the old and new position are not
        // scrolled through.
        binding.vMT.itemClickListener = { v, pos, item ->
            binding.vp.setCurrentItem(pos, false)
        }

        binding.vMT.addItem(
            0,
            ViewMainTab.TabItem("充电", Color.parseColor("#666666"), Color.parseColor("#333333"), R.drawable.tab_charge_p, R.drawable.tab_charge_n),
            ViewMainTab.TabItem("优化", Color.parseColor("#666666"), Color.parseColor("#333333"), R.drawable.tab_youhua_p, R.drawable.tab_youhua_n),
            ViewMainTab.TabItem("耗电排行", Color.parseColor("#666666"), Color.parseColor("#333333"), R.drawable.tab_battery_p, R.drawable.tab_battery_n),
            ViewMainTab.TabItem("天气", Color.parseColor("#666666"), Color.parseColor("#333333"),R.drawable.tab_weather_p, R.drawable.tab_weather_n),
            ViewMainTab.TabItem("设置", Color.parseColor("#666666"), Color.parseColor("#333333"),R.drawable.tab_set_p, R.drawable.tab_set_n)
        )
    }

    override fun onDestroy() {
        BatteryChargeUtils.unRegisterReceiver(this)
        super.onDestroy()
    }

    override fun messageEvent(event: EventMessage) {
        super.messageEvent(event)
        // Index 1 is OptFragment in the list built in initLogic.
        if (event.type == "to_opt") {
            binding.vp.setCurrentItem(1, false)
        }
    }

    override fun mTag() = "main"

}
