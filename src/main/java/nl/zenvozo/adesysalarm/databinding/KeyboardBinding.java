/*
 * Declares the data-binding holder for the keyboard layout: a password field, digit keys 0 to 9,
 * backspace and clear images, the surrounding table and frame, and a bindable OnKeyboardClick
 * listener. The static inflate and bind methods go through ViewDataBinding, which returns the
 * binding registered for R.layout.keyboard. The overloads without a component pass
 * DataBindingUtil's default component. The listener is stored in mKeyListener by the subclass's
 * setKeyListener, which also schedules a rebind, and getKeyListener reads it back.
 */
package nl.zenvozo.adesysalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.zenvozo.adesysalarm.R;
import nl.zenvozo.adesysalarm.utils.OnKeyboardClick;

public abstract class KeyboardBinding extends ViewDataBinding {
  @NonNull
  public final TableLayout keyboard;

  @NonNull
  public final LinearLayout keyboardFrame;

  @NonNull
  public final EditText passwordField;

  @NonNull
  public final TextView t9Key0;

  @NonNull
  public final TextView t9Key1;

  @NonNull
  public final TextView t9Key2;

  @NonNull
  public final TextView t9Key3;

  @NonNull
  public final TextView t9Key4;

  @NonNull
  public final TextView t9Key5;

  @NonNull
  public final TextView t9Key6;

  @NonNull
  public final TextView t9Key7;

  @NonNull
  public final TextView t9Key8;

  @NonNull
  public final TextView t9Key9;

  @NonNull
  public final ImageView t9KeyBackspace;

  @NonNull
  public final ImageView t9KeyClear;

  @Bindable
  protected OnKeyboardClick mKeyListener;

  protected KeyboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TableLayout keyboard, LinearLayout keyboardFrame, EditText passwordField, TextView t9Key0,
      TextView t9Key1, TextView t9Key2, TextView t9Key3, TextView t9Key4, TextView t9Key5,
      TextView t9Key6, TextView t9Key7, TextView t9Key8, TextView t9Key9, ImageView t9KeyBackspace,
      ImageView t9KeyClear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.keyboard = keyboard;
    this.keyboardFrame = keyboardFrame;
    this.passwordField = passwordField;
    this.t9Key0 = t9Key0;
    this.t9Key1 = t9Key1;
    this.t9Key2 = t9Key2;
    this.t9Key3 = t9Key3;
    this.t9Key4 = t9Key4;
    this.t9Key5 = t9Key5;
    this.t9Key6 = t9Key6;
    this.t9Key7 = t9Key7;
    this.t9Key8 = t9Key8;
    this.t9Key9 = t9Key9;
    this.t9KeyBackspace = t9KeyBackspace;
    this.t9KeyClear = t9KeyClear;
  }

  /**
   * Abstract so the concrete binding can mark the listener dirty and request a rebind when it
   * changes, not just store it.
   */
  public abstract void setKeyListener(@Nullable OnKeyboardClick keyListener);

  @Nullable
  public OnKeyboardClick getKeyListener() {
    return mKeyListener;
  }

  @NonNull
  public static KeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Both inflating and attaching are delegated to ViewDataBinding, keyed by R.layout.keyboard.
    // No view lookups happen in this class.
    return ViewDataBinding.<KeyboardBinding>inflateInternal(inflater, R.layout.keyboard, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static KeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<KeyboardBinding>inflateInternal(inflater, R.layout.keyboard, null, false, component);
  }

  @NonNull
  public static KeyboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KeyboardBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells data binding which binding class to build for the view. The cast relies
    // on that view having been inflated from R.layout.keyboard.
    return (KeyboardBinding)bind(component, view, R.layout.keyboard);
  }
}
