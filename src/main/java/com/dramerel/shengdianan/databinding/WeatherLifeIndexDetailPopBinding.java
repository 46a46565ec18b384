/*
 * Gives typed access to the weather_life_index_detail_pop layout: a FrameLayout root holding a
 * CardView and three TextViews that the layout must contain. inflate creates the tree and hands it
 * to bind. bind resolves card_view, detail, i_know and name in that order and builds the binding
 * only when all four exist. If any is missing it throws, naming the first one absent.
 */
package com.dramerel.shengdianan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dramerel.shengdianan.R;

/** View binding class for {@code weather_life_index_detail_pop.xml}. */
public final class WeatherLifeIndexDetailPopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView detail;

  @NonNull
  public final TextView iKnow;

  @NonNull
  public final TextView name;

  /**
   * Private, so every instance comes from bind with all four views already found.
   */
  private WeatherLifeIndexDetailPopBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cardView, @NonNull TextView detail, @NonNull TextView iKnow,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.detail = detail;
    this.iKnow = iKnow;
    this.name = name;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherLifeIndexDetailPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherLifeIndexDetailPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the new root instead of the parent; the parent, if
    // any, only provides layout parameters.
    View root = inflater.inflate(R.layout.weather_life_index_detail_pop, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherLifeIndexDetailPopBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so on a break it names the view that was not found. If both
    // detail and name are missing, detail is reported because it is searched first.
    missingId: {
      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = rootView.findViewById(id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.i_know;
      TextView iKnow = rootView.findViewById(id);
      if (iKnow == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, or the cast throws ClassCastException.
      return new WeatherLifeIndexDetailPopBinding((FrameLayout) rootView, cardView, detail, iKnow,
          name);
    }
    // Reached only through a break; turns the stored ID into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
