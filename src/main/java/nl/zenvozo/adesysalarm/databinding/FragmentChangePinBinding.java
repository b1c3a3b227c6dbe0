/*
 * Gives the change-PIN screen its binding type: static inflate and bind entry points that all end
 * in ViewDataBinding inflation or binding with R.layout.fragment_change_pin, a model field read
 * through getModel, and an abstract setModel for the concrete subclass. The overloads without a
 * component fill in DataBindingUtil's default component and delegate to the ones that take one.
 */
package nl.zenvozo.adesysalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.zenvozo.adesysalarm.R;
import nl.zenvozo.adesysalarm.ui.settings.changepin.ChangePinViewModel;

/**
 * Binding for R.layout.fragment_change_pin. The screen is the included pin_keyboard_view, exposed
 * as its own PinKeyboardViewBinding; the model is handed on to it.
 */
public abstract class FragmentChangePinBinding extends ViewDataBinding {
  @NonNull
  public final PinKeyboardViewBinding pinKeyboard;

  /**
   * Null until setModel is called; getModel returns whatever was last set, null included.
   */
  @Bindable
  protected ChangePinViewModel mModel;

  /**
   * _localFieldCount sizes the table of observed local fields; the subclass passes 1 so the
   * included keyboard can report its changes.
   */
  protected FragmentChangePinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PinKeyboardViewBinding pinKeyboard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pinKeyboard = pinKeyboard;
  }

  /**
   * The shown implementation stores the model, marks it dirty and schedules a rebind, so the
   * keyboard only receives it on the next executeBindings pass.
   */
  public abstract void setModel(@Nullable ChangePinViewModel model);

  @Nullable
  public ChangePinViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentChangePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_change_pin, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentChangePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChangePinBinding>inflateInternal(inflater, R.layout.fragment_change_pin, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChangePinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_change_pin, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentChangePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChangePinBinding>inflateInternal(inflater, R.layout.fragment_change_pin, null, false, component);
  }

  public static FragmentChangePinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentChangePinBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails unless the view is the root of a fragment_change_pin layout.
    return (FragmentChangePinBinding)bind(component, view, R.layout.fragment_change_pin);
  }
}
