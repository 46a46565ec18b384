/*
 * Binds the activity_main layout, a LinearLayout root holding a ViewMainTab and a ViewPager2.
 * inflate creates the tree and defers to bind. bind resolves both children by id in that order and
 * builds the binding only when both exist; otherwise it throws with the name of the first missing
 * id.
 */
package com.dramerel.shengdianan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dramerel.shengdianan.R;
import com.dramerel.shengdianan.module.view.ViewMainTab;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewMainTab vMT;

  @NonNull
  public final ViewPager2 vp;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull ViewMainTab vMT,
      @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.vMT = vMT;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root params from the parent without adding
    // it. addView below then attaches it only on request, and a null parent there throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.v_m_t;
      ViewMainTab vMT = rootView.findViewById(id);
      if (vMT == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // The cast means this binding only accepts trees whose root is a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, vMT, vp);
    }
    // If v_m_t is missing, the block is left before vp is looked up, so the message names v_m_t
    // even when vp is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
