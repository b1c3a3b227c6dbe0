/*
 * Declares the data-binding base type for the item_device_list layout: public references to its
 * five views, plus static factories. The inflate overloads delegate to
 * ViewDataBinding.inflateInternal, and bind goes through the static bind with that layout id, so
 * the data binding library builds the concrete binding. The overloads without a component argument
 * pass DataBindingUtil's default component. The layout's view references are set only by the
 * constructor, which the concrete subclass calls.
 */
package nl.zenvozo.adesysalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.zenvozo.adesysalarm.R;

public abstract class ItemDeviceListBinding extends ViewDataBinding {
  @NonNull
  public final TextView deviceId;

  @NonNull
  public final TextView deviceListHeaderOfIssues;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * The concrete subclass passes in views already found in the inflated tree. _localFieldCount
   * sizes the base class's table of observed fields.
   */
  protected ItemDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deviceId, TextView deviceListHeaderOfIssues, TextView deviceName,
      ImageView imageView, ConstraintLayout mainLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceId = deviceId;
    this.deviceListHeaderOfIssues = deviceListHeaderOfIssues;
    this.deviceName = deviceName;
    this.imageView = imageView;
    this.mainLayout = mainLayout;
  }

  @NonNull
  public static ItemDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one has been set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDeviceListBinding>inflateInternal(inflater, R.layout.item_device_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to add the root to a
    // container.
    return ViewDataBinding.<ItemDeviceListBinding>inflateInternal(inflater, R.layout.item_device_list, null, false, component);
  }

  @NonNull
  public static ItemDeviceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDeviceListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_device_list layout for the returned binding to be of
    // this type, since the result is cast.
    return (ItemDeviceListBinding)bind(component, view, R.layout.item_device_list);
  }
}
