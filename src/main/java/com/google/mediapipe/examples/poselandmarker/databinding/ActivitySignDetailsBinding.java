/*
 * Binds the activity_sign_details layout to ten typed children: two EditTexts, two radio buttons
 * and their RadioGroup, a LinearLayoutCompat, two AppCompatSpinners, the title as a nested
 * ViewTitleBarBinding, and a RadiusTextView. The inflate methods build the tree and pass the root
 * to bind. bind resolves every child by id in a fixed order and constructs the binding only once
 * all are found. An instance therefore never holds a null view, and a layout missing any child
 * fails with that child's resource name.
 */
package com.google.mediapipe.examples.poselandmarker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusRadioButton;
import com.aries.ui.view.radius.RadiusTextView;
import com.google.mediapipe.examples.poselandmarker.R;

public final class ActivitySignDetailsBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the received view to LinearLayoutCompat, so the layout's top
   * element must be of that type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etRemark;

  /**
   * Found by its own id, not through rgSex. Each lookup searches the root's whole subtree, so the
   * button is found wherever it sits.
   */
  @NonNull
  public final RadiusRadioButton rbMan;

  @NonNull
  public final RadiusRadioButton rbWoman;

  /**
   * Held separately from the two buttons it may contain. Callers can read either the group or each
   * button directly.
   */
  @NonNull
  public final RadioGroup rgSex;

  /**
   * Typed as LinearLayoutCompat. The lookup's unchecked generic cast throws ClassCastException if
   * the view with rl_group has another type.
   */
  @NonNull
  public final LinearLayoutCompat rlGroup;

  /**
   * Both spinners are plain references here; their adapters and selections are set by whoever uses
   * the binding.
   */
  @NonNull
  public final AppCompatSpinner spGrade;

  @NonNull
  public final AppCompatSpinner spGroup;

  /**
   * Nested binding created from the title child's view.
   */
  @NonNull
  public final ViewTitleBarBinding title;

  @NonNull
  public final RadiusTextView tvCommit;

  /**
   * Private, so bind is the only way to obtain an instance; arguments follow field order.
   */
  private ActivitySignDetailsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull EditText etName, @NonNull EditText etRemark, @NonNull RadiusRadioButton rbMan,
      @NonNull RadiusRadioButton rbWoman, @NonNull RadioGroup rgSex,
      @NonNull LinearLayoutCompat rlGroup, @NonNull AppCompatSpinner spGrade,
      @NonNull AppCompatSpinner spGroup, @NonNull ViewTitleBarBinding title,
      @NonNull RadiusTextView tvCommit) {
    this.rootView = rootView;
    this.etName = etName;
    this.etRemark = etRemark;
    this.rbMan = rbMan;
    this.rbWoman = rbWoman;
    this.rgSex = rgSex;
    this.rlGroup = rlGroup;
    this.spGrade = spGrade;
    this.spGroup = spGroup;
    this.title = title;
    this.tvCommit = tvCommit;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. The view is attached below when attachToParent is
    // true, so it is added at most once.
    View root = inflater.inflate(R.layout.activity_sign_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The ten lookups run in field order, and id is set before each one. If both rb_man and
    // sp_grade are absent, the message names rb_man because it comes first.
    missingId: {
      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.rb_man;
      RadiusRadioButton rbMan = ViewBindings.findChildViewById(rootView, id);
      if (rbMan == null) {
        break missingId;
      }

      id = R.id.rb_woman;
      RadiusRadioButton rbWoman = ViewBindings.findChildViewById(rootView, id);
      if (rbWoman == null) {
        break missingId;
      }

      id = R.id.rg_sex;
      // The variable's declared type fixes the cast target; a view with this id of another class
      // throws ClassCastException rather than returning null.
      RadioGroup rgSex = ViewBindings.findChildViewById(rootView, id);
      if (rgSex == null) {
        break missingId;
      }

      id = R.id.rl_group;
      LinearLayoutCompat rlGroup = ViewBindings.findChildViewById(rootView, id);
      if (rlGroup == null) {
        break missingId;
      }

      id = R.id.sp_grade;
      AppCompatSpinner spGrade = ViewBindings.findChildViewById(rootView, id);
      if (spGrade == null) {
        break missingId;
      }

      id = R.id.sp_group;
      AppCompatSpinner spGroup = ViewBindings.findChildViewById(rootView, id);
      if (spGroup == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The nested bind runs before tv_commit is checked, so an error from inside it appears
      // first, even if tv_commit is also missing.
      ViewTitleBarBinding binding_title = ViewTitleBarBinding.bind(title);

      id = R.id.tv_commit;
      RadiusTextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root; argument order must match the constructor's
      // parameter list.
      return new ActivitySignDetailsBinding((LinearLayoutCompat) rootView, etName, etRemark, rbMan,
          rbWoman, rgSex, rlGroup, spGrade, spGroup, binding_title, tvCommit);
    }
    // Reached only by a break, so id holds the first missing id; getResourceName makes it
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
