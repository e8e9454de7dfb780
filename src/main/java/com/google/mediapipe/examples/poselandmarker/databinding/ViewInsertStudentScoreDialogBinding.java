/*
 * Gives typed access to the views of the view_insert_student_score_dialog layout, whose root is a
 * RelativeLayout. Instances come only from the static inflate overloads or from bind, because the
 * constructor is private, and both inflate overloads finish by calling bind. bind resolves
 * thirteen child views by resource ID and passes them with the cast root to the constructor, so
 * once a binding exists every public field is non-null. All fields are final, so a binding stays
 * tied to the one view tree it was built from.
 */
package com.google.mediapipe.examples.poselandmarker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.google.mediapipe.examples.poselandmarker.R;

public final class ViewInsertStudentScoreDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadiusLinearLayout lyHead;

  @NonNull
  public final RecyclerView rvInputScore;

  @NonNull
  public final AppCompatSpinner spProject;

  @NonNull
  public final RadiusTextView tv50m;

  @NonNull
  public final RadiusTextView tvFhl;

  @NonNull
  public final RadiusTextView tvHeight;

  @NonNull
  public final RadiusTextView tvLdty;

  @NonNull
  public final RadiusTextView tvMin;

  @NonNull
  public final RadiusTextView tvSec;

  @NonNull
  public final RadiusTextView tvTs;

  @NonNull
  public final RadiusTextView tvWeight;

  @NonNull
  public final RadiusTextView tvYtxs;

  @NonNull
  public final RadiusTextView tvZw;

  /**
   * Private so that the only caller is bind, which has already checked every argument for null.
   */
  private ViewInsertStudentScoreDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RadiusLinearLayout lyHead, @NonNull RecyclerView rvInputScore,
      @NonNull AppCompatSpinner spProject, @NonNull RadiusTextView tv50m,
      @NonNull RadiusTextView tvFhl, @NonNull RadiusTextView tvHeight,
      @NonNull RadiusTextView tvLdty, @NonNull RadiusTextView tvMin,
      @NonNull RadiusTextView tvSec, @NonNull RadiusTextView tvTs,
      @NonNull RadiusTextView tvWeight, @NonNull RadiusTextView tvYtxs,
      @NonNull RadiusTextView tvZw) {
    this.rootView = rootView;
    this.lyHead = lyHead;
    this.rvInputScore = rvInputScore;
    this.spProject = spProject;
    this.tv50m = tv50m;
    this.tvFhl = tvFhl;
    this.tvHeight = tvHeight;
    this.tvLdty = tvLdty;
    this.tvMin = tvMin;
    this.tvSec = tvSec;
    this.tvTs = tvTs;
    this.tvWeight = tvWeight;
    this.tvYtxs = tvYtxs;
    this.tvZw = tvZw;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInsertStudentScoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot fixed at false, so parent only supplies layout params for the root,
   * and attaches by hand afterwards. Attaching during inflation would make the inflater return
   * parent instead of the layout root, and bind could not cast that. With attachToParent true,
   * parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static ViewInsertStudentScoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_insert_student_score_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInsertStudentScoreDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break from any check skips the return and lands on the error path with id still holding
    // the ID that failed. Example: if tv_ts and tv_zw are both absent, the break fires at tv_ts,
    // so only that name appears in the message.
    missingId: {
      id = R.id.ly_head;
      // The generic result is cast at this assignment, so a view of another type carrying this ID
      // throws ClassCastException here rather than yielding null.
      RadiusLinearLayout lyHead = ViewBindings.findChildViewById(rootView, id);
      if (lyHead == null) {
        break missingId;
      }

      id = R.id.rv_input_score;
      RecyclerView rvInputScore = ViewBindings.findChildViewById(rootView, id);
      if (rvInputScore == null) {
        break missingId;
      }

      id = R.id.sp_project;
      AppCompatSpinner spProject = ViewBindings.findChildViewById(rootView, id);
      if (spProject == null) {
        break missingId;
      }

      id = R.id.tv_50m;
      RadiusTextView tv50m = ViewBindings.findChildViewById(rootView, id);
      if (tv50m == null) {
        break missingId;
      }

      id = R.id.tv_fhl;
      RadiusTextView tvFhl = ViewBindings.findChildViewById(rootView, id);
      if (tvFhl == null) {
        break missingId;
      }

      id = R.id.tv_height;
      RadiusTextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tv_ldty;
      RadiusTextView tvLdty = ViewBindings.findChildViewById(rootView, id);
      if (tvLdty == null) {
        break missingId;
      }

      id = R.id.tv_min;
      RadiusTextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tv_sec;
      RadiusTextView tvSec = ViewBindings.findChildViewById(rootView, id);
      if (tvSec == null) {
        break missingId;
      }

      id = R.id.tv_ts;
      RadiusTextView tvTs = ViewBindings.findChildViewById(rootView, id);
      if (tvTs == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      RadiusTextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.tv_ytxs;
      RadiusTextView tvYtxs = ViewBindings.findChildViewById(rootView, id);
      if (tvYtxs == null) {
        break missingId;
      }

      id = R.id.tv_zw;
      RadiusTextView tvZw = ViewBindings.findChildViewById(rootView, id);
      if (tvZw == null) {
        break missingId;
      }

      // The root is cast only after every child has been found; a root that is not a
      // RelativeLayout throws ClassCastException.
      return new ViewInsertStudentScoreDialogBinding((RelativeLayout) rootView, lyHead,
          rvInputScore, spProject, tv50m, tvFhl, tvHeight, tvLdty, tvMin, tvSec, tvTs, tvWeight,
          tvYtxs, tvZw);
    }
    // getResourceName yields the full package:type/entry form, which pins the message to one ID in
    // this layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
