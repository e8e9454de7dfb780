/*
 * Binds the view_student_sign_item row layout. Inflating it, or passing an existing row view to
 * bind, yields a binding whose public final fields point to twelve child views: a check box, a
 * remark container, a group spinner, name and number texts, and several radius text views. Each
 * inflate overload ends in bind, which finds every child by id before the private constructor
 * runs. A binding is therefore never built with some of its views missing, and the first absent
 * view is reported by its resource name.
 */
package com.google.mediapipe.examples.poselandmarker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.google.mediapipe.examples.poselandmarker.R;

public final class ViewStudentSignItemBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot with its exact layout type.
   */
  @NonNull
  private final RadiusLinearLayout rootView;

  @NonNull
  public final CheckBox cbTest;

  @NonNull
  public final RelativeLayout rlRemark;

  /**
   * An AppCompatSpinner inside the row, exposed as a field so callers can set its adapter and
   * selection.
   */
  @NonNull
  public final AppCompatSpinner spGroup;

  @NonNull
  public final RadiusTextView tvAddFace;

  @NonNull
  public final RadiusTextView tvChangeGroup;

  @NonNull
  public final RadiusTextView tvChangeHour;

  @NonNull
  public final RadiusTextView tvChangeInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final RadiusTextView tvRemark;

  @NonNull
  public final RadiusTextView tvReport;

  @NonNull
  public final RadiusTextView tvSignSelf;

  /**
   * The constructor only stores references and makes no checks. The non-null guarantee comes
   * entirely from bind, which is the only caller.
   */
  private ViewStudentSignItemBinding(@NonNull RadiusLinearLayout rootView, @NonNull CheckBox cbTest,
      @NonNull RelativeLayout rlRemark, @NonNull AppCompatSpinner spGroup,
      @NonNull RadiusTextView tvAddFace, @NonNull RadiusTextView tvChangeGroup,
      @NonNull RadiusTextView tvChangeHour, @NonNull RadiusTextView tvChangeInfo,
      @NonNull TextView tvName, @NonNull TextView tvNum, @NonNull RadiusTextView tvRemark,
      @NonNull RadiusTextView tvReport, @NonNull RadiusTextView tvSignSelf) {
    this.rootView = rootView;
    this.cbTest = cbTest;
    this.rlRemark = rlRemark;
    this.spGroup = spGroup;
    this.tvAddFace = tvAddFace;
    this.tvChangeGroup = tvChangeGroup;
    this.tvChangeHour = tvChangeHour;
    this.tvChangeInfo = tvChangeInfo;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvRemark = tvRemark;
    this.tvReport = tvReport;
    this.tvSignSelf = tvSignSelf;
  }

  @Override
  @NonNull
  public RadiusLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStudentSignItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStudentSignItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and the row is not attached here. When
    // attachToParent is true it is added below, so a null parent is not allowed in that case.
    View root = inflater.inflate(R.layout.view_student_sign_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStudentSignItemBinding bind(@NonNull View rootView) {
    int id;
    // The twelve lookups run in the same order as the fields, and each one records its id before
    // searching. The first null breaks out of the block with id naming that view. For example, if
    // cb_test, rl_remark and sp_group exist but tv_add_face does not, id holds R.id.tv_add_face
    // and none of the eight views after it are searched.
    missingId: {
      id = R.id.cb_test;
      // findChildViewById looks through the root's descendants and returns null when no view has
      // the id, which is the only condition that triggers a break.
      CheckBox cbTest = ViewBindings.findChildViewById(rootView, id);
      if (cbTest == null) {
        break missingId;
      }

      id = R.id.rl_remark;
      RelativeLayout rlRemark = ViewBindings.findChildViewById(rootView, id);
      if (rlRemark == null) {
        break missingId;
      }

      id = R.id.sp_group;
      // The generic lookup takes its type from the variable, so a view with this id that is not an
      // AppCompatSpinner fails with ClassCastException rather than a break.
      AppCompatSpinner spGroup = ViewBindings.findChildViewById(rootView, id);
      if (spGroup == null) {
        break missingId;
      }

      id = R.id.tv_add_face;
      RadiusTextView tvAddFace = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFace == null) {
        break missingId;
      }

      id = R.id.tv_change_group;
      RadiusTextView tvChangeGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeGroup == null) {
        break missingId;
      }

      id = R.id.tv_change_hour;
      RadiusTextView tvChangeHour = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeHour == null) {
        break missingId;
      }

      id = R.id.tv_change_info;
      RadiusTextView tvChangeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      RadiusTextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_report;
      RadiusTextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_sign_self;
      RadiusTextView tvSignSelf = ViewBindings.findChildViewById(rootView, id);
      if (tvSignSelf == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root cast throws ClassCastException if
      // the layout's root is not a RadiusLinearLayout.
      return new ViewStudentSignItemBinding((RadiusLinearLayout) rootView, cbTest, rlRemark, spGroup,
          tvAddFace, tvChangeGroup, tvChangeHour, tvChangeInfo, tvName, tvNum, tvRemark, tvReport,
          tvSignSelf);
    }
    // Resolves the recorded id to its resource name through the root's Resources, so the message
    // names the view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
