/*
 * Binds the view_sign_group_sublist layout, whose root is a RecyclerView with no child views to
 * look up. Inflating, or passing an existing view to bind, gives a binding that simply returns
 * that RecyclerView from getRoot.
 */
package com.google.mediapipe.examples.poselandmarker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.mediapipe.examples.poselandmarker.R;

public final class ViewSignGroupSublistBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private ViewSignGroupSublistBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSignGroupSublistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSignGroupSublistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only sets layout params. The addView below runs
    // only for attachToParent true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_sign_group_sublist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSignGroupSublistBinding bind(@NonNull View rootView) {
    // A cast of null would not fail, so without this check a null root could be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not a RecyclerView.
    return new ViewSignGroupSublistBinding((RecyclerView) rootView);
  }
}
