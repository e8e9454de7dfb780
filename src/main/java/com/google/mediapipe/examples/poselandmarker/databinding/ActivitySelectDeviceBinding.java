/*
 * Binds the activity_select_device layout, whose root is a LinearLayoutCompat holding a
 * RecyclerView and a RadiusTextView. inflate creates the tree and passes the root to bind. bind
 * finds both children by id, or throws with the name of the first one it cannot find.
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

/**
 * Immutable holder; its three references are fixed by the private constructor, which only bind
 * calls.
 */
public final class ActivitySelectDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final RadiusTextView tvCollect;

  private ActivitySelectDeviceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvDevices, @NonNull RadiusTextView tvCollect) {
    this.rootView = rootView;
    this.rvDevices = rvDevices;
    this.tvCollect = tvCollect;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated layout root, not the parent, so bind searches the right tree; attaching
    // to parent happens afterwards only on request.
    View root = inflater.inflate(R.layout.activity_select_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectDeviceBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the error path can still read the id of the failed lookup.
    int id;
    missingId: {
      id = R.id.rv_devices;
      RecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      RadiusTextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      // Both children were found; the root must be a LinearLayoutCompat, or this cast fails.
      return new ActivitySelectDeviceBinding((LinearLayoutCompat) rootView, rvDevices, tvCollect);
    }
    // If rv_devices is missing, id still equals R.id.rv_devices here, and that name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
