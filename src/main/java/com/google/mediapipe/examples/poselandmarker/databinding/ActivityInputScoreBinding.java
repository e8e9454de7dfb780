/*
 * Binds the views of the activity_input_score layout, whose root is a LinearLayout, into final
 * public fields. Both inflate overloads funnel into bind, which looks up each required id in turn
 * and throws naming the first one missing. The title entry differs from the rest. It is an
 * included layout, so the found view is wrapped by ViewTitleBarBinding.bind and exposed as that
 * nested binding rather than as a plain view.
 */
package com.google.mediapipe.examples.poselandmarker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.google.mediapipe.examples.poselandmarker.R;

public final class ActivityInputScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadiusLinearLayout lyHead;

  @NonNull
  public final RecyclerView rvInputScore;

  /**
   * Nested binding for the included title bar. Its inner views are reached through this object's
   * own fields, since this class does not copy them out.
   */
  @NonNull
  public final ViewTitleBarBinding title;

  @NonNull
  public final RadiusTextView tvCm;

  @NonNull
  public final RadiusTextView tvCommit;

  @NonNull
  public final RadiusTextView tvFhl;

  @NonNull
  public final RadiusTextView tvHeight;

  @NonNull
  public final RadiusTextView tvKg;

  @NonNull
  public final RadiusTextView tvMin;

  @NonNull
  public final RadiusTextView tvNum;

  @NonNull
  public final RadiusTextView tvSec;

  @NonNull
  public final RadiusTextView tvWeight;

  /**
   * Private and called only from bind, after every view has been found and the title's nested
   * binding already built. It just stores the arguments.
   */
  private ActivityInputScoreBinding(@NonNull LinearLayout rootView,
      @NonNull RadiusLinearLayout lyHead, @NonNull RecyclerView rvInputScore,
      @NonNull ViewTitleBarBinding title, @NonNull RadiusTextView tvCm,
      @NonNull RadiusTextView tvCommit, @NonNull RadiusTextView tvFhl,
      @NonNull RadiusTextView tvHeight, @NonNull RadiusTextView tvKg, @NonNull RadiusTextView tvMin,
      @NonNull RadiusTextView tvNum, @NonNull RadiusTextView tvSec,
      @NonNull RadiusTextView tvWeight) {
    this.rootView = rootView;
    this.lyHead = lyHead;
    this.rvInputScore = rvInputScore;
    this.title = title;
    this.tvCm = tvCm;
    this.tvCommit = tvCommit;
    this.tvFhl = tvFhl;
    this.tvHeight = tvHeight;
    this.tvKg = tvKg;
    this.tvMin = tvMin;
    this.tvNum = tvNum;
    this.tvSec = tvSec;
    this.tvWeight = tvWeight;
  }

  /**
   * Returns the root typed as LinearLayout instead of plain View, matching the cast made in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; attachment happens by hand, so
   * attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ActivityInputScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_input_score, parent, false);
    if (attachToParent) {
      // Attaching manually keeps root as the layout's own top view for bind, instead of the parent
      // the inflater would return on attach.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in field order and stops at the first missing one. The included title is resolved
   * in the middle of that sequence, so its nested binding is created before tv_cm and the later
   * ids are looked up.
   */
  @NonNull
  public static ActivityInputScoreBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ly_head;
      RadiusLinearLayout lyHead = ViewBindings.findChildViewById(rootView, id);
      if (lyHead == null) {
        break missingId;
      }

      id = R.id.rv_input_score;
      RecyclerView rvInputScore = ViewBindings.findChildViewById(rootView, id);
      if (rvInputScore == null) {
        break missingId;
      }

      id = R.id.title;
      // Looked up as a plain View, because only the include's id is known here and its concrete
      // type belongs to the included layout.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind is never handed null. The title
      // bar's own lookups happen at this point.
      ViewTitleBarBinding binding_title = ViewTitleBarBinding.bind(title);

      id = R.id.tv_cm;
      RadiusTextView tvCm = ViewBindings.findChildViewById(rootView, id);
      if (tvCm == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      RadiusTextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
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

      id = R.id.tv_kg;
      RadiusTextView tvKg = ViewBindings.findChildViewById(rootView, id);
      if (tvKg == null) {
        break missingId;
      }

      id = R.id.tv_min;
      RadiusTextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tv_num;
      RadiusTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_sec;
      RadiusTextView tvSec = ViewBindings.findChildViewById(rootView, id);
      if (tvSec == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      RadiusTextView tvWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      // The cast to LinearLayout comes last, after all children and the nested title binding have
      // been found.
      return new ActivityInputScoreBinding((LinearLayout) rootView, lyHead, rvInputScore,
          binding_title, tvCm, tvCommit, tvFhl, tvHeight, tvKg, tvMin, tvNum, tvSec, tvWeight);
    }
    // Converts the failing numeric id into its package:type/name resource name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no caller receives a binding with missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
