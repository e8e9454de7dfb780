/*
 * Binds the activity_select_project layout, a LinearLayoutCompat root holding a CommonTabLayout
 * and a ViewPager. inflate creates the tree and passes its root to bind. bind finds both views by
 * id and returns an immutable instance, or throws with the name of the first id it cannot resolve.
 */
package com.google.mediapipe.examples.poselandmarker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.aries.ui.view.tab.CommonTabLayout;
import com.google.mediapipe.examples.poselandmarker.R;

/**
 * Holds three final references set once through bind.
 */
public final class ActivitySelectProjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CommonTabLayout tlProject;

  @NonNull
  public final ViewPager vpProject;

  private ActivitySelectProjectBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CommonTabLayout tlProject, @NonNull ViewPager vpProject) {
    this.rootView = rootView;
    this.tlProject = tlProject;
    this.vpProject = vpProject;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // The root bind was given, containing the tab layout and the pager.
    return rootView;
  }

  @NonNull
  public static ActivitySelectProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root, which bind needs; addView then attaches it
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectProjectBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path can read which id failed.
    int id;
    missingId: {
      id = R.id.tl_project;
      CommonTabLayout tlProject = ViewBindings.findChildViewById(rootView, id);
      if (tlProject == null) {
        break missingId;
      }

      // Looked up only after tl_project was found, so if both are missing, the tab layout's id is
      // the one reported.
      id = R.id.vp_project;
      ViewPager vpProject = ViewBindings.findChildViewById(rootView, id);
      if (vpProject == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat for the cast to succeed.
      return new ActivitySelectProjectBinding((LinearLayoutCompat) rootView, tlProject, vpProject);
    }
    // Converts the failed id, e.g. R.id.vp_project, into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
