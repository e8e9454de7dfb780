/*
 * Binds the view_student_item row layout. After inflation, bind finds nine child views by id: a
 * check box, two check images, an upload progress bar, name, score and status texts, and two
 * radius text views. It stores them, with the RadiusLinearLayout root, in public final fields.
 * Callers either inflate through this class or pass an existing row view to bind, and in both
 * cases a binding exists only when all nine views are present.
 */
package com.google.mediapipe.examples.poselandmarker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.google.mediapipe.examples.poselandmarker.R;

public final class ViewStudentItemBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it with the layout's root type.
   */
  @NonNull
  private final RadiusLinearLayout rootView;

  @NonNull
  public final CheckBox cbTest;

  @NonNull
  public final ImageView ivCheck1;

  @NonNull
  public final ImageView ivCheck2;

  @NonNull
  public final ProgressBar pbUpload;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final RadiusTextView tvTest;

  @NonNull
  public final RadiusTextView tvUpload;

  private ViewStudentItemBinding(@NonNull RadiusLinearLayout rootView, @NonNull CheckBox cbTest,
      @NonNull ImageView ivCheck1, @NonNull ImageView ivCheck2, @NonNull ProgressBar pbUpload,
      @NonNull TextView tvName, @NonNull TextView tvScore, @NonNull TextView tvStatus,
      @NonNull RadiusTextView tvTest, @NonNull RadiusTextView tvUpload) {
    this.rootView = rootView;
    this.cbTest = cbTest;
    this.ivCheck1 = ivCheck1;
    this.ivCheck2 = ivCheck2;
    this.pbUpload = pbUpload;
    this.tvName = tvName;
    this.tvScore = tvScore;
    this.tvStatus = tvStatus;
    this.tvTest = tvTest;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public RadiusLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStudentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStudentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the parent only supplies layout params. A true attachToParent then
    // adds the row by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_student_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStudentItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each one sets id before it searches. For example, if cb_test
    // and iv_check1 are found but iv_check2 is not, the break leaves id equal to R.id.iv_check2,
    // so that is the id reported and the later views are never searched.
    missingId: {
      id = R.id.cb_test;
      // ViewBindings.findChildViewById searches below the root, not the root itself, and returns
      // null when no view has the id.
      CheckBox cbTest = ViewBindings.findChildViewById(rootView, id);
      if (cbTest == null) {
        break missingId;
      }

      id = R.id.iv_check1;
      ImageView ivCheck1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck1 == null) {
        break missingId;
      }

      id = R.id.iv_check2;
      ImageView ivCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck2 == null) {
        break missingId;
      }

      id = R.id.pb_upload;
      ProgressBar pbUpload = ViewBindings.findChildViewById(rootView, id);
      if (pbUpload == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_test;
      RadiusTextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      RadiusTextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // The root itself is never looked up, so this cast throws ClassCastException if the layout's
      // root is not a RadiusLinearLayout.
      return new ViewStudentItemBinding((RadiusLinearLayout) rootView, cbTest, ivCheck1, ivCheck2,
          pbUpload, tvName, tvScore, tvStatus, tvTest, tvUpload);
    }
    // The name comes from the root's Resources. If the id is not defined there, getResourceName
    // throws Resources.NotFoundException instead of the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
