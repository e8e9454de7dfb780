/*
 * Wraps the inflated registration layout and holds direct references to its text fields, images,
 * agreement row and submit view, so callers read them as fields instead of searching by id. A
 * caller gets an instance from inflate, which builds the layout and hands its root to bind, or
 * from bind alone on a root inflated elsewhere. bind resolves each required child by id in a fixed
 * order. It either returns a complete instance or throws, naming the first id it could not find.
 */
package com.google.mediapipe.examples.poselandmarker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.google.mediapipe.examples.poselandmarker.R;

/**
 * Every field is final and set once by the private constructor, so an instance stays tied to the
 * one view tree it was built from.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Top-level view of the inflated tree, returned by getRoot and the container of every other view
   * held here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout agreementLayout;

  @NonNull
  public final EditText captcha;

  @NonNull
  public final ImageView captchaImg;

  @NonNull
  public final ImageView isReadImg;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText nike;

  @NonNull
  public final EditText phone;

  @NonNull
  public final EditText pwd;

  @NonNull
  public final EditText pwd2;

  @NonNull
  public final RadiusTextView register;

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * Called only from bind, after each argument has been checked for null, which is what backs the
   * NonNull markers on the fields.
   */
  private ActivityRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout agreementLayout, @NonNull EditText captcha,
      @NonNull ImageView captchaImg, @NonNull ImageView isReadImg, @NonNull EditText name,
      @NonNull EditText nike, @NonNull EditText phone, @NonNull EditText pwd,
      @NonNull EditText pwd2, @NonNull RadiusTextView register, @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.agreementLayout = agreementLayout;
    this.captcha = captcha;
    this.captchaImg = captchaImg;
    this.isReadImg = isReadImg;
    this.name = name;
    this.nike = nike;
    this.phone = phone;
    this.pwd = pwd;
    this.pwd2 = pwd2;
    this.register = register;
    this.tvUserAgreement = tvUserAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent, so the root gets no layout parameters from a container
   * and is not attached anywhere.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the layout's own root rather than the parent, which is
    // what bind needs; a given parent still supplies layout parameters, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Holds the id being searched at each step, so after a break out of the block it still names
    // the view that was absent.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below; control
    // reaches the return inside only when every lookup succeeds. If captcha is absent, for
    // example, id is still R.id.captcha when the break runs, and the exception names that
    // resource.
    missingId: {
      id = R.id.agreementLayout;
      LinearLayout agreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreementLayout == null) {
        break missingId;
      }

      id = R.id.captcha;
      EditText captcha = ViewBindings.findChildViewById(rootView, id);
      if (captcha == null) {
        break missingId;
      }

      id = R.id.captchaImg;
      ImageView captchaImg = ViewBindings.findChildViewById(rootView, id);
      if (captchaImg == null) {
        break missingId;
      }

      id = R.id.isReadImg;
      ImageView isReadImg = ViewBindings.findChildViewById(rootView, id);
      if (isReadImg == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nike;
      EditText nike = ViewBindings.findChildViewById(rootView, id);
      if (nike == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.pwd;
      EditText pwd = ViewBindings.findChildViewById(rootView, id);
      if (pwd == null) {
        break missingId;
      }

      id = R.id.pwd2;
      EditText pwd2 = ViewBindings.findChildViewById(rootView, id);
      if (pwd2 == null) {
        break missingId;
      }

      id = R.id.register;
      RadiusTextView register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.tvUserAgreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a LinearLayout; any other root type fails
      // here with a ClassCastException even when all children were found.
      return new ActivityRegisterBinding((LinearLayout) rootView, agreementLayout, captcha,
          captchaImg, isReadImg, name, nike, phone, pwd, pwd2, register, tvUserAgreement);
    }
    // getResourceName turns the numeric id into its readable resource name, so the message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
