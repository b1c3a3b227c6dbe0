/*
 * Finds the six form views of remote_login_prompt in one pass and keeps a one-bit dirty mask.
 * mapBindings walks the root into a seven-slot array, the root plus one slot per id in
 * sViewsWithIds, and the constructor casts those slots into the parent's fields. invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear bit 0x1, which is what
 * RemoteConfigFragmentBindingImpl reaches when it invalidates or binds the prompt.
 */
package nl.zenvozo.adesysalarm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nl.zenvozo.adesysalarm.R;

/**
 * The login prompt has no variables and no expressions; this class only maps the views.
 */
public class RemoteLoginPromptBindingImpl extends RemoteLoginPromptBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null, because the form includes no other binding layout.
        sIncludes = null;
        // Slot 0 is the root; the form views are found by id in slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        // Each slot matches a constructor cast: slot 2 (remote_username) becomes remoteUsername
        // and slot 5 the cancel button.
        sViewsWithIds.put(R.id.remote_config_prompt_error_textview, 1);
        sViewsWithIds.put(R.id.remote_username, 2);
        sViewsWithIds.put(R.id.remote_password, 3);
        sViewsWithIds.put(R.id.remember_me_checkbox, 4);
        sViewsWithIds.put(R.id.prompt_remote_cancel_button, 5);
        sViewsWithIds.put(R.id.prompt_remote_login_btn, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RemoteLoginPromptBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RemoteLoginPromptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing is observed, so onFieldChange has no slot to handle.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view once its mapping tag is cleared, so
        // DataBindingUtil.getBinding can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroing under the lock is all a pass does; afterwards hasPendingBindings returns false
        // until invalidateAll runs again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No bindings.
    }
    // dirty flag
    // 0x1: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
