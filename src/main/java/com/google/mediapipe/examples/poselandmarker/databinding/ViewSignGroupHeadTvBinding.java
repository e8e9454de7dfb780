/*
 * Wraps the view_sign_group_head_tv layout, whose root is a plain TextView with nothing beneath
 * it, so the binding exposes only getRoot.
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

public final class ViewSignGroupHeadTvBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewSignGroupHeadTvBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root gets no container layout params and stays detached.
   */
  @NonNull
  public static ViewSignGroupHeadTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSignGroupHeadTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_sign_group_head_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSignGroupHeadTvBinding bind(@NonNull View rootView) {
    // Guards the cast below, which would accept null; a null argument fails at once with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView throws ClassCastException here.
    return new ViewSignGroupHeadTvBinding((TextView) rootView);
  }
}
