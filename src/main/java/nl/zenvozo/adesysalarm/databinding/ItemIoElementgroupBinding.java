/*
 * Gives typed access to the item_io_elementgroup layout: a RecyclerView and two TextViews under a
 * ConstraintLayout root. inflate builds the tree and hands its root to bind. bind resolves each
 * child by id, and it can also be called alone to wrap a tree inflated elsewhere. A missing child
 * makes bind throw NullPointerException with that id's resource name, and a root that is not a
 * ConstraintLayout makes it throw ClassCastException.
 */
package nl.zenvozo.adesysalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.zenvozo.adesysalarm.R;

public final class ItemIoElementgroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the reference to the list is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView elementgroupRecyclerview;

  @NonNull
  public final TextView ioelementGroupName;

  @NonNull
  public final TextView ioelementgroupNumberOfIssues;

  private ItemIoElementgroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView elementgroupRecyclerview, @NonNull TextView ioelementGroupName,
      @NonNull TextView ioelementgroupNumberOfIssues) {
    this.rootView = rootView;
    this.elementgroupRecyclerview = elementgroupRecyclerview;
    this.ioelementGroupName = ioelementGroupName;
    this.ioelementgroupNumberOfIssues = ioelementgroupNumberOfIssues;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIoElementgroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIoElementgroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false only so that layout params come from it.
    // Attaching happens through addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_io_elementgroup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIoElementgroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids are tried in field order. id is assigned before each lookup, so the first null result
    // leaves its id for the exception after the block.
    missingId: {
      id = R.id.elementgroup_recyclerview;
      RecyclerView elementgroupRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (elementgroupRecyclerview == null) {
        break missingId;
      }

      id = R.id.ioelement_group_name;
      TextView ioelementGroupName = ViewBindings.findChildViewById(rootView, id);
      if (ioelementGroupName == null) {
        break missingId;
      }

      id = R.id.ioelementgroup_number_of_issues;
      TextView ioelementgroupNumberOfIssues = ViewBindings.findChildViewById(rootView, id);
      if (ioelementgroupNumberOfIssues == null) {
        break missingId;
      }

      return new ItemIoElementgroupBinding((ConstraintLayout) rootView, elementgroupRecyclerview,
          ioelementGroupName, ioelementgroupNumberOfIssues);
    }
    // Only a break out of the labeled block reaches this point, with id holding the first view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
