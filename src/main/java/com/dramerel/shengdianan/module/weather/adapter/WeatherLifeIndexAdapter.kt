/*
 * Shows life-index entries, each with an icon resource, name and description, and hands the tapped
 * entry to the click lambda given at construction. Data enters through clear, addItem or the
 * vararg initList, none of which notify the adapter. Binding failures are swallowed per row.
 */
package com.dramerel.shengdianan.module.weather.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dramerel.shengdianan.databinding.FeatureWeatherAdapterLifeIndexLayoutBinding
import com.dramerel.shengdianan.module.weather.db.entities.WeatherLifeIndexBean

/**
 * 天气 生活指数 适配器
 *
 */
class WeatherLifeIndexAdapter(val click: (WeatherLifeIndexBean) -> Unit) :
    RecyclerView.Adapter<WeatherLifeIndexAdapter.ViewHolder>() {

    // 数据列表
    val list: ArrayList<WeatherLifeIndexBean> = ArrayList()

    // 清空数据
    fun clear() {
        list.clear()
    }

    // 添加数据
    fun addItem(bean: WeatherLifeIndexBean) {
        list.add(bean)
    }

    // 初始化数据
    fun initList(vararg bean: WeatherLifeIndexBean) {
        list.clear()
        list.addAll(bean)
    }

    /**
     * 自定义Holder
     */
    inner class ViewHolder(val binding: FeatureWeatherAdapterLifeIndexLayoutBinding)
        : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            FeatureWeatherAdapterLifeIndexLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            with(holder.binding) {
                // An index outside the list throws here and is caught, leaving the holder as it
                // was.
                val bean = list[position]

                this.icon.setImageResource(bean.iconRes)
                this.name.text = bean.name
                this.info.text = bean.info
                // A new listener is set on every bind, so a recycled holder reports the bean it
                // last bound, not the earlier one.
                root.setOnClickListener {
                    click(bean)
                }

            }
        } catch (_: Exception) {}
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
