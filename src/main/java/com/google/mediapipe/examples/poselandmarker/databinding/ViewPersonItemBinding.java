/*
 * Wraps the view_person_item layout: a RadiusRelativeLayout root with an ImageView ivPeople and a
 * TextView tvTitle beneath it. Both inflate overloads end in bind, which finds the two children by
 * ID and only then casts the root, so a binding always carries both children. A missing child
 * surfaces as a NullPointerException naming its ID.
 */
package com.google.mediapipe.examples.poselandmarker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.google.mediapipe.examples.poselandmarker.R;

public final class ViewPersonItemBinding implements ViewBinding {
  @NonNull
  private final RadiusRelativeLayout rootView;

  @NonNull
  public final ImageView ivPeople;

  @NonNull
  public final TextView tvTitle;

  private ViewPersonItemBinding(@NonNull RadiusRelativeLayout rootView,
      @NonNull ImageView ivPeople, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPeople = ivPeople;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RadiusRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPersonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is fixed at false so the inflater returns the layout root; attaching is done
   * afterwards and needs a non-null parent.
   */
  @NonNull
  public static ViewPersonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_person_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPersonItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // If both children are missing, the break at iv_people fires first, so the message names only
    // iv_people.
    missingId: {
      id = R.id.iv_people;
      ImageView ivPeople = ViewBindings.findChildViewById(rootView, id);
      if (ivPeople == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a RadiusRelativeLayout throws ClassCastException at this cast.
      return new ViewPersonItemBinding((RadiusRelativeLayout) rootView, ivPeople, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
