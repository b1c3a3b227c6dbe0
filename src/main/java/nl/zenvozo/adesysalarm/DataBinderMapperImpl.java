/*
 * Turns an inflated layout's root view into the generated binding class for that layout, and
 * converts between layout tags, layout resource ids and bindable property ids. A request with an
 * R.layout id is first narrowed to a small local id through a static table; an unknown id gives 0
 * and ends in a null result. A known id then requires the root view to carry the exact tag string
 * for that layout, or an exception is thrown. Two nested tables serve the reverse lookups, from
 * tag string to layout id and from property id to name, and one library mapper is reported as a
 * dependency.
 */
package nl.zenvozo.adesysalarm;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.zenvozo.adesysalarm.databinding.ActivityDonotdisturbBindingImpl;
import nl.zenvozo.adesysalarm.databinding.ActivityForgetBindingImpl;
import nl.zenvozo.adesysalarm.databinding.ActivityLoginBindingImpl;
import nl.zenvozo.adesysalarm.databinding.ActivityMainBindingImpl;
import nl.zenvozo.adesysalarm.databinding.ActivityPinBindingImpl;
import nl.zenvozo.adesysalarm.databinding.FragmentChangePinBindingImpl;
import nl.zenvozo.adesysalarm.databinding.FragmentDetailBindingImpl;
import nl.zenvozo.adesysalarm.databinding.FragmentDeviceListBindingImpl;
import nl.zenvozo.adesysalarm.databinding.FragmentVerificationBindingImpl;
import nl.zenvozo.adesysalarm.databinding.FragmentVerificationDetailedBindingImpl;
import nl.zenvozo.adesysalarm.databinding.ItemDeviceListBindingImpl;
import nl.zenvozo.adesysalarm.databinding.KeyboardBindingImpl;
import nl.zenvozo.adesysalarm.databinding.PinKeyboardViewBindingImpl;
import nl.zenvozo.adesysalarm.databinding.PinVerificationDefaultBindingImpl;
import nl.zenvozo.adesysalarm.databinding.RemoteConfigFragmentBindingImpl;
import nl.zenvozo.adesysalarm.databinding.RemoteLoginPromptBindingImpl;

/**
 * Mapper for this application's layouts; every lookup reads static tables, and the class declares
 * no instance fields, so instances hold no state.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout ids start at 1 because a missing key in the lookup table reads back as 0, which
   * the dispatch treats as not found.
   */
  private static final int LAYOUT_ACTIVITYDONOTDISTURB = 1;

  private static final int LAYOUT_ACTIVITYFORGET = 2;

  private static final int LAYOUT_ACTIVITYLOGIN = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYPIN = 5;

  private static final int LAYOUT_FRAGMENTCHANGEPIN = 6;

  private static final int LAYOUT_FRAGMENTDETAIL = 7;

  private static final int LAYOUT_FRAGMENTDEVICELIST = 8;

  private static final int LAYOUT_FRAGMENTVERIFICATION = 9;

  private static final int LAYOUT_FRAGMENTVERIFICATIONDETAILED = 10;

  private static final int LAYOUT_ITEMDEVICELIST = 11;

  private static final int LAYOUT_KEYBOARD = 12;

  private static final int LAYOUT_PINKEYBOARDVIEW = 13;

  private static final int LAYOUT_PINVERIFICATIONDEFAULT = 14;

  private static final int LAYOUT_REMOTECONFIGFRAGMENT = 15;

  private static final int LAYOUT_REMOTELOGINPROMPT = 16;

  /**
   * Maps each R.layout id to its local id, with 16 entries, one per generated binding class below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Filled in the static initializer, so the table is complete before any getDataBinder call can
    // run.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_donotdisturb, LAYOUT_ACTIVITYDONOTDISTURB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget, LAYOUT_ACTIVITYFORGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pin, LAYOUT_ACTIVITYPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_pin, LAYOUT_FRAGMENTCHANGEPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail, LAYOUT_FRAGMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_list, LAYOUT_FRAGMENTDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verification, LAYOUT_FRAGMENTVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verification_detailed, LAYOUT_FRAGMENTVERIFICATIONDETAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_list, LAYOUT_ITEMDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.keyboard, LAYOUT_KEYBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pin_keyboard_view, LAYOUT_PINKEYBOARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pin_verification_default, LAYOUT_PINVERIFICATIONDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remote_config_fragment, LAYOUT_REMOTECONFIGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remote_login_prompt, LAYOUT_REMOTELOGINPROMPT);
  }

  /**
   * Builds the binding for a single-root layout. For example, R.layout.activity_login gives 3, and
   * case 3 checks that the root's tag equals "layout/activity_login_0" before returning a new
   * ActivityLoginBindingImpl on that view. Any other tag, such as "layout/activity_login_1",
   * throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so a layout id not listed above skips
    // straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag tells which layout was inflated, so it is compared as an exact string below, not
      // only checked for presence.
      final Object tag = view.getTag();
      // A missing tag fails before the switch for every known layout, with a plain
      // RuntimeException rather than the per-layout IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns or throws, so no case falls through to the next one or to the
      // final null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDONOTDISTURB: {
          if ("layout/activity_donotdisturb_0".equals(tag)) {
            return new ActivityDonotdisturbBindingImpl(component, view);
          }
          // Each layout accepts exactly one tag ending in _0, and the message carries the tag that
          // was received instead.
          throw new IllegalArgumentException("The tag for activity_donotdisturb is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGET: {
          if ("layout/activity_forget_0".equals(tag)) {
            return new ActivityForgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPIN: {
          if ("layout/activity_pin_0".equals(tag)) {
            return new ActivityPinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGEPIN: {
          if ("layout/fragment_change_pin_0".equals(tag)) {
            return new FragmentChangePinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDETAIL: {
          if ("layout/fragment_detail_0".equals(tag)) {
            return new FragmentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICELIST: {
          if ("layout/fragment_device_list_0".equals(tag)) {
            return new FragmentDeviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVERIFICATION: {
          if ("layout/fragment_verification_0".equals(tag)) {
            return new FragmentVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVERIFICATIONDETAILED: {
          if ("layout/fragment_verification_detailed_0".equals(tag)) {
            return new FragmentVerificationDetailedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_verification_detailed is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICELIST: {
          if ("layout/item_device_list_0".equals(tag)) {
            return new ItemDeviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_KEYBOARD: {
          if ("layout/keyboard_0".equals(tag)) {
            return new KeyboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for keyboard is invalid. Received: " + tag);
        }
        case  LAYOUT_PINKEYBOARDVIEW: {
          if ("layout/pin_keyboard_view_0".equals(tag)) {
            return new PinKeyboardViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pin_keyboard_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PINVERIFICATIONDEFAULT: {
          if ("layout/pin_verification_default_0".equals(tag)) {
            return new PinVerificationDefaultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pin_verification_default is invalid. Received: " + tag);
        }
        case  LAYOUT_REMOTECONFIGFRAGMENT: {
          if ("layout/remote_config_fragment_0".equals(tag)) {
            return new RemoteConfigFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for remote_config_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REMOTELOGINPROMPT: {
          if ("layout/remote_login_prompt_0".equals(tag)) {
            return new RemoteLoginPromptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for remote_login_prompt is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Variant for an inflation that yields several root views, where only the first view's tag is
   * read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout id with a tagged first view still returns null
      // here, while a null tag still throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a view tag to its R.layout id, so "layout/keyboard_0" gives
   * R.layout.keyboard. A null or unrecognised tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for null without touching the table, which also avoids initialising
    // InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The Integer is unboxed only after the null check, since HashMap.get returns null for a
    // missing key.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a bindable property id: 0 to 3 give _all, keyListener, model and viewmodel, matching the
   * constants in BR. Any other id returns null, because SparseArray.get yields null for an absent
   * key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call, holding one library mapper declared as a dependency of this
   * one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so that its table is built on the first use of sKeys, not when the
   * outer mapper loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "keyListener");
      sKeys.put(2, "model");
      sKeys.put(3, "viewmodel");
    }
  }

  /**
   * Tag-to-layout table, the inverse of the tag strings checked in getDataBinder. It must stay in
   * step with those strings and with INTERNAL_LAYOUT_ID_LOOKUP when a layout is added.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      sKeys.put("layout/activity_donotdisturb_0", R.layout.activity_donotdisturb);
      sKeys.put("layout/activity_forget_0", R.layout.activity_forget);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_pin_0", R.layout.activity_pin);
      sKeys.put("layout/fragment_change_pin_0", R.layout.fragment_change_pin);
      sKeys.put("layout/fragment_detail_0", R.layout.fragment_detail);
      sKeys.put("layout/fragment_device_list_0", R.layout.fragment_device_list);
      sKeys.put("layout/fragment_verification_0", R.layout.fragment_verification);
      sKeys.put("layout/fragment_verification_detailed_0", R.layout.fragment_verification_detailed);
      sKeys.put("layout/item_device_list_0", R.layout.item_device_list);
      sKeys.put("layout/keyboard_0", R.layout.keyboard);
      sKeys.put("layout/pin_keyboard_view_0", R.layout.pin_keyboard_view);
      sKeys.put("layout/pin_verification_default_0", R.layout.pin_verification_default);
      sKeys.put("layout/remote_config_fragment_0", R.layout.remote_config_fragment);
      sKeys.put("layout/remote_login_prompt_0", R.layout.remote_login_prompt);
    }
  }
}
