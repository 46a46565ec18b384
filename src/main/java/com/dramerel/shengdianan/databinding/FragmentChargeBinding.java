/*
 * Gives typed access to the fragment_charge layout: a LinearLayout root and fourteen required
 * descendants, which are TextViews, an ImageView, several LottieAnimationViews, a nested
 * LinearLayout and a SquareFrameLayout. The inflate overloads create the view tree and hand it to
 * bind, which looks up each ID in a fixed order and fails fast on the first one that is absent.
 * Because construction only happens after every lookup succeeds, each public field on a returned
 * instance refers to a live view in that tree. The binding keeps no other state and can be
 * discarded once the views are no longer needed.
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

/** View binding class for {@code fragment_charge.xml}. */
public final class FragmentChargeBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed LinearLayout because bind casts the bound view to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomChargeTip;

  @NonNull
  public final ImageView chargingFlash;

  /**
   * The four LottieAnimationView fields are plain references; starting or stopping their
   * animations is left to callers.
   */
  @NonNull
  public final LottieAnimationView chargingInAnim;

  @NonNull
  public final TextView chargingTip;

  @NonNull
  public final LottieAnimationView haodianInAnim;

  @NonNull
  public final LinearLayout haodianLevelPercentLl;

  @NonNull
  public final TextView haodianLevelPercentTv;

  @NonNull
  public final LottieAnimationView haodianOutAnim;

  @NonNull
  public final TextView haodianRemainHourTv;

  @NonNull
  public final TextView haodianRemainMinuteTv;

  @NonNull
  public final TextView haodianTip;

  @NonNull
  public final LottieAnimationView maindianAnim;

  @NonNull
  public final TextView optNow;

  @NonNull
  public final SquareFrameLayout topHaodian;

  /**
   * Private so that bind is the only way to build an instance, which guarantees every argument was
   * found first.
   */
  private FragmentChargeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottomChargeTip, @NonNull ImageView chargingFlash,
      @NonNull LottieAnimationView chargingInAnim, @NonNull TextView chargingTip,
      @NonNull LottieAnimationView haodianInAnim, @NonNull LinearLayout haodianLevelPercentLl,
      @NonNull TextView haodianLevelPercentTv, @NonNull LottieAnimationView haodianOutAnim,
      @NonNull TextView haodianRemainHourTv, @NonNull TextView haodianRemainMinuteTv,
      @NonNull TextView haodianTip, @NonNull LottieAnimationView maindianAnim,
      @NonNull TextView optNow, @NonNull SquareFrameLayout topHaodian) {
    this.rootView = rootView;
    this.bottomChargeTip = bottomChargeTip;
    this.chargingFlash = chargingFlash;
    this.chargingInAnim = chargingInAnim;
    this.chargingTip = chargingTip;
    this.haodianInAnim = haodianInAnim;
    this.haodianLevelPercentLl = haodianLevelPercentLl;
    this.haodianLevelPercentTv = haodianLevelPercentTv;
    this.haodianOutAnim = haodianOutAnim;
    this.haodianRemainHourTv = haodianRemainHourTv;
    this.haodianRemainMinuteTv = haodianRemainMinuteTv;
    this.haodianTip = haodianTip;
    this.maindianAnim = maindianAnim;
    this.optNow = optNow;
    this.topHaodian = topHaodian;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the result is an unattached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value equal to the inflated root, while parent still supplies
    // layout parameters; attaching happens manually below.
    View root = inflater.inflate(R.layout.fragment_charge, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChargeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so a break leaves it pointing at the
    // missing view. For example, if both charging_tip and opt_now are absent, the break happens at
    // charging_tip, and only that name appears in the message.
    missingId: {
      id = R.id.bottom_charge_tip;
      // findViewById checks the given view and its descendants, so the required views may be
      // nested at any depth under the root.
      TextView bottomChargeTip = rootView.findViewById(id);
      if (bottomChargeTip == null) {
        break missingId;
      }

      id = R.id.charging_flash;
      ImageView chargingFlash = rootView.findViewById(id);
      if (chargingFlash == null) {
        break missingId;
      }

      id = R.id.charging_in_anim;
      LottieAnimationView chargingInAnim = rootView.findViewById(id);
      if (chargingInAnim == null) {
        break missingId;
      }

      id = R.id.charging_tip;
      TextView chargingTip = rootView.findViewById(id);
      if (chargingTip == null) {
        break missingId;
      }

      id = R.id.haodian_in_anim;
      LottieAnimationView haodianInAnim = rootView.findViewById(id);
      if (haodianInAnim == null) {
        break missingId;
      }

      id = R.id.haodian_level_percent_ll;
      LinearLayout haodianLevelPercentLl = rootView.findViewById(id);
      if (haodianLevelPercentLl == null) {
        break missingId;
      }

      id = R.id.haodian_level_percent_tv;
      TextView haodianLevelPercentTv = rootView.findViewById(id);
      if (haodianLevelPercentTv == null) {
        break missingId;
      }

      id = R.id.haodian_out_anim;
      LottieAnimationView haodianOutAnim = rootView.findViewById(id);
      if (haodianOutAnim == null) {
        break missingId;
      }

      id = R.id.haodian_remain_hour_tv;
      TextView haodianRemainHourTv = rootView.findViewById(id);
      if (haodianRemainHourTv == null) {
        break missingId;
      }

      id = R.id.haodian_remain_minute_tv;
      TextView haodianRemainMinuteTv = rootView.findViewById(id);
      if (haodianRemainMinuteTv == null) {
        break missingId;
      }

      id = R.id.haodian_tip;
      TextView haodianTip = rootView.findViewById(id);
      if (haodianTip == null) {
        break missingId;
      }

      id = R.id.maindian_anim;
      LottieAnimationView maindianAnim = rootView.findViewById(id);
      if (maindianAnim == null) {
        break missingId;
      }

      id = R.id.opt_now;
      TextView optNow = rootView.findViewById(id);
      if (optNow == null) {
        break missingId;
      }

      id = R.id.top_haodian;
      // findViewById is generic, so the result is cast to SquareFrameLayout at assignment. A view
      // with this ID but of another class would raise ClassCastException here rather than
      // returning null.
      SquareFrameLayout topHaodian = rootView.findViewById(id);
      if (topHaodian == null) {
        break missingId;
      }

      // All fourteen lookups succeeded at this point. The root cast still requires the bound view
      // to be a LinearLayout.
      return new FragmentChargeBinding((LinearLayout) rootView, bottomChargeTip, chargingFlash,
          chargingInAnim, chargingTip, haodianInAnim, haodianLevelPercentLl, haodianLevelPercentTv,
          haodianOutAnim, haodianRemainHourTv, haodianRemainMinuteTv, haodianTip, maindianAnim,
          optNow, topHaodian);
    }
    // Reached only through a break. getResourceName converts the stored numeric ID into a readable
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers catching that type also catch a layout that lacks
    // a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
