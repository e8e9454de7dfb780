/*
 * Binds the view_teacher_item layout: bind finds an add image, a content container and two radius
 * text views by id, and keeps them with the RadiusLinearLayout root in final fields. Both inflate
 * overloads finish in bind. A binding is returned only when all four children are found; otherwise
 * it throws, naming the first one missing.
 */
package com.google.mediapipe.examples.poselandmarker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.google.mediapipe.examples.poselandmarker.R;

public final class ViewTeacherItemBinding implements ViewBinding {
  /**
   * Private root, read through getRoot.
   */
  @NonNull
  private final RadiusLinearLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final RadiusRelativeLayout rlContent;

  @NonNull
  public final RadiusTextView tvNum;

  @NonNull
  public final RadiusTextView tvTitle;

  private ViewTeacherItemBinding(@NonNull RadiusLinearLayout rootView, @NonNull ImageView ivAdd,
      @NonNull RadiusRelativeLayout rlContent, @NonNull RadiusTextView tvNum,
      @NonNull RadiusTextView tvTitle) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.rlContent = rlContent;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RadiusLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTeacherItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTeacherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false uses the parent only for layout params. The view is attached below when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.view_teacher_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTeacherItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, and a failed lookup breaks out of the block. For
    // example, when iv_add and rl_content are found but tv_num is not, id stays R.id.tv_num and
    // tv_title is never looked up.
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RadiusRelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_num;
      RadiusTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      RadiusTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a RadiusLinearLayout.
      return new ViewTeacherItemBinding((RadiusLinearLayout) rootView, ivAdd, rlContent, tvNum,
          tvTitle);
    }
    // Converts the recorded id to its resource name for the message, using the root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
