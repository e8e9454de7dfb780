/*
 * Binds the view_spinner_lesson_item layout, a lone RadiusTextView that serves as the root and has
 * no children to find. The inflate overloads funnel into bind, which rejects a null view and keeps
 * the cast root for getRoot.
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

public final class ViewSpinnerLessonItemBinding implements ViewBinding {
  @NonNull
  private final RadiusTextView rootView;

  private ViewSpinnerLessonItemBinding(@NonNull RadiusTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadiusTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpinnerLessonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpinnerLessonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater use its layout params without attaching the
    // view. The addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_spinner_lesson_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpinnerLessonItemBinding bind(@NonNull View rootView) {
    // The cast below would accept null, so a null root is rejected here instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RadiusTextView.
    return new ViewSpinnerLessonItemBinding((RadiusTextView) rootView);
  }
}
