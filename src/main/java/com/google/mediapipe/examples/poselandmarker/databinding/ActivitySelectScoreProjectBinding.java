/*
 * Binds the activity_select_score_project layout, a LinearLayout root with a RecyclerView and an
 * included title bar. inflate creates the tree and passes its root to bind. bind finds the list by
 * id, then finds the title view and wraps it in its own ViewTitleBarBinding. The result is one
 * instance holding both, or an exception naming the first id that was missing.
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

import com.google.mediapipe.examples.poselandmarker.R;

public final class ActivitySelectScoreProjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvScoreProject;

  /**
   * A nested binding, not a plain view; its fields give access to the views inside the included
   * title bar.
   */
  @NonNull
  public final ViewTitleBarBinding title;

  /**
   * Called only by bind, after the list was found and the title binding was built.
   */
  private ActivitySelectScoreProjectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvScoreProject, @NonNull ViewTitleBarBinding title) {
    this.rootView = rootView;
    this.rvScoreProject = rvScoreProject;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectScoreProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectScoreProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Creates the root unattached so bind gets the layout root; attaching to parent follows only
    // on request.
    View root = inflater.inflate(R.layout.activity_select_score_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectScoreProjectBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress for use in the error message.
    int id;
    missingId: {
      id = R.id.rv_score_project;
      RecyclerView rvScoreProject = ViewBindings.findChildViewById(rootView, id);
      if (rvScoreProject == null) {
        break missingId;
      }

      id = R.id.title;
      // The title is found as a plain View first, since only its presence is checked here before
      // it is handed to ViewTitleBarBinding.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Runs outside the missing-id path, so any exception thrown by ViewTitleBarBinding.bind
      // propagates as is, without this method's message.
      ViewTitleBarBinding binding_title = ViewTitleBarBinding.bind(title);

      // The cast requires the root to be a LinearLayout.
      return new ActivitySelectScoreProjectBinding((LinearLayout) rootView, rvScoreProject,
          binding_title);
    }
    // If title is absent, id is still R.id.title here, and that resource name goes into the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
