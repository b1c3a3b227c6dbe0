package nl.zenvozo.adesysalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.zenvozo.adesysalarm.R;

/**
 * Binding for R.layout.activity_donotdisturb. It declares no variables and only exposes the two
 * buttons, whose click handlers DoNotDisturbMessageActivity sets itself.
 */
public abstract class ActivityDonotdisturbBinding extends ViewDataBinding {
  @NonNull
  public final Button doNotDisturbContinueButton;

  @NonNull
  public final Button doNotDisturbSettingButton;

  protected ActivityDonotdisturbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button doNotDisturbContinueButton, Button doNotDisturbSettingButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doNotDisturbContinueButton = doNotDisturbContinueButton;
    this.doNotDisturbSettingButton = doNotDisturbSettingButton;
  }

  @NonNull
  public static ActivityDonotdisturbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_donotdisturb, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityDonotdisturbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDonotdisturbBinding>inflateInternal(inflater, R.layout.activity_donotdisturb, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDonotdisturbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_donotdisturb, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityDonotdisturbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDonotdisturbBinding>inflateInternal(inflater, R.layout.activity_donotdisturb, null, false, component);
  }

  public static ActivityDonotdisturbBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityDonotdisturbBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a activity_donotdisturb layout, because the result is cast to this type.
    return (ActivityDonotdisturbBinding)bind(component, view, R.layout.activity_donotdisturb);
  }
}
