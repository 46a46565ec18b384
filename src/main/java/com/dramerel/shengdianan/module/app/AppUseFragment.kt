/*
 * Shows per-app usage once the usage-stats permission is granted, or else a panel whose button
 * leads to the permission screen. The check runs on every resume, so returning from that screen
 * refreshes the list. Each successful check builds a fresh AdapterAppUse from the pair returned by
 * BatteryChargeUtils: the second value is the progress scale, the first is the row list.
 */
package com.dramerel.shengdianan.module.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dramerel.shengdianan.databinding.FragmentAppUseBinding
import com.dramerel.shengdianan.module.base.AppBaseFragmentApp
import com.dramerel.shengdianan.utils.BatteryChargeUtils

class AppUseFragment: AppBaseFragmentApp<FragmentAppUseBinding>("app_use") {

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentAppUseBinding {
        // Inflates with the fragment's own layoutInflater rather than the inflater parameter, and
        // without attaching to the container.
        return FragmentAppUseBinding.inflate(layoutInflater)
    }

    override fun initLogic() {
        binding?.goOpenPermission?.setOnClickListener {
            BatteryChargeUtils.jumpToGetPhoneUsageStatsPermission(requireContext())
        }
    }

    override fun onResume() {
        super.onResume()
        checkPermissionAndGainInfo()
    }

    var adapter: AdapterAppUse? = null

    private fun checkPermissionAndGainInfo() {
        if (BatteryChargeUtils.checkAndRequestPackagePermission(requireContext())) {
            BatteryChargeUtils.getThirdAppUsedInfo(requireContext()).let {
                // A new adapter on each resume replaces the old one, so rows are never appended
                // twice.
                adapter = AdapterAppUse(it.second)
                adapter?.list?.addAll(it.first)
                binding?.rv?.adapter = adapter
                binding?.permissionLl?.visibility = View.GONE
            }
        } else {
            // Permission missing: the panel stays visible and the list is left as it was.
            binding?.permissionLl?.visibility = View.VISIBLE
        }
    }

}
