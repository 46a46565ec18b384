/*
 * Plays one of fourteen bundled Lottie animations in a given LottieAnimationView, chosen by an
 * integer code. startAnim stops whatever the view is playing, points it at the chosen asset
 * directory's images folder and data.json, then starts playback. The images folder and the JSON in
 * each branch always come from the same directory. Codes outside the known set fall back to the
 * same assets as code 12.
 */
package com.dramerel.shengdianan.module.weather.view

import com.airbnb.lottie.LottieAnimationView

object LottieAnimViewHelper {

    /**
     * Codes 1 to 14 each map to one directory under the lottie assets folder. The mapping exists
     * only in this when block, so callers must pass the matching number.
     */
    fun startAnim(lottieContainer: LottieAnimationView, type: Int) {
        // Cancelling first stops any animation still running in the view before its composition is
        // replaced.
        lottieContainer.cancelAnimation()
        when(type) {
            1 -> {
                // The images folder is set next to the JSON so that bitmaps the animation refers
                // to are looked up in the same directory as its data.
                lottieContainer.setImageAssetsFolder("lottie/f_moon_rise/images")
                lottieContainer.setAnimation("lottie/f_moon_rise/data.json")
            }
            2 -> {
                lottieContainer.setImageAssetsFolder("lottie/locating/images")
                lottieContainer.setAnimation("lottie/locating/data.json")
            }
            3 -> {
                lottieContainer.setImageAssetsFolder("lottie/radar/images")
                lottieContainer.setAnimation("lottie/radar/data.json")
            }
            4 -> {
                lottieContainer.setImageAssetsFolder("lottie/radar_intro_outro/images")
                lottieContainer.setAnimation("lottie/radar_intro_outro/data.json")
            }
            5 -> {
                lottieContainer.setImageAssetsFolder("lottie/weather_cloudy/images")
                lottieContainer.setAnimation("lottie/weather_cloudy/data.json")
            }
            6 -> {
                lottieContainer.setImageAssetsFolder("lottie/weather_cloudy_night/images")
                lottieContainer.setAnimation("lottie/weather_cloudy_night/data.json")
            }
            7 -> {
                lottieContainer.setImageAssetsFolder("lottie/weather_foggy/images")
                lottieContainer.setAnimation("lottie/weather_foggy/data.json")
            }
            8 -> {
                lottieContainer.setImageAssetsFolder("lottie/weather_overcast/images")
                lottieContainer.setAnimation("lottie/weather_overcast/data.json")
            }
            9 -> {
                lottieContainer.setImageAssetsFolder("lottie/weather_rain/images")
                lottieContainer.setAnimation("lottie/weather_rain/data.json")
            }
            10 -> {
                lottieContainer.setImageAssetsFolder("lottie/weather_sand/images")
                lottieContainer.setAnimation("lottie/weather_sand/data.json")
            }
            11 -> {
                lottieContainer.setImageAssetsFolder("lottie/weather_snow/images")
                lottieContainer.setAnimation("lottie/weather_snow/data.json")
            }
            12 -> {
                lottieContainer.setImageAssetsFolder("lottie/weather_sunny/images")
                lottieContainer.setAnimation("lottie/weather_sunny/data.json")
            }
            13 -> {
                lottieContainer.setImageAssetsFolder("lottie/weather_sunny_night/images")
                lottieContainer.setAnimation("lottie/weather_sunny_night/data.json")
            }
            14 -> {
                lottieContainer.setImageAssetsFolder("lottie/weather_wind/images")
                lottieContainer.setAnimation("lottie/weather_wind/data.json")
            }
            else -> {
                lottieContainer.setImageAssetsFolder("lottie/weather_sunny/images")
                lottieContainer.setAnimation("lottie/weather_sunny/data.json")
            }
        }
        // Playback starts for whichever branch ran. Looping, speed and progress settings stay as
        // the view already had them.
        lottieContainer.playAnimation()
    }
}
