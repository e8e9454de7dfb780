package com.google.mediapipe.examples.poselandmarker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusEditText;
import com.aries.ui.view.radius.RadiusTextView;
import com.google.mediapipe.examples.poselandmarker.R;

/**
 * Holds typed references to the views of activity_wx_share_details. No field is ever null,
 * because bind only calls the constructor after every lookup has succeeded.
 */
public final class ActivityWxShareDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadiusEditText etTitle;

  @NonNull
  public final ImageView ivUpload;

  /**
   * The sport-picker section around spSport.
   */
  @NonNull
  public final LinearLayout lyTest;

  @NonNull
  public final AppCompatSpinner spSport;

  @NonNull
  public final ViewTitleBarBinding title;

  @NonNull
  public final RadiusTextView tvShare;

  private ActivityWxShareDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull RadiusEditText etTitle, @NonNull ImageView ivUpload, @NonNull LinearLayout lyTest,
      @NonNull AppCompatSpinner spSport, @NonNull ViewTitleBarBinding title,
      @NonNull RadiusTextView tvShare) {
    this.rootView = rootView;
    this.etTitle = etTitle;
    this.ivUpload = ivUpload;
    this.lyTest = lyTest;
    this.spSport = spSport;
    this.title = title;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWxShareDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWxShareDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be resolved. Attaching happens
    // separately below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_wx_share_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWxShareDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_title;
      RadiusEditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.iv_upload;
      ImageView ivUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivUpload == null) {
        break missingId;
      }

      id = R.id.ly_test;
      LinearLayout lyTest = ViewBindings.findChildViewById(rootView, id);
      if (lyTest == null) {
        break missingId;
      }

      id = R.id.sp_sport;
      AppCompatSpinner spSport = ViewBindings.findChildViewById(rootView, id);
      if (spSport == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The title is an included layout, so it is wrapped in its own binding instead of being kept
      // as a bare View.
      ViewTitleBarBinding binding_title = ViewTitleBarBinding.bind(title);

      id = R.id.tv_share;
      RadiusTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityWxShareDetailsBinding((LinearLayout) rootView, etTitle, ivUpload, lyTest,
          spSport, binding_title, tvShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
