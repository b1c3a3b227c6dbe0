/*
 * Typed access to the views of the pin_keyboard_view layout: the pin block row, the nested
 * keyboard binding, the keyboard frame, and the BasePinViewModel variable the layout reads. Every
 * static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.pin_keyboard_view, so the data binding library builds the concrete subclass and fills
 * these final fields. Overloads without a component argument pass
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
import nl.zenvozo.adesysalarm.helper.BasePinViewModel;

public abstract class PinKeyboardViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout framePinblocks;

  @NonNull
  public final KeyboardBinding keyboard;

  @NonNull
  public final ConstraintLayout pinKeyboardFrame;

  /**
   * Written only by the subclass's setModel, so getModel returns null until a model is set.
   */
  @Bindable
  protected BasePinViewModel mModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observed values the subclass tracks; the view
   * arguments arrive already located in the inflated tree.
   */
  protected PinKeyboardViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout framePinblocks, KeyboardBinding keyboard, ConstraintLayout pinKeyboardFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.framePinblocks = framePinblocks;
    this.keyboard = keyboard;
    this.pinKeyboardFrame = pinKeyboardFrame;
  }

  /**
   * Implementations must store the model and schedule a rebind; null is accepted.
   */
  public abstract void setModel(@Nullable BasePinViewModel model);

  @Nullable
  public BasePinViewModel getModel() {
    return mModel;
  }

  /**
   * With attachToRoot true the inflated layout is added to root, as with LayoutInflater.inflate.
   */
  @NonNull
  public static PinKeyboardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PinKeyboardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PinKeyboardViewBinding>inflateInternal(inflater, R.layout.pin_keyboard_view, root, attachToRoot, component);
  }

  @NonNull
  public static PinKeyboardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PinKeyboardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view whose root layout parameters
    // are not resolved against any parent.
    return ViewDataBinding.<PinKeyboardViewBinding>inflateInternal(inflater, R.layout.pin_keyboard_view, null, false, component);
  }

  public static PinKeyboardViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PinKeyboardViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from pin_keyboard_view.
    return (PinKeyboardViewBinding)bind(component, view, R.layout.pin_keyboard_view);
  }
}
