/*
 * Gives typed access to the adapter_app_use_item layout: a LinearLayout root holding two
 * TextViews, an ImageView and a ProgressBar. inflate builds one instance of the layout and passes
 * it to bind. bind finds the four children by id in a fixed order and builds the binding only when
 * all are present; otherwise it throws with the name of the first missing id.
 */
package com.dramerel.shengdianan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dramerel.shengdianan.R;

public final class AdapterAppUseItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView appUseTime;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar pb;

  private AdapterAppUseItemBinding(@NonNull LinearLayout rootView, @NonNull TextView appName,
      @NonNull TextView appUseTime, @NonNull ImageView icon, @NonNull ProgressBar pb) {
    this.rootView = rootView;
    this.appName = appName;
    this.appUseTime = appUseTime;
    this.icon = icon;
    this.pb = pb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAppUseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAppUseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the root gets params from parent without being added. It is
    // attached only when attachToParent is true, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.adapter_app_use_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAppUseItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookups run in the order app_name, app_use_time, icon, pb, and only the first failure is
    // reported.
    missingId: {
      id = R.id.app_name;
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.app_use_time;
      TextView appUseTime = rootView.findViewById(id);
      if (appUseTime == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.pb;
      // findViewById casts to ProgressBar on assignment, so a view with id pb of another type
      // throws ClassCastException rather than being treated as missing.
      ProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new AdapterAppUseItemBinding((LinearLayout) rootView, appName, appUseTime, icon, pb);
    }
    // Example: with app_name present and app_use_time missing, id still equals R.id.app_use_time,
    // and that resource name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
