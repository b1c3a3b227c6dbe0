package nl.zenvozo.adesysalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.zenvozo.adesysalarm.R;
import nl.zenvozo.adesysalarm.ui.login.pin.PinViewModel;

/**
 * Binding for R.layout.activity_pin. The included pin_keyboard_view layout is exposed as its own
 * PinKeyboardViewBinding, and the model set here is passed on to it.
 */
public abstract class ActivityPinBinding extends ViewDataBinding {
  @NonNull
  public final PinKeyboardViewBinding pinKeyboard;

  @NonNull
  public final Toolbar pinToolbar;

  /**
   * Null until setModel is called; the included keyboard then gets null as well.
   */
  @Bindable
  protected PinViewModel mModel;

  protected ActivityPinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PinKeyboardViewBinding pinKeyboard, Toolbar pinToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pinKeyboard = pinKeyboard;
    this.pinToolbar = pinToolbar;
  }

  public abstract void setModel(@Nullable PinViewModel model);

  @Nullable
  public PinViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_pin, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPinBinding>inflateInternal(inflater, R.layout.activity_pin, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_pin, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPinBinding>inflateInternal(inflater, R.layout.activity_pin, null, false, component);
  }

  public static ActivityPinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityPinBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a activity_pin layout, because the result is cast to this type.
    return (ActivityPinBinding)bind(component, view, R.layout.activity_pin);
  }
}
