/*
 * Holds typed references to the views of the activity_camera_sign_group layout, so callers reach
 * them through fields instead of repeated id lookups. A caller either uses one of the inflate
 * overloads, which both end in bind, or hands an already inflated root straight to bind. bind
 * looks up every required child id in a fixed order and builds the object only when all
 * twenty-seven are present. Otherwise it throws with the resource name of the first id it could
 * not find. Once built, every field is final and points at a view inside the tree returned by
 * getRoot.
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

import com.aries.ui.view.radius.RadiusEditText;
import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.google.mediapipe.examples.poselandmarker.R;
import com.google.mediapipe.examples.poselandmarker.util.view.VerticalSeekBar;

public final class ActivityCameraSignGroupBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed only through getRoot. bind casts the view it
   * was given to RelativeLayout, so the layout's root element must be that type or binding fails
   * with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final RadiusEditText etSreach;

  @NonNull
  public final ImageView ivCameraFocus;

  @NonNull
  public final ImageView ivGroupPhoto;

  @NonNull
  public final ImageView ivTake;

  @NonNull
  public final RadiusLinearLayout llAddStu;

  @NonNull
  public final LinearLayoutCompat llLight;

  /**
   * CameraX preview surface from the layout. This class only stores the reference; nothing here
   * connects a camera to it.
   */
  @NonNull
  public final PreviewView pvCamera;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final RadiusRelativeLayout rlSearch;

  @NonNull
  public final RecyclerView rvAddStu;

  @NonNull
  public final RecyclerView rvStudents;

  @NonNull
  public final ImageView switchImg;

  @NonNull
  public final RelativeLayout titleRl;

  @NonNull
  public final RadiusTextView tvAddSelf;

  @NonNull
  public final RadiusTextView tvCancel;

  @NonNull
  public final TextView tvCd;

  @NonNull
  public final TextView tvLight;

  @NonNull
  public final RadiusTextView tvLightLeft;

  @NonNull
  public final RadiusTextView tvLightRight;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final RadiusTextView tvSignCommit;

  @NonNull
  public final RadiusTextView tvTakePhoto;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RadiusTextView tvToast;

  @NonNull
  public final RadiusTextView tvVideoCd;

  /**
   * Custom seek bar type from the app's util.view package. findChildViewById is generic and its
   * result is assigned here without a type check, so the layout element must really be this class
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final VerticalSeekBar vsbFocus;

  /**
   * Private, so instances come only from bind, which has already confirmed every argument is
   * non-null before calling. The constructor itself does nothing but store them.
   */
  private ActivityCameraSignGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backImg, @NonNull RadiusEditText etSreach,
      @NonNull ImageView ivCameraFocus, @NonNull ImageView ivGroupPhoto, @NonNull ImageView ivTake,
      @NonNull RadiusLinearLayout llAddStu, @NonNull LinearLayoutCompat llLight,
      @NonNull PreviewView pvCamera, @NonNull RelativeLayout rlParent,
      @NonNull RadiusRelativeLayout rlSearch, @NonNull RecyclerView rvAddStu,
      @NonNull RecyclerView rvStudents, @NonNull ImageView switchImg,
      @NonNull RelativeLayout titleRl, @NonNull RadiusTextView tvAddSelf,
      @NonNull RadiusTextView tvCancel, @NonNull TextView tvCd, @NonNull TextView tvLight,
      @NonNull RadiusTextView tvLightLeft, @NonNull RadiusTextView tvLightRight,
      @NonNull TextView tvNotice, @NonNull RadiusTextView tvSignCommit,
      @NonNull RadiusTextView tvTakePhoto, @NonNull TextView tvTitle,
      @NonNull RadiusTextView tvToast, @NonNull RadiusTextView tvVideoCd,
      @NonNull VerticalSeekBar vsbFocus) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.etSreach = etSreach;
    this.ivCameraFocus = ivCameraFocus;
    this.ivGroupPhoto = ivGroupPhoto;
    this.ivTake = ivTake;
    this.llAddStu = llAddStu;
    this.llLight = llLight;
    this.pvCamera = pvCamera;
    this.rlParent = rlParent;
    this.rlSearch = rlSearch;
    this.rvAddStu = rvAddStu;
    this.rvStudents = rvStudents;
    this.switchImg = switchImg;
    this.titleRl = titleRl;
    this.tvAddSelf = tvAddSelf;
    this.tvCancel = tvCancel;
    this.tvCd = tvCd;
    this.tvLight = tvLight;
    this.tvLightLeft = tvLightLeft;
    this.tvLightRight = tvLightRight;
    this.tvNotice = tvNotice;
    this.tvSignCommit = tvSignCommit;
    this.tvTakePhoto = tvTakePhoto;
    this.tvTitle = tvTitle;
    this.tvToast = tvToast;
    this.tvVideoCd = tvVideoCd;
    this.vsbFocus = vsbFocus;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to RelativeLayout, so callers get the
   * concrete container type without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Form for a standalone screen. With no parent, the inflated root gets no layout params from a
   * container and is attached nowhere.
   */
  @NonNull
  public static ActivityCameraSignGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root's layout params are generated for that
   * container; attaching is done by hand afterwards. A caller that passes attachToParent as true
   * must also pass a non-null parent, because addView is called on it.
   */
  @NonNull
  public static ActivityCameraSignGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_camera_sign_group, parent, false);
    if (attachToParent) {
      // Adding the view after inflation keeps root pointing at the layout's own top view, which
      // bind needs. Letting the inflater attach it would make inflate return the parent instead.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root already inflated from this layout, so it can be used without going through
   * inflate. Ids are checked one after another, and the order only decides which id is reported
   * when several are missing. For example, if both tv_cd and tv_light were absent, the message
   * names tv_cd because it is checked first.
   */
  @NonNull
  public static ActivityCameraSignGroupBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    // The return at the end of this block exits whenever all views are found. Reaching the code
    // after the block therefore always means a break happened and id holds the failing id.
    missingId: {
      id = R.id.back_img;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.et_sreach;
      RadiusEditText etSreach = ViewBindings.findChildViewById(rootView, id);
      if (etSreach == null) {
        break missingId;
      }

      id = R.id.iv_camera_focus;
      ImageView ivCameraFocus = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraFocus == null) {
        break missingId;
      }

      id = R.id.iv_group_photo;
      ImageView ivGroupPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupPhoto == null) {
        break missingId;
      }

      id = R.id.iv_take;
      ImageView ivTake = ViewBindings.findChildViewById(rootView, id);
      if (ivTake == null) {
        break missingId;
      }

      id = R.id.ll_add_stu;
      RadiusLinearLayout llAddStu = ViewBindings.findChildViewById(rootView, id);
      if (llAddStu == null) {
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

      id = R.id.rl_search;
      RadiusRelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rv_add_stu;
      RecyclerView rvAddStu = ViewBindings.findChildViewById(rootView, id);
      if (rvAddStu == null) {
        break missingId;
      }

      id = R.id.rv_students;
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

      id = R.id.tv_add_self;
      RadiusTextView tvAddSelf = ViewBindings.findChildViewById(rootView, id);
      if (tvAddSelf == null) {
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

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_sign_commit;
      RadiusTextView tvSignCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvSignCommit == null) {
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

      id = R.id.tv_video_cd;
      RadiusTextView tvVideoCd = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCd == null) {
        break missingId;
      }

      id = R.id.vsb_focus;
      VerticalSeekBar vsbFocus = ViewBindings.findChildViewById(rootView, id);
      if (vsbFocus == null) {
        break missingId;
      }

      // The root is cast only after every lookup has passed. A missing child is therefore reported
      // by name before a wrong root type could surface.
      return new ActivityCameraSignGroupBinding((RelativeLayout) rootView, backImg, etSreach,
          ivCameraFocus, ivGroupPhoto, ivTake, llAddStu, llLight, pvCamera, rlParent, rlSearch,
          rvAddStu, rvStudents, switchImg, titleRl, tvAddSelf, tvCancel, tvCd, tvLight, tvLightLeft,
          tvLightRight, tvNotice, tvSignCommit, tvTakePhoto, tvTitle, tvToast, tvVideoCd,
          vsbFocus);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message ends in
    // something like id/pv_camera rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
