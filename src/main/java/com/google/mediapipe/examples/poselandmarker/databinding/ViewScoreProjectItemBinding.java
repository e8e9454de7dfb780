/*
 * Wraps the view_score_project_item layout, a single RadiusTextView root with no child views, so
 * bind only checks and casts that root.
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

public final class ViewScoreProjectItemBinding implements ViewBinding {
  @NonNull
  private final RadiusTextView rootView;

  private ViewScoreProjectItemBinding(@NonNull RadiusTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadiusTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScoreProjectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false so the inflater returns the layout root rather than
   * parent; when attachToParent is true, parent must be non-null for the later addView.
   */
  @NonNull
  public static ViewScoreProjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_score_project_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScoreProjectItemBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast silently and be stored as the binding's
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewScoreProjectItemBinding((RadiusTextView) rootView);
  }
}
