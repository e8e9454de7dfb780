/*
 * Gives typed access to the views of the view_insert_student_score_item layout, whose root is a
 * RadiusLinearLayout with fourteen RadiusEditText inputs and one RadiusTextView, tvName, beneath
 * it. The private constructor is reached only from bind, which both inflate overloads call last,
 * so callers get either a binding with all fifteen fields set or an exception. bind searches
 * beneath the root for each ID in turn and stops at the first miss. The fields are final and never
 * reassigned, so one binding serves exactly one inflated tree.
 */
package com.google.mediapipe.examples.poselandmarker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusEditText;
import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.google.mediapipe.examples.poselandmarker.R;

public final class ViewInsertStudentScoreItemBinding implements ViewBinding {
  @NonNull
  private final RadiusLinearLayout rootView;

  @NonNull
  public final RadiusEditText et15m;

  @NonNull
  public final RadiusEditText et50m;

  @NonNull
  public final RadiusEditText etBalance;

  @NonNull
  public final RadiusEditText etFhl;

  @NonNull
  public final RadiusEditText etHeight;

  @NonNull
  public final RadiusEditText etLdty;

  @NonNull
  public final RadiusEditText etMin;

  @NonNull
  public final RadiusEditText etSec;

  @NonNull
  public final RadiusEditText etTs;

  @NonNull
  public final RadiusEditText etTwoFoot;

  @NonNull
  public final RadiusEditText etWeight;

  @NonNull
  public final RadiusEditText etWl;

  @NonNull
  public final RadiusEditText etYtxs;

  @NonNull
  public final RadiusEditText etZw;

  @NonNull
  public final RadiusTextView tvName;

  private ViewInsertStudentScoreItemBinding(@NonNull RadiusLinearLayout rootView,
      @NonNull RadiusEditText et15m, @NonNull RadiusEditText et50m,
      @NonNull RadiusEditText etBalance, @NonNull RadiusEditText etFhl,
      @NonNull RadiusEditText etHeight, @NonNull RadiusEditText etLdty,
      @NonNull RadiusEditText etMin, @NonNull RadiusEditText etSec, @NonNull RadiusEditText etTs,
      @NonNull RadiusEditText etTwoFoot, @NonNull RadiusEditText etWeight,
      @NonNull RadiusEditText etWl, @NonNull RadiusEditText etYtxs, @NonNull RadiusEditText etZw,
      @NonNull RadiusTextView tvName) {
    this.rootView = rootView;
    this.et15m = et15m;
    this.et50m = et50m;
    this.etBalance = etBalance;
    this.etFhl = etFhl;
    this.etHeight = etHeight;
    this.etLdty = etLdty;
    this.etMin = etMin;
    this.etSec = etSec;
    this.etTs = etTs;
    this.etTwoFoot = etTwoFoot;
    this.etWeight = etWeight;
    this.etWl = etWl;
    this.etYtxs = etYtxs;
    this.etZw = etZw;
    this.tvName = tvName;
  }

  /**
   * Narrows the ViewBinding return type so callers reach the root as a RadiusLinearLayout without
   * a cast.
   */
  @Override
  @NonNull
  public RadiusLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static ViewInsertStudentScoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always receives attachToRoot false, so it returns the layout root itself, which
   * bind needs for its cast; parent, when given, serves only for layout params. If attachToParent
   * is true, parent must not be null, since addView is then called on it.
   */
  @NonNull
  public static ViewInsertStudentScoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_insert_student_score_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All fifteen lookups run before the root cast, so a missing child is reported even when the
   * root type is also wrong.
   */
  @NonNull
  public static ViewInsertStudentScoreItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Every break leaves this block with id set to the failed lookup, which the code after the
    // block turns into a message. Example: a layout lacking only et_two_foot passes the first nine
    // lookups, breaks on the tenth, and the exception names et_two_foot.
    missingId: {
      id = R.id.et_15m;
      // The element type is inferred from this declaration; a view with this ID that is not a
      // RadiusEditText throws ClassCastException here.
      RadiusEditText et15m = ViewBindings.findChildViewById(rootView, id);
      if (et15m == null) {
        break missingId;
      }

      id = R.id.et_50m;
      RadiusEditText et50m = ViewBindings.findChildViewById(rootView, id);
      if (et50m == null) {
        break missingId;
      }

      id = R.id.et_balance;
      RadiusEditText etBalance = ViewBindings.findChildViewById(rootView, id);
      if (etBalance == null) {
        break missingId;
      }

      id = R.id.et_fhl;
      RadiusEditText etFhl = ViewBindings.findChildViewById(rootView, id);
      if (etFhl == null) {
        break missingId;
      }

      id = R.id.et_height;
      RadiusEditText etHeight = ViewBindings.findChildViewById(rootView, id);
      if (etHeight == null) {
        break missingId;
      }

      id = R.id.et_ldty;
      RadiusEditText etLdty = ViewBindings.findChildViewById(rootView, id);
      if (etLdty == null) {
        break missingId;
      }

      id = R.id.et_min;
      RadiusEditText etMin = ViewBindings.findChildViewById(rootView, id);
      if (etMin == null) {
        break missingId;
      }

      id = R.id.et_sec;
      RadiusEditText etSec = ViewBindings.findChildViewById(rootView, id);
      if (etSec == null) {
        break missingId;
      }

      id = R.id.et_ts;
      RadiusEditText etTs = ViewBindings.findChildViewById(rootView, id);
      if (etTs == null) {
        break missingId;
      }

      id = R.id.et_two_foot;
      RadiusEditText etTwoFoot = ViewBindings.findChildViewById(rootView, id);
      if (etTwoFoot == null) {
        break missingId;
      }

      id = R.id.et_weight;
      RadiusEditText etWeight = ViewBindings.findChildViewById(rootView, id);
      if (etWeight == null) {
        break missingId;
      }

      id = R.id.et_wl;
      RadiusEditText etWl = ViewBindings.findChildViewById(rootView, id);
      if (etWl == null) {
        break missingId;
      }

      id = R.id.et_ytxs;
      RadiusEditText etYtxs = ViewBindings.findChildViewById(rootView, id);
      if (etYtxs == null) {
        break missingId;
      }

      id = R.id.et_zw;
      RadiusEditText etZw = ViewBindings.findChildViewById(rootView, id);
      if (etZw == null) {
        break missingId;
      }

      id = R.id.tv_name;
      RadiusTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ViewInsertStudentScoreItemBinding((RadiusLinearLayout) rootView, et15m, et50m,
          etBalance, etFhl, etHeight, etLdty, etMin, etSec, etTs, etTwoFoot, etWeight, etWl, etYtxs,
          etZw, tvName);
    }
    // Reached only through a break, never after the successful return; getResourceName turns the
    // int ID into its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
