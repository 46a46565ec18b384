/*
 * Turns a large FrameLayout-rooted screen layout into one holder with a final field for each of
 * its 28 named children. These are 18 TextViews, four LinearLayouts, one FrameLayout, one
 * ImageView, three RecyclerViews and one LottieAnimationView. inflate builds the tree and always
 * returns through bind, and bind may also be given an existing tree. bind resolves the 28 ids one
 * after another and returns a holder only once every one resolved; otherwise it throws a
 * NullPointerException naming the first missing id. Callers therefore get either a complete set of
 * views or none.
 */
package com.dramerel.shengdianan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dramerel.shengdianan.R;

public final class FeatureWeatherFragmentBinding implements ViewBinding {
  /**
   * Holds the view given to bind, narrowed to FrameLayout; getRoot returns it so callers can place
   * the whole tree.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final LinearLayout aqiContainer;

  @NonNull
  public final LinearLayout aqiLevelBg;

  @NonNull
  public final TextView aqiLevelNumberTv;

  @NonNull
  public final TextView aqiQualityLevelTv;

  @NonNull
  public final TextView aqiTipsTv;

  @NonNull
  public final TextView coTv;

  @NonNull
  public final TextView currentCondition;

  @NonNull
  public final TextView currentHumidity;

  @NonNull
  public final ImageView currentRefreshImg;

  @NonNull
  public final TextView currentTemperature;

  @NonNull
  public final TextView currentWindLevel;

  /**
   * Declared as the animation library's view type, so the view under lottie_container must be a
   * LottieAnimationView or a subclass of it.
   */
  @NonNull
  public final LottieAnimationView lottieContainer;

  @NonNull
  public final TextView no2Tv;

  @NonNull
  public final TextView o3Tv;

  @NonNull
  public final TextView pm10Tv;

  @NonNull
  public final TextView pm25Tv;

  @NonNull
  public final TextView provinceCityName;

  @NonNull
  public final TextView so2Tv;

  @NonNull
  public final TextView sunriseTime;

  @NonNull
  public final TextView sunsetTime;

  @NonNull
  public final TextView updateTime;

  @NonNull
  public final RecyclerView weatherDayInfoRv;

  @NonNull
  public final RecyclerView weatherHourInfoRv;

  @NonNull
  public final RecyclerView weatherLifeIndexRv;

  /**
   * Typed as TextView, so any TextView subclass in the layout, Button included, satisfies the
   * lookup.
   */
  @NonNull
  public final TextView weatherLoadFailBtn;

  @NonNull
  public final LinearLayout weatherLoadFailLayout;

  /**
   * This FrameLayout is a child found by id, distinct from rootView, which is also a FrameLayout.
   */
  @NonNull
  public final FrameLayout weatherLoadLayout;

  /**
   * Private, so bind is the only way to build an instance; the parameter order matches the order
   * of the lookups in bind and of the argument list at its end.
   */
  private FeatureWeatherFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout adContainer, @NonNull LinearLayout aqiContainer,
      @NonNull LinearLayout aqiLevelBg, @NonNull TextView aqiLevelNumberTv,
      @NonNull TextView aqiQualityLevelTv, @NonNull TextView aqiTipsTv, @NonNull TextView coTv,
      @NonNull TextView currentCondition, @NonNull TextView currentHumidity,
      @NonNull ImageView currentRefreshImg, @NonNull TextView currentTemperature,
      @NonNull TextView currentWindLevel, @NonNull LottieAnimationView lottieContainer,
      @NonNull TextView no2Tv, @NonNull TextView o3Tv, @NonNull TextView pm10Tv,
      @NonNull TextView pm25Tv, @NonNull TextView provinceCityName, @NonNull TextView so2Tv,
      @NonNull TextView sunriseTime, @NonNull TextView sunsetTime, @NonNull TextView updateTime,
      @NonNull RecyclerView weatherDayInfoRv, @NonNull RecyclerView weatherHourInfoRv,
      @NonNull RecyclerView weatherLifeIndexRv, @NonNull TextView weatherLoadFailBtn,
      @NonNull LinearLayout weatherLoadFailLayout, @NonNull FrameLayout weatherLoadLayout) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.aqiContainer = aqiContainer;
    this.aqiLevelBg = aqiLevelBg;
    this.aqiLevelNumberTv = aqiLevelNumberTv;
    this.aqiQualityLevelTv = aqiQualityLevelTv;
    this.aqiTipsTv = aqiTipsTv;
    this.coTv = coTv;
    this.currentCondition = currentCondition;
    this.currentHumidity = currentHumidity;
    this.currentRefreshImg = currentRefreshImg;
    this.currentTemperature = currentTemperature;
    this.currentWindLevel = currentWindLevel;
    this.lottieContainer = lottieContainer;
    this.no2Tv = no2Tv;
    this.o3Tv = o3Tv;
    this.pm10Tv = pm10Tv;
    this.pm25Tv = pm25Tv;
    this.provinceCityName = provinceCityName;
    this.so2Tv = so2Tv;
    this.sunriseTime = sunriseTime;
    this.sunsetTime = sunsetTime;
    this.updateTime = updateTime;
    this.weatherDayInfoRv = weatherDayInfoRv;
    this.weatherHourInfoRv = weatherHourInfoRv;
    this.weatherLifeIndexRv = weatherLifeIndexRv;
    this.weatherLoadFailBtn = weatherLoadFailBtn;
    this.weatherLoadFailLayout = weatherLoadFailLayout;
    this.weatherLoadLayout = weatherLoadLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same instance on every call; the holder never replaces its views after
    // construction.
    return rootView;
  }

  @NonNull
  public static FeatureWeatherFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller adds it to
    // one later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureWeatherFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only to derive layout params for the root. attachToRoot stays false so that
    // attaching is done once, below, and bind receives the inflated root rather than the parent
    // that inflate returns when attaching.
    View root = inflater.inflate(R.layout.feature_weather_fragment, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, so callers pass
      // true only together with a container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureWeatherFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    missingId: {
      // ad_container is checked first, so a tree containing none of these ids, such as one
      // inflated from another layout, fails here and the message names ad_container.
      id = R.id.ad_container;
      LinearLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.aqi_container;
      LinearLayout aqiContainer = rootView.findViewById(id);
      if (aqiContainer == null) {
        break missingId;
      }

      id = R.id.aqi_level_bg;
      // findViewById is generic, so the cast to the declared type happens on assignment. A view of
      // the wrong class under this id throws ClassCastException here instead of breaking out.
      LinearLayout aqiLevelBg = rootView.findViewById(id);
      if (aqiLevelBg == null) {
        break missingId;
      }

      id = R.id.aqi_level_number_tv;
      TextView aqiLevelNumberTv = rootView.findViewById(id);
      if (aqiLevelNumberTv == null) {
        break missingId;
      }

      id = R.id.aqi_quality_level_tv;
      TextView aqiQualityLevelTv = rootView.findViewById(id);
      if (aqiQualityLevelTv == null) {
        break missingId;
      }

      id = R.id.aqi_tips_tv;
      TextView aqiTipsTv = rootView.findViewById(id);
      if (aqiTipsTv == null) {
        break missingId;
      }

      id = R.id.co_tv;
      TextView coTv = rootView.findViewById(id);
      if (coTv == null) {
        break missingId;
      }

      id = R.id.current_condition;
      TextView currentCondition = rootView.findViewById(id);
      if (currentCondition == null) {
        break missingId;
      }

      id = R.id.current_humidity;
      TextView currentHumidity = rootView.findViewById(id);
      if (currentHumidity == null) {
        break missingId;
      }

      id = R.id.current_refresh_img;
      ImageView currentRefreshImg = rootView.findViewById(id);
      if (currentRefreshImg == null) {
        break missingId;
      }

      id = R.id.current_temperature;
      TextView currentTemperature = rootView.findViewById(id);
      if (currentTemperature == null) {
        break missingId;
      }

      id = R.id.current_wind_level;
      TextView currentWindLevel = rootView.findViewById(id);
      if (currentWindLevel == null) {
        break missingId;
      }

      id = R.id.lottie_container;
      LottieAnimationView lottieContainer = rootView.findViewById(id);
      if (lottieContainer == null) {
        break missingId;
      }

      id = R.id.no2_tv;
      TextView no2Tv = rootView.findViewById(id);
      if (no2Tv == null) {
        break missingId;
      }

      id = R.id.o3_tv;
      TextView o3Tv = rootView.findViewById(id);
      if (o3Tv == null) {
        break missingId;
      }

      id = R.id.pm10_tv;
      TextView pm10Tv = rootView.findViewById(id);
      if (pm10Tv == null) {
        break missingId;
      }

      id = R.id.pm25_tv;
      TextView pm25Tv = rootView.findViewById(id);
      if (pm25Tv == null) {
        break missingId;
      }

      id = R.id.province_city_name;
      TextView provinceCityName = rootView.findViewById(id);
      if (provinceCityName == null) {
        break missingId;
      }

      id = R.id.so2_tv;
      TextView so2Tv = rootView.findViewById(id);
      if (so2Tv == null) {
        break missingId;
      }

      id = R.id.sunrise_time;
      TextView sunriseTime = rootView.findViewById(id);
      if (sunriseTime == null) {
        break missingId;
      }

      id = R.id.sunset_time;
      TextView sunsetTime = rootView.findViewById(id);
      if (sunsetTime == null) {
        break missingId;
      }

      id = R.id.update_time;
      TextView updateTime = rootView.findViewById(id);
      if (updateTime == null) {
        break missingId;
      }

      // The three RecyclerViews are bound here without adapters or layout managers; configuring
      // them is left to the code that uses this holder.
      id = R.id.weather_day_info_rv;
      RecyclerView weatherDayInfoRv = rootView.findViewById(id);
      if (weatherDayInfoRv == null) {
        break missingId;
      }

      id = R.id.weather_hour_info_rv;
      RecyclerView weatherHourInfoRv = rootView.findViewById(id);
      if (weatherHourInfoRv == null) {
        break missingId;
      }

      id = R.id.weather_life_index_rv;
      RecyclerView weatherLifeIndexRv = rootView.findViewById(id);
      if (weatherLifeIndexRv == null) {
        break missingId;
      }

      id = R.id.weather_load_fail_btn;
      TextView weatherLoadFailBtn = rootView.findViewById(id);
      if (weatherLoadFailBtn == null) {
        break missingId;
      }

      id = R.id.weather_load_fail_layout;
      LinearLayout weatherLoadFailLayout = rootView.findViewById(id);
      if (weatherLoadFailLayout == null) {
        break missingId;
      }

      // weather_load_layout is the last check, so the holder is built only after all 28 lookups;
      // its absence alone still prevents construction.
      id = R.id.weather_load_layout;
      FrameLayout weatherLoadLayout = rootView.findViewById(id);
      if (weatherLoadLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after every child was found, so a tree with a
      // different root type passes all lookups and then throws ClassCastException.
      return new FeatureWeatherFragmentBinding((FrameLayout) rootView, adContainer, aqiContainer,
          aqiLevelBg, aqiLevelNumberTv, aqiQualityLevelTv, aqiTipsTv, coTv, currentCondition,
          currentHumidity, currentRefreshImg, currentTemperature, currentWindLevel, lottieContainer,
          no2Tv, o3Tv, pm10Tv, pm25Tv, provinceCityName, so2Tv, sunriseTime, sunsetTime, updateTime,
          weatherDayInfoRv, weatherHourInfoRv, weatherLifeIndexRv, weatherLoadFailBtn,
          weatherLoadFailLayout, weatherLoadLayout);
    }
    // Only reached via a break, with id holding the first unresolved id in lookup order. For
    // example, if the tree lacks o3_tv and update_time, the checks stop at o3_tv and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
