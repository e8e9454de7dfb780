/*
 * Binds the view_title_bar layout, whose root view is itself the TitleBarView, so one binding
 * holds a single view under two names. inflate builds the view and then hands it to bind, which
 * casts the root and wraps it.
 */
package com.google.mediapipe.examples.poselandmarker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aries.ui.view.title.TitleBarView;
import com.google.mediapipe.examples.poselandmarker.R;

public final class ViewTitleBarBinding implements ViewBinding {
  @NonNull
  private final TitleBarView rootView;

  /**
   * Same object as rootView; bind passes the one cast view to both fields.
   */
  @NonNull
  public final TitleBarView titleBar;

  private ViewTitleBarBinding(@NonNull TitleBarView rootView, @NonNull TitleBarView titleBar) {
    this.rootView = rootView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public TitleBarView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view itself afterwards, so the view handed
    // to bind is the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.view_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTitleBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TitleBarView titleBar = (TitleBarView) rootView;

    return new ViewTitleBarBinding((TitleBarView) rootView, titleBar);
  }
}
