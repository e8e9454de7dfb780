/*
 * Exposes the four buttons and the title text of the activity_seeting layout as final fields of
 * one immutable object. inflate creates the view tree from that layout and passes its root to
 * bind. bind looks up each child by id in turn and builds the instance from the results. The first
 * lookup that returns null stops the process and ends in an exception carrying that view's
 * resource name.
 */
package com.google.mediapipe.examples.poselandmarker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.mediapipe.examples.poselandmarker.R;

/**
 * Fields are assigned only in the private constructor, and only bind calls it, so any instance has
 * all five views found.
 */
public final class ActivitySeetingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button offLogin;

  @NonNull
  public final Button openXY;

  @NonNull
  public final Button openYS;

  @NonNull
  public final Button outLogin;

  @NonNull
  public final TextView tvTitle;

  private ActivitySeetingBinding(@NonNull LinearLayout rootView, @NonNull Button offLogin,
      @NonNull Button openXY, @NonNull Button openYS, @NonNull Button outLogin,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.offLogin = offLogin;
    this.openXY = openXY;
    this.openYS = openYS;
    this.outLogin = outLogin;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same object bind was given, so it holds every button and the title exposed by this
    // binding.
    return rootView;
  }

  @NonNull
  public static ActivitySeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached; if attachToParent is set, it is added to parent only
    // afterwards, and bind then searches from that root either way.
    View root = inflater.inflate(R.layout.activity_seeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeetingBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress so the code after the labeled block can report which
    // view was missing.
    int id;
    missingId: {
      id = R.id.offLogin;
      Button offLogin = ViewBindings.findChildViewById(rootView, id);
      if (offLogin == null) {
        break missingId;
      }

      id = R.id.openXY;
      Button openXY = ViewBindings.findChildViewById(rootView, id);
      if (openXY == null) {
        break missingId;
      }

      id = R.id.openYS;
      Button openYS = ViewBindings.findChildViewById(rootView, id);
      if (openYS == null) {
        break missingId;
      }

      id = R.id.outLogin;
      Button outLogin = ViewBindings.findChildViewById(rootView, id);
      if (outLogin == null) {
        break missingId;
      }

      // The resource id here is tv_title while the field is tvTitle; the lookup must use the id as
      // the layout declares it.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new ActivitySeetingBinding((LinearLayout) rootView, offLogin, openXY, openYS, outLogin,
          tvTitle);
    }
    // Reached only through a break. id still holds the failed lookup, e.g. R.id.openYS if that
    // button is absent, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
