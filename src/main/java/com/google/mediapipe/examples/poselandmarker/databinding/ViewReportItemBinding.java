/*
 * Wraps the view_report_item layout, a single RadiusTextView that is both the root and tvTitle.
 * bind skips any child lookup and stores the same cast view in both fields, so text set through
 * tvTitle changes the root view.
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

public final class ViewReportItemBinding implements ViewBinding {
  @NonNull
  private final RadiusTextView rootView;

  /**
   * Refers to the root itself; there is no separate title child.
   */
  @NonNull
  public final RadiusTextView tvTitle;

  private ViewReportItemBinding(@NonNull RadiusTextView rootView,
      @NonNull RadiusTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RadiusTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_report_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReportItemBinding bind(@NonNull View rootView) {
    // Needed because the casts below accept null and would otherwise put null into both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RadiusTextView tvTitle = (RadiusTextView) rootView;

    return new ViewReportItemBinding((RadiusTextView) rootView, tvTitle);
  }
}
