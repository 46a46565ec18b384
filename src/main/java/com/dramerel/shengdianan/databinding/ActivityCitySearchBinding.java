/*
 * Gives typed access to the views of the activity_city_search layout: an EditText, an inner
 * LinearLayout, a FrameLayout container and a RecyclerView, under a LinearLayout root. inflate
 * builds the layout and hands its root to bind. bind looks each child up by id and throws if any
 * is absent, so a binding that is returned always has all four fields set.
 */
package com.dramerel.shengdianan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dramerel.shengdianan.R;

public final class ActivityCitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText et;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final FrameLayout resultSearchContainer;

  @NonNull
  public final RecyclerView resultSearchRv;

  private ActivityCitySearchBinding(@NonNull LinearLayout rootView, @NonNull EditText et,
      @NonNull LinearLayout ll, @NonNull FrameLayout resultSearchContainer,
      @NonNull RecyclerView resultSearchRv) {
    this.rootView = rootView;
    this.et = et;
    this.ll = ll;
    this.resultSearchContainer = resultSearchContainer;
    this.resultSearchRv = resultSearchRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in the inflater call, so the root is added by hand only when
    // attachToParent is true. In that case parent must not be null.
    View root = inflater.inflate(R.layout.activity_city_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCitySearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the order et, ll, result_search_container, result_search_rv. If several are
    // missing, only the earliest one is reported.
    missingId: {
      id = R.id.et;
      EditText et = rootView.findViewById(id);
      if (et == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.result_search_container;
      FrameLayout resultSearchContainer = rootView.findViewById(id);
      if (resultSearchContainer == null) {
        break missingId;
      }

      id = R.id.result_search_rv;
      // findViewById is generic, so the result is cast to RecyclerView on assignment; a view with
      // this id of another type throws ClassCastException rather than counting as missing.
      RecyclerView resultSearchRv = rootView.findViewById(id);
      if (resultSearchRv == null) {
        break missingId;
      }

      // Only a LinearLayout root passes this cast.
      return new ActivityCitySearchBinding((LinearLayout) rootView, et, ll, resultSearchContainer,
          resultSearchRv);
    }
    // For example, if only result_search_rv is absent, the first three checks pass and the
    // resource name reported ends in id/result_search_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
