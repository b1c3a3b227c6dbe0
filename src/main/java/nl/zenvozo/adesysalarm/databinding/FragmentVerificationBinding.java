/*
 * Holds typed references to the views of the fragment_verification layout and a
 * VerifyAlarmViewModel slot, plus static factories that inflate or bind that layout. Each inflate
 * or bind overload without a component passes DataBindingUtil.getDefaultComponent() to the
 * overload that takes one, and that overload calls into ViewDataBinding with
 * R.layout.fragment_verification. FragmentVerificationBindingImpl supplies setModel and fills
 * every final view field once through the protected constructor, so mModel is the only field here
 * that changes afterwards.
 */
package nl.zenvozo.adesysalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.zenvozo.adesysalarm.R;
import nl.zenvozo.adesysalarm.ui.verify_alarm.VerifyAlarmViewModel;
import nl.zenvozo.adesysalarm.utils.ZenvozoProgressBar;

public abstract class FragmentVerificationBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout alarmIsAlreadyHandledFrame;

  @NonNull
  public final TextView alarmIsAlreadyHandledText;

  @NonNull
  public final ZenvozoProgressBar alarmProgressbar;

  @NonNull
  public final TextView forgetBtn;

  @NonNull
  public final LinearLayout framePinblocks;

  /**
   * Unlike the other fields this is a nested binding for the included keyboard layout, not a view,
   * so its own bindings and lifecycle must be driven by the owner.
   */
  @NonNull
  public final KeyboardBinding keyboard;

  @NonNull
  public final ConstraintLayout pinKeyboardFrame;

  @NonNull
  public final ConstraintLayout verificationDetailErrorLayout;

  @NonNull
  public final ImageView verificationErrorImage;

  @NonNull
  public final TextView verificationErrorMessage;

  @NonNull
  public final TextView verificationSubtitle;

  @Bindable
  protected VerifyAlarmViewModel mModel;

  /**
   * _localFieldCount goes to the base class untouched and is the number of observed fields the
   * subclass tracks; the view arguments follow the same order as the fields.
   */
  protected FragmentVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout alarmIsAlreadyHandledFrame, TextView alarmIsAlreadyHandledText,
      ZenvozoProgressBar alarmProgressbar, TextView forgetBtn, LinearLayout framePinblocks,
      KeyboardBinding keyboard, ConstraintLayout pinKeyboardFrame,
      ConstraintLayout verificationDetailErrorLayout, ImageView verificationErrorImage,
      TextView verificationErrorMessage, TextView verificationSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alarmIsAlreadyHandledFrame = alarmIsAlreadyHandledFrame;
    this.alarmIsAlreadyHandledText = alarmIsAlreadyHandledText;
    this.alarmProgressbar = alarmProgressbar;
    this.forgetBtn = forgetBtn;
    this.framePinblocks = framePinblocks;
    this.keyboard = keyboard;
    this.pinKeyboardFrame = pinKeyboardFrame;
    this.verificationDetailErrorLayout = verificationDetailErrorLayout;
    this.verificationErrorImage = verificationErrorImage;
    this.verificationErrorMessage = verificationErrorMessage;
    this.verificationSubtitle = verificationSubtitle;
  }

  public abstract void setModel(@Nullable VerifyAlarmViewModel model);

  @Nullable
  public VerifyAlarmViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so callers who have not set one get null here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_verification, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed; root and attachToRoot only decide whether the inflated tree is added
    // to root.
    return ViewDataBinding.<FragmentVerificationBinding>inflateInternal(inflater, R.layout.fragment_verification, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_verification, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the tree is returned unattached and layout parameters from
    // a parent are not applied.
    return ViewDataBinding.<FragmentVerificationBinding>inflateInternal(inflater, R.layout.fragment_verification, null, false, component);
  }

  public static FragmentVerificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentVerificationBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which layout the existing view must come from before the
    // result is cast to this type.
    return (FragmentVerificationBinding)bind(component, view, R.layout.fragment_verification);
  }
}
