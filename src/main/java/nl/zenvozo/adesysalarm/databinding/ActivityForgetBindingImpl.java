package nl.zenvozo.adesysalarm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nl.zenvozo.adesysalarm.R;

/**
 * Implements the click Listener so the button callback reaches _internalCallbackOnClick. Source id
 * 1 is forgotPassword.
 */
public class ActivityForgetBindingImpl extends ActivityForgetBinding implements nl.zenvozo.adesysalarm.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 2 are the tagged views (root, e-mail field, button); the toolbar is found by
        // id in slot 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener forgotEmailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.mLoginLiveData.getValue()
            //         is model.mLoginLiveData.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(forgotEmail);
            // localize variables for thread safety
            // model
            nl.zenvozo.adesysalarm.ui.login.forgot_password.ForgotViewModel model = mModel;
            // model.mLoginLiveData
            androidx.lifecycle.MutableLiveData<java.lang.String> modelMLoginLiveData = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.mLoginLiveData != null
            boolean modelMLoginLiveDataJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelMLoginLiveData = model.getMLoginLiveData();

                modelMLoginLiveDataJavaLangObjectNull = (modelMLoginLiveData) != (null);
                if (modelMLoginLiveDataJavaLangObjectNull) {




                    modelMLoginLiveData.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityForgetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityForgetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable slots: 0 is model.mLoginLiveData and 1 is
        // model.mLoginPasswordMediator. They must match the switch in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[1]
            , (android.widget.Button) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.forgotEmail.setTag(null);
        this.forgotPassword.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new nl.zenvozo.adesysalarm.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidation bit and is part of every mask in executeBindings.
                mDirtyFlags = 0x8L;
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
        // Variable id 2 is the model (BR.model).
        if (nl.zenvozo.adesysalarm.BR.model == variableId) {
            setModel((nl.zenvozo.adesysalarm.ui.login.forgot_password.ForgotViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable nl.zenvozo.adesysalarm.ui.login.forgot_password.ForgotViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x4 is the model bit, part of both LiveData masks.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(nl.zenvozo.adesysalarm.BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelMLoginLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelMLoginPasswordMediator((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelMLoginLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> ModelMLoginLiveData, int fieldId) {
        if (fieldId == nl.zenvozo.adesysalarm.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMLoginPasswordMediator(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ModelMLoginPasswordMediator, int fieldId) {
        if (fieldId == nl.zenvozo.adesysalarm.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        nl.zenvozo.adesysalarm.ui.login.forgot_password.ForgotViewModel model = mModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelMLoginLiveData = null;
        java.lang.String modelMLoginLiveDataGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> modelMLoginPasswordMediator = null;
        java.lang.Boolean modelMLoginPasswordMediatorGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelMLoginPasswordMediatorGetValue = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // Runs when mLoginLiveData, the model or everything changed (0x1 | 0x4 | 0x8).
            if ((dirtyFlags & 0xdL) != 0) {

                    if (model != null) {
                        // read model.mLoginLiveData
                        modelMLoginLiveData = model.getMLoginLiveData();
                    }
                    updateLiveDataRegistration(0, modelMLoginLiveData);


                    if (modelMLoginLiveData != null) {
                        // read model.mLoginLiveData.getValue()
                        modelMLoginLiveDataGetValue = modelMLoginLiveData.getValue();
                    }
            }
            // Runs when mLoginPasswordMediator, the model or everything changed (0x2 | 0x4 | 0x8).
            if ((dirtyFlags & 0xeL) != 0) {

                    if (model != null) {
                        // read model.mLoginPasswordMediator
                        modelMLoginPasswordMediator = model.getMLoginPasswordMediator();
                    }
                    updateLiveDataRegistration(1, modelMLoginPasswordMediator);


                    if (modelMLoginPasswordMediator != null) {
                        // read model.mLoginPasswordMediator.getValue()
                        modelMLoginPasswordMediatorGetValue = modelMLoginPasswordMediator.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(model.mLoginPasswordMediator.getValue())
                    // A value that is not set yet counts as false, so the button starts disabled.
                    androidxDatabindingViewDataBindingSafeUnboxModelMLoginPasswordMediatorGetValue = ViewDataBinding.safeUnbox(modelMLoginPasswordMediatorGetValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            // setText skips the call when the text is already equal, so the two-way binding does
            // not loop or move the cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.forgotEmail, modelMLoginLiveDataGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.forgotEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, forgotEmailandroidTextAttrChanged);
            this.forgotPassword.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // api target 1

            this.forgotPassword.setEnabled(androidxDatabindingViewDataBindingSafeUnboxModelMLoginPasswordMediatorGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        nl.zenvozo.adesysalarm.ui.login.forgot_password.ForgotViewModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // A click with no model bound is ignored.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.onGetNewPasswordPressed();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.mLoginLiveData
        flag 1 (0x2L): model.mLoginPasswordMediator
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
