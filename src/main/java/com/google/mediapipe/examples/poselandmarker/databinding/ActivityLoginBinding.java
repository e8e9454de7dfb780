/*
 * Binds the views of the activity_login layout, rooted at a LinearLayoutCompat, into final public
 * fields. inflate creates the view tree and hands it to bind; bind may also be called directly on
 * a root inflated some other way. Lookups run in field order, and the first id not found is turned
 * into a resource name and thrown in a NullPointerException. A returned binding therefore always
 * has all eleven views set.
 */
package com.google.mediapipe.examples.poselandmarker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusRadioButton;
import com.aries.ui.view.radius.RadiusTextView;
import com.google.mediapipe.examples.poselandmarker.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout agreementLayout;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etTenant;

  @NonNull
  public final ImageView isReadImg;

  @NonNull
  public final RadiusRadioButton rbCollect;

  @NonNull
  public final RadiusRadioButton rbControl;

  /**
   * Found by its own id, separately from rbCollect and rbControl. bind does not check that those
   * buttons sit inside this group, only that each id exists under the root.
   */
  @NonNull
  public final RadioGroup rgRole;

  @NonNull
  public final RadiusTextView tvLogin;

  @NonNull
  public final RadiusTextView tvRegister;

  @NonNull
  public final TextView tvUserAgreement;

  /**
   * Private and reached only through bind, which has already confirmed all eleven views are
   * non-null. It simply stores each one.
   */
  private ActivityLoginBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout agreementLayout, @NonNull EditText etAccount, @NonNull EditText etPwd,
      @NonNull EditText etTenant, @NonNull ImageView isReadImg, @NonNull RadiusRadioButton rbCollect,
      @NonNull RadiusRadioButton rbControl, @NonNull RadioGroup rgRole, @NonNull RadiusTextView tvLogin,
      @NonNull RadiusTextView tvRegister, @NonNull TextView tvUserAgreement) {
    this.rootView = rootView;
    this.agreementLayout = agreementLayout;
    this.etAccount = etAccount;
    this.etPwd = etPwd;
    this.etTenant = etTenant;
    this.isReadImg = isReadImg;
    this.rbCollect = rbCollect;
    this.rbControl = rbControl;
    this.rgRole = rgRole;
    this.tvLogin = tvLogin;
    this.tvRegister = tvRegister;
    this.tvUserAgreement = tvUserAgreement;
  }

  /**
   * Exposes the root with its concrete LinearLayoutCompat type, narrowing the View return type of
   * ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to build layout params while inflating. A caller passing
   * attachToParent as true must pass a non-null parent, because addView is then called on it.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // Manual attachment keeps root as the layout's own top view, which bind expects, instead of
      // the parent the inflater would return on attach.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids mix snake_case and camelCase (et_account beside agreementLayout, isReadImg and
   * tvUserAgreement). Each R.id constant here must match the id declared in the layout, or that
   * lookup returns null and bind throws.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.agreementLayout;
      LinearLayout agreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreementLayout == null) {
        break missingId;
      }

      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_tenant;
      EditText etTenant = ViewBindings.findChildViewById(rootView, id);
      if (etTenant == null) {
        break missingId;
      }

      id = R.id.isReadImg;
      ImageView isReadImg = ViewBindings.findChildViewById(rootView, id);
      if (isReadImg == null) {
        break missingId;
      }

      id = R.id.rb_collect;
      RadiusRadioButton rbCollect = ViewBindings.findChildViewById(rootView, id);
      if (rbCollect == null) {
        break missingId;
      }

      id = R.id.rb_control;
      RadiusRadioButton rbControl = ViewBindings.findChildViewById(rootView, id);
      if (rbControl == null) {
        break missingId;
      }

      id = R.id.rg_role;
      RadioGroup rgRole = ViewBindings.findChildViewById(rootView, id);
      if (rgRole == null) {
        break missingId;
      }

      id = R.id.tv_login;
      RadiusTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_register;
      RadiusTextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tvUserAgreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // The cast runs only after every child is found. A layout whose root is not a
      // LinearLayoutCompat fails here with ClassCastException, not with the missing-view message.
      return new ActivityLoginBinding((LinearLayoutCompat) rootView, agreementLayout, etAccount,
          etPwd, etTenant, isReadImg, rbCollect, rbControl, rgRole, tvLogin, tvRegister,
          tvUserAgreement);
    }
    // getResourceName gives the failing id as package:type/name, so the message names the view
    // instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
