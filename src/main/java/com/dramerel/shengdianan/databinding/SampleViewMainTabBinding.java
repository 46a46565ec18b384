/*
 * Wraps the sample_view_main_tab layout, whose root is a FrameLayout. The layout exposes no child
 * views, so the binding holds only the root. inflate builds the tree and bind wraps it.
 */
package com.dramerel.shengdianan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dramerel.shengdianan.R;

/** View binding class for {@code sample_view_main_tab.xml}. */
public final class SampleViewMainTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private SampleViewMainTabBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SampleViewMainTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SampleViewMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view equal to the new root; the optional parent supplies layout
    // parameters and is attached to manually below.
    View root = inflater.inflate(R.layout.sample_view_main_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SampleViewMainTabBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is on the root itself, and null is rejected with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a FrameLayout.
    return new SampleViewMainTabBinding((FrameLayout) rootView);
  }
}
