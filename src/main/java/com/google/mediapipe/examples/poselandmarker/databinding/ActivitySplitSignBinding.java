/*
 * Binds the activity_split_sign layout to twenty-three typed children: three RadiusEditTexts, two
 * ImageViews, one RadiusLinearLayout, three RadiusRelativeLayouts, three RecyclerViews, the title
 * as a nested ViewTitleBarBinding, nine RadiusTextViews and one plain TextView. The inflate
 * methods build the tree from that layout and pass its root to bind. bind resolves every child by
 * id in field order and only then calls the private constructor, so any instance holds all of
 * them. A layout missing any child fails with the first absent id's resource name, and a child of
 * the wrong class fails with ClassCastException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusEditText;
import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.google.mediapipe.examples.poselandmarker.R;

public final class ActivitySplitSignBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the received view to RelativeLayout, so the layout's top
   * element must be of that type, not merely any ViewGroup.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The three edit fields share the RadiusEditText type, so each lookup expects exactly that class
   * for its id.
   */
  @NonNull
  public final RadiusEditText etHour;

  @NonNull
  public final RadiusEditText etRemark;

  @NonNull
  public final RadiusEditText etSreach;

  /**
   * ivHourAdd and ivHourCut are plain ImageViews. A view of another class at either id fails the
   * unchecked cast in bind.
   */
  @NonNull
  public final ImageView ivHourAdd;

  @NonNull
  public final ImageView ivHourCut;

  /**
   * llChangeHour and rlChangeHour are separate views with separate ids and different types: a
   * RadiusLinearLayout here, a RadiusRelativeLayout below. Swapping them in the layout breaks bind
   * with ClassCastException.
   */
  @NonNull
  public final RadiusLinearLayout llChangeHour;

  @NonNull
  public final RadiusRelativeLayout rlChangeHour;

  @NonNull
  public final RadiusRelativeLayout rlRemark;

  @NonNull
  public final RadiusRelativeLayout rlSearch;

  /**
   * Three independent RecyclerViews, each needing its own adapter and layout manager from the
   * caller; the binding sets neither.
   */
  @NonNull
  public final RecyclerView rvSearchTeachers;

  @NonNull
  public final RecyclerView rvStudent;

  @NonNull
  public final RecyclerView rvTeacher;

  /**
   * Nested binding created from the title child's view rather than a single widget.
   */
  @NonNull
  public final ViewTitleBarBinding title;

  @NonNull
  public final RadiusTextView tvCancel;

  @NonNull
  public final RadiusTextView tvHourCancel;

  @NonNull
  public final RadiusTextView tvHourCommit;

  /**
   * The only plain TextView among the text fields; every other text view here is a RadiusTextView,
   * and the lookup for tv_hour_name expects exactly this type.
   */
  @NonNull
  public final TextView tvHourName;

  @NonNull
  public final RadiusTextView tvRemarkCancel;

  @NonNull
  public final RadiusTextView tvRemarkCommit;

  @NonNull
  public final RadiusTextView tvScoreInsert;

  @NonNull
  public final RadiusTextView tvSend;

  @NonNull
  public final RadiusTextView tvSign;

  @NonNull
  public final RadiusTextView tvSignGroup;

  /**
   * Private, so bind is the only caller. Many parameters share a type, so swapping two of them,
   * such as tvSend and tvSign, still compiles but wires each field to the wrong view.
   */
  private ActivitySplitSignBinding(@NonNull RelativeLayout rootView, @NonNull RadiusEditText etHour,
      @NonNull RadiusEditText etRemark, @NonNull RadiusEditText etSreach,
      @NonNull ImageView ivHourAdd, @NonNull ImageView ivHourCut,
      @NonNull RadiusLinearLayout llChangeHour, @NonNull RadiusRelativeLayout rlChangeHour,
      @NonNull RadiusRelativeLayout rlRemark, @NonNull RadiusRelativeLayout rlSearch,
      @NonNull RecyclerView rvSearchTeachers, @NonNull RecyclerView rvStudent,
      @NonNull RecyclerView rvTeacher, @NonNull ViewTitleBarBinding title,
      @NonNull RadiusTextView tvCancel, @NonNull RadiusTextView tvHourCancel,
      @NonNull RadiusTextView tvHourCommit, @NonNull TextView tvHourName,
      @NonNull RadiusTextView tvRemarkCancel, @NonNull RadiusTextView tvRemarkCommit,
      @NonNull RadiusTextView tvScoreInsert, @NonNull RadiusTextView tvSend,
      @NonNull RadiusTextView tvSign, @NonNull RadiusTextView tvSignGroup) {
    this.rootView = rootView;
    this.etHour = etHour;
    this.etRemark = etRemark;
    this.etSreach = etSreach;
    this.ivHourAdd = ivHourAdd;
    this.ivHourCut = ivHourCut;
    this.llChangeHour = llChangeHour;
    this.rlChangeHour = rlChangeHour;
    this.rlRemark = rlRemark;
    this.rlSearch = rlSearch;
    this.rvSearchTeachers = rvSearchTeachers;
    this.rvStudent = rvStudent;
    this.rvTeacher = rvTeacher;
    this.title = title;
    this.tvCancel = tvCancel;
    this.tvHourCancel = tvHourCancel;
    this.tvHourCommit = tvHourCommit;
    this.tvHourName = tvHourName;
    this.tvRemarkCancel = tvRemarkCancel;
    this.tvRemarkCommit = tvRemarkCommit;
    this.tvScoreInsert = tvScoreInsert;
    this.tvSend = tvSend;
    this.tvSign = tvSign;
    this.tvSignGroup = tvSignGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplitSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplitSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. Attaching happens below when attachToParent is true,
    // so the view is added at most once.
    View root = inflater.inflate(R.layout.activity_split_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplitSignBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The twenty-three lookups follow field order, and id is set before each one. If et_sreach and
    // tv_send are both absent, the error names et_sreach because it is checked earlier.
    missingId: {
      id = R.id.et_hour;
      // findChildViewById is generic and casts to the declared variable type without a check. A
      // wrong-class view at et_hour throws ClassCastException rather than giving null.
      RadiusEditText etHour = ViewBindings.findChildViewById(rootView, id);
      if (etHour == null) {
        break missingId;
      }

      id = R.id.et_remark;
      RadiusEditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.et_sreach;
      RadiusEditText etSreach = ViewBindings.findChildViewById(rootView, id);
      if (etSreach == null) {
        break missingId;
      }

      id = R.id.iv_hour_add;
      ImageView ivHourAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivHourAdd == null) {
        break missingId;
      }

      id = R.id.iv_hour_cut;
      ImageView ivHourCut = ViewBindings.findChildViewById(rootView, id);
      if (ivHourCut == null) {
        break missingId;
      }

      id = R.id.ll_change_hour;
      RadiusLinearLayout llChangeHour = ViewBindings.findChildViewById(rootView, id);
      if (llChangeHour == null) {
        break missingId;
      }

      id = R.id.rl_change_hour;
      RadiusRelativeLayout rlChangeHour = ViewBindings.findChildViewById(rootView, id);
      if (rlChangeHour == null) {
        break missingId;
      }

      id = R.id.rl_remark;
      RadiusRelativeLayout rlRemark = ViewBindings.findChildViewById(rootView, id);
      if (rlRemark == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RadiusRelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rv_search_teachers;
      RecyclerView rvSearchTeachers = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchTeachers == null) {
        break missingId;
      }

      id = R.id.rv_student;
      RecyclerView rvStudent = ViewBindings.findChildViewById(rootView, id);
      if (rvStudent == null) {
        break missingId;
      }

      id = R.id.rv_teacher;
      RecyclerView rvTeacher = ViewBindings.findChildViewById(rootView, id);
      if (rvTeacher == null) {
        break missingId;
      }

      id = R.id.title;
      // The title is first fetched as a plain View because it is wrapped below, not stored
      // directly.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // This nested bind runs before the nine views after it are checked, so a failure inside it
      // surfaces first, even if later ids are also missing.
      ViewTitleBarBinding binding_title = ViewTitleBarBinding.bind(title);

      id = R.id.tv_cancel;
      RadiusTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_hour_cancel;
      RadiusTextView tvHourCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvHourCancel == null) {
        break missingId;
      }

      id = R.id.tv_hour_commit;
      RadiusTextView tvHourCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvHourCommit == null) {
        break missingId;
      }

      id = R.id.tv_hour_name;
      TextView tvHourName = ViewBindings.findChildViewById(rootView, id);
      if (tvHourName == null) {
        break missingId;
      }

      id = R.id.tv_remark_cancel;
      RadiusTextView tvRemarkCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkCancel == null) {
        break missingId;
      }

      id = R.id.tv_remark_commit;
      RadiusTextView tvRemarkCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkCommit == null) {
        break missingId;
      }

      id = R.id.tv_score_insert;
      RadiusTextView tvScoreInsert = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreInsert == null) {
        break missingId;
      }

      id = R.id.tv_send;
      RadiusTextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      RadiusTextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_sign_group;
      RadiusTextView tvSignGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvSignGroup == null) {
        break missingId;
      }

      // The RelativeLayout cast must match the root type. Arguments must stay in the constructor's
      // parameter order, since same-typed neighbours would not be caught by the compiler.
      return new ActivitySplitSignBinding((RelativeLayout) rootView, etHour, etRemark, etSreach,
          ivHourAdd, ivHourCut, llChangeHour, rlChangeHour, rlRemark, rlSearch, rvSearchTeachers,
          rvStudent, rvTeacher, binding_title, tvCancel, tvHourCancel, tvHourCommit, tvHourName,
          tvRemarkCancel, tvRemarkCommit, tvScoreInsert, tvSend, tvSign, tvSignGroup);
    }
    // Reached only through a break, so id holds the first absent id; getResourceName turns it into
    // its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
