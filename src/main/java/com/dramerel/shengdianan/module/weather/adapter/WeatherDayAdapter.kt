/*
 * Feeds a RecyclerView one row per forecast day, showing the day label, date, temperatures, wind,
 * condition and an icon looked up from the numeric weather code. Every addItem or initList
 * recomputes the shared highest high and lowest low temperature. Each row passes that range, with
 * its neighbours' temperatures, to a custom chart view so all rows draw on one scale. None of the
 * list methods notify the adapter, so the caller must call a notify method after them.
 */
package com.dramerel.shengdianan.module.weather.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dramerel.shengdianan.R
import com.dramerel.shengdianan.databinding.FeatureWeatherAdapterDayLayoutBinding
import com.dramerel.shengdianan.module.weather.api.WeatherApiPresenter
import com.dramerel.shengdianan.module.weather.db.entities.WeatherDayInfoBean

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 天气 日 天气信息 适配器
 *
 */
class WeatherDayAdapter : RecyclerView.Adapter<WeatherDayAdapter.ViewHolder>() {

    // 数据列表
    val list: ArrayList<WeatherDayInfoBean> = ArrayList()

    // 清空数据
    fun clear() {
        // Leaves maxTemperature and minTemperature at the last computed values.
        list.clear()
    }

    // 添加数据
    fun addItem(bean: WeatherDayInfoBean) {
        list.add(bean)
        // Rescans the whole list on each add, so the range always covers every item.
        resetMaxTemperatureValue()
    }

    // 初始化数据
    fun initList(vararg bean: WeatherDayInfoBean) {
        list.clear()
        list.addAll(bean)
        resetMaxTemperatureValue()
    }

    // 初始化数据
    fun initList(bean: List<WeatherDayInfoBean>) {
        list.clear()
        list.addAll(bean)
        resetMaxTemperatureValue()
    }

    // 星期名称，下标对应 Calendar.DAY_OF_WEEK
    val weekArray = arrayOf("好天气","星期日","星期一","星期二",
        "星期三","星期四","星期五","星期六")

    // 最大值
    var maxTemperature = "-100"

    // 最小值
    var minTemperature = "100"

    // 重置最大最小温度值
    fun resetMaxTemperatureValue() {
        // Starts from the sentinels -100 and 100, so a list with no parsable temperatures keeps
        // the sentinels as its range.
        maxTemperature = "-100"
        minTemperature = "100"
        list.forEach {
            try {
                // Keeps the original string, not the float, so highs "28", "31.5" and "abc" give
                // "31.5". A null or non-numeric value throws and is skipped, and the separate try
                // lets that day's low still count.
                if (it.high_temperature!!.toFloat() > maxTemperature.toFloat()) {
                    maxTemperature = it.high_temperature!!
                }
            } catch (_: Exception) {}
            try {
                if (it.low_temperature!!.toFloat() < minTemperature.toFloat()) {
                    minTemperature = it.low_temperature!!
                }
            } catch (_: Exception) {}
        }
    }

    /**
     * 自定义Holder
     */
    inner class ViewHolder(val binding: FeatureWeatherAdapterDayLayoutBinding)
        : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            FeatureWeatherAdapterDayLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false))
    }

    @SuppressLint("SimpleDateFormat", "SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Any exception ends binding of this row silently, so views set before it show the new
        // values and the rest keep what the recycled holder showed.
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

                this.temperatureTv.text = "${bean.high_temperature}° ~ ${bean.low_temperature}°"
                this.windDirectTv.text = bean.wind_direction
                this.windLevelTv.text = "${bean.wind_level}级"
                this.conditionTv.text = bean.condition
                // A null date throws here, after the text fields above are already set.
                val date = bean.date!!
                // 昨天
                if (bean.id == 0) {
                    this.dayTv.text = "昨天"
                    root.alpha = 0.6f
                }
                else {
                    root.alpha = 1f
                    if (bean.id == 1) {
                        this.dayTv.text = "今天"
                    }
                    else if (bean.id == 2) {
                        this.dayTv.text = "明天"
                    }
                    else {
                        // The date must be yyyy-MM-dd. DAY_OF_WEEK runs from 1 (Sunday) to 7
                        // (Saturday), so index 0 of weekArray is never read.
                        val parsedDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date)
                        val calendar = Calendar.getInstance()
                        calendar.time = parsedDate!!
                        this.dayTv.text = weekArray[calendar[Calendar.DAY_OF_WEEK]]
                    }
                }
                // Drops the text up to the first dash, so a yyyy-MM-dd date shows as MM-dd.
                this.dateTv.text = date.substring(date.indexOf("-") + 1)

                // Neighbour values are null at the first and last rows, and the shared max and min
                // give every row the same vertical scale.
                this.myWeatherDayTemperatureItemView.setData(
                    lastHighTemperature = if (position == 0) null else list[position - 1].high_temperature,
                    currentHighTemperature = bean.high_temperature!!,
                    nextHighTemperature = if (position >= list.size - 1) null else list[position + 1].high_temperature,
                    lastLowTemperature = if (position == 0) null else list[position - 1].low_temperature,
                    currentLowTemperature = bean.low_temperature!!,
                    nextLowTemperature = if (position < list.size - 1) list[position + 1].low_temperature else null,
                    maxTemperature = maxTemperature,
                    minTemperature = minTemperature
                )
            }
        } catch (_: Exception) {}
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
