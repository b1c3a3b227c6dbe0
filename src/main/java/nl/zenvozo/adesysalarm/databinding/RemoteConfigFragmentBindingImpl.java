/*
 * Finds the views of remote_config_fragment and records what needs rebinding in the bitmask
 * mDirtyFlags. The constructor has mapBindings walk the view tree once into a four-slot array,
 * guided by sIncludes and sViewsWithIds, then casts those slots into the parent's final fields.
 * setModel, invalidateAll and onChangeRemoteLoginFrame set bits and ask for a rebind.
 * executeBindings takes and zeroes the mask under the same lock, then runs the prompt's pending
 * bindings, so the prompt rebinds together with this layout.
 */
package nl.zenvozo.adesysalarm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nl.zenvozo.adesysalarm.BR;
import nl.zenvozo.adesysalarm.R;
import nl.zenvozo.adesysalarm.ui.remotedevice.RemoteDeviceViewModel;

/**
 * The model is only held here: the fragment drives the WebView, the progress bar and the login
 * prompt from the model's remoteConfig LiveData, so the layout binds no expressions.
 */
public class RemoteConfigFragmentBindingImpl extends RemoteConfigFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root, 1 the login prompt included directly under it, 2 and 3 are
        // found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"remote_login_prompt"},
            new int[] {1},
            new int[] {R.layout.remote_login_prompt});
        // These slot numbers must match the indexes cast in the private constructor: slot 1
        // becomes remoteLoginFrame, 2 remoteWeb and 3 remoteProgressbar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.remote_web, 2);
        sViewsWithIds.put(R.id.remote_progressbar, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * The 4 passed to mapBindings is the array size and must cover the highest slot used, 3.
     */
    public RemoteConfigFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RemoteConfigFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 is the included login prompt binding.
        super(bindingComponent, root, 1
            , (nl.zenvozo.adesysalarm.databinding.RemoteLoginPromptBinding) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , (android.webkit.WebView) bindings[2]
            );
        // Links the prompt's binding to this one; invalidateAll, hasPendingBindings,
        // setLifecycleOwner and executeBindings all forward to it.
        setContainedBinding(this.remoteLoginFrame);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's tag has served mapBindings and is cleared; setRootTag then stores this
        // binding on the root, where DataBindingUtil.getBinding finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: any earlier bits are replaced by 0x4, which still leaves the
                // mask non-zero.
                mDirtyFlags = 0x4L;
        }
        remoteLoginFrame.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (remoteLoginFrame.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only BR.model is accepted, and any other id returns false. A value that is not a
     * RemoteDeviceViewModel fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((RemoteDeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable RemoteDeviceViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Nothing in executeBindings reads the model, so this only notifies property observers and
        // schedules a pass over the prompt.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        remoteLoginFrame.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRemoteLoginFrame((nl.zenvozo.adesysalarm.databinding.RemoteLoginPromptBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRemoteLoginFrame(nl.zenvozo.adesysalarm.databinding.RemoteLoginPromptBinding RemoteLoginFrame, int fieldId) {
        // Only a change of every property marks 0x1 and returns true; a single-property change is
        // ignored.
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
        // The lock is the one the setters take, so a bit set while the prompt is binding survives
        // into the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Nothing in this layout reads the model; only the included prompt's pending work runs.
        executeBindingsOn(remoteLoginFrame);
    }
    // dirty flag
    // 0x1: remoteLoginFrame, 0x2: model, 0x4: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
