/*
 * Settings screen fragment that inflates the setting layout and, in initLogic, attaches click
 * handlers to its rows. The privacy and terms rows open AppWebActivity with a title and a URL from
 * PrivacyActivity, feedback opens SettingFeedbackActivity, and the app detail row opens the system
 * detail page for this app's own package. The handlers are reached through the nullable binding,
 * so they are attached only when the binding exists at that point.
 */
package com.dramerel.shengdianan.module.settting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dramerel.shengdianan.databinding.ActivitySettingBinding
import com.dramerel.shengdianan.module.base.AppBaseFragmentApp
import com.dramerel.shengdianan.utils.BatteryChargeUtils

class SettingFragment : AppBaseFragmentApp<ActivitySettingBinding>("setting") {
    override fun initBinding(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): ActivitySettingBinding? {
        // Inflates with the fragment's own layoutInflater and no parent, so the inflater and
        // container arguments are not used.
        return ActivitySettingBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?{
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initLogic() {
        binding?.privacy?.setOnClickListener {
            AppWebActivity.start(requireContext(), "隐私条款", PrivacyActivity.privacy_url)
        }
        binding?.terms?.setOnClickListener {
            AppWebActivity.start(requireContext(), "用户服务协议", PrivacyActivity.terms_of_us_url)
        }
        binding?.feedback?.setOnClickListener {
            SettingFeedbackActivity.start(requireActivity())
        }
        // Any exception thrown while opening the system detail page is swallowed, so the tap
        // simply does nothing.
        binding?.appDetail?.setOnClickListener{
            try {
                BatteryChargeUtils.jumpToAppDetailSettings(requireContext(), requireContext().packageName)
            }catch (_:Exception){

            }

        }
    }


}
