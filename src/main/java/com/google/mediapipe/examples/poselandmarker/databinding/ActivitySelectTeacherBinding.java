/*
 * Binds the activity_select_teacher layout to typed fields: two RecyclerViews, the title as a
 * nested ViewTitleBarBinding, and a RadiusTextView. The inflate methods build the tree from that
 * layout and pass the root to bind. bind resolves every required child by id before the private
 * constructor runs. As a result, any instance that exists holds all four children, and a layout
 * lacking one fails at bind time with the offending id named.
 */
package com.google.mediapipe.examples.poselandmarker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.google.mediapipe.examples.poselandmarker.R;

public final class ActivitySelectTeacherBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the received view to LinearLayoutCompat, so the layout's top
   * element must be of that type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvStudent;

  @NonNull
  public final RecyclerView rvTeacher;

  /**
   * Wraps the title child's view, so its own fields come from a second bind call.
   */
  @NonNull
  public final ViewTitleBarBinding title;

  @NonNull
  public final RadiusTextView tvCollect;

  private ActivitySelectTeacherBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvStudent, @NonNull RecyclerView rvTeacher,
      @NonNull ViewTitleBarBinding title, @NonNull RadiusTextView tvCollect) {
    this.rootView = rootView;
    this.rvStudent = rvStudent;
    this.rvTeacher = rvTeacher;
    this.title = title;
    this.tvCollect = tvCollect;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. The view is attached below when
    // attachToParent is true, so it is never added twice.
    View root = inflater.inflate(R.layout.activity_select_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectTeacherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run rv_student, rv_teacher, title, tv_collect. The id left in id is the first one
    // absent, so a layout missing both lists reports rv_student.
    missingId: {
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
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The nested bind runs before tv_collect is checked, so any failure inside it surfaces
      // first, even if tv_collect is also absent.
      ViewTitleBarBinding binding_title = ViewTitleBarBinding.bind(title);

      id = R.id.tv_collect;
      RadiusTextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root; another type throws ClassCastException
      // instead of the missing-view error.
      return new ActivitySelectTeacherBinding((LinearLayoutCompat) rootView, rvStudent, rvTeacher,
          binding_title, tvCollect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
