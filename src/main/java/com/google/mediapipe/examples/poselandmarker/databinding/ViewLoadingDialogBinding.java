/*
 * Wraps the view_loading_dialog layout, whose root is a RelativeLayout that is also exposed as
 * mainLoading. No child lookup takes place: bind casts the root once and passes it in both
 * constructor slots, so getRoot and mainLoading always return the same object.
 */
package com.google.mediapipe.examples.poselandmarker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.mediapipe.examples.poselandmarker.R;

public final class ViewLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same instance as rootView, not a separate child; changes made through either reference affect
   * the one view.
   */
  @NonNull
  public final RelativeLayout mainLoading;

  private ViewLoadingDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainLoading) {
    this.rootView = rootView;
    this.mainLoading = mainLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so the inflater returns the layout root rather than parent; attaching
   * afterwards needs a non-null parent.
   */
  @NonNull
  public static ViewLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingDialogBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a null root would be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout mainLoading = (RelativeLayout) rootView;

    return new ViewLoadingDialogBinding((RelativeLayout) rootView, mainLoading);
  }
}
