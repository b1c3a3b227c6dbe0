/*
 * Gives typed access to the views of remote_config_fragment and keeps the RemoteDeviceViewModel
 * variable. The static inflate methods create the layout and its binding in one call, while bind
 * wraps a view that was already inflated from that layout. Each overload without a component
 * passes DataBindingUtil.getDefaultComponent() on to the one that takes it. The view fields are
 * final and set once through the protected constructor, which RemoteConfigFragmentBindingImpl
 * calls with the views it found. That class also implements setModel, and getModel only returns
 * what setModel stored.
 */
package nl.zenvozo.adesysalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.zenvozo.adesysalarm.R;
import nl.zenvozo.adesysalarm.ui.remotedevice.RemoteDeviceViewModel;

/**
 * Binding for R.layout.remote_config_fragment: the remote WebView, a loading indicator and the
 * included login prompt (remote_login_prompt, exposed as remoteLoginFrame). The fragment switches
 * their visibility itself.
 */
public abstract class RemoteConfigFragmentBinding extends ViewDataBinding {
  /**
   * A binding, not a View: the prompt's own views are reached through its fields, and its root
   * view through getRoot().
   */
  @NonNull
  public final RemoteLoginPromptBinding remoteLoginFrame;

  @NonNull
  public final ProgressBar remoteProgressbar;

  @NonNull
  public final WebView remoteWeb;

  @Bindable
  protected RemoteDeviceViewModel mModel;

  /**
   * _localFieldCount is the number of observable slots the base class tracks;
   * RemoteConfigFragmentBindingImpl passes 1.
   */
  protected RemoteConfigFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RemoteLoginPromptBinding remoteLoginFrame, ProgressBar remoteProgressbar, WebView remoteWeb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.remoteLoginFrame = remoteLoginFrame;
    this.remoteProgressbar = remoteProgressbar;
    this.remoteWeb = remoteWeb;
  }

  public abstract void setModel(@Nullable RemoteDeviceViewModel model);

  @Nullable
  public RemoteDeviceViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static RemoteConfigFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.remote_config_fragment, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static RemoteConfigFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RemoteConfigFragmentBinding>inflateInternal(inflater, R.layout.remote_config_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static RemoteConfigFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a root the layout is inflated detached, so the caller has to add it to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.remote_config_fragment, null, false, component)
   */
  @NonNull
  @Deprecated
  public static RemoteConfigFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RemoteConfigFragmentBinding>inflateInternal(inflater, R.layout.remote_config_fragment, null, false, component);
  }

  public static RemoteConfigFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static RemoteConfigFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (RemoteConfigFragmentBinding)bind(component, view, R.layout.remote_config_fragment);
  }
}
