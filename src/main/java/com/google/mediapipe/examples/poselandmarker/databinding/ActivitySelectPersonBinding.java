/*
 * Binds the activity_select_person layout: a LinearLayoutCompat root holding a search field, an
 * image beside it, a RecyclerView list and a RadiusTextView. inflate creates the tree and passes
 * its root to bind. bind looks up the four children by id in order and returns an immutable
 * instance. If one is missing, it throws an exception naming that view's id.
 */
package com.google.mediapipe.examples.poselandmarker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusEditText;
import com.aries.ui.view.radius.RadiusTextView;
import com.google.mediapipe.examples.poselandmarker.R;

/**
 * Each field is final and filled only by the private constructor, so the views stay tied to one
 * inflated tree.
 */
public final class ActivitySelectPersonBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RadiusEditText etSreach;

  @NonNull
  public final ImageView ivSreach;

  @NonNull
  public final RecyclerView rvPerson;

  @NonNull
  public final RadiusTextView tvChoice;

  /**
   * Called only by bind, once each argument has been checked for null.
   */
  private ActivitySelectPersonBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RadiusEditText etSreach, @NonNull ImageView ivSreach, @NonNull RecyclerView rvPerson,
      @NonNull RadiusTextView tvChoice) {
    this.rootView = rootView;
    this.etSreach = etSreach;
    this.ivSreach = ivSreach;
    this.rvPerson = rvPerson;
    this.tvChoice = tvChoice;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the root bind received; the four child views are found inside it.
    return rootView;
  }

  @NonNull
  public static ActivitySelectPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root comes back unattached, since attachToParent is handled by a separate addView
    // below.
    View root = inflater.inflate(R.layout.activity_select_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectPersonBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so a break can report it.
    int id;
    // Every lookup breaks out on null, so the return inside is reached only with all four views
    // present.
    missingId: {
      id = R.id.et_sreach;
      RadiusEditText etSreach = ViewBindings.findChildViewById(rootView, id);
      if (etSreach == null) {
        break missingId;
      }

      id = R.id.iv_sreach;
      ImageView ivSreach = ViewBindings.findChildViewById(rootView, id);
      if (ivSreach == null) {
        break missingId;
      }

      // The list and search views are found separately by id, so the order of these steps decides
      // which missing id is reported first.
      id = R.id.rv_person;
      RecyclerView rvPerson = ViewBindings.findChildViewById(rootView, id);
      if (rvPerson == null) {
        break missingId;
      }

      id = R.id.tv_choice;
      RadiusTextView tvChoice = ViewBindings.findChildViewById(rootView, id);
      if (tvChoice == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayoutCompat; another root type makes this cast throw.
      return new ActivitySelectPersonBinding((LinearLayoutCompat) rootView, etSreach, ivSreach,
          rvPerson, tvChoice);
    }
    // With iv_sreach missing, id still equals R.id.iv_sreach here, and its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
