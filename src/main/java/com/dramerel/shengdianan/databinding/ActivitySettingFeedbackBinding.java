/*
 * Wraps the activity_setting_feedback layout: a FrameLayout root holding an ad LinearLayout, two
 * EditTexts, a loading FrameLayout with a ContentLoadingProgressBar, a submit TextView and a
 * toolbar FrameLayout. inflate builds the tree and passes the root to bind. bind resolves all
 * seven ids in order and throws with the first missing name. A returned binding therefore has
 * every field non-null.
 */
package com.dramerel.shengdianan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.dramerel.shengdianan.R;

public final class ActivitySettingFeedbackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final EditText settingFeedbackAddress;

  /**
   * The loading FrameLayout and its progress bar are bound as two separate fields, so callers can
   * reach either one directly.
   */
  @NonNull
  public final FrameLayout settingFeedbackLoading;

  @NonNull
  public final ContentLoadingProgressBar settingFeedbackLoadingPb;

  @NonNull
  public final EditText settingFeedbackMessage;

  @NonNull
  public final TextView settingFeedbackSubmit;

  @NonNull
  public final FrameLayout settingToolbar;

  private ActivitySettingFeedbackBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout adContainer, @NonNull EditText settingFeedbackAddress,
      @NonNull FrameLayout settingFeedbackLoading,
      @NonNull ContentLoadingProgressBar settingFeedbackLoadingPb,
      @NonNull EditText settingFeedbackMessage, @NonNull TextView settingFeedbackSubmit,
      @NonNull FrameLayout settingToolbar) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.settingFeedbackAddress = settingFeedbackAddress;
    this.settingFeedbackLoading = settingFeedbackLoading;
    this.settingFeedbackLoadingPb = settingFeedbackLoadingPb;
    this.settingFeedbackMessage = settingFeedbackMessage;
    this.settingFeedbackSubmit = settingFeedbackSubmit;
    this.settingToolbar = settingToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The inflated root is attached by addView when
    // attachToParent is true, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_setting_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Seven lookups run in field order, beginning with ad_container and ending with
    // setting_toolbar. The first one that returns null ends the block, and the remaining ids are
    // not checked.
    missingId: {
      id = R.id.ad_container;
      LinearLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.setting_feedback_address;
      EditText settingFeedbackAddress = rootView.findViewById(id);
      if (settingFeedbackAddress == null) {
        break missingId;
      }

      id = R.id.setting_feedback_loading;
      FrameLayout settingFeedbackLoading = rootView.findViewById(id);
      if (settingFeedbackLoading == null) {
        break missingId;
      }

      id = R.id.setting_feedback_loading_pb;
      // Every id is searched from rootView, not from the loading frame, so this lookup succeeds
      // wherever the progress bar sits in the tree. A view with this id of another type throws
      // ClassCastException on assignment.
      ContentLoadingProgressBar settingFeedbackLoadingPb = rootView.findViewById(id);
      if (settingFeedbackLoadingPb == null) {
        break missingId;
      }

      id = R.id.setting_feedback_message;
      EditText settingFeedbackMessage = rootView.findViewById(id);
      if (settingFeedbackMessage == null) {
        break missingId;
      }

      id = R.id.setting_feedback_submit;
      TextView settingFeedbackSubmit = rootView.findViewById(id);
      if (settingFeedbackSubmit == null) {
        break missingId;
      }

      id = R.id.setting_toolbar;
      FrameLayout settingToolbar = rootView.findViewById(id);
      if (settingToolbar == null) {
        break missingId;
      }

      // Reached only after all seven checks pass. The FrameLayout cast fails if the layout root
      // has a different type.
      return new ActivitySettingFeedbackBinding((FrameLayout) rootView, adContainer,
          settingFeedbackAddress, settingFeedbackLoading, settingFeedbackLoadingPb,
          settingFeedbackMessage, settingFeedbackSubmit, settingToolbar);
    }
    // Example: if setting_feedback_submit is missing, the lookups of ad_container through
    // setting_feedback_message succeed first, and the message ends in id/setting_feedback_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
