/*
 * Wraps the view_main_table layout, whose root is a LinearLayout. No child views are bound, so the
 * binding holds only that root. Both inflate overloads end in bind.
 */
package com.dramerel.shengdianan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dramerel.shengdianan.R;

/** View binding class for {@code view_main_table.xml}. */
public final class ViewMainTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewMainTableBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root; when parent is given it only supplies
    // layout parameters here.
    View root = inflater.inflate(R.layout.view_main_table, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainTableBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException whose message is rootView, since there
    // are no child lookups to catch it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than LinearLayout fails this cast with ClassCastException.
    return new ViewMainTableBinding((LinearLayout) rootView);
  }
}
