/*
 * Feeds a RecyclerView one row per hour, showing the hour, temperature, wind direction, wind level
 * and an icon picked from the numeric weather code. The list is replaced or extended through
 * clear, addItem and initList, none of which notify the adapter, so the caller must call a notify
 * method afterwards. Binding swallows every exception, so a bad field stops binding of that row
 * without crashing the list.
 */
package com.dramerel.shengdianan.module.weather.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dramerel.shengdianan.R
import com.dramerel.shengdianan.databinding.FeatureWeatherAdapterHourLayoutBinding
import com.dramerel.shengdianan.module.weather.api.WeatherApiPresenter
import com.dramerel.shengdianan.module.weather.db.entities.WeatherHourInfoBean

import java.text.NumberFormat

/**
 * 天气 小时 天气信息 适配器
 *
 */
class WeatherHourAdapter : RecyclerView.Adapter<WeatherHourAdapter.ViewHolder>() {

    // 数据列表
    val list: ArrayList<WeatherHourInfoBean> = ArrayList()

    // 清空数据
    fun clear() {
        list.clear()
    }

    // 添加数据
    fun addItem(bean: WeatherHourInfoBean) {
        list.add(bean)
    }

    // 初始化数据
    fun initList(vararg bean: WeatherHourInfoBean) {
        list.clear()
        list.addAll(bean)
    }

    // 初始化数据
    fun initList(bean: List<WeatherHourInfoBean>) {
        list.clear()
        list.addAll(bean)
    }

    /**
     * 自定义Holder
     */
    inner class ViewHolder(val binding: FeatureWeatherAdapterHourLayoutBinding)
        : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            FeatureWeatherAdapterHourLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Views set before a failure keep the new values, and later ones keep the recycled
        // holder's old content.
        try {
            with(holder.binding) {
                val bean = list[position]
                // Stays the fallback when the icon id does not parse as an Int or the lookup
                // throws.
                var icon = R.drawable.tt_weather_0
                try {
                    icon = WeatherApiPresenter.getImageResourceByNumber(bean.weather_icon_id.toString().toInt())
                } catch (_: Exception) {}
                try {
                    this.icon.setImageResource(icon)
                } catch (_: Exception) {}

                // Values are shown as given with a unit suffix, so a null hour appears as "null时".
                this.hour.text = "${bean.hour}时"
                this.temperature.text = "${bean.temperature}°"
                this.windDirect.text = "${bean.wind_direction}风"
                // The default-locale NumberFormat drops a trailing ".0", so "3.0" shows as "3". A
                // null or non-numeric level throws and leaves the wind level empty rather than
                // the text of the hour this row showed before.
                this.windLevel.text = ""
                this.windLevel.text = "${NumberFormat.getInstance().format(bean.wind_level!!.toDouble())}级"

            }
        } catch (e: Exception) {}
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
