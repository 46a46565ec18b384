/*
 * Shows weather for the user's chosen city from stored records, and asks for fresh data on open,
 * on a tap of the refresh icon, and on return from city selection when the city has changed. A
 * request goes out through loadAndRefreshWeather. The screen is redrawn only when messageEvent
 * receives "weather_get" or "weather_get_error" and calls setData. setData reads the current,
 * sunrise, hourly and daily records from WeatherDBHelper on the IO dispatcher and fills the views
 * on the main thread. It passes the current record to dataSetForAqi and dataSetForLifeIndex and
 * the lists to the hour and day adapters. The adapters, the last shown city and a pending-check
 * flag are fields shared by these callbacks, and tapping a life index item opens a full-screen
 * popup with its detail.
 */
package com.dramerel.shengdianan.module.weather

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.PopupWindow
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dramerel.shengdianan.R
import com.dramerel.shengdianan.databinding.FeatureWeatherFragmentBinding
import com.dramerel.shengdianan.databinding.WeatherLifeIndexDetailPopBinding
import com.dramerel.shengdianan.module.base.AppBaseFragmentApp
import com.dramerel.shengdianan.module.base.EventMessage
import com.dramerel.shengdianan.module.weather.adapter.WeatherDayAdapter
import com.dramerel.shengdianan.module.weather.adapter.WeatherHourAdapter
import com.dramerel.shengdianan.module.weather.adapter.WeatherLifeIndexAdapter
import com.dramerel.shengdianan.module.weather.api.WeatherApiPresenter
import com.dramerel.shengdianan.module.weather.db.WeatherDBHelper
import com.dramerel.shengdianan.module.weather.db.entities.WeatherCurrentInfoBean
import com.dramerel.shengdianan.module.weather.db.entities.WeatherLifeIndexBean
import com.dramerel.shengdianan.module.weather.view.LottieAnimViewHelper

import java.text.NumberFormat
import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Fragment bound to FeatureWeatherFragmentBinding, passing "weather" to the AppBaseFragmentApp
 * constructor; binding, mActivityApp and messageEvent are not declared here.
 */
class FeatureWeatherFragmentApp : AppBaseFragmentApp<FeatureWeatherFragmentBinding>("weather") {

    /**
     * City of the last record drawn by setData, not of the chosen city; onResume compares it with
     * the city WeahterSp returns to decide whether to reload.
     */
    var currentCity: String? = null
    /**
     * Set when the city picker is opened and cleared at the next onResume, so the city check runs
     * once per trip to the picker rather than on every resume.
     */
    var needRefreshDate = false

    /**
     * Created in initLogic and null until then, so calls made through ?. before that do nothing.
     */
    var lifeIndexAdapter : WeatherLifeIndexAdapter? = null
    var hourAdapter : WeatherHourAdapter? = null
    var dayAdapter : WeatherDayAdapter? = null

    /**
     * Loaded on first access from mActivityApp; the same Animation object is restarted on every
     * refresh tap and removed by stopRotateAnim.
     */
    val rotateAnim : Animation by lazy {
        AnimationUtils.loadAnimation(mActivityApp, R.anim.weather_refresh_rotate)
    }

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FeatureWeatherFragmentBinding {
        // Not attached to the container here, because the fragment manager adds the returned view
        // itself.
        return FeatureWeatherFragmentBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any exception thrown while views, listeners or adapters are being set up is caught and
        // dropped, so the steps before the failure stay in effect and the later ones are skipped.
        try {
            initLogic()
        }catch (e : Exception){
        }
    }

    override fun initLogic() {

        // Stored records are drawn before the network answer arrives. The main-thread part of
        // setData is posted from the IO dispatcher, so it runs only after this method returns, and
        // the adapters created below already exist by then.
        setData()

        // Requests data for the city WeahterSp returns; the screen changes only when messageEvent
        // later calls setData.
        loadAndRefreshWeather()

        // A refresh tap spins the icon and sends a new request; the animation is cleared when
        // setData next draws a current record.
        binding?.currentRefreshImg?.setOnClickListener {
            it.startAnimation(rotateAnim)

            loadAndRefreshWeather()
        }

        // The click callback receives the tapped WeatherLifeIndexBean; an item with empty detail
        // opens nothing.
        lifeIndexAdapter = WeatherLifeIndexAdapter {
            if (it.detail.isNotEmpty()){
                showLifeIndexDetailPopup(it)
            }
        }

        // Four items per row. dataSetForLifeIndex adds at most 16 items (the tail number plus
        // fifteen indices), which makes at most four full rows.
        binding?.weatherLifeIndexRv?.layoutManager = GridLayoutManager(requireContext(),4)
        binding?.weatherLifeIndexRv?.adapter = lifeIndexAdapter

        hourAdapter = WeatherHourAdapter()
        // Hourly and daily forecasts each scroll sideways in a single row.
        binding?.weatherHourInfoRv?.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding?.weatherHourInfoRv?.adapter = hourAdapter

        dayAdapter = WeatherDayAdapter()
        binding?.weatherDayInfoRv?.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding?.weatherDayInfoRv?.adapter = dayAdapter

        // Opening the picker only marks a pending check; the reload happens in onResume, and only
        // if the chosen city changed.
        binding?.provinceCityName?.setOnClickListener {
            CityActivity.start(requireContext())
            needRefreshDate = true
        }

    }

    /**
     * Runs on every resume but acts only when needRefreshDate was set by a tap on the city name.
     */
    override fun onResume() {
        super.onResume()
        if (needRefreshDate){
            needRefreshDate = false

            // A plain string comparison. callOnClick reuses the refresh listener, so the icon
            // spins and a request for the new city goes out exactly as on a manual tap.
            if(WeahterSp.getCurrentChooseCity() != currentCity){
                binding?.currentRefreshImg?.callOnClick()
            }
        }
    }

    /**
     * fromHttp matters only when no current record is stored: true (after a network error) shows
     * the failure layout, false changes nothing. The binding is checked again on the main thread,
     * so nothing is drawn if the view is gone by then.
     */
    fun setData(fromHttp : Boolean = false){
        lifecycleScope.launch(Dispatchers.IO){
            // Four separate reads. The hour and day lists are used with isNotEmpty directly, so
            // they are non-null; the current and sunrise records may be null.
            var weatherCurrentInfoBean = WeatherDBHelper.myDao.getWeatherCurrentInfoBean()
            var weatherTodayRiseInfoBean = WeatherDBHelper.myDao.getWeatherTodayRiseInfoBean()
            var weatherHourInfoList = WeatherDBHelper.myDao.getWeatherHourInfoList()
            var weatherDayInfoList = WeatherDBHelper.myDao.getWeatherDayInfoList()

            withContext(Dispatchers.Main){
                // Everything depends on the current record. Without it no text, list or animation
                // is touched, even if hourly or daily data exist.
                binding?.let { binding ->
                    if (weatherCurrentInfoBean != null){
                        //提示
                        tipsTempStr = "${weatherCurrentInfoBean.tips}"

                        //实况信息
                        stopRotateAnim()
                        // The loading overlay is hidden half a second after the data is drawn
                        // rather than at once; the try covers the delayed call.
                        binding.weatherLoadLayout.postDelayed(Runnable {
                            try {
                                binding.weatherLoadLayout.visibility = View.GONE
                            }catch (e : Exception){
                            }
                        },500)

                        binding.provinceCityName.text = weatherCurrentInfoBean.province + " " + weatherCurrentInfoBean.city + " +"
                        // Updated here, so currentCity follows the record actually shown and not
                        // what the user picked.
                        currentCity = weatherCurrentInfoBean.city
                        try {
                            // NumberFormat in the default locale drops a zero fraction: "23.0"
                            // shows as "23°" and "23.5" as "23.5°". A null or non-numeric
                            // temperature throws, and the previous text stays.
                            binding.currentTemperature.text = "${NumberFormat.getInstance().format(weatherCurrentInfoBean.current_temperature!!.toDouble())}°"
                        }catch (e : Exception){

                        }
                        var current_condition = weatherCurrentInfoBean.current_condition
                        // The raw condition text is shown as stored and is reused below to choose
                        // the animation.
                        binding.currentCondition.text = current_condition
                        try {
                            // The direction text is followed by the formatted level and the unit
                            // "级"; for example, level "3.0" gives the direction followed by "3级".
                            // Any failure keeps the previous text.
                            binding.currentWindLevel.text = "" + weatherCurrentInfoBean.wind_direction + NumberFormat.getInstance().format(weatherCurrentInfoBean.wind_level?.toDouble()) + "级"
                        }catch (e : Exception){

                        }
                        var humidity = weatherCurrentInfoBean.humidity
                        // Stored humidity can be the literal text "null", which is treated like a
                        // missing value and hides the view.
                        if (humidity != null && humidity != "null"){
                            binding.currentHumidity.text = "湿度$humidity%"
                            binding.currentHumidity.visibility = View.VISIBLE
                        }else{
                            binding.currentHumidity.visibility = View.GONE
                        }
                        // Shown exactly as stored, without parsing.
                        binding.updateTime.text = weatherCurrentInfoBean.update_time

                        //空气质量
                        dataSetForAqi(binding, weatherCurrentInfoBean)

                        //生活指数
                        dataSetForLifeIndex(binding, weatherCurrentInfoBean)

                        //逐时预报
                        if(weatherHourInfoList.isNotEmpty()){
                            // The list is replaced and fully redrawn only when non-empty. An empty
                            // list hides the row and leaves the adapter's old items in place.
                            hourAdapter?.initList(weatherHourInfoList)
                            hourAdapter?.notifyDataSetChanged()
                            binding.weatherHourInfoRv.visibility = View.VISIBLE
                        }else{
                            binding.weatherHourInfoRv.visibility = View.GONE
                        }

                        // Both calendars start at the present moment today; only hour and minute
                        // are overwritten below, so the seconds and milliseconds stay those of
                        // now.
                        val calendarRise = Calendar.getInstance()
                        val calendarSet = Calendar.getInstance()

                        if (weatherTodayRiseInfoBean != null){
                            // The times are shown as stored before any parsing, so unreadable text
                            // is still displayed while the defaults are used for the day/night
                            // test.
                            binding.sunriseTime.text = weatherTodayRiseInfoBean.sunrise
                            binding.sunsetTime.text = weatherTodayRiseInfoBean.sunset

                            try {
                                // Expects "H:mm" text: "6:12" splits into ["6","12"] and gives
                                // 06:12 today. A null, a missing part or a non-number in either
                                // time jumps to the catch, which resets both, so a good sunrise
                                // with a bad sunset still ends at 06:00 and 20:00.
                                val sunriseParts = weatherTodayRiseInfoBean.sunrise!!.split(":")
                                calendarRise.set(Calendar.HOUR_OF_DAY, sunriseParts[0].toInt())
                                calendarRise.set(Calendar.MINUTE, sunriseParts[1].toInt())

                                val sunsetParts = weatherTodayRiseInfoBean.sunset!!.split(":")
                                calendarSet.set(Calendar.HOUR_OF_DAY, sunsetParts[0].toInt())
                                calendarSet.set(Calendar.MINUTE, sunsetParts[1].toInt())
                            }catch (e : Exception){
                                // Defaults when the times cannot be read: sunrise 06:00, sunset
                                // 20:00.
                                calendarRise.set(Calendar.HOUR_OF_DAY, 6)
                                calendarRise.set(Calendar.MINUTE, 0)
                                calendarSet.set(Calendar.HOUR_OF_DAY, 20)
                                calendarSet.set(Calendar.MINUTE, 0)
                            }

                        }else{
                            // Same defaults when no sunrise record is stored; the sunrise and
                            // sunset texts then keep their earlier values.
                            calendarRise.set(Calendar.HOUR_OF_DAY, 6)
                            calendarRise.set(Calendar.MINUTE, 0)
                            calendarSet.set(Calendar.HOUR_OF_DAY, 20)
                            calendarSet.set(Calendar.MINUTE, 0)
                        }

                        // Same rule as the hourly list: replaced only when non-empty, otherwise
                        // the row is hidden.
                        if(weatherDayInfoList.isNotEmpty()){
                            dayAdapter?.initList(weatherDayInfoList)
                            dayAdapter?.notifyDataSetChanged()
                            binding.weatherDayInfoRv.visibility = View.VISIBLE
                        }else{
                            binding.weatherDayInfoRv.visibility = View.GONE
                        }

                        // Night means before sunrise or after sunset today. With 06:12 and 18:40,
                        // 19:05 is night and 12:00 is day, and a time exactly on either bound
                        // counts as day. Only the clear-sky and cloud branches below use it.
                        val isNight = System.currentTimeMillis() < calendarRise.timeInMillis || System.currentTimeMillis() > calendarSet.timeInMillis

                        // Keywords are tested in order and the first match wins: 晴 (clear), 雨
                        // (rain), 阴 (overcast), 云 (cloud), 雾 (fog), 沙 (sand), 雪 (snow), 风 (wind),
                        // otherwise the last animation. A condition containing both 雨 and 雪
                        // therefore takes the rain branch. A null condition falls through to the
                        // last branch.
                        if (current_condition?.contains("晴") == true){
                            if (isNight){
                                LottieAnimViewHelper.startAnim(binding.lottieContainer, 13)
                            }else{
                                LottieAnimViewHelper.startAnim(binding.lottieContainer, 12)
                            }
                        }else if (current_condition?.contains("雨") == true){
                            LottieAnimViewHelper.startAnim(binding.lottieContainer, 9)
                        }else if (current_condition?.contains("阴") == true){
                            LottieAnimViewHelper.startAnim(binding.lottieContainer, 8)
                        }else if (current_condition?.contains("云") == true){

                            if (isNight){
                                LottieAnimViewHelper.startAnim(binding.lottieContainer, 6)
                            }else{
                                LottieAnimViewHelper.startAnim(binding.lottieContainer, 5)
                            }
                        }else if (current_condition?.contains("雾") == true){
                            LottieAnimViewHelper.startAnim(binding.lottieContainer, 7)
                        }else if (current_condition?.contains("沙") == true){
                            LottieAnimViewHelper.startAnim(binding.lottieContainer, 10)
                        } else if (current_condition?.contains("雪") == true){
                            LottieAnimViewHelper.startAnim(binding.lottieContainer, 11)
                        } else if (current_condition?.contains("风") == true){
                            LottieAnimViewHelper.startAnim(binding.lottieContainer, 14)
                        }else{
                            LottieAnimViewHelper.startAnim(binding.lottieContainer, 4)
                        }
                    }else{
                        // With no current record, the failure layout appears only after a network
                        // error; a "weather_get" event or the first stored read leaves the views
                        // unchanged.
                        if (fromHttp){
                            binding.weatherLoadFailLayout.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * Chooses one of six colour and advice bands from the numeric aqi, then fills the pollutant
     * texts and shows the container. A null aqi hides the container. A non-numeric aqi throws
     * inside the try, and the container keeps its previous visibility and texts.
     */
    fun dataSetForAqi(binding: FeatureWeatherFragmentBinding, weatherCurrentInfoBean : WeatherCurrentInfoBean){
        try {
            if (weatherCurrentInfoBean.aqi != null){
                val aqi = weatherCurrentInfoBean.aqi!!.toDouble()

                // Thresholds are checked from the highest down and are strict: 300.0 falls in the
                // band above 200, 150.0 gets the level 3 resources, and 50.0 or any negative value
                // gets level 1.
                when{
                    aqi > 300.0 -> {
                        binding.aqiLevelBg.setBackgroundResource(R.drawable.weather_aqi_bg_6)
                        binding.aqiQualityLevelTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.aqi_color_level_6))
                        binding.aqiLevelNumberTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.aqi_color_level_6))
                        binding.aqiTipsTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.aqi_color_level_6))
                        binding.aqiTipsTv.text ="儿童、老年人和病人应停留在室内,避免体力消耗,一般人群避免户外活动"
                    }

                    aqi > 200.0 -> {
                        binding.aqiLevelBg.setBackgroundResource(R.drawable.weather_aqi_bg_5)
                        binding.aqiQualityLevelTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.aqi_color_level_5))
                        binding.aqiLevelNumberTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.aqi_color_level_5))
                        binding.aqiTipsTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.aqi_color_level_5))
                        binding.aqiTipsTv.text ="儿童、老年人及心脏病、肺病患者应停留在室内,停止户外运动,一般人群减少户外运动"
                    }

                    aqi > 150.0 -> {
                        binding.aqiLevelBg.setBackgroundResource(R.drawable.weather_aqi_bg_4)
                        binding.aqiQualityLevelTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.aqi_color_level_4))
                        binding.aqiLevelNumberTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.aqi_color_level_4))
                        binding.aqiTipsTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.aqi_color_level_4))
                        binding.aqiTipsTv.text ="儿童、老年人及心脏病、呼吸系统疾病患者避免长时间、高强度的户外锻炼,一般人群适量减少户外运动"
                    }

                    aqi > 100.0 -> {
                        binding.aqiLevelBg.setBackgroundResource(R.drawable.weather_aqi_bg_3)
                        binding.aqiQualityLevelTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.aqi_color_level_3))
                        binding.aqiLevelNumberTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.aqi_color_level_3))
                        binding.aqiTipsTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.aqi_color_level_3))
                        binding.aqiTipsTv.text ="儿童、老年人及心脏病、呼吸系统疾病患者应减少长时间、高强度的户外锻炼"
                    }

                    aqi > 50.0 -> {
                        binding.aqiLevelBg.setBackgroundResource(R.drawable.weather_aqi_bg_2)
                        binding.aqiQualityLevelTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.aqi_color_level_2))
                        binding.aqiLevelNumberTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.aqi_color_level_2))
                        binding.aqiTipsTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.aqi_color_level_2))
                        binding.aqiTipsTv.text ="极少数异常敏感人群应减少户外活动"
                    }

                    else ->{
                        binding.aqiLevelBg.setBackgroundResource(R.drawable.weather_aqi_bg_1)
                        binding.aqiQualityLevelTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.aqi_color_level_1))
                        binding.aqiLevelNumberTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.aqi_color_level_1))
                        binding.aqiTipsTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.aqi_color_level_1))
                        binding.aqiTipsTv.text = "空气质量令人满意，基本无空气污染"
                    }

                }

                //空气质量
                binding.aqiQualityLevelTv.text = weatherCurrentInfoBean.quality_level

                // Same locale formatting as the temperature, so 87.0 shows as "87".
                binding.aqiLevelNumberTv.text = NumberFormat.getInstance().format(aqi).toString()

                //一些指标
                binding.pm25Tv.text = weatherCurrentInfoBean.pm25
                // The pollutant values are shown as stored text without formatting; a null value
                // leaves the view empty.
                binding.pm10Tv.text = weatherCurrentInfoBean.pm10
                binding.coTv.text = weatherCurrentInfoBean.co
                binding.so2Tv.text = weatherCurrentInfoBean.so2
                binding.no2Tv.text = weatherCurrentInfoBean.no2
                binding.o3Tv.text = weatherCurrentInfoBean.o3

                // Reached only if every step above succeeded; an exception earlier leaves the
                // container's previous visibility.
                binding.aqiContainer.visibility = View.VISIBLE
            }else{

                binding.aqiContainer.visibility = View.GONE
            }
        }catch (e : Exception){
        }
    }

    /**
     * Rebuilds the grid from nothing: it clears the adapter, appends items in a fixed order (tail
     * number first, then clothes through allergy) and refreshes once. Each index field is stored
     * as "level|detail". A null field, or one without "|", adds no item.
     */
    fun dataSetForLifeIndex(binding: FeatureWeatherFragmentBinding, weatherCurrentInfoBean : WeatherCurrentInfoBean) {
        lifeIndexAdapter?.clear()

        // A non-null tail number always adds an item. The text "null" or an empty string becomes
        // "不限行", and that text is also placed in the detail sentence.
        var tail_number = weatherCurrentInfoBean.tail_number
        if (tail_number != null){
            if (!tail_number.checkIsNotNullOrEmpty()){
                tail_number = "不限行"
            }
            lifeIndexAdapter?.addItem(WeatherLifeIndexBean("尾号限行",tail_number,"今日限行尾号为${tail_number},临时号牌按号牌尾号数字限行，机动车车牌尾号为英文字母的按0号管理。", R.drawable.weather_index_car))
        }

        if (weatherCurrentInfoBean.clothes != null){
            val clothes = weatherCurrentInfoBean.clothes
            // For example, "较舒适|宜穿薄外套" gives level "较舒适" and detail "宜穿薄外套". Whenever "|" is
            // present, split returns at least two parts, and any after the second are ignored, so
            // "a|b|c" gives detail "b".
            if (clothes != null&&clothes.contains("|")){
                val list = clothes.split("|")

                val name = "穿衣"
                // An empty or "null" level is replaced by a fixed default for each index; for
                // clothes it is "舒适".
                val level = if(list[0].checkIsNotNullOrEmpty()) list[0] else "舒适"
                var showInfo = ""
                try {
                    showInfo = list[1]
                }catch (e : Exception){
                }
                // An empty detail falls back to the level, so a value of just "|" shows the
                // default level as both texts.
                if (showInfo.isEmpty()) showInfo = level

                lifeIndexAdapter?.addItem(WeatherLifeIndexBean(name, level, showInfo, R.drawable.weather_index_yifu))
            }
        }

        // Same parsing as clothes; only the name, the default level and the icon differ, and this
        // applies to every index below.
        if (weatherCurrentInfoBean.umbrella != null){
            val umbrella = weatherCurrentInfoBean.umbrella
            if (umbrella != null && umbrella.contains("|")){
                val list = umbrella.split("|")

                val name = "雨伞"
                val level = if(list[0].checkIsNotNullOrEmpty()) list[0] else "不带伞"
                var showInfo = ""
                try {
                    showInfo = list[1]
                }catch (e : Exception){
                }
                if (showInfo.isEmpty()) showInfo = level

                lifeIndexAdapter?.addItem(WeatherLifeIndexBean(name, level, showInfo, R.drawable.weather_index_san))
            }
        }

        if (weatherCurrentInfoBean.cold != null){
            val cold = weatherCurrentInfoBean.cold
            if (cold != null&&cold.contains("|")){
                val list = cold.split("|")

                val name = "感冒"
                val level = if(list[0].checkIsNotNullOrEmpty()) list[0] else "良好"
                var showInfo = ""
                try {
                    showInfo = list[1]
                }catch (e : Exception){
                }
                if (showInfo.isEmpty()) showInfo = level

                lifeIndexAdapter?.addItem(WeatherLifeIndexBean(name, level, showInfo, R.drawable.weather_index_yao))
            }
        }

        if (weatherCurrentInfoBean.carwash != null){
            val carwash = weatherCurrentInfoBean.carwash
            if (carwash != null&&carwash.contains("|")){
                val list = carwash.split("|")

                val name = "洗车"
                val level = if(list[0].checkIsNotNullOrEmpty()) list[0] else "适宜"
                var showInfo = ""
                try {
                    showInfo = list[1]
                }catch (e : Exception){
                }
                if (showInfo.isEmpty()) showInfo = level

                lifeIndexAdapter?.addItem(WeatherLifeIndexBean(name, level, showInfo, R.drawable.weather_index_xiche))
            }
        }

        if (weatherCurrentInfoBean.sports != null){
            val sports = weatherCurrentInfoBean.sports
            if (sports != null&&sports.contains("|")){
                val list = sports.split("|")

                val name = "运动"
                val level = if(list[0].checkIsNotNullOrEmpty()) list[0] else "较适宜"
                var showInfo = ""
                try {
                    showInfo = list[1]
                }catch (e : Exception){
                }
                if (showInfo.isEmpty()) showInfo = level

                lifeIndexAdapter?.addItem(WeatherLifeIndexBean(name, level, showInfo, R.drawable.weather_index_yundong))
            }
        }

        if (weatherCurrentInfoBean.sunscreen != null){
            val sunscreen = weatherCurrentInfoBean.sunscreen
            if (sunscreen != null&&sunscreen.contains("|")){
                val list = sunscreen.split("|")

                val name = "防晒"
                val level = if(list[0].checkIsNotNullOrEmpty()) list[0] else "较弱"
                var showInfo = ""
                try {
                    showInfo = list[1]
                }catch (e : Exception){
                }
                if (showInfo.isEmpty()) showInfo = level

                lifeIndexAdapter?.addItem(WeatherLifeIndexBean(name, level, showInfo, R.drawable.weather_index_fangshai))
            }
        }

        // Like sports, fishing defaults to "较适宜" when its level is missing.
        if (weatherCurrentInfoBean.fish != null){
            val fish = weatherCurrentInfoBean.fish
            if (fish != null&&fish.contains("|")){
                val list = fish.split("|")

                val name = "钓鱼"
                val level = if(list[0].checkIsNotNullOrEmpty()) list[0] else "较适宜"
                var showInfo = ""
                try {
                    showInfo = list[1]
                }catch (e : Exception){
                }
                if (showInfo.isEmpty()) showInfo = level

                lifeIndexAdapter?.addItem(WeatherLifeIndexBean(name, level, showInfo, R.drawable.weather_index_diaoyu))
            }
        }

        if (weatherCurrentInfoBean.tourism != null){
            val tourism = weatherCurrentInfoBean.tourism
            if (tourism != null&&tourism.contains("|")){
                val list = tourism.split("|")

                val name = "旅游"
                val level = if(list[0].checkIsNotNullOrEmpty()) list[0] else "适宜"
                var showInfo = ""
                try {
                    showInfo = list[1]
                }catch (e : Exception){
                }
                if (showInfo.isEmpty()) showInfo = level

                lifeIndexAdapter?.addItem(WeatherLifeIndexBean(name, level, showInfo, R.drawable.weather_index_luyou))
            }
        }

        if (weatherCurrentInfoBean.traffic != null){
            val traffic = weatherCurrentInfoBean.traffic
            if (traffic != null&&traffic.contains("|")){
                val list = traffic.split("|")

                val name = "交通"
                val level = if(list[0].checkIsNotNullOrEmpty()) list[0] else "良好"
                var showInfo = ""
                try {
                    showInfo = list[1]
                }catch (e : Exception){
                }
                if (showInfo.isEmpty()) showInfo = level

                lifeIndexAdapter?.addItem(WeatherLifeIndexBean(name, level, showInfo, R.drawable.weather_index_jiaotong))
            }
        }

        // The air-diffusion entry is shown under the name "空气污染" with default level "中".
        if (weatherCurrentInfoBean.diffusion != null){
            val diffusion = weatherCurrentInfoBean.diffusion
            if (diffusion != null&&diffusion.contains("|")){
                val list = diffusion.split("|")

                val name = "空气污染"
                val level = if(list[0].checkIsNotNullOrEmpty()) list[0] else "中"
                var showInfo = ""
                try {
                    showInfo = list[1]
                }catch (e : Exception){
                }
                if (showInfo.isEmpty()) showInfo = level

                lifeIndexAdapter?.addItem(WeatherLifeIndexBean(name, level, showInfo, R.drawable.weather_index_wumai))
            }
        }

        if (weatherCurrentInfoBean.comfort != null){
            val comfort = weatherCurrentInfoBean.comfort
            if (comfort != null&&comfort.contains("|")){
                val list = comfort.split("|")

                val name = "舒适度"
                val level = if(list[0].checkIsNotNullOrEmpty()) list[0] else "舒适"
                var showInfo = ""
                try {
                    showInfo = list[1]
                }catch (e : Exception){
                }
                if (showInfo.isEmpty()) showInfo = level

                lifeIndexAdapter?.addItem(WeatherLifeIndexBean(name, level, showInfo, R.drawable.weather_index_shushi))
            }
        }

        if (weatherCurrentInfoBean.drying != null){
            val drying = weatherCurrentInfoBean.drying
            if (drying != null&&drying.contains("|")){
                val list = drying.split("|")

                val name = "晾晒"
                val level = if(list[0].checkIsNotNullOrEmpty()) list[0] else "适宜"
                var showInfo = ""
                try {
                    showInfo = list[1]
                }catch (e : Exception){
                }
                if (showInfo.isEmpty()) showInfo = level

                lifeIndexAdapter?.addItem(WeatherLifeIndexBean(name, level, showInfo, R.drawable.weather_index_liangyi))
            }
        }

        if (weatherCurrentInfoBean.makeup != null){
            val makeup = weatherCurrentInfoBean.makeup
            if (makeup != null&&makeup.contains("|")){
                val list = makeup.split("|")

                val name = "化妆"
                val level = if(list[0].checkIsNotNullOrEmpty()) list[0] else "保湿"
                var showInfo = ""
                try {
                    showInfo = list[1]
                }catch (e : Exception){
                }
                if (showInfo.isEmpty()) showInfo = level

                lifeIndexAdapter?.addItem(WeatherLifeIndexBean(name, level, showInfo, R.drawable.weather_index_huazhuang))
            }
        }

        if (weatherCurrentInfoBean.morning != null){
            val morning = weatherCurrentInfoBean.morning
            if (morning != null&&morning.contains("|")){
                val list = morning.split("|")

                val name = "晨练"
                val level = if(list[0].checkIsNotNullOrEmpty()) list[0] else "适宜"
                var showInfo = ""
                try {
                    showInfo = list[1]
                }catch (e : Exception){
                }
                if (showInfo.isEmpty()) showInfo = level

                lifeIndexAdapter?.addItem(WeatherLifeIndexBean(name, level, showInfo, R.drawable.weather_index_chenlian))
            }
        }

        // Allergy is the last index, so when present it is always the final cell in the grid.
        if (weatherCurrentInfoBean.allergy != null){
            val allergy = weatherCurrentInfoBean.allergy
            if (allergy != null&&allergy.contains("|")){
                val list = allergy.split("|")

                val name = "过敏"
                val level = if(list[0].checkIsNotNullOrEmpty()) list[0] else "不易发"
                var showInfo = ""
                try {
                    showInfo = list[1]
                }catch (e : Exception){
                }
                if (showInfo.isEmpty()) showInfo = level

                lifeIndexAdapter?.addItem(WeatherLifeIndexBean(name, level, showInfo, R.drawable.weather_index_guomin))
            }
        }

        // A single full refresh after all additions, so the grid redraws once no matter how many
        // items were added.
        lifeIndexAdapter?.notifyDataSetChanged()
    }

    /**
     * Treats the literal text "null" like an empty string, because stored values may hold that
     * text instead of a real null.
     */
    private fun String.checkIsNotNullOrEmpty() : Boolean{
        return this != "null" && this.isNotEmpty()
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Handles two event types; any other type goes only to the base class. "weather_get" redraws
     * from the database. "weather_get_error" shows a short toast and redraws with fromHttp true,
     * so stored data still appears and the failure layout shows only when no current record
     * exists.
     */
    override fun messageEvent(event: EventMessage){
        super.messageEvent(event)
        when(event.type){
            "weather_get"->{
                setData()
            }
            "weather_get_error"->{
                // requireContext throws when the fragment is detached; the catch then drops only
                // the toast, and setData still runs.
                try {
                    Toast.makeText(requireContext(), "网络异常", Toast.LENGTH_SHORT).show()
                }catch (e : Exception){

                }
                setData(true)
            }
        }
    }

    private fun loadAndRefreshWeather() {
        // The city is read from WeahterSp at call time, so after a return from the picker the new
        // choice is used.
        WeatherApiPresenter.getWeatherByTouTiao(WeahterSp.getCurrentChooseCity())
    }
    /**
     * Removing the animation stops the refresh spin. setData calls this every time it draws a
     * current record, whether it came from the network or from storage.
     */
    fun stopRotateAnim(){
        binding?.currentRefreshImg?.clearAnimation()
    }

    /**
     * Set by setData from the tips field of the current record; a null tips value becomes the text
     * "null" through the string template.
     */
    var tipsTempStr = ""

    /**
     * Builds a new full-screen, non-focusable PopupWindow on each tap, showing the tapped item's
     * name and detail.
     */
    private fun showLifeIndexDetailPopup(weatherLifeIndexBean: WeatherLifeIndexBean){
        binding?.let {
            val detailBinding = WeatherLifeIndexDetailPopBinding.inflate(layoutInflater, it.root, false)
            val window = PopupWindow(detailBinding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false)
            // The background is transparent, so only the inflated layout is visible.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            detailBinding.name.text  = weatherLifeIndexBean.name
            detailBinding.detail.text  = weatherLifeIndexBean.detail
            // This empty listener takes taps on the card, so they do not reach the root, whose
            // listener would dismiss the popup.
            detailBinding.cardView.setOnClickListener {
            }
            detailBinding.iKnow.setOnClickListener {
                window.dismiss()
            }
            // A tap anywhere on the full-screen root outside the card closes the popup.
            detailBinding.root.setOnClickListener {
                window.dismiss()
            }

            // setWindowAlpha gets 0.5f before the popup shows and 1f from the dismiss listener, so
            // every way of closing (the button, a root tap or any other dismiss) restores it.
            mActivityApp?.setWindowAlpha(0.5f)
            window.setOnDismissListener {
                mActivityApp?.setWindowAlpha(1f)
            }

            // Centred over the fragment's root with no offset; the let above ensures the binding
            // still exists.
            window.showAtLocation(it.root, Gravity.CENTER,0,0)
        }
    }

}
