/*
 * Declares the typed handle for the device list layout. It holds two final view references, a
 * bindable view model slot, and static factories that either inflate the layout or wrap a view
 * that is already inflated. Each factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_detail, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). FragmentDetailBindingImpl fills the view fields from its
 * mapped slots and implements setModel.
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
import nl.zenvozo.adesysalarm.ui.device_detail.DeviceDetailViewModel;

/**
 * Binding for R.layout.fragment_detail: a SwipeRefreshLayout (the root, parentLayout) around the
 * detail RecyclerView. Pulling to refresh forces a reload through the model.
 */
public abstract class FragmentDetailBinding extends ViewDataBinding {
  /**
   * Mapped slot 1, located by its id through sViewsWithIds in the Impl.
   */
  @NonNull
  public final RecyclerView detailRecyclerview;

  /**
   * Mapped slot 0, the root view itself; the Impl attaches the refresh listener to it on a full
   * invalidation.
   */
  @NonNull
  public final SwipeRefreshLayout parentLayout;

  /**
   * Null until setModel runs. The refresh listener reads this field when a swipe happens, so a
   * later setModel takes effect without re-attaching the listener.
   */
  @Bindable
  protected DeviceDetailViewModel mModel;

  protected FragmentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView detailRecyclerview, SwipeRefreshLayout parentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailRecyclerview = detailRecyclerview;
    this.parentLayout = parentLayout;
  }

  /**
   * In the Impl this stores the model, sets dirty bit 0x1, notifies BR.model and requests a
   * rebind; setVariable with BR.model also lands here.
   */
  public abstract void setModel(@Nullable DeviceDetailViewModel model);

  @Nullable
  public DeviceDetailViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_detail, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDetailBinding>inflateInternal(inflater, R.layout.fragment_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_detail, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDetailBinding>inflateInternal(inflater, R.layout.fragment_detail, null, false, component);
  }

  public static FragmentDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDetailBinding)bind(component, view, R.layout.fragment_detail);
  }
}
