/*
 * Binds the activity_select_tenant layout, which needs just one RecyclerView and a title child
 * wrapped as a ViewTitleBarBinding. The inflate methods build the tree and hand its root to bind.
 * bind resolves both children by id and only then constructs the binding, so every instance holds
 * non-null views.
 */
package com.google.mediapipe.examples.poselandmarker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.mediapipe.examples.poselandmarker.R;

public final class ActivitySelectTenantBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvTenant;

  /**
   * Nested binding created from the title child's view.
   */
  @NonNull
  public final ViewTitleBarBinding title;

  private ActivitySelectTenantBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvTenant, @NonNull ViewTitleBarBinding title) {
    this.rootView = rootView;
    this.rvTenant = rvTenant;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectTenantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectTenantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_tenant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectTenantBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // rv_tenant is checked before title, so a layout lacking both reports rv_tenant.
    missingId: {
      id = R.id.rv_tenant;
      RecyclerView rvTenant = ViewBindings.findChildViewById(rootView, id);
      if (rvTenant == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      ViewTitleBarBinding binding_title = ViewTitleBarBinding.bind(title);

      // The root must be a LinearLayoutCompat for this cast to succeed; otherwise
      // ClassCastException is thrown here.
      return new ActivitySelectTenantBinding((LinearLayoutCompat) rootView, rvTenant, binding_title);
    }
    // Reached only through a break, so id holds the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
