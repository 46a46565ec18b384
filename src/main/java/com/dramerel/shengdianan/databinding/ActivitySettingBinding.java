/*
 * Gives typed access to the activity_setting layout: four TextViews, a logo ImageView and a
 * toolbar FrameLayout, under a FrameLayout root. inflate builds the tree and hands it to bind,
 * which resolves the six ids in a fixed order and constructs the binding only when all are found.
 * The setting_toolbar id also appears in the webview and feedback bindings, but each binding
 * searches only the tree it is given.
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

import com.dramerel.shengdianan.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView appDetail;

  @NonNull
  public final TextView feedback;

  @NonNull
  public final ImageView logoBg;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final FrameLayout settingToolbar;

  @NonNull
  public final TextView terms;

  private ActivitySettingBinding(@NonNull FrameLayout rootView, @NonNull TextView appDetail,
      @NonNull TextView feedback, @NonNull ImageView logoBg, @NonNull TextView privacy,
      @NonNull FrameLayout settingToolbar, @NonNull TextView terms) {
    this.rootView = rootView;
    this.appDetail = appDetail;
    this.feedback = feedback;
    this.logoBg = logoBg;
    this.privacy = privacy;
    this.settingToolbar = settingToolbar;
    this.terms = terms;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so attaching happens only by the addView call, and only when
    // attachToParent is true. A null parent in that case throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order is app_detail, feedback, logo_bg, privacy, setting_toolbar, terms. A later view is
    // never looked up once an earlier one is missing.
    missingId: {
      id = R.id.app_detail;
      TextView appDetail = rootView.findViewById(id);
      if (appDetail == null) {
        break missingId;
      }

      id = R.id.feedback;
      TextView feedback = rootView.findViewById(id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.logo_bg;
      ImageView logoBg = rootView.findViewById(id);
      if (logoBg == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = rootView.findViewById(id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.setting_toolbar;
      // The search covers the whole subtree under rootView, so a FrameLayout with this id is found
      // however deeply the layout nests it.
      FrameLayout settingToolbar = rootView.findViewById(id);
      if (settingToolbar == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = rootView.findViewById(id);
      if (terms == null) {
        break missingId;
      }

      // Only a FrameLayout root survives this cast; another root type throws ClassCastException
      // even after every child has been found.
      return new ActivitySettingBinding((FrameLayout) rootView, appDetail, feedback, logoBg,
          privacy, settingToolbar, terms);
    }
    // Example: if only terms is absent, five lookups succeed, id is left at R.id.terms, and its
    // resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
