/*
 * Gives typed access to the views of the activity_camera layout so callers skip their own lookups.
 * Callers either inflate the layout with one of the inflate methods or pass an already inflated
 * root to bind. Both routes end in bind, which resolves every required child by id and fails at
 * once if one is absent. Beyond those references there is no state: the private constructor stores
 * what bind found, and getRoot hands back the top RelativeLayout.
 */
package com.google.mediapipe.examples.poselandmarker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusRadioButton;
import com.aries.ui.view.radius.RadiusTextView;
import com.google.mediapipe.examples.poselandmarker.R;
import com.google.mediapipe.examples.poselandmarker.util.view.DragScaleView;
import com.google.mediapipe.examples.poselandmarker.util.view.VerticalSeekBar;

public final class ActivityCameraBinding implements ViewBinding {
  /**
   * This is the view handed to bind. It is cast to RelativeLayout there, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and set once. The non-null annotations hold because bind never
   * builds an instance while any view is missing.
   */
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final ImageView ivCameraFocus;

  @NonNull
  public final ImageView ivTake;

  @NonNull
  public final LinearLayoutCompat llLight;

  @NonNull
  public final PreviewView pvCamera;

  @NonNull
  public final RadiusRadioButton rbSimple;

  @NonNull
  public final RadiusRadioButton rbUosim;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final ImageView switchImg;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final TextView tvCd;

  @NonNull
  public final TextView tvLight;

  @NonNull
  public final RadiusTextView tvLightLeft;

  @NonNull
  public final RadiusTextView tvLightRight;

  @NonNull
  public final DragScaleView tvRoi;

  @NonNull
  public final RadiusTextView tvTakePhoto;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RadiusTextView tvVideoCd;

  @NonNull
  public final VerticalSeekBar vsbFocus;

  /**
   * Private, so bind is the only way in and every argument has already been checked for null.
   */
  private ActivityCameraBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backImg,
      @NonNull ImageView ivCameraFocus, @NonNull ImageView ivTake,
      @NonNull LinearLayoutCompat llLight, @NonNull PreviewView pvCamera,
      @NonNull RadiusRadioButton rbSimple, @NonNull RadiusRadioButton rbUosim,
      @NonNull RadioGroup rgType, @NonNull RelativeLayout rlParent, @NonNull ImageView switchImg,
      @NonNull RelativeLayout titleRl, @NonNull TextView tvCd, @NonNull TextView tvLight,
      @NonNull RadiusTextView tvLightLeft, @NonNull RadiusTextView tvLightRight,
      @NonNull DragScaleView tvRoi, @NonNull RadiusTextView tvTakePhoto, @NonNull TextView tvTitle,
      @NonNull RadiusTextView tvVideoCd, @NonNull VerticalSeekBar vsbFocus) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.ivCameraFocus = ivCameraFocus;
    this.ivTake = ivTake;
    this.llLight = llLight;
    this.pvCamera = pvCamera;
    this.rbSimple = rbSimple;
    this.rbUosim = rbUosim;
    this.rgType = rgType;
    this.rlParent = rlParent;
    this.switchImg = switchImg;
    this.titleRl = titleRl;
    this.tvCd = tvCd;
    this.tvLight = tvLight;
    this.tvLightLeft = tvLightLeft;
    this.tvLightRight = tvLightRight;
    this.tvRoi = tvRoi;
    this.tvTakePhoto = tvTakePhoto;
    this.tvTitle = tvTitle;
    this.tvVideoCd = tvVideoCd;
    this.vsbFocus = vsbFocus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root given to bind, narrowed to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root, so the root's layout_
    // attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from the root's layout_ attributes,
    // while false defers adding the root. With attachToParent true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the view that was not found.
    int id;
    // Every path through the labeled block ends in return or break, and a break jumps past the
    // return to the exception below.
    missingId: {
      id = R.id.back_img;
      // Each lookup searches the views under rootView and is typed by the assignment, so a view of
      // another class under the id throws ClassCastException. The first null result breaks out,
      // and the remaining ids are never looked up.
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.iv_camera_focus;
      ImageView ivCameraFocus = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraFocus == null) {
        break missingId;
      }

      id = R.id.iv_take;
      ImageView ivTake = ViewBindings.findChildViewById(rootView, id);
      if (ivTake == null) {
        break missingId;
      }

      id = R.id.ll_light;
      LinearLayoutCompat llLight = ViewBindings.findChildViewById(rootView, id);
      if (llLight == null) {
        break missingId;
      }

      id = R.id.pv_camera;
      PreviewView pvCamera = ViewBindings.findChildViewById(rootView, id);
      if (pvCamera == null) {
        break missingId;
      }

      id = R.id.rb_simple;
      RadiusRadioButton rbSimple = ViewBindings.findChildViewById(rootView, id);
      if (rbSimple == null) {
        break missingId;
      }

      id = R.id.rb_uosim;
      RadiusRadioButton rbUosim = ViewBindings.findChildViewById(rootView, id);
      if (rbUosim == null) {
        break missingId;
      }

      id = R.id.rg_type;
      RadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.rl_parent;
      RelativeLayout rlParent = ViewBindings.findChildViewById(rootView, id);
      if (rlParent == null) {
        break missingId;
      }

      id = R.id.switch_img;
      ImageView switchImg = ViewBindings.findChildViewById(rootView, id);
      if (switchImg == null) {
        break missingId;
      }

      id = R.id.title_rl;
      RelativeLayout titleRl = ViewBindings.findChildViewById(rootView, id);
      if (titleRl == null) {
        break missingId;
      }

      id = R.id.tv_cd;
      TextView tvCd = ViewBindings.findChildViewById(rootView, id);
      if (tvCd == null) {
        break missingId;
      }

      id = R.id.tv_light;
      TextView tvLight = ViewBindings.findChildViewById(rootView, id);
      if (tvLight == null) {
        break missingId;
      }

      id = R.id.tv_light_left;
      RadiusTextView tvLightLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLightLeft == null) {
        break missingId;
      }

      id = R.id.tv_light_right;
      RadiusTextView tvLightRight = ViewBindings.findChildViewById(rootView, id);
      if (tvLightRight == null) {
        break missingId;
      }

      id = R.id.tv_roi;
      DragScaleView tvRoi = ViewBindings.findChildViewById(rootView, id);
      if (tvRoi == null) {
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

      // vsb_focus is checked last, so it is reported missing only when every earlier view was
      // found.
      id = R.id.vsb_focus;
      VerticalSeekBar vsbFocus = ViewBindings.findChildViewById(rootView, id);
      if (vsbFocus == null) {
        break missingId;
      }

      // Reached only when all 20 lookups found a view; the cast of rootView is the last step that
      // can fail.
      return new ActivityCameraBinding((RelativeLayout) rootView, backImg, ivCameraFocus, ivTake,
          llLight, pvCamera, rbSimple, rbUosim, rgType, rlParent, switchImg, titleRl, tvCd, tvLight,
          tvLightLeft, tvLightRight, tvRoi, tvTakePhoto, tvTitle, tvVideoCd, vsbFocus);
    }
    // getResourceName gives the full package:id/entry form, so a missing tv_roi is reported with a
    // name ending in :id/tv_roi.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null makes a layout that lost one of these ids fail at
    // binding time. Without it, the failure would come at the first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
