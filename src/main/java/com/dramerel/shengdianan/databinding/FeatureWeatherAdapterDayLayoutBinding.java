/*
 * Binds the eight child views of a LinearLayout-rooted layout to public final fields of one
 * holder: six TextViews, an ImageView and one MyWeatherDayTemperatureItemView. Both inflate
 * overloads end in bind, which can also be used on a view that was inflated elsewhere. bind checks
 * every child in a fixed sequence and builds the holder only after all eight were found; otherwise
 * it throws, naming the first absent id. Code holding an instance can therefore use every field
 * without null checks.
 */
package com.dramerel.shengdianan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dramerel.shengdianan.R;
import com.dramerel.shengdianan.module.weather.view.MyWeatherDayTemperatureItemView;

public final class FeatureWeatherAdapterDayLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView conditionTv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView dayTv;

  @NonNull
  public final ImageView icon;

  /**
   * Typed as the custom view class, so the view found under its id must be that class or a
   * subclass; any other view there fails with ClassCastException during bind.
   */
  @NonNull
  public final MyWeatherDayTemperatureItemView myWeatherDayTemperatureItemView;

  @NonNull
  public final TextView temperatureTv;

  @NonNull
  public final TextView windDirectTv;

  @NonNull
  public final TextView windLevelTv;

  private FeatureWeatherAdapterDayLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView conditionTv, @NonNull TextView dateTv, @NonNull TextView dayTv,
      @NonNull ImageView icon,
      @NonNull MyWeatherDayTemperatureItemView myWeatherDayTemperatureItemView,
      @NonNull TextView temperatureTv, @NonNull TextView windDirectTv,
      @NonNull TextView windLevelTv) {
    this.rootView = rootView;
    this.conditionTv = conditionTv;
    this.dateTv = dateTv;
    this.dayTv = dayTv;
    this.icon = icon;
    this.myWeatherDayTemperatureItemView = myWeatherDayTemperatureItemView;
    this.temperatureTv = temperatureTv;
    this.windDirectTv = windDirectTv;
    this.windLevelTv = windLevelTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureWeatherAdapterDayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent; the caller is responsible for adding it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureWeatherAdapterDayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feature_weather_adapter_day_layout, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureWeatherAdapterDayLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor parameters. For example, if both date_tv
      // and icon are missing, the exception names date_tv because that check comes first.
      id = R.id.condition_tv;
      TextView conditionTv = rootView.findViewById(id);
      if (conditionTv == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = rootView.findViewById(id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.day_tv;
      TextView dayTv = rootView.findViewById(id);
      if (dayTv == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.my_weather_day_temperature_item_view;
      MyWeatherDayTemperatureItemView myWeatherDayTemperatureItemView = rootView.findViewById(id);
      if (myWeatherDayTemperatureItemView == null) {
        break missingId;
      }

      id = R.id.temperature_tv;
      TextView temperatureTv = rootView.findViewById(id);
      if (temperatureTv == null) {
        break missingId;
      }

      id = R.id.wind_direct_tv;
      TextView windDirectTv = rootView.findViewById(id);
      if (windDirectTv == null) {
        break missingId;
      }

      id = R.id.wind_level_tv;
      TextView windLevelTv = rootView.findViewById(id);
      if (windLevelTv == null) {
        break missingId;
      }

      // The root cast assumes the inflated layout is rooted at a LinearLayout.
      return new FeatureWeatherAdapterDayLayoutBinding((LinearLayout) rootView, conditionTv, dateTv,
          dayTv, icon, myWeatherDayTemperatureItemView, temperatureTv, windDirectTv, windLevelTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
