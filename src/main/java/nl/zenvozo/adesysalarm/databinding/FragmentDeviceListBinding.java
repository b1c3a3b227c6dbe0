/*
 * Declares the typed handle for the device list layout. It holds the list and root views, a
 * bindable view model slot, and static factories that inflate R.layout.fragment_device_list or
 * bind an existing view. Factories without a component argument delegate with
 * DataBindingUtil.getDefaultComponent(). FragmentDeviceListBindingImpl maps the views into slots 0
 * and 1, and on a full invalidation gives the root a listener that calls userRefreshesItems() on
 * the current view model.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import nl.zenvozo.adesysalarm.R;
import nl.zenvozo.adesysalarm.ui.devicelist.DeviceListViewModel;

/**
 * Binding for R.layout.fragment_device_list: a SwipeRefreshLayout (the root, parentLayout) around
 * the device RecyclerView. Pulling to refresh forces a reload through the view model.
 */
public abstract class FragmentDeviceListBinding extends ViewDataBinding {
  /**
   * Mapped slot 1, found by the device_list id.
   */
  @NonNull
  public final RecyclerView deviceList;

  /**
   * Mapped slot 0, the root; it receives the refresh listener.
   */
  @NonNull
  public final SwipeRefreshLayout parentLayout;

  /**
   * Stays null until setViewmodel is called; a swipe while it is null does nothing.
   */
  @Bindable
  protected DeviceListViewModel mViewmodel;

  /**
   * The Impl passes 0 for _localFieldCount, since nothing in this layout is observed.
   */
  protected FragmentDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView deviceList, SwipeRefreshLayout parentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceList = deviceList;
    this.parentLayout = parentLayout;
  }

  /**
   * The Impl sets dirty bit 0x1, notifies BR.viewmodel and requests a rebind; setVariable with
   * BR.viewmodel routes here and returns true.
   */
  public abstract void setViewmodel(@Nullable DeviceListViewModel viewmodel);

  @Nullable
  public DeviceListViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_device_list, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceListBinding>inflateInternal(inflater, R.layout.fragment_device_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is not attached anywhere; the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_device_list, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDeviceListBinding>inflateInternal(inflater, R.layout.fragment_device_list, null, false, component);
  }

  public static FragmentDeviceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentDeviceListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to create, so the result is cast to this
    // type.
    return (FragmentDeviceListBinding)bind(component, view, R.layout.fragment_device_list);
  }
}
