/*
 * Plays a cleaning or cooling animation chosen by the "type" extra and starts the real clean in
 * parallel with it. When the animation ends, the end listener swaps to a finished animation,
 * reveals the back button and shows a toast. Back presses are ignored until that listener makes
 * the back button visible.
 */
package com.dramerel.shengdianan.module.opt

import android.animation.Animator
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.dramerel.shengdianan.R
import com.dramerel.shengdianan.databinding.ActivityOptBinding
import com.dramerel.shengdianan.module.base.AppBaseActivity
import com.dramerel.shengdianan.module.command.CommandCleanUtils
import com.dramerel.shengdianan.utils.startAppActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OptActivity : AppBaseActivity<ActivityOptBinding>() {

    companion object {
        fun start(context: Context, type: Int) {
            context.startAppActivity(OptActivity::class, "type" to type)
        }
    }

    override fun initBinding() = ActivityOptBinding.inflate(layoutInflater)
    override fun initLogic(savedInstanceState: Bundle?) {
        setStatusBarColorRes(R.color.black)
        // A missing extra defaults to 0, the cleaning variant; any nonzero value selects cooling.
        val type = intent.getIntExtra("type", 0)
        if (type == 0) {
            binding.anim.setAnimation(R.raw.anim_clean)
            binding.title.text = "清理加速"
        } else {
            binding.title.text = "手机降温"
            binding.anim.setAnimation(R.raw.anim_cool)
        }

        val animValue = object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Stops here if the activity is closing, so no views are touched during teardown.
                if (isFinishing) {
                    return
                }
                try {
                    lifecycleScope.launch(Dispatchers.Main){
                        // The visibility check makes the swap run only once. The first pass shows
                        // the back button and removes the listeners, so any later end call does
                        // nothing.
                        if (binding.back.visibility != View.VISIBLE) {
                            binding.back.visibility = View.VISIBLE
                            binding.anim.cancelAnimation()
                            binding.anim.removeAllAnimatorListeners()
                            binding.anim.visibility = View.GONE
                            binding.animFinished.visibility = View.VISIBLE
                            binding.animFinished.playAnimation()
                            Toast.makeText(getContext(), if (type == 0) "可清理缓存文件已清理" else "已停止后台可停止应用，降低CPU消耗", Toast.LENGTH_SHORT).show()
                        }
                    }
                } catch (_: Exception) {/*ignore*/}


            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        }
        binding.anim.addAnimatorListener(animValue)
        binding.anim.playAnimation()
        binding.back.setOnClickListener{
            // Calls the base back handling directly, skipping the visibility gate in the override
            // below.
            super.onBackPressed()
        }
        CommandCleanUtils.realClean(this)
    }

    /**
     * Swallows back presses while the animation plays. Back works only after onAnimationEnd has
     * shown the back button.
     */
    override fun onBackPressed() {
        if (binding.back.visibility == View.VISIBLE) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        binding.anim.cancelAnimation()
        binding.animFinished.cancelAnimation()
        super.onDestroy()
    }

    override fun mTag() = "opt_a"
}
