/*
 * Binds a list of app-usage records to rows that show each app's icon, name and usage-time text,
 * plus a progress bar scaled against the maxTime passed to the constructor. The caller fills the
 * public list before attaching the adapter. Tapping a row opens that app's detail settings screen.
 */
package com.dramerel.shengdianan.module.app

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dramerel.shengdianan.databinding.AdapterAppUseItemBinding
import com.dramerel.shengdianan.utils.BatteryChargeUtils
import com.dramerel.shengdianan.utils.ThirdAppInfoBean

class AdapterAppUse(val maxTime: Long): RecyclerView.Adapter<AdapterAppUse.ViewHolder>() {

    /**
     * Backing data, mutated directly by the owner; adding to it after attaching does not notify
     * the RecyclerView.
     */
    val list = arrayListOf<ThirdAppInfoBean>()

    inner class ViewHolder(val binding: AdapterAppUseItemBinding): RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterAppUse.ViewHolder{
        return ViewHolder(AdapterAppUseItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(
        holder: AdapterAppUse.ViewHolder,
        position: Int
    ) {
        list[position].let { bean ->
            holder.binding.let { binding ->
                binding.icon.setImageDrawable(bean.getAppLogo(binding.icon.context))
                binding.appName.text = bean.appName
                binding.appUseTime.text = bean.getTotalTimeUsedString()
                // Percent of maxTime, e.g. 30000 / 120000 * 100 = 25; a maxTime of zero yields
                // Infinity or NaN, which toInt turns into Int.MAX_VALUE or 0.
                binding.pb.progress = (bean.totalTimeInForeground * 1.0 / maxTime * 100).toInt()
                binding.root.setOnClickListener {
                    BatteryChargeUtils.jumpToAppDetailSettings(it.context, bean.packageName)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
