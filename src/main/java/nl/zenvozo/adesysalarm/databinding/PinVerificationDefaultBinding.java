/*
 * Typed access to the views of the pin_verification_default layout: the pin block row, the nested
 * keyboard binding, the keyboard frame, and a DefaultPinVerificationViewModel variable. The static
 * inflate overloads all end in ViewDataBinding.inflateInternal with
 * R.layout.pin_verification_default, and bind wraps a view that already exists. The data binding
 * library supplies the concrete subclass, which passes the located views to the protected
 * constructor and implements setModel. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package nl.zenvozo.adesysalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.zenvozo.adesysalarm.R;
import nl.zenvozo.adesysalarm.ui.general.DefaultPinVerificationViewModel;

public abstract class PinVerificationDefaultBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout framePinblocks;

  @NonNull
  public final KeyboardBinding keyboard;

  @NonNull
  public final ConstraintLayout pinKeyboardFrame;

  /**
   * Set only through the subclass's setModel; getModel returns null before that.
   */
  @Bindable
  protected DefaultPinVerificationViewModel mModel;

  /**
   * _localFieldCount is the number of observed values the concrete subclass tracks for change
   * notifications.
   */
  protected PinVerificationDefaultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout framePinblocks, KeyboardBinding keyboard,
      ConstraintLayout pinKeyboardFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.framePinblocks = framePinblocks;
    this.keyboard = keyboard;
    this.pinKeyboardFrame = pinKeyboardFrame;
  }

  /**
   * Implementations store the model and schedule a rebind; null is accepted.
   */
  public abstract void setModel(@Nullable DefaultPinVerificationViewModel model);

  @Nullable
  public DefaultPinVerificationViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static PinVerificationDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated layout to root, as LayoutInflater.inflate does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PinVerificationDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PinVerificationDefaultBinding>inflateInternal(inflater, R.layout.pin_verification_default, root, attachToRoot, component);
  }

  @NonNull
  public static PinVerificationDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PinVerificationDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view comes back detached and its root layout parameters are not resolved
    // against a parent.
    return ViewDataBinding.<PinVerificationDefaultBinding>inflateInternal(inflater, R.layout.pin_verification_default, null, false, component);
  }

  public static PinVerificationDefaultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PinVerificationDefaultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from pin_verification_default.
    return (PinVerificationDefaultBinding)bind(component, view, R.layout.pin_verification_default);
  }
}
