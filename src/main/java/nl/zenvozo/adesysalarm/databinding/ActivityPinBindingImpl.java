package nl.zenvozo.adesysalarm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nl.zenvozo.adesysalarm.R;

/**
 * Passes the model and the lifecycle owner on to the included pin keyboard binding, which does
 * all the PIN dots, status text and key handling itself.
 */
public class ActivityPinBindingImpl extends ActivityPinBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three binding slots: 0 is the root, 1 is the included pin_keyboard_view (directly under
        // the root) and 2 is the toolbar, found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"pin_keyboard_view"},
            new int[] {1},
            new int[] {R.layout.pin_keyboard_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pin_toolbar, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityPinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot: 0 is the included pinKeyboard binding.
        super(bindingComponent, root, 1
            , (nl.zenvozo.adesysalarm.databinding.PinKeyboardViewBinding) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the included binding to this one. Its bindings are then run from this binding's
        // executeBindings.
        setContainedBinding(this.pinKeyboard);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit; the mask 0x6 also includes it.
                mDirtyFlags = 0x4L;
        }
        pinKeyboard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (pinKeyboard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the model (BR.model).
        if (nl.zenvozo.adesysalarm.BR.model == variableId) {
            setModel((nl.zenvozo.adesysalarm.ui.login.pin.PinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable nl.zenvozo.adesysalarm.ui.login.pin.PinViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(nl.zenvozo.adesysalarm.BR.model);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The keyboard observes the model's LiveData itself, so it needs the same owner.
        pinKeyboard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePinKeyboard((nl.zenvozo.adesysalarm.databinding.PinKeyboardViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePinKeyboard(nl.zenvozo.adesysalarm.databinding.PinKeyboardViewBinding PinKeyboard, int fieldId) {
        if (fieldId == nl.zenvozo.adesysalarm.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nl.zenvozo.adesysalarm.ui.login.pin.PinViewModel model = mModel;
        // batch finished
        // Runs when the model or everything changed (0x2 | 0x4).
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.pinKeyboard.setModel(model);
        }
        // Runs the included keyboard's pending bindings in this same pass, after its model is set.
        executeBindingsOn(pinKeyboard);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pinKeyboard
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
