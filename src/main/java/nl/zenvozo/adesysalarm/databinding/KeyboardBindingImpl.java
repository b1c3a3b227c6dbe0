/*
 * Connects the keyboard layout to an OnKeyboardClick listener. Twelve click callbacks, each
 * carrying a numeric source id, route taps to _internalCallbackOnClick. That method calls
 * handleClick with the key's digit, onBackspace for the backspace image, or onTouchIdButton for
 * the clear image. Setting the listener marks dirty flag 0x1 and requests a rebind.
 * executeBindings then reads and clears the flags, attaches the click listeners when flag 0x2 is
 * set, and shows or hides the clear image according to isTouchIdVisible. Each path reads the
 * listener once into a local variable, so a change between the null check and the call cannot
 * cause a NullPointerException.
 */
package nl.zenvozo.adesysalarm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nl.zenvozo.adesysalarm.R;
import nl.zenvozo.adesysalarm.generated.callback.OnClickListener;
import nl.zenvozo.adesysalarm.utils.OnKeyboardClick;

public class KeyboardBindingImpl extends KeyboardBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps the ids of the password field and the table to slots 13 and 14 of the array built by
    // mapBindings. Slots 0 to 12 are filled from views that the layout tags, which is why the
    // constructor clears those tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.password_field, 13);
    sViewsWithIds.put(R.id.keyboard, 14);
  }
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback11;
  /**
   * Each callback field holds a listener whose source id equals its field suffix. The suffix is
   * not always the key's digit: mCallback11 serves key 0 and mCallback10 serves the clear image.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback9;
  @Nullable
  private final android.view.View.OnClickListener mCallback8;
  @Nullable
  private final android.view.View.OnClickListener mCallback10;
  @Nullable
  private final android.view.View.OnClickListener mCallback12;
  @Nullable
  private final android.view.View.OnClickListener mCallback1;
  @Nullable
  private final android.view.View.OnClickListener mCallback7;
  @Nullable
  private final android.view.View.OnClickListener mCallback2;
  @Nullable
  private final android.view.View.OnClickListener mCallback5;
  @Nullable
  private final android.view.View.OnClickListener mCallback6;
  @Nullable
  private final android.view.View.OnClickListener mCallback3;
  @Nullable
  private final android.view.View.OnClickListener mCallback4;

  // callback impls
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // sourceId is the number given to the OnClickListener in the constructor. 1 to 9 are the digit
    // keys 1 to 9, 11 is key 0, 10 is the clear image and 12 is the backspace image, matching
    // their slots in the bindings array. Any other id matches no case and does nothing.
    switch(sourceId) {
      case 11: {
        // localize variables for thread safety
        // keyListener
        OnKeyboardClick keyListener = mKeyListener;
        // keyListener != null
        boolean keyListenerJavaLangObjectNull = false;



        // mKeyListener is read once into the local, so a concurrent setKeyListener(null) cannot
        // null it between the check and the call. With no listener set, the tap is ignored.
        keyListenerJavaLangObjectNull = (keyListener) != (null);
        if (keyListenerJavaLangObjectNull) {




          // Key 0 sends the character '0', not the int 0.
          keyListener.handleClick('0');
        }
        break;
      }
      case 9: {
        // localize variables for thread safety
        // keyListener
        OnKeyboardClick keyListener = mKeyListener;
        // keyListener != null
        boolean keyListenerJavaLangObjectNull = false;



        keyListenerJavaLangObjectNull = (keyListener) != (null);
        if (keyListenerJavaLangObjectNull) {




          keyListener.handleClick('9');
        }
        break;
      }
      case 8: {
        // localize variables for thread safety
        // keyListener
        OnKeyboardClick keyListener = mKeyListener;
        // keyListener != null
        boolean keyListenerJavaLangObjectNull = false;



        keyListenerJavaLangObjectNull = (keyListener) != (null);
        if (keyListenerJavaLangObjectNull) {




          keyListener.handleClick('8');
        }
        break;
      }
      case 10: {
        // localize variables for thread safety
        // keyListener
        OnKeyboardClick keyListener = mKeyListener;
        // keyListener != null
        boolean keyListenerJavaLangObjectNull = false;



        keyListenerJavaLangObjectNull = (keyListener) != (null);
        if (keyListenerJavaLangObjectNull) {




          // The clear image (slot 10) reports onTouchIdButton, not a clear action. It is also the
          // view whose visibility isTouchIdVisible controls in executeBindings.
          keyListener.onTouchIdButton();
        }
        break;
      }
      case 12: {
        // localize variables for thread safety
        // keyListener
        OnKeyboardClick keyListener = mKeyListener;
        // keyListener != null
        boolean keyListenerJavaLangObjectNull = false;



        keyListenerJavaLangObjectNull = (keyListener) != (null);
        if (keyListenerJavaLangObjectNull) {




          // Slot 12, the backspace image.
          keyListener.onBackspace();
        }
        break;
      }
      case 1: {
        // localize variables for thread safety
        // keyListener
        OnKeyboardClick keyListener = mKeyListener;
        // keyListener != null
        boolean keyListenerJavaLangObjectNull = false;



        keyListenerJavaLangObjectNull = (keyListener) != (null);
        if (keyListenerJavaLangObjectNull) {




          keyListener.handleClick('1');
        }
        break;
      }
      case 7: {
        // localize variables for thread safety
        // keyListener
        OnKeyboardClick keyListener = mKeyListener;
        // keyListener != null
        boolean keyListenerJavaLangObjectNull = false;



        keyListenerJavaLangObjectNull = (keyListener) != (null);
        if (keyListenerJavaLangObjectNull) {




          keyListener.handleClick('7');
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // keyListener
        OnKeyboardClick keyListener = mKeyListener;
        // keyListener != null
        boolean keyListenerJavaLangObjectNull = false;



        keyListenerJavaLangObjectNull = (keyListener) != (null);
        if (keyListenerJavaLangObjectNull) {




          keyListener.handleClick('2');
        }
        break;
      }
      case 5: {
        // localize variables for thread safety
        // keyListener
        OnKeyboardClick keyListener = mKeyListener;
        // keyListener != null
        boolean keyListenerJavaLangObjectNull = false;



        keyListenerJavaLangObjectNull = (keyListener) != (null);
        if (keyListenerJavaLangObjectNull) {




          keyListener.handleClick('5');
        }
        break;
      }
      case 6: {
        // localize variables for thread safety
        // keyListener
        OnKeyboardClick keyListener = mKeyListener;
        // keyListener != null
        boolean keyListenerJavaLangObjectNull = false;



        keyListenerJavaLangObjectNull = (keyListener) != (null);
        if (keyListenerJavaLangObjectNull) {




          keyListener.handleClick('6');
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        // keyListener
        OnKeyboardClick keyListener = mKeyListener;
        // keyListener != null
        boolean keyListenerJavaLangObjectNull = false;



        keyListenerJavaLangObjectNull = (keyListener) != (null);
        if (keyListenerJavaLangObjectNull) {




          keyListener.handleClick('3');
        }
        break;
      }
      case 4: {
        // localize variables for thread safety
        // keyListener
        OnKeyboardClick keyListener = mKeyListener;
        // keyListener != null
        boolean keyListenerJavaLangObjectNull = false;



        keyListenerJavaLangObjectNull = (keyListener) != (null);
        if (keyListenerJavaLangObjectNull) {




          keyListener.handleClick('4');
        }
        break;
      }
    }
  }

  public KeyboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 is the size of the bindings array: slots 0 to 12 for tagged views, plus 13 and 14 from
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private KeyboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 local observable fields, so onFieldChange never has anything to track. Each cast
    // throws ClassCastException if the view in that slot has a different type in the layout.
    super(bindingComponent, root, 0
        , (android.widget.TableLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.EditText) bindings[13]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[10]
        );
    // Clears the tags that located these views once they have been mapped. setRootTag then records
    // this binding on the root view.
    this.keyboardFrame.setTag(null);
    this.t9Key0.setTag(null);
    this.t9Key1.setTag(null);
    this.t9Key2.setTag(null);
    this.t9Key3.setTag(null);
    this.t9Key4.setTag(null);
    this.t9Key5.setTag(null);
    this.t9Key6.setTag(null);
    this.t9Key7.setTag(null);
    this.t9Key8.setTag(null);
    this.t9Key9.setTag(null);
    this.t9KeyBackspace.setTag(null);
    this.t9KeyClear.setTag(null);
    setRootTag(root);
    // listeners
    mCallback11 = new OnClickListener(this, 11);
    mCallback9 = new OnClickListener(this, 9);
    mCallback8 = new OnClickListener(this, 8);
    mCallback10 = new OnClickListener(this, 10);
    mCallback12 = new OnClickListener(this, 12);
    mCallback1 = new OnClickListener(this, 1);
    mCallback7 = new OnClickListener(this, 7);
    mCallback2 = new OnClickListener(this, 2);
    mCallback5 = new OnClickListener(this, 5);
    mCallback6 = new OnClickListener(this, 6);
    mCallback3 = new OnClickListener(this, 3);
    mCallback4 = new OnClickListener(this, 4);
    // Replaces the all-ones starting flags, so the first executeBindings attaches the listeners
    // and sets the visibility.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only flag 0x2, but executeBindings' 0x3 mask also matches it. A full invalidate
      // therefore both attaches the listeners and recomputes visibility from the current listener.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until executeBindings clears the flags, and true again after any
      // setKeyListener or invalidateAll.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 1 is the id of the keyListener variable
    if (nl.zenvozo.adesysalarm.BR.keyListener == variableId) {
      setKeyListener((OnKeyboardClick) variable);
    }
    else {
      // Any other variable id is refused by returning false, and nothing is changed.
      variableSet = false;
    }
    return variableSet;
  }

  public void setKeyListener(@Nullable OnKeyboardClick KeyListener) {
    // The listener is stored before the flag update, so the rebind, whenever it runs, reads the
    // new listener.
    this.mKeyListener = KeyListener;
    synchronized(this) {
      // Flag 0x1 alone makes executeBindings recompute visibility without re-attaching the click
      // listeners. Those listeners keep working because they read mKeyListener at click time.
      mDirtyFlags |= 0x1L;
    }
    // Observers of this binding see the new value under BR.keyListener.
    notifyPropertyChanged(nl.zenvozo.adesysalarm.BR.keyListener);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change ever triggers a rebind.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and cleared under the lock, so changes made during binding start a new
      // pending set instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // keyListener
    OnKeyboardClick keyListener = mKeyListener;
    // keyListener.isTouchIdVisible()
    boolean keyListenerIsTouchIdVisible = false;
    // keyListener != null
    boolean keyListenerJavaLangObjectNull = false;
    // keyListener.isTouchIdVisible() ? View.VISIBLE : View.INVISIBLE
    int keyListenerIsTouchIdVisibleViewVISIBLEViewINVISIBLE = 0;

    // Worked case: after only setKeyListener, dirtyFlags is 0x1. 0x1 & 0x3 is nonzero, so
    // visibility is computed, but 0x1 & 0x2 is 0, so the listeners are not set again. A null
    // listener leaves keyListenerIsTouchIdVisible false and the clear image INVISIBLE.
    if ((dirtyFlags & 0x3L) != 0) {



        // read keyListener != null
        keyListenerJavaLangObjectNull = (keyListener) != (null);
        if (keyListenerJavaLangObjectNull) {


            // read keyListener.isTouchIdVisible()
            keyListenerIsTouchIdVisible = keyListener.isTouchIdVisible();
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(keyListenerIsTouchIdVisible) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }


        // read keyListener.isTouchIdVisible() ? View.VISIBLE : View.INVISIBLE
        keyListenerIsTouchIdVisibleViewVISIBLEViewINVISIBLE = ((keyListenerIsTouchIdVisible) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
    }
    // Bit 0x2 is set only by invalidateAll, which the constructor calls. The listeners are
    // therefore attached on the first binding and again after any later invalidateAll.
    if ((dirtyFlags & 0x2L) != 0) {

      // Each key gets the callback whose source id matches its bindings slot; for example, t9Key0
      // in slot 11 gets mCallback11.
      this.t9Key0.setOnClickListener(mCallback11);
      this.t9Key1.setOnClickListener(mCallback1);
      this.t9Key2.setOnClickListener(mCallback2);
      this.t9Key3.setOnClickListener(mCallback3);
      this.t9Key4.setOnClickListener(mCallback4);
      this.t9Key5.setOnClickListener(mCallback5);
      this.t9Key6.setOnClickListener(mCallback6);
      this.t9Key7.setOnClickListener(mCallback7);
      this.t9Key8.setOnClickListener(mCallback8);
      this.t9Key9.setOnClickListener(mCallback9);
      this.t9KeyBackspace.setOnClickListener(mCallback12);
      // The clear image uses callback 10, which calls onTouchIdButton.
      this.t9KeyClear.setOnClickListener(mCallback10);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // INVISIBLE keeps the image's space in the layout, so the table does not shift when the
      // image is hidden.
      this.t9KeyClear.setVisibility(keyListenerIsTouchIdVisibleViewVISIBLEViewINVISIBLE);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): keyListener
      flag 1 (0x2L): null
      flag 2 (0x4L): keyListener.isTouchIdVisible() ? View.VISIBLE : View.INVISIBLE
      flag 3 (0x8L): keyListener.isTouchIdVisible() ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
