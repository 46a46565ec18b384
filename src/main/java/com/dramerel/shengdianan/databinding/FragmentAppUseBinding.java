/*
 * Gives typed access to the fragment_app_use layout: its root LinearLayout plus two TextViews, a
 * nested LinearLayout and a RecyclerView that the layout must contain. Both inflate overloads end
 * in bind, and bind can also be called on a tree that is already inflated. bind resolves every
 * required ID once, so later code reads the public fields instead of searching the tree again.
 * Instances are immutable and are created only by bind.
 */
package com.dramerel.shengdianan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dramerel.shengdianan.R;

/** View binding class for {@code fragment_app_use.xml}. */
public final class FragmentAppUseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomChargeTip;

  @NonNull
  public final TextView goOpenPermission;

  @NonNull
  public final LinearLayout permissionLl;

  @NonNull
  public final RecyclerView rv;

  private FragmentAppUseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottomChargeTip, @NonNull TextView goOpenPermission,
      @NonNull LinearLayout permissionLl, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.bottomChargeTip = bottomChargeTip;
    this.goOpenPermission = goOpenPermission;
    this.permissionLl = permissionLl;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppUseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that LayoutInflater returns the inflated root rather than the
    // parent. The parent is still passed so the root receives layout parameters that fit it, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_app_use, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppUseBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out of this block leaves id
    // naming the first required view that was not found.
    missingId: {
      id = R.id.bottom_charge_tip;
      TextView bottomChargeTip = rootView.findViewById(id);
      if (bottomChargeTip == null) {
        break missingId;
      }

      id = R.id.go_open_permission;
      TextView goOpenPermission = rootView.findViewById(id);
      if (goOpenPermission == null) {
        break missingId;
      }

      id = R.id.permission_ll;
      LinearLayout permissionLl = rootView.findViewById(id);
      if (permissionLl == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentAppUseBinding((LinearLayout) rootView, bottomChargeTip, goOpenPermission,
          permissionLl, rv);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
