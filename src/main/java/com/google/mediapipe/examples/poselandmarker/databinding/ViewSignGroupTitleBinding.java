/*
 * Binds the view_sign_group_title layout, which consists of one RadiusTextView as its root and has
 * no children to look up. Both inflate overloads call bind, which checks the root and wraps it so
 * that getRoot returns it with its exact type.
 */
package com.google.mediapipe.examples.poselandmarker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aries.ui.view.radius.RadiusTextView;
import com.google.mediapipe.examples.poselandmarker.R;

public final class ViewSignGroupTitleBinding implements ViewBinding {
  @NonNull
  private final RadiusTextView rootView;

  private ViewSignGroupTitleBinding(@NonNull RadiusTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadiusTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSignGroupTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSignGroupTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching happens separately,
    // and only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_sign_group_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSignGroupTitleBinding bind(@NonNull View rootView) {
    // Stops a null root early, since the cast below would accept null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the view is a RadiusTextView.
    return new ViewSignGroupTitleBinding((RadiusTextView) rootView);
  }
}
