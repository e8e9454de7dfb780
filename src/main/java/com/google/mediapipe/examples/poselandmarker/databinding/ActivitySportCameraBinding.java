package com.google.mediapipe.examples.poselandmarker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.google.mediapipe.examples.poselandmarker.R;

/**
 * View binding for R.layout.activity_sport_camera. Every public field is checked in bind, so an
 * instance never holds a null view.
 */
public final class ActivitySportCameraBinding implements ViewBinding {
  /**
   * The layout root, which bind casts to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final CheckBox cbPoseModel;

  /**
   * Empty in the layout; the activity adds its SurfaceView to it.
   */
  @NonNull
  public final FrameLayout previewDisplayLayout;

  @NonNull
  public final TextView tvCd;

  @NonNull
  public final TextView tvDetectFps;

  @NonNull
  public final RadiusTextView tvStartNow;

  @NonNull
  public final RadiusTextView tvTakePhoto;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RadiusTextView tvVideoCd;

  private ActivitySportCameraBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backImg,
      @NonNull CheckBox cbPoseModel, @NonNull FrameLayout previewDisplayLayout,
      @NonNull TextView tvCd, @NonNull TextView tvDetectFps, @NonNull RadiusTextView tvStartNow,
      @NonNull RadiusTextView tvTakePhoto, @NonNull TextView tvTitle,
      @NonNull RadiusTextView tvVideoCd) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.cbPoseModel = cbPoseModel;
    this.previewDisplayLayout = previewDisplayLayout;
    this.tvCd = tvCd;
    this.tvDetectFps = tvDetectFps;
    this.tvStartNow = tvStartNow;
    this.tvTakePhoto = tvTakePhoto;
    this.tvTitle = tvTitle;
    this.tvVideoCd = tvVideoCd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added to it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sport_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportCameraBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back_img;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.cb_pose_model;
      CheckBox cbPoseModel = ViewBindings.findChildViewById(rootView, id);
      if (cbPoseModel == null) {
        break missingId;
      }

      id = R.id.preview_display_layout;
      FrameLayout previewDisplayLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewDisplayLayout == null) {
        break missingId;
      }

      id = R.id.tv_cd;
      TextView tvCd = ViewBindings.findChildViewById(rootView, id);
      if (tvCd == null) {
        break missingId;
      }

      id = R.id.tv_detect_fps;
      TextView tvDetectFps = ViewBindings.findChildViewById(rootView, id);
      if (tvDetectFps == null) {
        break missingId;
      }

      id = R.id.tv_start_now;
      RadiusTextView tvStartNow = ViewBindings.findChildViewById(rootView, id);
      if (tvStartNow == null) {
        break missingId;
      }

      id = R.id.tv_take_photo;
      RadiusTextView tvTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePhoto == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_cd;
      RadiusTextView tvVideoCd = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCd == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivitySportCameraBinding((RelativeLayout) rootView, backImg, cbPoseModel,
          previewDisplayLayout, tvCd, tvDetectFps, tvStartNow, tvTakePhoto, tvTitle, tvVideoCd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
