/*
 * Connects the login layout to a LoginViewModel held in mModel. Views are collected once by
 * mapBindings. setModel, invalidateAll and LiveData changes reported through onFieldChange only
 * set bits in mDirtyFlags and request a rebind. executeBindings later reads the model's three
 * LiveData, re-registers their observers, and pushes text and the login button's enabled state
 * into the views. Edits in the e-mail and password fields flow back through the two inverse
 * listeners into the same LiveData, and clicks on the login button and forgot text reach
 * _internalCallbackOnClick. The methods here touch mDirtyFlags only inside synchronized blocks on
 * this binding.
 */
package nl.zenvozo.adesysalarm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nl.zenvozo.adesysalarm.R;

/**
 * Implements the click Listener so both callbacks reach _internalCallbackOnClick. Source id 1 is
 * loginBtn and source id 2 is loginForgot.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding implements nl.zenvozo.adesysalarm.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has none to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the array that mapBindings fills, for views found by id rather
     * than by binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 4 are the tagged views (root mainLayout, e-mail, password, login button,
        // forgot text); the error text is found by id in slot 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.login_errortext, 5);
    }
    // views
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Click listener for loginForgot, dispatched with source id 2; both callbacks are final fields
     * built once in the constructor.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener loginEmailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the e-mail field's text changes, once setTextWatcher has attached this
        // listener during a full pass.
        @Override
        public void onChange() {
            // Inverse of model.mLoginLiveData.getValue()
            //         is model.mLoginLiveData.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(loginEmail);
            // localize variables for thread safety
            // model
            nl.zenvozo.adesysalarm.ui.login.login.LoginViewModel model = mModel;
            // model.mLoginLiveData
            androidx.lifecycle.MutableLiveData<java.lang.String> modelMLoginLiveData = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.mLoginLiveData != null
            boolean modelMLoginLiveDataJavaLangObjectNull = false;



            // With no model set, or a model whose mLoginLiveData is null, the typed text is not
            // stored anywhere.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelMLoginLiveData = model.getMLoginLiveData();

                modelMLoginLiveDataJavaLangObjectNull = (modelMLoginLiveData) != (null);
                if (modelMLoginLiveDataJavaLangObjectNull) {




                    // Setting the value notifies the observer registered in slot 0, which marks
                    // bit 0x1 dirty and leads to a setText call carrying the same text.
                    modelMLoginLiveData.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern as the e-mail listener, writing the password field's text into
     * mPasswordLiveData, which is observed in slot 1.
     */
    private androidx.databinding.InverseBindingListener loginPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.mPasswordLiveData.getValue()
            //         is model.mPasswordLiveData.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(loginPassword);
            // localize variables for thread safety
            // model
            nl.zenvozo.adesysalarm.ui.login.login.LoginViewModel model = mModel;
            // model.mPasswordLiveData
            androidx.lifecycle.MutableLiveData<java.lang.String> modelMPasswordLiveData = null;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.mPasswordLiveData != null
            boolean modelMPasswordLiveDataJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelMPasswordLiveData = model.getMPasswordLiveData();

                modelMPasswordLiveDataJavaLangObjectNull = (modelMPasswordLiveData) != (null);
                if (modelMPasswordLiveDataJavaLangObjectNull) {




                    modelMPasswordLiveData.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the six-slot array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local observable slots: 0 is model.mLoginLiveData, 1 is model.mPasswordLiveData
        // and 2 is model.mLoginPasswordMediator. They must match the switch in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clearing the binding tags removes the markers mapBindings used to find these views;
        // mainLayout is also the root, which setRootTag then links to this binding so
        // DataBindingUtil.getBinding can find it.
        this.loginBtn.setTag(null);
        this.loginEmail.setTag(null);
        this.loginForgot.setTag(null);
        this.loginPassword.setTag(null);
        this.mainLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new nl.zenvozo.adesysalarm.generated.callback.OnClickListener(this, 1);
        // Both callbacks are created before invalidateAll schedules the first pass, which attaches
        // them under bit 0x10.
        mCallback2 = new nl.zenvozo.adesysalarm.generated.callback.OnClickListener(this, 2);
        // Schedules the first pass; until it runs, mDirtyFlags is non-zero, so hasPendingBindings
        // returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-invalidation bit and is part of every mask in executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Any set bit, including the all-ones start value, counts as pending.
     */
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
        // Returns false for any variable id other than BR.model, so callers can tell that the
        // layout does not declare it.
        boolean variableSet = true;
        // Variable id 2 is the model (BR.model).
        if (nl.zenvozo.adesysalarm.BR.model == variableId) {
            setModel((nl.zenvozo.adesysalarm.ui.login.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before marking it dirty, so the pass that requestRebind triggers reads the
     * new model; a null model is accepted and leaves both fields empty and the login button
     * disabled.
     */
    public void setModel(@Nullable nl.zenvozo.adesysalarm.ui.login.login.LoginViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x8 is the model bit, part of every LiveData mask.
            mDirtyFlags |= 0x8L;
        }
        // Tells listeners on this binding that its model property changed.
        notifyPropertyChanged(nl.zenvozo.adesysalarm.BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers here match the first argument of each updateLiveDataRegistration call in
        // executeBindings; a mismatch would set the wrong dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeModelMLoginLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelMPasswordLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelMLoginPasswordMediator((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelMLoginLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> ModelMLoginLiveData, int fieldId) {
        // LiveData changes are reported with BR._all; returning true makes the parent class
        // schedule a rebind, while any other field id is ignored.
        if (fieldId == nl.zenvozo.adesysalarm.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMPasswordLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> ModelMPasswordLiveData, int fieldId) {
        if (fieldId == nl.zenvozo.adesysalarm.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMLoginPasswordMediator(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ModelMLoginPasswordMediator, int fieldId) {
        // Mediator changes set 0x4, which only the 0x1c masks include, so only the login button's
        // enabled state is recomputed.
        if (fieldId == nl.zenvozo.adesysalarm.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking the flags and zeroing them under one lock means a change that arrives while the
        // views are updated sets fresh bits and requests another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mModel is read once, so the whole pass uses a single model even if setModel runs
        // meanwhile.
        nl.zenvozo.adesysalarm.ui.login.login.LoginViewModel model = mModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelMLoginLiveData = null;
        java.lang.String modelMLoginLiveDataGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelMPasswordLiveData = null;
        java.lang.String modelMPasswordLiveDataGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> modelMLoginPasswordMediator = null;
        java.lang.Boolean modelMLoginPasswordMediatorGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelMLoginPasswordMediatorGetValue = false;

        // 0x1f covers all five bits; each inner block then re-reads only the LiveData whose bits
        // are set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Runs when mLoginLiveData, the model or everything changed (0x1 | 0x8 | 0x10).
            if ((dirtyFlags & 0x19L) != 0) {

                    if (model != null) {
                        // read model.mLoginLiveData
                        modelMLoginLiveData = model.getMLoginLiveData();
                    }
                    // Moves the slot 0 observer onto the current LiveData, or drops it when the
                    // model or its LiveData is null, so a replaced model stops driving these
                    // views.
                    updateLiveDataRegistration(0, modelMLoginLiveData);


                    // A null LiveData leaves the value null, which empties the e-mail field below.
                    if (modelMLoginLiveData != null) {
                        // read model.mLoginLiveData.getValue()
                        modelMLoginLiveDataGetValue = modelMLoginLiveData.getValue();
                    }
            }
            // Runs when mPasswordLiveData, the model or everything changed (0x2 | 0x8 | 0x10).
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (model != null) {
                        // read model.mPasswordLiveData
                        modelMPasswordLiveData = model.getMPasswordLiveData();
                    }
                    updateLiveDataRegistration(1, modelMPasswordLiveData);


                    if (modelMPasswordLiveData != null) {
                        // read model.mPasswordLiveData.getValue()
                        modelMPasswordLiveDataGetValue = modelMPasswordLiveData.getValue();
                    }
            }
            // Runs when mLoginPasswordMediator, the model or everything changed (0x4 | 0x8 | 0x10).
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (model != null) {
                        // read model.mLoginPasswordMediator
                        modelMLoginPasswordMediator = model.getMLoginPasswordMediator();
                    }
                    // Slot 2 observes the mediator, whose value decides the login button's enabled
                    // state below.
                    updateLiveDataRegistration(2, modelMLoginPasswordMediator);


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
        if ((dirtyFlags & 0x1cL) != 0) {
            // api target 1

            this.loginBtn.setEnabled(androidxDatabindingViewDataBindingSafeUnboxModelMLoginPasswordMediatorGetValue);
        }
        // Bit 0x10 is set only by invalidateAll and by the all-ones start value, so click
        // listeners and text watchers are attached on full passes, not on every LiveData change or
        // model swap.
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            this.loginBtn.setOnClickListener(mCallback1);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginEmailandroidTextAttrChanged);
            this.loginForgot.setOnClickListener(mCallback2);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginPasswordandroidTextAttrChanged);
        }
        // For example, if only the password changed, dirtyFlags is 0x2: 0x2 & 0x19 is 0, so the
        // e-mail text is left alone, while 0x2 & 0x1a is 0x2, so the password text is set.
        if ((dirtyFlags & 0x19L) != 0) {
            // api target 1

            // setText skips the call when the text is already equal, so the two-way binding does
            // not loop or move the cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginEmail, modelMLoginLiveDataGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginPassword, modelMPasswordLiveDataGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        nl.zenvozo.adesysalarm.ui.login.login.LoginViewModel model = mModel;

        // Source ids come from the OnClickListener objects built in the constructor: 1 for
        // loginBtn and 2 for loginForgot; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                modelJavaLangObjectNull = (model) != (null);
                // A click while no model is set is ignored.
                if (modelJavaLangObjectNull) {

                    model.onLogin();
                }
                break;
            }
            case 2: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    model.onForgotMail();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.mLoginLiveData
        flag 1 (0x2L): model.mPasswordLiveData
        flag 2 (0x4L): model.mLoginPasswordMediator
        flag 3 (0x8L): model
        flag 4 (0x10L): null
    flag mapping end*/
}
