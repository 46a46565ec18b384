/*
 * Shows the battery level, temperature and voltage from BatteryChargeUtils, along with a grade and
 * its status icon. It drives the optimize button through three states: offering, running and done.
 * A tap runs the memory clean and records the time with BatteryChargeUtils.optTime. It then plays
 * optAnim while a ValueAnimator counts the shown grade from 0 up to randomRecoverPercent(), and
 * optFinished is called at the end. The isOpting flag is shared by setLevelPercent and
 * optFinished, and it stops battery update events from redrawing the screen mid-count.
 */
package com.dramerel.shengdianan.module.opt

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.dramerel.shengdianan.R
import com.dramerel.shengdianan.databinding.FragmentOptBinding
import com.dramerel.shengdianan.module.base.AppBaseFragmentApp
import com.dramerel.shengdianan.module.base.EventMessage
import com.dramerel.shengdianan.module.command.CommandCleanUtils
import com.dramerel.shengdianan.utils.BatteryChargeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OptFragment : AppBaseFragmentApp<FragmentOptBinding>("opt") {


    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentOptBinding = FragmentOptBinding.inflate(layoutInflater)

    /**
     * True from the tap until optFinished; while it is set, setLevelPercent returns early so live
     * battery events cannot overwrite the animated grade.
     */
    private var isOpting: Boolean = false

    override fun initLogic() {
        binding?.apply {
            setLevelPercent()
            toClean.setOnClickListener {
                OptActivity.start(requireContext(), 0)
            }
            toCool.setOnClickListener {
                OptActivity.start(requireContext(), 1)
            }
        }
    }


    private fun setLevelPercent() {
        if (isOpting) {
            return
        }
        binding?.apply {
            // With no battery reading yet, nothing is drawn and the button keeps its layout
            // defaults.
            val batteryBean = BatteryChargeUtils.currentBatteryBean ?: return
            val levelPercent = batteryBean.levelPercent
            dianliangTv.text = "$levelPercent%"
            wenduTv.text = batteryBean.temperatureString
            dianyaTv.text = batteryBean.voltageString
            val grade = BatteryChargeUtils.recoverPercent(requireContext())
            setZhungtai(this, grade)
            gradeNumberTv.text = grade.toString()

            // Only a grade strictly above 90 goes straight to the done state; e.g. 91 shows "已优化",
            // while 90 still offers optimization.
            if (grade > 90) {
                optFinished(this)
            } else {
                optNow.setBackgroundResource(R.drawable.ripper_opt_doing)
                optNow.text = "立即优化"
                optNow.setOnClickListener {
                    //去释放内存
                    CommandCleanUtils.realClean(requireContext())
                    isOpting = true
                    optNow.text = "优化中"
                    // An empty listener makes further taps do nothing while the count is running.
                    optNow.setOnClickListener { }
                    BatteryChargeUtils.optTime(requireContext())
                    optAnim.playAnimation()
                    //数值同步
                    val animator = ValueAnimator.ofInt(0, BatteryChargeUtils.randomRecoverPercent())
                    animator.addUpdateListener { valueAnimator ->
                        val gradeValue = valueAnimator.animatedValue as Int
                        val animatedFraction = valueAnimator.animatedFraction
                        // The fraction is read before launching, so the frame that reaches 1f
                        // calls optFinished before the text and icon take that final value.
                        lifecycleScope.launch(Dispatchers.Main) {
                            if (animatedFraction >= 1f) {
                                optFinished(this@apply)
                            }
                            gradeNumberTv.text = gradeValue.toString()
                            setZhungtai(this@apply, gradeValue)

                        }
                    }
                    // Using the animation's duration makes the number finish together with the
                    // animation.
                    animator.duration = optAnim.duration
                    animator.interpolator = DecelerateInterpolator()
                    animator.start()
                }
            }
        }
    }

    /**
     * Picks the icon by grade: below 60 gives opt_status_cha, 60 to 79 gives opt_status_liang, and
     * 80 or more gives opt_status_you; e.g. 75 maps to opt_status_liang.
     */
    private fun setZhungtai(binding: FragmentOptBinding, gradeValue: Int) {
        when {
            gradeValue < 60 -> {
                binding.zhuangtaiTv.setImageResource(R.drawable.opt_status_cha)
            }

            gradeValue < 80 -> {
                binding.zhuangtaiTv.setImageResource(R.drawable.opt_status_liang)
            }

            else -> {
                binding.zhuangtaiTv.setImageResource(R.drawable.opt_status_you)
            }
        }

    }

    /**
     * Clearing isOpting lets the next battery event refresh the screen again; the animation is
     * frozen on its last frame, and later taps only show a toast.
     */
    private fun optFinished(binding: FragmentOptBinding) {
        isOpting = false
        binding.optNow.text = "已优化"
        binding.optNow.setBackgroundResource(R.drawable.ripper_opt)
        binding.optNow.setOnClickListener {
            Toast.makeText(requireContext(), "已优化，请避免频繁使用该功能，一天一次即可", Toast.LENGTH_SHORT)
                .show()
        }
        binding.optAnim.pauseAnimation()
        binding.optAnim.progress = 1f

    }

    override fun messageEvent(event: EventMessage) {
        super.messageEvent(event)
        // Only battery-change events rerun setLevelPercent; it is skipped while an optimization is
        // counting.
        if (event.type == BatteryChargeUtils.LIVEDATE_EVENT_TYPE) {
            setLevelPercent()
        }
    }

    override fun onDestroy() {
        // Stops the running animation before the base class tears down.
        binding?.optAnim?.cancelAnimation()
        super.onDestroy()
    }

}
