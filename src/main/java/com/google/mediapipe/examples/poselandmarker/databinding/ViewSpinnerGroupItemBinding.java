/*
 * Binds the view_spinner_group_item layout, which is a single TextView with no children. bind
 * checks the view and wraps it, inflate routes through bind, and getRoot returns the TextView for
 * callers to fill in.
 */
package com.google.mediapipe.examples.poselandmarker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.mediapipe.examples.poselandmarker.R;

public final class ViewSpinnerGroupItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewSpinnerGroupItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpinnerGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpinnerGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, using the parent only for layout params. A true attachToParent then adds
    // the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_spinner_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpinnerGroupItemBinding bind(@NonNull View rootView) {
    // Guards against a null root, because the cast below would let null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type causes a ClassCastException here.
    return new ViewSpinnerGroupItemBinding((TextView) rootView);
  }
}
