/*
 * Binds the activity_privacy layout: a FrameLayout root with two TextViews and two
 * AppCompatTextViews. inflate creates the tree and passes it to bind. bind looks up the four ids
 * in order and builds the binding, or throws naming the first id it could not find. The fields are
 * final, so they keep referring to the views found at bind time.
 */
package com.dramerel.shengdianan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dramerel.shengdianan.R;

public final class ActivityPrivacyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvDes;

  @NonNull
  public final AppCompatTextView tvDesFirst;

  @NonNull
  public final TextView tvDisAgree;

  private ActivityPrivacyBinding(@NonNull FrameLayout rootView, @NonNull TextView tvConfirm,
      @NonNull AppCompatTextView tvDes, @NonNull AppCompatTextView tvDesFirst,
      @NonNull TextView tvDisAgree) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.tvDes = tvDes;
    this.tvDesFirst = tvDesFirst;
    this.tvDisAgree = tvDisAgree;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView below attaches the root when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_des;
      // The generic findViewById casts on assignment, so a view with id tv_des that is not an
      // AppCompatTextView throws ClassCastException instead of being reported as missing.
      AppCompatTextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_des_first;
      AppCompatTextView tvDesFirst = rootView.findViewById(id);
      if (tvDesFirst == null) {
        break missingId;
      }

      id = R.id.tv_dis_agree;
      TextView tvDisAgree = rootView.findViewById(id);
      if (tvDisAgree == null) {
        break missingId;
      }

      // All four lookups have succeeded by this point. The root cast requires a FrameLayout.
      return new ActivityPrivacyBinding((FrameLayout) rootView, tvConfirm, tvDes, tvDesFirst,
          tvDisAgree);
    }
    // Because each check breaks out right after its own assignment, id is always the id of the
    // lookup that failed. A missing tv_dis_agree, for instance, yields a message ending in
    // id/tv_dis_agree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
