/*
 * Renders the battery screen from BatteryChargeUtils.currentBatteryBean, choosing one of three
 * view layouts by status: charging, full, or draining. setLevelPercent does the rendering.
 * initLogic runs it once when the binding exists, and messageEvent reruns it for each event of
 * type BatteryChargeUtils.LIVEDATE_EVENT_TYPE. The optimise button first posts a "to_opt" event
 * through AppEventLiveData, and onResume may later replace that with a toast. flashAnim is the one
 * piece of state that the charging branch and onDestroy share.
 */
package com.dramerel.shengdianan.module.charge

import android.animation.ObjectAnimator
import android.os.BatteryManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.dramerel.shengdianan.R
import com.dramerel.shengdianan.databinding.FragmentChargeBinding
import com.dramerel.shengdianan.module.base.AppBaseFragmentApp
import com.dramerel.shengdianan.module.base.AppEventLiveData
import com.dramerel.shengdianan.module.base.EventMessage
import com.dramerel.shengdianan.utils.BatteryChargeUtils

class ChargeFragment : AppBaseFragmentApp<FragmentChargeBinding>("charge") {
    /** The flash icon's pulse while charging; one at a time, cancelled when charging stops. */
    private var flashAnim: ObjectAnimator? = null

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentChargeBinding {
        // Inflates with the fragment's own layoutInflater and no parent, so the inflater and
        // container arguments go unused.
        return FragmentChargeBinding.inflate(layoutInflater)
    }

    override fun initLogic() {
        // With a null binding nothing here runs, so there is no first render and no click
        // listener.
        binding?.let { binding ->
            setLevelPercent()
            binding.optNow.setOnClickListener {
                // The fragment only posts the event and does no optimising itself.
                AppEventLiveData.sendEvent("to_opt");
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a value from BatteryChargeUtils.recoverPercent above 90 swaps the button
        // text, background and click listener; this method never restores the event-posting
        // listener.
        if (BatteryChargeUtils.recoverPercent(requireContext()) > 90){
            binding?.let {
                it.optNow.text = "已优化"
                it.optNow.setBackgroundResource(R.drawable.ripper_opt)
                it.optNow.setOnClickListener {
                    Toast.makeText(requireContext(), "已优化，请避免频繁使用该功能，一天一次即可", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun setLevelPercent() {
        binding?.let { binding ->
            BatteryChargeUtils.currentBatteryBean?.run {
                when(this.status){
                    BatteryManager.BATTERY_STATUS_CHARGING -> {
                        binding.haodianOutAnim.pauseAnimation()
                        binding.haodianOutAnim.visibility = View.GONE
                        binding.haodianInAnim.visibility = View.GONE
                        binding.maindianAnim.visibility = View.GONE
                        binding.maindianAnim.pauseAnimation()
                        binding.chargingInAnim.visibility = View.VISIBLE
                        binding.chargingFlash.visibility = View.VISIBLE
                        binding.chargingTip.visibility = View.VISIBLE
                        binding.bottomChargeTip.visibility = View.VISIBLE
                        binding.haodianTip.text = "充电中，预计充满剩余时间"
                        // Cancelled before a new pulse is built, so repeated charging events leave
                        // one animator on chargingFlash instead of stacking several.
                        flashAnim?.cancel()
                        // Fades alpha from 1 to 0.3 in 1000 ms and, with REVERSE, back again, so
                        // one bright-dim-bright cycle takes 2000 ms and repeats until cancelled.
                        val alphaAnim = ObjectAnimator.ofFloat(binding.chargingFlash, "alpha", 1f, 0.3f)
                        alphaAnim.duration = 1000
                        alphaAnim.repeatMode = ObjectAnimator.REVERSE
                        alphaAnim.repeatCount = ObjectAnimator.INFINITE
                        alphaAnim.start()
                        flashAnim = alphaAnim
                        // While charging, the hour and minute fields show the time to full. The
                        // other two branches show the time left on battery from the batteryUse
                        // fields.
                        binding.haodianRemainHourTv.text = this.chargeRemainTimeHour.toString()
                        binding.haodianRemainMinuteTv.text = this.chargeRemainTimeMinute.toString()
                    }
                    BatteryManager.BATTERY_STATUS_FULL -> {
                        binding.haodianOutAnim.pauseAnimation()
                        binding.haodianOutAnim.visibility = View.GONE
                        binding.haodianInAnim.visibility = View.GONE
                        binding.maindianAnim.visibility = View.VISIBLE
                        // Only the full branch plays maindianAnim; the charging and draining
                        // branches pause it.
                        binding.maindianAnim.playAnimation()
                        binding.chargingInAnim.visibility = View.GONE
                        binding.chargingFlash.visibility = View.GONE
                        flashAnim?.cancel()
                        binding.chargingTip.visibility = View.GONE
                        binding.bottomChargeTip.visibility = View.GONE
                        binding.haodianTip.text = "电池满电，预计可用"
                        binding.haodianRemainHourTv.text = this.batteryUseRemainTimeHour.toString()
                        binding.haodianRemainMinuteTv.text = this.batteryUseRemainTimeMinute.toString()
                    }
                    else -> {
                        binding.haodianOutAnim.visibility = View.VISIBLE
                        binding.haodianInAnim.visibility = View.VISIBLE
                        binding.maindianAnim.visibility = View.GONE
                        binding.chargingInAnim.visibility = View.GONE
                        binding.chargingFlash.visibility = View.GONE
                        binding.bottomChargeTip.visibility = View.GONE
                        binding.maindianAnim.pauseAnimation()
                        // haodianInAnim is made visible but not played; it moves only through the
                        // progress set below.
                        binding.haodianOutAnim.playAnimation()
                        flashAnim?.cancel()
                        binding.chargingTip.visibility = View.GONE
                        binding.haodianTip.text = "正在耗电，预计可用"
                        binding.haodianRemainHourTv.text = this.batteryUseRemainTimeHour.toString()
                        binding.haodianRemainMinuteTv.text = this.batteryUseRemainTimeMinute.toString()
                    }
                }
                binding.haodianLevelPercentTv.text = this.levelPercent.toString()
                // Converting to Float before dividing keeps the fraction: a levelPercent of 45
                // gives 0.45, where Int division would give 0.
                binding.haodianInAnim.setProgress(this.levelPercent.toFloat() / 100)
                binding.chargingInAnim.setProgress(this.levelPercent.toFloat() / 100)
            }
        }
    }

    override fun messageEvent(event: EventMessage) {
        super.messageEvent(event)
        // Besides initLogic, this is the only caller of setLevelPercent, so the screen changes
        // only when such an event arrives.
        if (event.type == BatteryChargeUtils.LIVEDATE_EVENT_TYPE){
            setLevelPercent()
        }
    }

    override fun onDestroy() {
        // Stops the two level animations and the flash pulse before the base class teardown runs.
        binding?.haodianInAnim?.cancelAnimation()
        binding?.haodianOutAnim?.cancelAnimation()
        flashAnim?.cancel()
        super.onDestroy()
    }
}
