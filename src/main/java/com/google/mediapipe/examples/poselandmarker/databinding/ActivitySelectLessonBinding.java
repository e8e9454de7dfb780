/*
 * Binds the activity_select_lesson layout, whose RelativeLayout root holds a date picker, a search
 * field, a school spinner, a lesson list, several RadiusTextView actions, images and a title.
 * inflate creates the tree and passes its root to bind. bind looks up each required child by id in
 * order, takes rlContent from the root itself, and builds an immutable instance. If any lookup
 * returns null, bind stops and throws an exception naming the first missing id.
 */
package com.google.mediapipe.examples.poselandmarker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusEditText;
import com.aries.ui.view.radius.RadiusTextView;
import com.google.mediapipe.examples.poselandmarker.R;

/**
 * Each reference is final and set only through bind, so all eleven views a caller reads here are
 * non-null and belong to one inflated tree.
 */
public final class ActivitySelectLessonBinding implements ViewBinding {
  /**
   * Top-level RelativeLayout; it is the same object as rlContent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DatePicker dpDate;

  @NonNull
  public final RadiusEditText etSreach;

  @NonNull
  public final ImageView ivRefresh;

  /**
   * Holds the root itself, so rlContent and getRoot() return one instance and a change made
   * through either is seen by both.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RecyclerView rvTiceLesson;

  @NonNull
  public final ImageView seeting;

  @NonNull
  public final AppCompatSpinner spSchool;

  @NonNull
  public final RadiusTextView tvDataChart;

  @NonNull
  public final RadiusTextView tvDate;

  @NonNull
  public final RadiusTextView tvShare;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has checked every argument first.
   */
  private ActivitySelectLessonBinding(@NonNull RelativeLayout rootView,
      @NonNull DatePicker dpDate, @NonNull RadiusEditText etSreach, @NonNull ImageView ivRefresh,
      @NonNull RelativeLayout rlContent, @NonNull RecyclerView rvTiceLesson,
      @NonNull ImageView seeting, @NonNull AppCompatSpinner spSchool,
      @NonNull RadiusTextView tvDataChart, @NonNull RadiusTextView tvDate,
      @NonNull RadiusTextView tvShare, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dpDate = dpDate;
    this.etSreach = etSreach;
    this.ivRefresh = ivRefresh;
    this.rlContent = rlContent;
    this.rvTiceLesson = rvTiceLesson;
    this.seeting = seeting;
    this.spSchool = spSchool;
    this.tvDataChart = tvDataChart;
    this.tvDate = tvDate;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout bind was given, which also contains every child view held here.
    return rootView;
  }

  @NonNull
  public static ActivitySelectLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root that bind needs; parent, if any,
    // still shapes its layout parameters.
    View root = inflater.inflate(R.layout.activity_select_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does the lookups; inflate adds nothing beyond creating the tree and optionally
    // attaching it.
    return bind(root);
  }

  @NonNull
  public static ActivitySelectLessonBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path knows which view failed.
    int id;
    // Each lookup either continues or breaks to the error path below; the return inside runs only
    // if every lookup succeeds.
    missingId: {
      id = R.id.dp_date;
      DatePicker dpDate = ViewBindings.findChildViewById(rootView, id);
      if (dpDate == null) {
        break missingId;
      }

      id = R.id.et_sreach;
      RadiusEditText etSreach = ViewBindings.findChildViewById(rootView, id);
      if (etSreach == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      // The root layout doubles as the content layout.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      // No lookup is done for rlContent, so id still holds R.id.iv_refresh until this line;
      // rlContent can never cause the missing-view error.
      id = R.id.rv_tice_lesson;
      RecyclerView rvTiceLesson = ViewBindings.findChildViewById(rootView, id);
      if (rvTiceLesson == null) {
        break missingId;
      }

      id = R.id.seeting;
      ImageView seeting = ViewBindings.findChildViewById(rootView, id);
      if (seeting == null) {
        break missingId;
      }

      id = R.id.sp_school;
      AppCompatSpinner spSchool = ViewBindings.findChildViewById(rootView, id);
      if (spSchool == null) {
        break missingId;
      }

      // tvDataChart, tvDate and tvShare are all RadiusTextView, so each lookup uses its own id
      // even though the type is shared.
      id = R.id.tv_data_chart;
      RadiusTextView tvDataChart = ViewBindings.findChildViewById(rootView, id);
      if (tvDataChart == null) {
        break missingId;
      }

      id = R.id.tv_date;
      RadiusTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_share;
      RadiusTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; rlContent was already cast the same way above, so a
      // wrong root type fails there first.
      return new ActivitySelectLessonBinding((RelativeLayout) rootView, dpDate, etSreach, ivRefresh,
          rlContent, rvTiceLesson, seeting, spSchool, tvDataChart, tvDate, tvShare, tvTitle);
    }
    // For example, if sp_school is missing, the break leaves id at R.id.sp_school, and
    // getResourceName turns it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
