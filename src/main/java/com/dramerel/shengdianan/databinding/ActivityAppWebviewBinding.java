/*
 * Holds typed references to the children of the activity_app_webview layout: a title TextView, a
 * toolbar FrameLayout and a WebView, under a FrameLayout root. Both inflate overloads build the
 * layout and pass its root to bind, which finds each child by id and creates the binding only once
 * all three are present. bind can also be called directly on a tree inflated elsewhere.
 */
package com.dramerel.shengdianan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dramerel.shengdianan.R;

public final class ActivityAppWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView resultTitle;

  @NonNull
  public final FrameLayout settingToolbar;

  @NonNull
  public final WebView webview;

  private ActivityAppWebviewBinding(@NonNull FrameLayout rootView, @NonNull TextView resultTitle,
      @NonNull FrameLayout settingToolbar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.resultTitle = resultTitle;
    this.settingToolbar = settingToolbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it; attaching stays false
    // here and is done by addView below. When attachToParent is true, parent must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_app_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppWebviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.result_title;
      TextView resultTitle = rootView.findViewById(id);
      if (resultTitle == null) {
        break missingId;
      }

      id = R.id.setting_toolbar;
      FrameLayout settingToolbar = rootView.findViewById(id);
      if (settingToolbar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here, even if all three children were found.
      return new ActivityAppWebviewBinding((FrameLayout) rootView, resultTitle, settingToolbar,
          webview);
    }
    // Reached only through a break, so id still holds the failing lookup; a tree without the
    // WebView gives a message ending in id/webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
