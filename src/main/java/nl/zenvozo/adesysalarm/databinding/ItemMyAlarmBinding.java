/*
 * Wraps the views of the item_my_alarm layout, including the ZenvozoProgressBar and the approve
 * and reject buttons, in final fields for direct access. inflate builds the tree and passes its
 * root to bind. bind finds the nine child views by id in a fixed order and throws
 * NullPointerException naming the first id it cannot find. The layout's root serves as both
 * rootView and myAlarmView, so that root must be a ConstraintLayout.
 */
package nl.zenvozo.adesysalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.zenvozo.adesysalarm.R;
import nl.zenvozo.adesysalarm.utils.ZenvozoProgressBar;

public final class ItemMyAlarmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView alarmImage;

  @NonNull
  public final TextView alarmNumberOfNotifications;

  @NonNull
  public final ZenvozoProgressBar alarmProgressbar;

  @NonNull
  public final TextView alarmSubtitle;

  @NonNull
  public final ConstraintLayout alarmTextFrames;

  @NonNull
  public final TextView alarmTitle;

  @NonNull
  public final Button approveButton;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Same object as rootView: bind assigns the root itself here instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout myAlarmView;

  @NonNull
  public final Button rejectButton;

  private ItemMyAlarmBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView alarmImage,
      @NonNull TextView alarmNumberOfNotifications, @NonNull ZenvozoProgressBar alarmProgressbar,
      @NonNull TextView alarmSubtitle, @NonNull ConstraintLayout alarmTextFrames,
      @NonNull TextView alarmTitle, @NonNull Button approveButton, @NonNull FrameLayout frameLayout,
      @NonNull ConstraintLayout myAlarmView, @NonNull Button rejectButton) {
    this.rootView = rootView;
    this.alarmImage = alarmImage;
    this.alarmNumberOfNotifications = alarmNumberOfNotifications;
    this.alarmProgressbar = alarmProgressbar;
    this.alarmSubtitle = alarmSubtitle;
    this.alarmTextFrames = alarmTextFrames;
    this.alarmTitle = alarmTitle;
    this.approveButton = approveButton;
    this.frameLayout = frameLayout;
    this.myAlarmView = myAlarmView;
    this.rejectButton = rejectButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here; if attaching is requested, addView does it below, and that call fails
    // on a null parent.
    View root = inflater.inflate(R.layout.item_my_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyAlarmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so a null result breaks out with id still naming that
    // view. Views after the first missing one are never searched.
    missingId: {
      id = R.id.alarm_image;
      ImageView alarmImage = ViewBindings.findChildViewById(rootView, id);
      if (alarmImage == null) {
        break missingId;
      }

      id = R.id.alarm_number_of_notifications;
      TextView alarmNumberOfNotifications = ViewBindings.findChildViewById(rootView, id);
      if (alarmNumberOfNotifications == null) {
        break missingId;
      }

      // ZenvozoProgressBar must be the exact class declared in the layout for this id, or the
      // assignment fails with ClassCastException.
      id = R.id.alarm_progressbar;
      ZenvozoProgressBar alarmProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (alarmProgressbar == null) {
        break missingId;
      }

      id = R.id.alarm_subtitle;
      TextView alarmSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (alarmSubtitle == null) {
        break missingId;
      }

      id = R.id.alarm_text_frames;
      // A second ConstraintLayout nested inside the root and separate from it, found by its own
      // id.
      ConstraintLayout alarmTextFrames = ViewBindings.findChildViewById(rootView, id);
      if (alarmTextFrames == null) {
        break missingId;
      }

      id = R.id.alarm_title;
      TextView alarmTitle = ViewBindings.findChildViewById(rootView, id);
      if (alarmTitle == null) {
        break missingId;
      }

      id = R.id.approve_button;
      Button approveButton = ViewBindings.findChildViewById(rootView, id);
      if (approveButton == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The root is not looked up by id but cast directly, so this step can never break out. A
      // root of another type throws ClassCastException here, before the reject button is searched.
      ConstraintLayout myAlarmView = (ConstraintLayout) rootView;

      id = R.id.reject_button;
      Button rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      // rootView and myAlarmView receive the same reference.
      return new ItemMyAlarmBinding((ConstraintLayout) rootView, alarmImage,
          alarmNumberOfNotifications, alarmProgressbar, alarmSubtitle, alarmTextFrames, alarmTitle,
          approveButton, frameLayout, myAlarmView, rejectButton);
    }
    // id holds the value set just before the failed lookup, so the message names that view's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
