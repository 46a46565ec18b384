/*
 * Gives typed access to the five children of a LinearLayout-rooted layout: four TextViews and an
 * ImageView. Whichever inflate overload is used, the new root goes through bind. bind finds each
 * child by id, stops at the first absent one, and otherwise passes all five to the private
 * constructor. Because the constructor is private and every field is final, a holder is only
 * created by bind, and only with all views present.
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

public final class FeatureWeatherAdapterHourLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hour;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView temperature;

  @NonNull
  public final TextView windDirect;

  @NonNull
  public final TextView windLevel;

  private FeatureWeatherAdapterHourLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hour, @NonNull ImageView icon, @NonNull TextView temperature,
      @NonNull TextView windDirect, @NonNull TextView windLevel) {
    this.rootView = rootView;
    this.hour = hour;
    this.icon = icon;
    this.temperature = temperature;
    this.windDirect = windDirect;
    this.windLevel = windLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureWeatherAdapterHourLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureWeatherAdapterHourLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. The false
    // flag keeps the root detached, so the optional addView below is the single place where
    // attachment happens.
    View root = inflater.inflate(R.layout.feature_weather_adapter_hour_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureWeatherAdapterHourLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    missingId: {
      // findViewById searches the root and its descendants, so these children can sit at any depth
      // under the root rather than directly inside it.
      id = R.id.hour;
      TextView hour = rootView.findViewById(id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.temperature;
      TextView temperature = rootView.findViewById(id);
      if (temperature == null) {
        break missingId;
      }

      id = R.id.wind_direct;
      TextView windDirect = rootView.findViewById(id);
      if (windDirect == null) {
        break missingId;
      }

      id = R.id.wind_level;
      TextView windLevel = rootView.findViewById(id);
      if (windLevel == null) {
        break missingId;
      }

      return new FeatureWeatherAdapterHourLayoutBinding((LinearLayout) rootView, hour, icon,
          temperature, windDirect, windLevel);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // the id as it is written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
