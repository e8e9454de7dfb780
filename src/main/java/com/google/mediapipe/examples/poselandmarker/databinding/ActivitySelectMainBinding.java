/*
 * Binds the activity_select_main layout, a LinearLayout root with two TextViews, tvObject and
 * tvPose. inflate creates the tree and hands the root to bind. bind finds both views by id and
 * returns the instance, or throws with the name of the first missing id.
 */
package com.google.mediapipe.examples.poselandmarker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.mediapipe.examples.poselandmarker.R;

/**
 * The three references are final and set only through bind, after both child lookups have passed.
 */
public final class ActivitySelectMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvObject;

  @NonNull
  public final TextView tvPose;

  private ActivitySelectMainBinding(@NonNull LinearLayout rootView, @NonNull TextView tvObject,
      @NonNull TextView tvPose) {
    this.rootView = rootView;
    this.tvObject = tvObject;
    this.tvPose = tvPose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same LinearLayout given to bind, holding both text views.
    return rootView;
  }

  @NonNull
  public static ActivitySelectMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent; the root is attached to parent only if
    // attachToParent is set.
    View root = inflater.inflate(R.layout.activity_select_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectMainBinding bind(@NonNull View rootView) {
    // Keeps the id in use so the code after the labeled block can name the missing view.
    int id;
    missingId: {
      id = R.id.tv_object;
      TextView tvObject = ViewBindings.findChildViewById(rootView, id);
      if (tvObject == null) {
        break missingId;
      }

      id = R.id.tv_pose;
      TextView tvPose = ViewBindings.findChildViewById(rootView, id);
      if (tvPose == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivitySelectMainBinding((LinearLayout) rootView, tvObject, tvPose);
    }
    // If tv_pose is absent, id is still R.id.tv_pose here, and its resource name is put in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
