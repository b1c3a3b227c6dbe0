/*
 * Holds typed references to the views of the item_io_element layout, so callers reach them as
 * fields instead of looking each one up by id. Either inflate overload builds the view tree and
 * passes its root to bind. bind can also wrap a tree that was inflated elsewhere. bind looks up
 * each required child by id and builds the holder. The root must be a ConstraintLayout, because
 * bind casts it, and every listed child id must be present, or bind throws NullPointerException
 * naming the first id it could not find.
 */
package nl.zenvozo.adesysalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.zenvozo.adesysalarm.R;

/**
 * Immutable once built: every field is final and is set once by the private constructor, and only
 * bind calls that constructor.
 */
public final class ItemIoElementBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is kept private so callers read it only
   * through that method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout ioelementColoredLayout;

  @NonNull
  public final ImageView ioelementImageId;

  @NonNull
  public final TextView ioelementNumberOfIssues;

  @NonNull
  public final TextView ioelementTextId;

  @NonNull
  public final TextView ioelementTitle;

  private ItemIoElementBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout ioelementColoredLayout, @NonNull ImageView ioelementImageId,
      @NonNull TextView ioelementNumberOfIssues, @NonNull TextView ioelementTextId,
      @NonNull TextView ioelementTitle) {
    this.rootView = rootView;
    this.ioelementColoredLayout = ioelementColoredLayout;
    this.ioelementImageId = ioelementImageId;
    this.ioelementNumberOfIssues = ioelementNumberOfIssues;
    this.ioelementTextId = ioelementTextId;
    this.ioelementTitle = ioelementTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIoElementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIoElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is requested, so the parent only
    // supplies layout params. The view is then added by addView, which throws NullPointerException
    // if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_io_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIoElementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when a lookup returns null the break leaves id pointing at
    // that view for the error message. Lookups run in field order and only the first missing view
    // is reported.
    missingId: {
      id = R.id.ioelement_colored_layout;
      RelativeLayout ioelementColoredLayout = ViewBindings.findChildViewById(rootView, id);
      if (ioelementColoredLayout == null) {
        break missingId;
      }

      id = R.id.ioelement_image_id;
      ImageView ioelementImageId = ViewBindings.findChildViewById(rootView, id);
      if (ioelementImageId == null) {
        break missingId;
      }

      id = R.id.ioelement_number_of_issues;
      TextView ioelementNumberOfIssues = ViewBindings.findChildViewById(rootView, id);
      if (ioelementNumberOfIssues == null) {
        break missingId;
      }

      id = R.id.ioelement_text_id;
      TextView ioelementTextId = ViewBindings.findChildViewById(rootView, id);
      if (ioelementTextId == null) {
        break missingId;
      }

      id = R.id.ioelement_title;
      TextView ioelementTitle = ViewBindings.findChildViewById(rootView, id);
      if (ioelementTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is of another type.
      return new ItemIoElementBinding((ConstraintLayout) rootView, ioelementColoredLayout,
          ioelementImageId, ioelementNumberOfIssues, ioelementTextId, ioelementTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
