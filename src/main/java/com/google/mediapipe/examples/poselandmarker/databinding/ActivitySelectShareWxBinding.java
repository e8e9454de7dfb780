/*
 * Binds the activity_select_share_wx layout to typed fields. The inflate methods build the view
 * tree from that layout and pass its root to bind. bind looks up each required child by id, wraps
 * the title child in its own ViewTitleBarBinding, and keeps everything together with the root.
 * Once built, the instance holds only final references, so callers read views from its fields
 * instead of repeating lookups.
 */
package com.google.mediapipe.examples.poselandmarker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.google.mediapipe.examples.poselandmarker.R;

public final class ActivitySelectShareWxBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts whatever view it receives to LinearLayout, so the layout's top
   * element must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding built from the title child's view, not a single widget.
   */
  @NonNull
  public final ViewTitleBarBinding title;

  @NonNull
  public final RadiusTextView tvShareReport;

  @NonNull
  public final RadiusTextView tvShareStudent;

  private ActivitySelectShareWxBinding(@NonNull LinearLayout rootView,
      @NonNull ViewTitleBarBinding title, @NonNull RadiusTextView tvShareReport,
      @NonNull RadiusTextView tvShareStudent) {
    this.rootView = rootView;
    this.title = title;
    this.tvShareReport = tvShareReport;
    this.tvShareStudent = tvShareStudent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectShareWxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectShareWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater derive layout params from it without
    // attaching the view. Attaching happens by hand below, only when asked, so the view is added
    // at most once.
    View root = inflater.inflate(R.layout.activity_select_share_wx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectShareWxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so when several views are absent the error names the
    // first one in this order. For example, with both share views gone it reports tv_share_report.
    missingId: {
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      ViewTitleBarBinding binding_title = ViewTitleBarBinding.bind(title);

      id = R.id.tv_share_report;
      RadiusTextView tvShareReport = ViewBindings.findChildViewById(rootView, id);
      if (tvShareReport == null) {
        break missingId;
      }

      id = R.id.tv_share_student;
      RadiusTextView tvShareStudent = ViewBindings.findChildViewById(rootView, id);
      if (tvShareStudent == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here rather than the missing-view error.
      return new ActivitySelectShareWxBinding((LinearLayout) rootView, binding_title,
          tvShareReport, tvShareStudent);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the error message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
