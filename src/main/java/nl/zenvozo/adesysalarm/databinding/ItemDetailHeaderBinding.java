/*
 * Gives typed access to the six views of the item_detail_header layout. Views are looked up by id
 * once, in bind; both inflate overloads end there. If any required view is absent, bind throws a
 * NullPointerException naming the missing id instead of returning a partial binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.zenvozo.adesysalarm.R;

public final class ItemDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView detailDeviceState;

  @NonNull
  public final ConstraintLayout detailTopFrame;

  @NonNull
  public final TextView deviceConnected;

  @NonNull
  public final TextView deviceConnection;

  @NonNull
  public final TextView headerNumberOfIssues;

  @NonNull
  public final TextView headerTitle;

  private ItemDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView detailDeviceState, @NonNull ConstraintLayout detailTopFrame,
      @NonNull TextView deviceConnected, @NonNull TextView deviceConnection,
      @NonNull TextView headerNumberOfIssues, @NonNull TextView headerTitle) {
    this.rootView = rootView;
    this.detailDeviceState = detailDeviceState;
    this.detailTopFrame = detailTopFrame;
    this.deviceConnected = deviceConnected;
    this.deviceConnection = deviceConnection;
    this.headerNumberOfIssues = headerNumberOfIssues;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the layout gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, then added by hand, so the returned binding always
    // wraps the layout's own root rather than the parent. When attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.item_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. When a view is missing, break leaves the block
    // with id naming that view, and execution falls through to the throw.
    missingId: {
      id = R.id.detail_device_state;
      ImageView detailDeviceState = ViewBindings.findChildViewById(rootView, id);
      if (detailDeviceState == null) {
        break missingId;
      }

      id = R.id.detail_top_frame;
      ConstraintLayout detailTopFrame = ViewBindings.findChildViewById(rootView, id);
      if (detailTopFrame == null) {
        break missingId;
      }

      id = R.id.device_connected;
      TextView deviceConnected = ViewBindings.findChildViewById(rootView, id);
      if (deviceConnected == null) {
        break missingId;
      }

      id = R.id.device_connection;
      TextView deviceConnection = ViewBindings.findChildViewById(rootView, id);
      if (deviceConnection == null) {
        break missingId;
      }

      id = R.id.header_number_of_issues;
      TextView headerNumberOfIssues = ViewBindings.findChildViewById(rootView, id);
      if (headerNumberOfIssues == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // The root passed in must itself be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new ItemDetailHeaderBinding((ConstraintLayout) rootView, detailDeviceState,
          detailTopFrame, deviceConnected, deviceConnection, headerNumberOfIssues, headerTitle);
    }
    // getResourceName gives the full resource name of the id, so the message identifies which view
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
