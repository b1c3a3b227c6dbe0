/*
 * Holds typed references to the views of the fragment_verification_detailed layout and a
 * VerifyDetailedAlarmViewModel slot, with static factories that inflate or bind that layout.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent() to the overload that
 * takes one, and that overload calls ViewDataBinding with R.layout.fragment_verification_detailed.
 * A subclass supplies setModel and fills every final view field once through the protected
 * constructor, so mModel is the only field here that can change afterwards. Besides views with the
 * same names as in FragmentVerificationBinding, it exposes a segmented button group, separate
 * accept and reject buttons, and a verificationDetailedLayout container.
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

import com.addisonelliott.segmentedbutton.SegmentedButton;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;

import nl.zenvozo.adesysalarm.R;
import nl.zenvozo.adesysalarm.ui.verify_alarm_detailed.VerifyDetailedAlarmViewModel;
import nl.zenvozo.adesysalarm.utils.ZenvozoProgressBar;

public abstract class FragmentVerificationDetailedBinding extends ViewDataBinding {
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
   * A nested binding for the included keyboard layout rather than a view, so whoever owns this
   * binding must also drive the keyboard's bindings and lifecycle.
   */
  @NonNull
  public final KeyboardBinding keyboard;

  @NonNull
  public final ConstraintLayout pinKeyboardFrame;

  /**
   * Accept and reject are SegmentedButton views from the segmentedbutton library, held as fields
   * of their own alongside the group in segmentedVerificationButtons.
   */
  @NonNull
  public final SegmentedButton segmentedButtonAccept;

  @NonNull
  public final SegmentedButton segmentedButtonReject;

  @NonNull
  public final SegmentedButtonGroup segmentedVerificationButtons;

  @NonNull
  public final ConstraintLayout verificationDetailErrorLayout;

  @NonNull
  public final ConstraintLayout verificationDetailedLayout;

  @NonNull
  public final ImageView verificationErrorImage;

  @NonNull
  public final TextView verificationErrorMessage;

  @NonNull
  public final TextView verificationSubtitle;

  @Bindable
  protected VerifyDetailedAlarmViewModel mModel;

  /**
   * _localFieldCount goes to the base class untouched; the view arguments arrive in the same order
   * as the fields they fill.
   */
  protected FragmentVerificationDetailedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout alarmIsAlreadyHandledFrame,
      TextView alarmIsAlreadyHandledText, ZenvozoProgressBar alarmProgressbar, TextView forgetBtn,
      LinearLayout framePinblocks, KeyboardBinding keyboard, ConstraintLayout pinKeyboardFrame,
      SegmentedButton segmentedButtonAccept, SegmentedButton segmentedButtonReject,
      SegmentedButtonGroup segmentedVerificationButtons,
      ConstraintLayout verificationDetailErrorLayout,
      ConstraintLayout verificationDetailedLayout, ImageView verificationErrorImage,
      TextView verificationErrorMessage, TextView verificationSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alarmIsAlreadyHandledFrame = alarmIsAlreadyHandledFrame;
    this.alarmIsAlreadyHandledText = alarmIsAlreadyHandledText;
    this.alarmProgressbar = alarmProgressbar;
    this.forgetBtn = forgetBtn;
    this.framePinblocks = framePinblocks;
    this.keyboard = keyboard;
    this.pinKeyboardFrame = pinKeyboardFrame;
    this.segmentedButtonAccept = segmentedButtonAccept;
    this.segmentedButtonReject = segmentedButtonReject;
    this.segmentedVerificationButtons = segmentedVerificationButtons;
    this.verificationDetailErrorLayout = verificationDetailErrorLayout;
    this.verificationDetailedLayout = verificationDetailedLayout;
    this.verificationErrorImage = verificationErrorImage;
    this.verificationErrorMessage = verificationErrorMessage;
    this.verificationSubtitle = verificationSubtitle;
  }

  /**
   * Implemented by the concrete subclass, which stores the model and schedules a rebind.
   */
  public abstract void setModel(@Nullable VerifyDetailedAlarmViewModel model);

  @Nullable
  public VerifyDetailedAlarmViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentVerificationDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_verification_detailed, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentVerificationDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed; root and attachToRoot only decide whether the inflated tree is added
    // to root.
    return ViewDataBinding.<FragmentVerificationDetailedBinding>inflateInternal(inflater, R.layout.fragment_verification_detailed, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVerificationDetailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_verification_detailed, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentVerificationDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the tree comes back unattached and no parent layout
    // parameters are applied.
    return ViewDataBinding.<FragmentVerificationDetailedBinding>inflateInternal(inflater, R.layout.fragment_verification_detailed, null, false, component);
  }

  public static FragmentVerificationDetailedBinding bind(@NonNull View view) {
    // Binds a view tree that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentVerificationDetailedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which layout the view must come from before the result is
    // cast to this type.
    return (FragmentVerificationDetailedBinding)bind(component, view, R.layout.fragment_verification_detailed);
  }
}
