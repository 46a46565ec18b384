/*
 * Collects the views of the activity_opt layout under a FrameLayout root: two
 * LottieAnimationViews, a back ImageView and a title TextView. inflate builds the tree and calls
 * bind. bind resolves the four ids in order and returns a binding only if every one is found, so
 * callers can use the fields without null checks.
 */
package com.dramerel.shengdianan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dramerel.shengdianan.R;

public final class ActivityOptBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView anim;

  @NonNull
  public final LottieAnimationView animFinished;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView title;

  private ActivityOptBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView anim,
      @NonNull LottieAnimationView animFinished, @NonNull ImageView back,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.anim = anim;
    this.animFinished = animFinished;
    this.back = back;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but never attached by the inflater. Attachment happens
    // only through addView when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_opt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOptBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.anim;
      // Both animation fields use the same view type, so only the distinct ids anim and
      // anim_finished tell them apart.
      LottieAnimationView anim = rootView.findViewById(id);
      if (anim == null) {
        break missingId;
      }

      id = R.id.anim_finished;
      LottieAnimationView animFinished = rootView.findViewById(id);
      if (animFinished == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The FrameLayout cast fails with
      // ClassCastException if the layout root has another type.
      return new ActivityOptBinding((FrameLayout) rootView, anim, animFinished, back, title);
    }
    // Example: with anim and anim_finished present but back absent, id was last set to R.id.back,
    // and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
