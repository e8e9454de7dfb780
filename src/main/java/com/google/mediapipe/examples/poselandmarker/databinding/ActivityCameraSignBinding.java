/*
 * Binds the views of the activity_camera_sign layout to final typed fields so callers reach them
 * without their own lookups. Both inflate methods inflate the layout and then call bind, which can
 * also be used alone on a root inflated elsewhere. bind resolves all 23 required children by id in
 * a fixed order and throws on the first one that is absent. The private constructor only stores
 * what bind found, and getRoot returns the top RelativeLayout, so an instance is just a set of
 * references with no further state.
 */
package com.google.mediapipe.examples.poselandmarker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.camera.view.PreviewView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusCheckBox;
import com.aries.ui.view.radius.RadiusEditText;
import com.aries.ui.view.radius.RadiusTextView;
import com.google.mediapipe.examples.poselandmarker.R;
import com.google.mediapipe.examples.poselandmarker.util.view.DragScaleView;

public final class ActivityCameraSignBinding implements ViewBinding {
  /**
   * Root passed to bind; the cast there makes any root that is not a RelativeLayout throw
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields are final and assigned once. They are never null because bind only constructs the
   * object after every lookup has succeeded.
   */
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final RadiusCheckBox cbFlash;

  @NonNull
  public final RadiusEditText etSreach;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivTake;

  @NonNull
  public final LinearLayoutCompat llLight;

  @NonNull
  public final PreviewView pvCamera;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final RelativeLayout rlUnsignList;

  /**
   * This binding sets no adapter on the list; it shows rows only after the caller attaches one.
   */
  @NonNull
  public final RecyclerView rvStudents;

  @NonNull
  public final ImageView switchImg;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final RadiusTextView tvCancel;

  @NonNull
  public final TextView tvCd;

  @NonNull
  public final RadiusTextView tvFaceBg;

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
  public final RadiusTextView tvToast;

  @NonNull
  public final RadiusTextView tvVideoCd;

  /**
   * Reachable only through bind, so all arguments arrive already checked for null.
   */
  private ActivityCameraSignBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backImg,
      @NonNull RadiusCheckBox cbFlash, @NonNull RadiusEditText etSreach,
      @NonNull ImageView ivPhoto, @NonNull ImageView ivTake, @NonNull LinearLayoutCompat llLight,
      @NonNull PreviewView pvCamera, @NonNull RelativeLayout rlParent,
      @NonNull RelativeLayout rlUnsignList, @NonNull RecyclerView rvStudents,
      @NonNull ImageView switchImg, @NonNull RelativeLayout titleRl,
      @NonNull RadiusTextView tvCancel, @NonNull TextView tvCd, @NonNull RadiusTextView tvFaceBg,
      @NonNull TextView tvLight, @NonNull RadiusTextView tvLightLeft,
      @NonNull RadiusTextView tvLightRight, @NonNull DragScaleView tvRoi,
      @NonNull RadiusTextView tvTakePhoto, @NonNull TextView tvTitle,
      @NonNull RadiusTextView tvToast, @NonNull RadiusTextView tvVideoCd) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.cbFlash = cbFlash;
    this.etSreach = etSreach;
    this.ivPhoto = ivPhoto;
    this.ivTake = ivTake;
    this.llLight = llLight;
    this.pvCamera = pvCamera;
    this.rlParent = rlParent;
    this.rlUnsignList = rlUnsignList;
    this.rvStudents = rvStudents;
    this.switchImg = switchImg;
    this.titleRl = titleRl;
    this.tvCancel = tvCancel;
    this.tvCd = tvCd;
    this.tvFaceBg = tvFaceBg;
    this.tvLight = tvLight;
    this.tvLightLeft = tvLightLeft;
    this.tvLightRight = tvLightRight;
    this.tvRoi = tvRoi;
    this.tvTakePhoto = tvTakePhoto;
    this.tvTitle = tvTitle;
    this.tvToast = tvToast;
    this.tvVideoCd = tvVideoCd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view bind received, narrowed to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivityCameraSignBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML have no layout params to go
    // into and are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent is used only to build the root's layout params, and attaching is done
    // separately. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_camera_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraSignBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so when a break fires it still holds the id that could not be
    // found.
    int id;
    // The block either returns a new binding or breaks out to the throw after it; no path falls
    // through.
    missingId: {
      id = R.id.back_img;
      // findChildViewById looks among the descendants of rootView, and the result is typed by the
      // assignment, so a view of the wrong class under an id throws ClassCastException. A null
      // result breaks out before any later id is tried.
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.cb_flash;
      RadiusCheckBox cbFlash = ViewBindings.findChildViewById(rootView, id);
      if (cbFlash == null) {
        break missingId;
      }

      id = R.id.et_sreach;
      RadiusEditText etSreach = ViewBindings.findChildViewById(rootView, id);
      if (etSreach == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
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

      id = R.id.rl_parent;
      RelativeLayout rlParent = ViewBindings.findChildViewById(rootView, id);
      if (rlParent == null) {
        break missingId;
      }

      id = R.id.rl_unsign_list;
      RelativeLayout rlUnsignList = ViewBindings.findChildViewById(rootView, id);
      if (rlUnsignList == null) {
        break missingId;
      }

      id = R.id.rv_students;
      // For example, if rv_students is absent, the break leaves id as R.id.rv_students and the
      // lookups from switch_img onward are skipped.
      RecyclerView rvStudents = ViewBindings.findChildViewById(rootView, id);
      if (rvStudents == null) {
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

      id = R.id.tv_cancel;
      RadiusTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_cd;
      TextView tvCd = ViewBindings.findChildViewById(rootView, id);
      if (tvCd == null) {
        break missingId;
      }

      id = R.id.tv_face_bg;
      RadiusTextView tvFaceBg = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceBg == null) {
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

      id = R.id.tv_toast;
      RadiusTextView tvToast = ViewBindings.findChildViewById(rootView, id);
      if (tvToast == null) {
        break missingId;
      }

      // tv_video_cd is checked last, so it is reported missing only when all earlier views were
      // found.
      id = R.id.tv_video_cd;
      RadiusTextView tvVideoCd = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCd == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned a view; the RelativeLayout cast of rootView is
      // the last step that can fail.
      return new ActivityCameraSignBinding((RelativeLayout) rootView, backImg, cbFlash, etSreach,
          ivPhoto, ivTake, llLight, pvCamera, rlParent, rlUnsignList, rvStudents, switchImg,
          titleRl, tvCancel, tvCd, tvFaceBg, tvLight, tvLightLeft, tvLightRight, tvRoi, tvTakePhoto,
          tvTitle, tvToast, tvVideoCd);
    }
    // getResourceName returns the package:id/entry form, so the message for a missing rv_students
    // ends in :id/rv_students.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, instead of returning a partly filled binding, keeps a layout that lost one of
    // these ids from reaching code that reads the fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
