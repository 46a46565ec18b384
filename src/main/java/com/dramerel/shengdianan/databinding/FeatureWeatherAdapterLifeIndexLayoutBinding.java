/*
 * Binds a LinearLayout-rooted layout holding one ImageView and two TextViews to a holder with one
 * final field per view. inflate creates the view tree and delegates to bind. bind can also wrap a
 * tree inflated elsewhere, as long as it contains all three ids. A failed lookup ends bind with a
 * NullPointerException instead of returning a partly filled holder.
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

public final class FeatureWeatherAdapterLifeIndexLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView name;

  private FeatureWeatherAdapterLifeIndexLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon, @NonNull TextView info, @NonNull TextView name) {
    this.rootView = rootView;
    this.icon = icon;
    this.info = info;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureWeatherAdapterLifeIndexLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeatureWeatherAdapterLifeIndexLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feature_weather_adapter_life_index_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureWeatherAdapterLifeIndexLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    missingId: {
      // The checks run in the order icon, info, name; with info and name both missing, the message
      // reports info.
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // Only reached when all three lookups succeeded; the found views are stored by reference, so
      // the holder shares them with the tree rather than copying them.
      return new FeatureWeatherAdapterLifeIndexLayoutBinding((LinearLayout) rootView, icon, info,
          name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
