/*
 * Binds the view_sign_group_sub_item layout, whose root is a single RadiusRadioButton with no
 * child views to look up. The binding only holds that root and returns it from getRoot, and both
 * inflate overloads pass through bind.
 */
package com.google.mediapipe.examples.poselandmarker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aries.ui.view.radius.RadiusRadioButton;
import com.google.mediapipe.examples.poselandmarker.R;

public final class ViewSignGroupSubItemBinding implements ViewBinding {
  @NonNull
  private final RadiusRadioButton rootView;

  private ViewSignGroupSubItemBinding(@NonNull RadiusRadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadiusRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSignGroupSubItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSignGroupSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is added by hand when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_sign_group_sub_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSignGroupSubItemBinding bind(@NonNull View rootView) {
    // Casting null would succeed without error, so this check keeps a null root out of the
    // binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a RadiusRadioButton.
    return new ViewSignGroupSubItemBinding((RadiusRadioButton) rootView);
  }
}
