/*
 * Runs a JDK HttpServer bound to the loopback address, whose single root context hands every
 * request to handle, which picks a reply by path: the two weather paths each build a nested map
 * from a Weather made for the city query parameter, a POST to /feedback records its form field
 * message, and any other request gets an empty JSON object with status 404. One Moshi adapter for
 * Any turns each map into JSON. Weather seeds java.util.Random with the city plus today's date, so
 * the condition, temperature, wind level and AQI repeat within a day. tencent draws humidity and
 * pressure from that same Random after those values.
 */
package stubs

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.Random

/**
 * Stand-in for the servers the app talks to and that can't be had here: the toutiao and tencent
 * weather APIs and the app's own feedback upload. It listens on loopback only and start() points
 * the app at it through the api.host system property (see RetrofitHelper). The weather is made up
 * from the asked city and today's date, the same for both APIs; without a city it answers for
 * DEFAULT_CITY, where the real server would locate the caller by IP.
 */
object WeatherStub {
    const val DEFAULT_CITY = "北京"

    /** Every feedback message received, oldest first. */
    val feedback: MutableList<String> = Collections.synchronizedList(mutableListOf())

    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private var server: HttpServer? = null
    private var port = 0

    /** Starts the server (again on the same port after stop()) and sets api.host to it. */
    @Synchronized
    fun start(): String {
        if (server == null) {
            server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
                createContext("/") { exchange -> exchange.use { handle(it) } }
                start()
            }
            port = server!!.address.port
        }
        val host = "http://127.0.0.1:$port"
        System.setProperty("api.host", host)
        return host
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        val query = params(exchange.requestURI.rawQuery)
        val path = exchange.requestURI.path
        val body: Any? = when {
            path == "/stream/widget/local_weather/data/" -> toutiao(Weather(query["city"]))
            path == "/weather/common" -> tencent(Weather(query["city"]))
            path == "/feedback" && exchange.requestMethod == "POST" -> {
                val message = params(exchange.requestBody.readBytes().toString(Charsets.UTF_8))["message"]
                feedback.add(message ?: "")
                println("WeatherStub feedback: $message")
                mapOf("code" to 0)
            }
            else -> null
        }
        val bytes = (if (body == null) "{}" else json.toJson(body)).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(if (body == null) 404 else 200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun params(raw: String?): Map<String, String> =
        raw.orEmpty().split("&").filter { it.contains("=") }.associate {
            val (key, value) = it.split("=", limit = 2)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    /** One city's weather for today, the same on every call of the day. */
    private class Weather(askedCity: String?) {
        val city = if (askedCity.isNullOrEmpty() || askedCity == "null") DEFAULT_CITY else askedCity
        val today: Calendar = Calendar.getInstance()
        val random = Random((city + SimpleDateFormat("yyyyMMdd", Locale.US).format(today.time)).hashCode().toLong())
        val base = 5 + Math.floorMod(city.hashCode(), 20)
        val condition = CONDITIONS[random.nextInt(CONDITIONS.size)]
        val temperature = base + random.nextInt(8)
        val windLevel = 1 + random.nextInt(5)
        val aqi = 20 + random.nextInt(260)

        fun day(offset: Int): Calendar = (today.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, offset) }
    }

    private val CONDITIONS = listOf("晴" to 0, "多云" to 1, "阴" to 2, "小雨" to 7, "中雨" to 8, "雷阵雨" to 4, "小雪" to 14, "雾" to 18, "扬沙" to 30)
    private val WIND_CODES = listOf("N", "NE", "E", "SE", "S", "SW", "W", "NW")
    private val WIND_NAMES = listOf("北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风")

    private fun quality(aqi: Int) = when {
        aqi > 300 -> "严重污染"
        aqi > 200 -> "重度污染"
        aqi > 150 -> "中度污染"
        aqi > 100 -> "轻度污染"
        aqi > 50 -> "良"
        else -> "优"
    }

    private fun toutiao(w: Weather): Map<String, Any> {
        val hourFormat = SimpleDateFormat("HH", Locale.US)
        val hourly = (0 until 24).map { i ->
            val condition = CONDITIONS[Math.floorMod(CONDITIONS.indexOf(w.condition) + i / 6, CONDITIONS.size)]
            mapOf(
                "condition" to condition.first,
                "hour" to hourFormat.format(Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, i) }.time),
                "temperature" to "${w.temperature - i % 12 / 3}",
                "weather_icon_id" to "${condition.second}",
                "wind_direction" to WIND_CODES[Math.floorMod(w.windLevel + i / 8, WIND_CODES.size)],
                "wind_level" to "${w.windLevel}"
            )
        }
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val daily = (-1..5).map { offset ->
            val condition = CONDITIONS[Math.floorMod(CONDITIONS.indexOf(w.condition) + offset, CONDITIONS.size)]
            val high = w.temperature + Math.floorMod(offset * 3, 5)
            mapOf(
                "condition" to condition.first,
                "date" to dateFormat.format(w.day(offset).time),
                "high_temperature" to "$high",
                "low_temperature" to "${high - 6 - Math.floorMod(offset, 3)}",
                "weather_icon_id" to "${condition.second}",
                "wind_direction" to WIND_NAMES[Math.floorMod(w.windLevel + offset, WIND_NAMES.size)],
                "wind_level" to "${w.windLevel}"
            )
        }
        val weather = mapOf(
            "aqi" to w.aqi,
            "current_condition" to w.condition.first,
            "current_temperature" to "${w.temperature}",
            "quality_level" to quality(w.aqi),
            "tips" to "${w.city}今天${w.condition.first}，气温${w.temperature}°",
            "update_time" to SimpleDateFormat("HH:mm", Locale.US).format(w.today.time) + "更新",
            "weather_icon_id" to "${w.condition.second}",
            "wind_direction" to WIND_NAMES[w.windLevel % WIND_NAMES.size],
            "wind_level" to "${w.windLevel}",
            "hourly_forecast" to hourly,
            "forecast_list" to daily
        )
        return mapOf("data" to mapOf("city" to w.city, "weather" to weather))
    }

    private fun tencent(w: Weather): Map<String, Any> {
        val warm = w.temperature >= 18
        val rainy = w.condition.first.contains("雨")
        fun index(info: String, detail: String) = mapOf("info" to info, "detail" to detail)
        val indexes = mapOf(
            "airconditioner" to index(if (warm) "开启制冷" else "较少开启", "体感${if (warm) "偏热" else "舒适"}，酌情使用空调。"),
            "allergy" to index(if (w.aqi > 100) "易发" else "不易发", "过敏体质者注意空气质量变化。"),
            "carwash" to index(if (rainy) "不宜" else "适宜", if (rainy) "有降水，不宜洗车。" else "天气较好，适合洗车。"),
            "chill" to index(if (warm) "无" else "凉", "注意早晚温差。"),
            "clothes" to index(if (warm) "舒适" else "较冷", if (warm) "建议穿薄外套或长袖衬衫。" else "建议穿棉衣或毛衣。"),
            "cold" to index(if (warm) "少发" else "较易发", "天气变化，注意增减衣物。"),
            "comfort" to index(if (warm) "舒适" else "较舒适", "白天${w.condition.first}，体感尚可。"),
            "diffusion" to index(if (w.aqi > 150) "较差" else "良", "气象条件对污染物扩散的影响。"),
            "dry" to index(if (rainy) "不易" else "易", "空气湿度适中。"),
            "drying" to index(if (rainy) "不宜" else "适宜", if (rainy) "有降水，不宜晾晒。" else "适合晾晒衣物。"),
            "fish" to index(if (w.windLevel > 3) "不宜" else "较适宜", "风力${w.windLevel}级。"),
            "heatstroke" to index(if (w.temperature > 30) "易发" else "无", "高温时注意防暑。"),
            "makeup" to index(if (warm) "控油" else "保湿", "注意皮肤护理。"),
            "mood" to index("较好", "天气适宜，心情舒畅。"),
            "morning" to index(if (w.aqi > 150) "不宜" else "适宜", "空气质量指数${w.aqi}。"),
            "sports" to index(if (rainy) "较不宜" else "较适宜", if (rainy) "有降水，建议室内运动。" else "适合户外运动。"),
            "sunglasses" to index(if (w.condition.first == "晴") "需要" else "不需要", "紫外线强度随天气变化。"),
            "sunscreen" to index(if (w.condition.first == "晴") "中等" else "弱", "外出注意防晒。"),
            "tourism" to index(if (rainy) "一般" else "适宜", "出行注意天气变化。"),
            "traffic" to index(if (rainy) "较差" else "良好", if (rainy) "路面湿滑，注意安全。" else "路况良好。"),
            "ultraviolet" to index(if (w.condition.first == "晴") "中等" else "弱", "紫外线强度。"),
            "umbrella" to index(if (rainy) "带伞" else "不带伞", if (rainy) "有降水，出门带伞。" else "无降水，不用带伞。")
        )
        val riseFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
        val rise = (0 until 3).associate { offset ->
            "$offset" to mapOf(
                "sunrise" to "06:%02d".format(Math.floorMod(w.city.hashCode(), 40) + offset),
                "sunset" to "18:%02d".format(Math.floorMod(w.city.hashCode(), 30) - offset + 5),
                "time" to riseFormat.format(w.day(offset).time)
            )
        }
        val weekday = w.today.get(Calendar.DAY_OF_WEEK)
        val data = mapOf(
            "air" to mapOf(
                "aqi" to w.aqi,
                "aqi_name" to quality(w.aqi),
                "co" to "0.${w.aqi % 9 + 1}",
                "no2" to "${w.aqi / 5 + 8}",
                "o3" to "${w.aqi / 3 + 20}",
                "pm10" to "${w.aqi + 12}",
                "pm2.5" to "${w.aqi * 3 / 4}",
                "so2" to "${w.aqi / 20 + 2}"
            ),
            "index" to indexes,
            "limit" to mapOf(
                "tail_number" to if (weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY) "" else "${weekday - 1}和${weekday + 4}"
            ),
            "observe" to mapOf("humidity" to "${40 + w.random.nextInt(50)}", "pressure" to "${1000 + w.random.nextInt(30)}"),
            "tips" to mapOf("observe" to mapOf("0" to "${w.condition.first}，注意适时增减衣物", "1" to "空气质量${quality(w.aqi)}")),
            "rise" to rise,
            "forecast_1h" to (0 until 24).associate { "$it" to mapOf("wind_power" to "${w.windLevel + it % 2}") }
        )
        return mapOf("data" to data)
    }
}
