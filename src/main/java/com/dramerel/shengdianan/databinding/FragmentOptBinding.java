/*
 * Gives typed access to the fragment_opt layout: its LinearLayout root and ten required
 * descendants, namely TextViews, two LinearLayouts, a LottieAnimationView, a SquareFrameLayout and
 * an ImageView. inflate builds the tree and passes it to bind. bind checks the IDs one by one in
 * the order declared and constructs the binding only when all are present; otherwise it reports
 * the first missing one. The fields are final, so a binding always mirrors the tree it was created
 * from.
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

import com.airbnb.lottie.LottieAnimationView;
import com.dramerel.shengdianan.R;
import com.dramerel.shengdianan.module.view.SquareFrameLayout;

/** View binding class for {@code fragment_opt.xml}. */
public final class FragmentOptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dianliangTv;

  @NonNull
  public final TextView dianyaTv;

  @NonNull
  public final TextView gradeNumberTv;

  @NonNull
  public final LottieAnimationView optAnim;

  @NonNull
  public final TextView optNow;

  @NonNull
  public final LinearLayout toClean;

  @NonNull
  public final LinearLayout toCool;

  @NonNull
  public final SquareFrameLayout topOpt;

  @NonNull
  public final TextView wenduTv;

  /**
   * Typed as ImageView, and bind looks it up with that same type.
   */
  @NonNull
  public final ImageView zhuangtaiTv;

  /**
   * Private; only bind calls it, after every lookup has returned a non-null view.
   */
  private FragmentOptBinding(@NonNull LinearLayout rootView, @NonNull TextView dianliangTv,
      @NonNull TextView dianyaTv, @NonNull TextView gradeNumberTv,
      @NonNull LottieAnimationView optAnim, @NonNull TextView optNow,
      @NonNull LinearLayout toClean, @NonNull LinearLayout toCool,
      @NonNull SquareFrameLayout topOpt, @NonNull TextView wenduTv,
      @NonNull ImageView zhuangtaiTv) {
    this.rootView = rootView;
    this.dianliangTv = dianliangTv;
    this.dianyaTv = dianyaTv;
    this.gradeNumberTv = gradeNumberTv;
    this.optAnim = optAnim;
    this.optNow = optNow;
    this.toClean = toClean;
    this.toCool = toCool;
    this.topOpt = topOpt;
    this.wenduTv = wenduTv;
    this.zhuangtaiTv = zhuangtaiTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that leaves the inflated root without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new root itself; parent only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.fragment_opt, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block stands in for a chain of nested ifs. Any failed lookup breaks out with id
    // still set to the ID it searched for, and only the success path returns from inside the
    // block.
    missingId: {
      // If both dianliang_tv and wendu_tv are absent, id equals R.id.dianliang_tv at the break,
      // because lookups run in this order.
      id = R.id.dianliang_tv;
      TextView dianliangTv = rootView.findViewById(id);
      if (dianliangTv == null) {
        break missingId;
      }

      id = R.id.dianya_tv;
      TextView dianyaTv = rootView.findViewById(id);
      if (dianyaTv == null) {
        break missingId;
      }

      id = R.id.grade_number_tv;
      TextView gradeNumberTv = rootView.findViewById(id);
      if (gradeNumberTv == null) {
        break missingId;
      }

      id = R.id.opt_anim;
      LottieAnimationView optAnim = rootView.findViewById(id);
      if (optAnim == null) {
        break missingId;
      }

      id = R.id.opt_now;
      TextView optNow = rootView.findViewById(id);
      if (optNow == null) {
        break missingId;
      }

      id = R.id.to_clean;
      LinearLayout toClean = rootView.findViewById(id);
      if (toClean == null) {
        break missingId;
      }

      id = R.id.to_cool;
      LinearLayout toCool = rootView.findViewById(id);
      if (toCool == null) {
        break missingId;
      }

      id = R.id.top_opt;
      // The generic findViewById casts the result to SquareFrameLayout on assignment. A view with
      // this ID but of a different class causes ClassCastException instead of a null.
      SquareFrameLayout topOpt = rootView.findViewById(id);
      if (topOpt == null) {
        break missingId;
      }

      id = R.id.wendu_tv;
      TextView wenduTv = rootView.findViewById(id);
      if (wenduTv == null) {
        break missingId;
      }

      id = R.id.zhuangtai_tv;
      ImageView zhuangtaiTv = rootView.findViewById(id);
      if (zhuangtaiTv == null) {
        break missingId;
      }

      // The cast of rootView requires the bound view itself to be a LinearLayout.
      return new FragmentOptBinding((LinearLayout) rootView, dianliangTv, dianyaTv, gradeNumberTv,
          optAnim, optNow, toClean, toCool, topOpt, wenduTv, zhuangtaiTv);
    }
    // Converts the ID of the failed lookup into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
