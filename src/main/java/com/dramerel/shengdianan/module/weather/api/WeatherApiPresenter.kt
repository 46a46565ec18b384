/*
 * Fetches current weather in two chained network requests, stores the merged result through
 * WeatherDBHelper.myDao and then announces it on AppEventLiveData. The first request supplies the
 * city, current conditions, an hourly list and a daily list. Its hourly and daily rows are written
 * at once, and the partly filled current-conditions bean is passed on to the second request. The
 * second request adds air quality, living indices, the plate-number limit, humidity, pressure,
 * extra tips, sunrise/sunset rows and hourly wind power, then writes the bean and posts
 * "weather_get" on the main thread. If either request fails, "weather_get_error" is posted
 * instead, while two small lookups turn compass codes and icon numbers into display text and
 * drawables.
 */
package com.dramerel.shengdianan.module.weather.api

import com.dramerel.shengdianan.R
import com.dramerel.shengdianan.module.base.AppEventLiveData
import com.dramerel.shengdianan.module.base.AppSp
import com.dramerel.shengdianan.module.weather.db.WeatherDBHelper
import com.dramerel.shengdianan.module.weather.db.entities.WeatherCurrentInfoBean
import com.dramerel.shengdianan.module.weather.db.entities.WeatherDayInfoBean
import com.dramerel.shengdianan.module.weather.db.entities.WeatherHourInfoBean
import com.dramerel.shengdianan.module.weather.db.entities.WeatherRiseInfoBean
import com.dramerel.shengdianan.utils.toMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response
import java.util.concurrent.ConcurrentHashMap

/**
 * Singleton with no per-call fields in use; results move between stages only through the bean
 * argument and the database. Parsing runs in GlobalScope coroutines, which are not tied to any
 * screen lifecycle, so they keep running after the caller goes away.
 */
object WeatherApiPresenter {
    private val currentActionApiMap: ConcurrentHashMap<String, Boolean> = ConcurrentHashMap()

    /**
     * Builds a String-to-String map from pairs, dropping pairs whose value is null and turning the
     * rest into text with toString. For example ("city" to "X", "page" to 2, "key" to null) gives
     * {city=X, page=2}. Inside this object, a call to mapOf with these argument types resolves to
     * this member rather than the standard function.
     */
    private fun mapOf(vararg param: Pair<String, Any?>) =
        param.filter { it.second != null }.associate { it.first to it.second.toString() }

    /**
     * First stage and entry point. The city is passed straight to the service and may be null.
     * Everything runs inside the block given to WeatherDBHelper.init, so the request is sent only
     * when init invokes that block, and the DAO used during parsing is reached from there.
     */
    fun getWeatherByTouTiao(city: String? = null) {
        WeatherDBHelper.init {
            // The request is asynchronous, and the outcome arrives through the ApiCallback methods
            // below.
            WeatherApiService.service.getWeatherByTouTiao(city).enqueue(object : ApiCallback<String> {
                override fun success(response: Response<String>?) {
                    super.success(response)
                    // The body is converted to a map with toMap. If the body is absent or the
                    // conversion yields null, nothing further happens: no rows are written, the
                    // second request is not made and neither an event nor an error is posted.
                    response?.body()?.toMap()?.let {
                        // Parsing and every DAO call are moved to the IO dispatcher, off the
                        // thread that delivers the callback.
                        GlobalScope.launch(Dispatchers.IO) {
                            var currentInfoBean =
                                WeatherCurrentInfoBean()
                            // The fixed id 0 keeps the current conditions under a single key on
                            // every fetch.
                            currentInfoBean.id = 0;
                            // If "data" is missing or is not a map, the bean stays almost empty
                            // but is still handed to the second request below.
                            it["data"]?.let { data ->
                                if (data is Map<*, *>) {
                                    // Calling toString on a missing key yields the text "null". A
                                    // response without "city" therefore records "null" as a recent
                                    // city and sends it as the city parameter later. Every field
                                    // below that is read this way behaves the same.
                                    var cityName = data["city"].toString()
                                    currentInfoBean.city = cityName
                                    AppSp.addRecentCity(cityName)
                                    try {
                                        // Looks up the province in the local city table. Any
                                        // exception is swallowed and leaves province null, which
                                        // the fallback below then handles.
                                        var cityBean = WeatherDBHelper.myDao.getCityBean(cityName)
                                        currentInfoBean.province = cityBean?.provinceName
                                    } catch (e:Exception){}
                                    // A null or empty province is replaced by the city name, so
                                    // the province parameter of the second request is never empty.
                                    if (currentInfoBean.province.isNullOrEmpty()) {
                                        currentInfoBean.province = cityName
                                    }
                                    currentInfoBean.ip = data["ip"].toString()
                                    // One try covers the whole weather block. An exception in the
                                    // daily loop stops the remaining daily rows, but the fields
                                    // already set on the bean are kept and the second request
                                    // still runs.
                                    try {
                                        data["weather"]?.let { weather ->
                                             if (weather is Map<*,*>) {
                                                 // The aqi and quality_level values set here are
                                                 // overwritten later if the second response contains
                                                 // an air map.
                                                 currentInfoBean.aqi = weather["aqi"].toString()
                                                 currentInfoBean.current_condition =
                                                     weather["current_condition"].toString()
                                                 currentInfoBean.current_temperature =
                                                     weather["current_temperature"].toString()
                                                 currentInfoBean.quality_level =
                                                     weather["quality_level"].toString()
                                                 // The second request appends further tips to this
                                                 // text, separated by "|".
                                                 currentInfoBean.tips = weather["tips"].toString()
                                                 currentInfoBean.update_time =
                                                     weather["update_time"].toString()
                                                 currentInfoBean.weather_icon_id =
                                                     weather["weather_icon_id"].toString()
                                                 currentInfoBean.wind_direction =
                                                     weather["wind_direction"].toString()
                                                 currentInfoBean.wind_level =
                                                     weather["wind_level"].toString()
                                                 // The hourly list has its own try. A failing hour
                                                 // stops the later hours but not the daily list or
                                                 // the fields set above.
                                                 try {
                                                     weather["hourly_forecast"]?.let { hourly_forecast ->
                                                         if (hourly_forecast is List<*>) {
                                                             // For an empty list the range is 0..-1, so nothing
                                                             // is inserted. Here i is the position in the
                                                             // response list.
                                                             for (i in 0..(hourly_forecast.size - 1)) {
                                                                 // Entries that are not maps are skipped but still
                                                                 // use up their index, so stored ids can have gaps,
                                                                 // for example 0, 1, 3.
                                                                 hourly_forecast[i].let { hour ->
                                                                     if (hour is Map<*, *>) {
                                                                         val condition = hour["condition"].toString()
                                                                         val hourText = hour["hour"].toString()
                                                                         val temperature = hour["temperature"].toString()
                                                                         val weatherIconId = hour["weather_icon_id"].toString()
                                                                         // Only hourly rows translate the wind direction, for
                                                                         // example "NE" becomes 东北. Codes without a mapping
                                                                         // are stored unchanged.
                                                                         val windDirection = getWindDirection(hour["wind_direction"].toString())
                                                                         val windLevel = hour["wind_level"].toString()
                                                                         WeatherDBHelper.myDao.insert(
                                                                             WeatherHourInfoBean().apply {
                                                                                 // The row id equals the list position. The second
                                                                                 // request later updates these rows by their position
                                                                                 // in the stored list.
                                                                                 id = i
                                                                                 this.condition = condition
                                                                                 this.hour = hourText
                                                                                 this.temperature = temperature
                                                                                 weather_icon_id = weatherIconId
                                                                                 wind_direction = windDirection
                                                                                 wind_level = windLevel
                                                                             }
                                                                         )
                                                                     }
                                                                 }
                                                             }
                                                         }
                                                     }
                                                 } catch (e: Exception) {}
                                                 weather["forecast_list"]?.let { forecast_list ->
                                                     if (forecast_list is List<*>) {
                                                         // Same range rule as the hourly loop: an empty list
                                                         // inserts nothing, and i is the response position.
                                                         for (i in 0..(forecast_list.size - 1)) {
                                                             forecast_list[i].let { day ->
                                                                 if (day is Map<*, *>) {
                                                                     val condition = day["condition"].toString()
                                                                     val date = day["date"].toString()
                                                                     val high_temperature : String = day["high_temperature"].toString()
                                                                     val low_temperature = day["low_temperature"].toString()
                                                                     val weatherIconId = day["weather_icon_id"].toString()
                                                                     // Unlike the hourly rows, the daily wind direction
                                                                     // is stored exactly as received, without
                                                                     // getWindDirection.
                                                                     val windDirection = day["wind_direction"].toString()
                                                                     val windLevel = day["wind_level"].toString()
                                                                     WeatherDBHelper.myDao.insert(
                                                                         WeatherDayInfoBean().apply {
                                                                             // Daily rows are keyed by position as well, 0 for
                                                                             // the first day.
                                                                             id = i
                                                                             this.condition = condition
                                                                             this.date = date
                                                                             this.high_temperature = high_temperature
                                                                             this.low_temperature =
                                                                                 low_temperature
                                                                             weather_icon_id =
                                                                                 weatherIconId
                                                                             wind_direction =
                                                                                 windDirection
                                                                             wind_level =
                                                                                 windLevel
                                                                         }
                                                                     )
                                                                 }
                                                             }
                                                         }
                                                     }
                                                 }
                                             }
                                        }
                                    } catch (e: Exception) {}
                                }
                            }
                            // The call is made inside the IO coroutine after every hourly and
                            // daily insert has run, so the hourly rows already exist when the
                            // second stage reads them for forecast_1h. It runs even when "data"
                            // was missing or the weather parsing threw.
                            getWeatherByTencent(currentInfoBean)
                        }
                    }
                }

                // On failure of the first request the second one is never made. The error goes out
                // on the main thread with the HTTP code, or 0 when there is no response. A null
                // throwable gives the message text "null".
                override fun error(response: Response<*>?, t: Throwable?) {
                    super.error(response,t)
                    try {
                        GlobalScope.launch(Dispatchers.Main) {
                            AppEventLiveData.sendError("weather_get_error",response?.code() ?: 0, t.toString())
                        }
                    } catch (e:Exception){}
                }

                // Nothing is needed here, because all the work happens in success.
                override fun onComplete() {

                }
            })
        }
    }

    /**
     * Second stage. It expects a bean whose city and province are already set, changes it in place
     * and finally stores it. It can also be called directly with any bean.
     */
    fun getWeatherByTencent(currentInfoBean: WeatherCurrentInfoBean) {
        // The parameters sent: a fixed source value, the requested sections, and the city and
        // province taken from the bean.
        var params : MutableMap<String, String> = HashMap<String,String>();
        params["source"] = "xw";
        // Pipe-separated list of the data sections requested. The parsing below reads air, index,
        // limit, observe, tips, rise and forecast_1h. forecast_24h and alarm are requested but not
        // read in this method.
        params["weather_type"] = "forecast_1h|forecast_24h|index|alarm|limit|tips|observe|rise|air";
        // A null city or province is sent as the text "null", because toString is called on a
        // nullable value.
        params["city"] = currentInfoBean.city.toString();
        params["province"] = currentInfoBean.province.toString();
        WeatherApiService.service.getWeatherByTencent(params).enqueue(object : ApiCallback<String> {
            override fun success(response: Response<String>?) {
                super.success(response)
                // As in the first stage, an absent body or a failed conversion ends the work
                // silently: the bean is not stored and no event is sent.
                response?.body()?.toMap()?.let { dataTencent ->
                    GlobalScope.launch(Dispatchers.IO) {
                        // If "data" is missing or is not a map, the bean is still stored and
                        // "weather_get" is still posted, carrying only the first-stage fields.
                        dataTencent["data"]?.let { data ->
                            if (data is Map<*, *>) {
                                //空气质量
                                data["air"]?.let { air ->
                                    if (air is Map<*, *>) {
                                        // Replaces the first-stage aqi. The quality level now
                                        // comes from aqi_name.
                                        currentInfoBean.aqi = air["aqi"].toString()
                                        currentInfoBean.quality_level =
                                            air["aqi_name"].toString()
                                        currentInfoBean.co = air["co"].toString()
                                        currentInfoBean.no2 = air["no2"].toString()
                                        currentInfoBean.o3 = air["o3"].toString()
                                        currentInfoBean.pm10 = air["pm10"].toString()
                                        // The response key contains a dot ("pm2.5") and is stored
                                        // in the field named pm25.
                                        currentInfoBean.pm25 = air["pm2.5"].toString()
                                        currentInfoBean.so2 = air["so2"].toString()
                                    }
                                }
                                //生活指数
                                data["index"]?.let { index ->
                                    if (index is Map<*, *>) {
                                        // Each living-index entry is stored as info and detail
                                        // joined by "|". For example, info "A" and detail "B" give
                                        // "A|B", and a missing detail gives "A|null". An entry
                                        // that is absent or is not a map leaves its field
                                        // untouched. Every index entry below follows this same
                                        // pattern.
                                        index["airconditioner"]?.let { entry ->
                                            if (entry is Map<*, *>) {
                                                currentInfoBean.airconditioner =
                                                    entry["info"].toString() + "|" + entry["detail"].toString()
                                            }
                                        }

                                        index["allergy"]?.let { entry ->
                                            if (entry is Map<*, *>) {
                                                currentInfoBean.allergy =
                                                    entry["info"].toString() + "|" + entry["detail"].toString()
                                            }
                                        }

                                        index["carwash"]?.let { entry ->
                                            if (entry is Map<*, *>) {
                                                currentInfoBean.carwash =
                                                    entry["info"].toString() + "|" + entry["detail"].toString()
                                            }
                                        }

                                        index["chill"]?.let { entry ->
                                            if (entry is Map<*, *>) {
                                                currentInfoBean.chill =
                                                    entry["info"].toString() + "|" + entry["detail"].toString()
                                            }
                                        }

                                        index["clothes"]?.let { entry ->
                                            if (entry is Map<*, *>) {
                                                currentInfoBean.clothes =
                                                    entry["info"].toString() + "|" + entry["detail"].toString()
                                            }
                                        }

                                        index["cold"]?.let { entry ->
                                            if (entry is Map<*, *>) {
                                                currentInfoBean.cold =
                                                    entry["info"].toString() + "|" + entry["detail"].toString()
                                            }
                                        }

                                        index["comfort"]?.let { entry ->
                                            if (entry is Map<*, *>) {
                                                currentInfoBean.comfort =
                                                    entry["info"].toString() + "|" + entry["detail"].toString()
                                            }
                                        }

                                        index["diffusion"]?.let { entry ->
                                            if (entry is Map<*, *>) {
                                                currentInfoBean.diffusion =
                                                    entry["info"].toString() + "|" + entry["detail"].toString()
                                            }
                                        }

                                        index["dry"]?.let { entry ->
                                            if (entry is Map<*, *>) {
                                                currentInfoBean.dry =
                                                    entry["info"].toString() + "|" + entry["detail"].toString()
                                            }
                                        }

                                        index["drying"]?.let { entry ->
                                            if (entry is Map<*, *>) {
                                                currentInfoBean.drying =
                                                    entry["info"].toString() + "|" + entry["detail"].toString()
                                            }
                                        }

                                        index["fish"]?.let { entry ->
                                            if (entry is Map<*, *>) {
                                                currentInfoBean.fish =
                                                    entry["info"].toString() + "|" + entry["detail"].toString()
                                            }
                                        }

                                        index["heatstroke"]?.let { entry ->
                                            if (entry is Map<*, *>) {
                                                currentInfoBean.heatstroke =
                                                    entry["info"].toString() + "|" + entry["detail"].toString()
                                            }
                                        }

                                        index["makeup"]?.let { entry ->
                                            if (entry is Map<*, *>) {
                                                currentInfoBean.makeup =
                                                    entry["info"].toString() + "|" + entry["detail"].toString()
                                            }
                                        }

                                        index["mood"]?.let { entry ->
                                            if (entry is Map<*, *>) {
                                                currentInfoBean.mood =
                                                    entry["info"].toString() + "|" + entry["detail"].toString()
                                            }
                                        }

                                        index["morning"]?.let { entry ->
                                            if (entry is Map<*, *>) {
                                                currentInfoBean.morning =
                                                    entry["info"].toString() + "|" + entry["detail"].toString()
                                            }
                                        }

                                        index["sports"]?.let { entry ->
                                            if (entry is Map<*, *>) {
                                                currentInfoBean.sports =
                                                    entry["info"].toString() + "|" + entry["detail"].toString()
                                            }
                                        }

                                        index["sunglasses"]?.let { entry ->
                                            if (entry is Map<*, *>) {
                                                currentInfoBean.sunglasses =
                                                    entry["info"].toString() + "|" + entry["detail"].toString()
                                            }
                                        }

                                        index["sunscreen"]?.let { entry ->
                                            if (entry is Map<*, *>) {
                                                currentInfoBean.sunscreen =
                                                    entry["info"].toString() + "|" + entry["detail"].toString()
                                            }
                                        }

                                        index["tourism"]?.let { entry ->
                                            if (entry is Map<*, *>) {
                                                currentInfoBean.tourism =
                                                    entry["info"].toString() + "|" + entry["detail"].toString()
                                            }
                                        }

                                        index["traffic"]?.let { entry ->
                                            if (entry is Map<*, *>) {
                                                currentInfoBean.traffic =
                                                    entry["info"].toString() + "|" + entry["detail"].toString()
                                            }
                                        }

                                        index["ultraviolet"]?.let { entry ->
                                            if (entry is Map<*, *>) {
                                                currentInfoBean.ultraviolet =
                                                    entry["info"].toString() + "|" + entry["detail"].toString()
                                            }
                                        }

                                        index["umbrella"]?.let { entry ->
                                            if (entry is Map<*, *>) {
                                                currentInfoBean.umbrella =
                                                    entry["info"].toString() + "|" + entry["detail"].toString()
                                            }
                                        }
                                    }
                                }
                                //尾号限行

                                data["limit"]?.let { limit ->
                                    if (limit is Map<*, *>) {
                                        // Whatever value sits under tail_number is stored in its
                                        // toString form.
                                        currentInfoBean.tail_number =
                                            limit["tail_number"].toString()
                                    }
                                }

                                //气象数据
                                data["observe"]?.let { observe ->
                                    if (observe is Map<*, *>) {
                                        // Humidity and pressure come only from this observe
                                        // section. Without it they keep whatever the bean already
                                        // held.
                                        currentInfoBean.humidity =
                                            observe["humidity"].toString()

                                        currentInfoBean.pressure =
                                            observe["pressure"].toString()
                                    }
                                }

                                //tips
                                data["tips"]?.let {
                                    // Only the "observe" map inside tips is read. Other tip groups
                                    // are ignored.
                                    if (it is Map<*, *>) {
                                        it["observe"]?.let {
                                            if (it is Map<*, *>) {
                                                // Appends every value of tips.observe to the
                                                // first-stage tips, separated by "|". For example,
                                                // "T" with values "a" and "b" gives "T|a|b", and an
                                                // empty start gives "a|b". Keys are ignored, and the
                                                // order follows the map's iteration order.
                                                var tips = currentInfoBean.tips
                                                it.forEach { s, any ->
                                                    if (!tips.isNullOrEmpty()) tips += "|"
                                                    tips += any.toString();
                                                }
                                                currentInfoBean.tips = tips
                                            }
                                        }

                                    }
                                }

                                //日出日落
                                try {
                                    // The rise section has its own try. Each key must parse as an
                                    // integer; a non-numeric key throws, which stops the remaining
                                    // rise entries but not the sections after this one.
                                    data["rise"]?.let {
                                        if (it is Map<*, *>) {
                                            it.forEach { s, any ->
                                                if (any is Map<*, *>) {
                                                    var sunrise = any["sunrise"].toString()
                                                    var sunset = any["sunset"].toString()
                                                    var time = any["time"].toString()
                                                    WeatherDBHelper.myDao.insert(
                                                        WeatherRiseInfoBean().apply {
                                                            // The key becomes the row id, for example key "0"
                                                            // gives id 0. Entries that are not maps are skipped.
                                                            id = s.toString().toInt()
                                                            this.sunrise = sunrise
                                                            this.sunset = sunset
                                                            this.time = time
                                                        }
                                                    )
                                                }
                                            }
                                        }
                                    }
                                } catch (e: Exception) {}
                                //逐小时天气
                                try {
                                    // Updates the hourly rows written by the first stage. The keys
                                    // are positions, and only wind_level is replaced, by
                                    // wind_power. Condition, hour, temperature, icon and direction
                                    // are kept.
                                    data["forecast_1h"]?.let {
                                        if (it is Map<*, *>) {
                                            // The stored hourly list is read once, and rows are
                                            // chosen by their position in it. With 24 stored rows,
                                            // key "3" updates the fourth row and key "30" is
                                            // ignored. A non-numeric key throws and ends this
                                            // step.
                                            val dataList = WeatherDBHelper.myDao.getWeatherHourInfoList()
                                            it.forEach { s, any ->
                                                if (s.toString().toInt() < dataList.size) {
                                                    if (any is Map<*, *>) {
                                                        dataList[s.toString().toInt()].apply {
                                                            this.wind_level =
                                                                any["wind_power"].toString()
                                                        }
                                                        // Writes the changed row back. The result for an
                                                        // existing id depends on how the DAO's insert is
                                                        // defined.
                                                        WeatherDBHelper.myDao.insert(
                                                            dataList[s.toString().toInt()]
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } catch (e: Exception) {}
                            }
                        }
                        // The bean is stored after all sections have run, including sections whose
                        // own try caught an exception. This is still on the IO thread.
                        WeatherDBHelper.myDao.insert(currentInfoBean)
                        // Switches to the main thread only to post the finished bean, the same
                        // thread the error path uses.
                        withContext(Dispatchers.Main) {
                            AppEventLiveData.sendEvent("weather_get", currentInfoBean)
                        }
                    }
                }
            }

            // If this request fails, the hourly and daily rows from the first stage are already
            // stored, but the current-conditions bean is not, because it is inserted only in
            // success.
            override fun error(response: Response<*>?, t: Throwable?) {
                super.error(response,t)
                try {
                    GlobalScope.launch(Dispatchers.Main) {
                        AppEventLiveData.sendError("weather_get_error",response?.code() ?: 0, t.toString())
                    }
                } catch (e:Exception){}
            }

            // Nothing is needed on completion here either.
            override fun onComplete() {}
        })
    }

    /**
     * 风向
     */
    fun getWindDirection(windDirection: String?): String? {
        // Maps the 16 compass-point codes to Chinese direction names. The match is exact and
        // case-sensitive, so "ne" or " NE" fall through to the unchanged return.
        when (windDirection) {
            "N" -> return "北"
            "NE" -> return "东北"
            "E" -> return "东"
            "SE" -> return "东南"
            "S" -> return "南"
            "SW" -> return "西南"
            "W" -> return "西"
            "NW" -> return "西北"
            "NNE" -> return "东北偏北"
            "ENE" -> return "东北偏东"
            "ESE" -> return "东南偏东"
            "SSE" -> return "东南偏南"
            "SSW" -> return "西南偏南"
            "WSW" -> return "西南偏西"
            "WNW" -> return "西北偏西"
            "NNW" -> return "西北偏北"
            else -> {}
        }
        // Unknown codes and null are returned as they came: "X" gives "X" and null gives null.
        return windDirection
    }

    /**
     * 根据天气编号获取图标资源
     */
    fun getImageResourceByNumber(number: Int): Int {
        // Maps a weather icon number to a drawable. Only the numbers listed have their own image.
        return when (number) {
            0 -> R.drawable.tt_weather_0
            1 -> R.drawable.tt_weather_1
            2 -> R.drawable.tt_weather_2
            3 -> R.drawable.tt_weather_3
            4 -> R.drawable.tt_weather_4
            5 -> R.drawable.tt_weather_5
            6 -> R.drawable.tt_weather_6
            7 -> R.drawable.tt_weather_7
            8 -> R.drawable.tt_weather_8
            9 -> R.drawable.tt_weather_9
            10 -> R.drawable.tt_weather_10
            13 -> R.drawable.tt_weather_13
            14 -> R.drawable.tt_weather_14
            15 -> R.drawable.tt_weather_15
            16 -> R.drawable.tt_weather_16
            17 -> R.drawable.tt_weather_17
            18 -> R.drawable.tt_weather_18
            19 -> R.drawable.tt_weather_19
            20 -> R.drawable.tt_weather_20
            29 -> R.drawable.tt_weather_29
            30 -> R.drawable.tt_weather_30
            31 -> R.drawable.tt_weather_31
            32 -> R.drawable.tt_weather_32
            33 -> R.drawable.tt_weather_33
            34 -> R.drawable.tt_weather_34
            40 -> R.drawable.tt_weather_40
            // Any other number, including the gaps 11, 12, 21 to 28, 35 to 39 and 41 to 44, values
            // above 45 and negative values, falls back to the same image as 1.
            45 -> R.drawable.tt_weather_45
            else -> R.drawable.tt_weather_1
        }
    }

    /**
     * Uploads the feedback ("message|contact") without waiting for the answer.
     */
    fun updateFeedback(message: String) {
        // The call is fire-and-forget. Only onComplete is overridden, and with an empty body, so
        // success and error use whatever ApiCallback defines, and the caller receives no result.
        WeatherApiService.service.updateFeedback(message).enqueue(object : ApiCallback<String> {
            override fun onComplete() {}
        })
    }
}
