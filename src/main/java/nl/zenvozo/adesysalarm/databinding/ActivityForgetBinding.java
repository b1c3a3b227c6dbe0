package nl.zenvozo.adesysalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.zenvozo.adesysalarm.R;
import nl.zenvozo.adesysalarm.ui.login.forgot_password.ForgotViewModel;

/**
 * Binding for R.layout.activity_forget. forgotEmail is two-way bound to model.mLoginLiveData,
 * forgotPassword is enabled by model.mLoginPasswordMediator and calls
 * model.onGetNewPasswordPressed() when clicked.
 */
public abstract class ActivityForgetBinding extends ViewDataBinding {
  @NonNull
  public final EditText forgotEmail;

  @NonNull
  public final Button forgotPassword;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null until setModel is called. All bound expressions guard against a null model.
   */
  @Bindable
  protected ForgotViewModel mModel;

  protected ActivityForgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText forgotEmail, Button forgotPassword, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.forgotEmail = forgotEmail;
    this.forgotPassword = forgotPassword;
    this.toolbar = toolbar;
  }

  public abstract void setModel(@Nullable ForgotViewModel model);

  @Nullable
  public ForgotViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_forget, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityForgetBinding>inflateInternal(inflater, R.layout.activity_forget, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_forget, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityForgetBinding>inflateInternal(inflater, R.layout.activity_forget, null, false, component);
  }

  public static ActivityForgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityForgetBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a activity_forget layout, because the result is cast to this type.
    return (ActivityForgetBinding)bind(component, view, R.layout.activity_forget);
  }
}
