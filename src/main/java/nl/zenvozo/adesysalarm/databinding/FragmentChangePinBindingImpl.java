package nl.zenvozo.adesysalarm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nl.zenvozo.adesysalarm.BR;
import nl.zenvozo.adesysalarm.R;
import nl.zenvozo.adesysalarm.ui.settings.changepin.ChangePinViewModel;

/**
 * Passes the ChangePinViewModel to the included pin keyboard, which shows the PIN dots, the
 * status text and the keys.
 */
public class FragmentChangePinBindingImpl extends FragmentChangePinBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two slots: 0 is the root, 1 is the included pin_keyboard_view placed directly under it.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0,
            new String[] {"pin_keyboard_view"},
            new int[] {1},
            new int[] {R.layout.pin_keyboard_view});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentChangePinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentChangePinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 is the included pin keyboard binding.
        super(bindingComponent, root, 1
            , (nl.zenvozo.adesysalarm.databinding.PinKeyboardViewBinding) bindings[1]
            );
        setContainedBinding(this.pinKeyboard);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit and is part of every mask in executeBindings.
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
        if (BR.model == variableId) {
            setModel((ChangePinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable ChangePinViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding observes LiveData itself, so it needs the same owner.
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
        if (fieldId == BR._all) {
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
        nl.zenvozo.adesysalarm.ui.settings.changepin.ChangePinViewModel model = mModel;

        // Runs when the model changed (0x2) or everything was invalidated (0x4).
        if ((dirtyFlags & 0x6L) != 0) {

            this.pinKeyboard.setModel(model);
        }
        // The included keyboard applies its pending bindings, including the model set above.
        executeBindingsOn(pinKeyboard);
    }
    // dirty flag
    // 0x1: pinKeyboard, 0x2: model, 0x4: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
