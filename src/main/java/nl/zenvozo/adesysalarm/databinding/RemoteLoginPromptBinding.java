/*
 * Holds the six views of remote_login_prompt and offers the static inflate and bind entry points
 * for that layout. Overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * ones that take it. The variants without a root inflate with a null root and attachToRoot false.
 * The fields are final and are set once by the protected constructor from the views
 * RemoteLoginPromptBindingImpl finds by id.
 */
package nl.zenvozo.adesysalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.zenvozo.adesysalarm.R;

/**
 * Binding for R.layout.remote_login_prompt, the remote-device login form included by
 * remote_config_fragment. It has no variables: RemoteDeviceFragment reads the fields and sets the
 * click listeners itself.
 */
public abstract class RemoteLoginPromptBinding extends ViewDataBinding {
  @NonNull
  public final Button promptRemoteCancelButton;

  @NonNull
  public final Button promptRemoteLoginBtn;

  @NonNull
  public final CheckBox rememberMeCheckbox;

  @NonNull
  public final TextView remoteConfigPromptErrorTextview;

  @NonNull
  public final EditText remotePassword;

  @NonNull
  public final EditText remoteUsername;

  /**
   * Parameters come in field-name order, not layout order, so the caller must pass the right slot
   * to each. RemoteLoginPromptBindingImpl hands bindings[5] to promptRemoteCancelButton and
   * bindings[2] to remoteUsername; passing a slot of a different view type fails its cast.
   */
  protected RemoteLoginPromptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button promptRemoteCancelButton, Button promptRemoteLoginBtn, CheckBox rememberMeCheckbox,
      TextView remoteConfigPromptErrorTextview, EditText remotePassword, EditText remoteUsername) {
    // RemoteLoginPromptBindingImpl passes 0 local fields, since nothing in the form is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.promptRemoteCancelButton = promptRemoteCancelButton;
    this.promptRemoteLoginBtn = promptRemoteLoginBtn;
    this.rememberMeCheckbox = rememberMeCheckbox;
    this.remoteConfigPromptErrorTextview = remoteConfigPromptErrorTextview;
    this.remotePassword = remotePassword;
    this.remoteUsername = remoteUsername;
  }

  @NonNull
  public static RemoteLoginPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.remote_login_prompt, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static RemoteLoginPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<RemoteLoginPromptBinding>inflateInternal(inflater, R.layout.remote_login_prompt, root, attachToRoot, component);
  }

  @NonNull
  public static RemoteLoginPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.remote_login_prompt, null, false, component)
   */
  @NonNull
  @Deprecated
  public static RemoteLoginPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the top view's layout_ attributes have no parent to resolve against.
    return ViewDataBinding.<RemoteLoginPromptBinding>inflateInternal(inflater, R.layout.remote_login_prompt, null, false, component);
  }

  public static RemoteLoginPromptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static RemoteLoginPromptBinding bind(@NonNull View view, @Nullable Object component) {
    return (RemoteLoginPromptBinding)bind(component, view, R.layout.remote_login_prompt);
  }
}
