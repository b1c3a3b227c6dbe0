/*
 * Binds the item_device_list layout, which has no variables or observed data, so the binding only
 * maps the views once and exposes them through the base class fields. Slot 0 is the root
 * ConstraintLayout, and ids give slots 1 to 4. The dirty-flag methods are present, but
 * executeBindings writes nothing to the views and only clears the flag.
 */
package nl.zenvozo.adesysalarm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemDeviceListBindingImpl extends ItemDeviceListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts.
        sIncludes = null;
        // Slot 0 is the root, found by its binding tag. The other four views are found by id and
        // stored in these slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(nl.zenvozo.adesysalarm.R.id.imageView, 1);
        sViewsWithIds.put(nl.zenvozo.adesysalarm.R.id.device_list_header_of_issues, 2);
        sViewsWithIds.put(nl.zenvozo.adesysalarm.R.id.device_name, 3);
        sViewsWithIds.put(nl.zenvozo.adesysalarm.R.id.device_id, 4);
    }

    public ItemDeviceListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemDeviceListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 0 means no LiveData or observable fields are watched. The view arguments must
        // match the slots from sViewsWithIds: device_id 4, header 2, name 3, image 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // mainLayout is the root in slot 0, and its binding tag is cleared once mapping is done.
        this.mainLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, because nothing besides invalidation can mark this
                // binding dirty.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is nothing to dispatch, so every change report returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass, which makes hasPendingBindings return false
        // afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
