/*
 * Holds the single button of the item_remote_config_button layout together with its
 * ConstraintLayout root. inflate creates the view tree and calls bind. bind looks up the button by
 * id and throws NullPointerException with the id's resource name if the button is absent.
 */
package nl.zenvozo.adesysalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.zenvozo.adesysalarm.R;

public final class ItemRemoteConfigButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button remoteConfigButton;

  private ItemRemoteConfigButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button remoteConfigButton) {
    this.rootView = rootView;
    this.remoteConfigButton = remoteConfigButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRemoteConfigButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRemoteConfigButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here; if attaching is requested, addView does it below, and that call fails
    // on a null parent.
    View root = inflater.inflate(R.layout.item_remote_config_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRemoteConfigButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, a null button breaks out with id already set to the button's id, and
    // the shared error path after the block reports it.
    missingId: {
      id = R.id.remote_config_button;
      Button remoteConfigButton = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemRemoteConfigButtonBinding((ConstraintLayout) rootView, remoteConfigButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
