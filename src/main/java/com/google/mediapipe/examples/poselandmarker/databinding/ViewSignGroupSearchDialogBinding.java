/*
 * Wraps the view_sign_group_search_dialog layout: it inflates it or takes an existing root, finds
 * the edit text, recycler view and cancel text by id, and holds them in final fields that callers
 * read directly. Both inflate overloads end in bind, and bind is the one place where child views
 * are found. A binding is therefore built only when every required view exists.
 */
package com.google.mediapipe.examples.poselandmarker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusEditText;
import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.google.mediapipe.examples.poselandmarker.R;

public final class ViewSignGroupSearchDialogBinding implements ViewBinding {
  @NonNull
  private final RadiusRelativeLayout rootView;

  @NonNull
  public final RadiusEditText etSreach;

  @NonNull
  public final RadiusRelativeLayout rlUnsignList;

  @NonNull
  public final RecyclerView rvStudents;

  @NonNull
  public final RadiusTextView tvCancel;

  private ViewSignGroupSearchDialogBinding(@NonNull RadiusRelativeLayout rootView,
      @NonNull RadiusEditText etSreach, @NonNull RadiusRelativeLayout rlUnsignList,
      @NonNull RecyclerView rvStudents, @NonNull RadiusTextView tvCancel) {
    this.rootView = rootView;
    this.etSreach = etSreach;
    this.rlUnsignList = rlUnsignList;
    this.rvStudents = rvStudents;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public RadiusRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSignGroupSearchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSignGroupSearchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can produce layout params, and the view is not
    // attached at this point. It is added below only when asked, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_sign_group_search_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSignGroupSearchDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its resource id in id before it searches. A break therefore leaves id
    // naming the first view that is missing, and the lookups after it are skipped.
    missingId: {
      id = R.id.et_sreach;
      RadiusEditText etSreach = ViewBindings.findChildViewById(rootView, id);
      if (etSreach == null) {
        break missingId;
      }

      // No search is made here: the list container is the layout's root itself. The cast throws
      // ClassCastException if that root has another type.
      RadiusRelativeLayout rlUnsignList = (RadiusRelativeLayout) rootView;

      id = R.id.rv_students;
      RecyclerView rvStudents = ViewBindings.findChildViewById(rootView, id);
      if (rvStudents == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      RadiusTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new ViewSignGroupSearchDialogBinding((RadiusRelativeLayout) rootView, etSreach,
          rlUnsignList, rvStudents, tvCancel);
    }
    // Turns the numeric id into its resource name, so the exception says which view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
