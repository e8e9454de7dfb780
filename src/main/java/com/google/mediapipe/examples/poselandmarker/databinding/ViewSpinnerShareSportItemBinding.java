/*
 * Binds the view_spinner_share_sport_item layout, a single TextView root with no children. bind
 * validates the root and wraps it, and each inflate overload goes through bind, so getRoot always
 * returns that TextView.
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

public final class ViewSpinnerShareSportItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewSpinnerShareSportItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpinnerShareSportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpinnerShareSportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, and the parent only provides layout params. It is attached
    // below when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_spinner_share_sport_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpinnerShareSportItemBinding bind(@NonNull View rootView) {
    // Rejects null up front, since casting null would not fail and would leave a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a TextView.
    return new ViewSpinnerShareSportItemBinding((TextView) rootView);
  }
}
