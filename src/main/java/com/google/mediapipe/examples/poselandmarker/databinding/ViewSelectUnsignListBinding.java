/*
 * Wraps the view_select_unsign_list layout: a LinearLayout root holding a RadiusEditText etSreach
 * and a RecyclerView rvStudents. bind looks both up beneath the root, in that order, and builds
 * the binding only when both are present; otherwise it throws a NullPointerException naming the
 * first missing ID. The two fields are final, so they always point into the tree passed to bind.
 */
package com.google.mediapipe.examples.poselandmarker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusEditText;
import com.google.mediapipe.examples.poselandmarker.R;

public final class ViewSelectUnsignListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadiusEditText etSreach;

  @NonNull
  public final RecyclerView rvStudents;

  private ViewSelectUnsignListBinding(@NonNull LinearLayout rootView,
      @NonNull RadiusEditText etSreach, @NonNull RecyclerView rvStudents) {
    this.rootView = rootView;
    this.etSreach = etSreach;
    this.rvStudents = rvStudents;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectUnsignListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Keeps attachToRoot false during inflation so the returned view is the layout root that bind
   * casts; parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ViewSelectUnsignListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_select_unsign_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectUnsignListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.et_sreach;
      // A view with this ID of a type other than RadiusEditText throws ClassCastException at this
      // assignment instead of returning null.
      RadiusEditText etSreach = ViewBindings.findChildViewById(rootView, id);
      if (etSreach == null) {
        break missingId;
      }

      id = R.id.rv_students;
      RecyclerView rvStudents = ViewBindings.findChildViewById(rootView, id);
      if (rvStudents == null) {
        break missingId;
      }

      return new ViewSelectUnsignListBinding((LinearLayout) rootView, etSreach, rvStudents);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
