/*
 * Binds the fragment_verification layout to a VerifyAlarmViewModel: the constructor maps the
 * inflated views into a 20-slot array, fills the base class's public fields and its own private
 * view fields, and creates two click callbacks. Changes to the model, to four LiveData fields of
 * the model or to the keyboard set bits in mDirtyFlags under a lock. executeBindings then takes
 * and clears those bits and updates only the views whose bits are set, finishing with the included
 * keyboard binding. Clicks come back through _internalCallbackOnClick with a numeric source id
 * that picks the model method to call.
 */
package nl.zenvozo.adesysalarm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nl.zenvozo.adesysalarm.R;

/**
 * Implementing Listener is what lets the two callback objects built in the constructor call
 * _internalCallbackOnClick with their ids 1 and 2.
 */
public class FragmentVerificationBindingImpl extends FragmentVerificationBinding implements nl.zenvozo.adesysalarm.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 of the binding array holds the view that contains the keyboard include; the
        // include's binding goes into slot 11 and is built from R.layout.keyboard.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1,
            new String[] {"keyboard"},
            new int[] {11},
            new int[] {R.layout.keyboard});
        // Views with these ids land in slots 12 to 19; the private constructor casts each slot to
        // a fixed view type, so a slot number here must match the index read there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.alarm_progressbar, 12);
        sViewsWithIds.put(R.id.pin_keyboard_frame, 13);
        sViewsWithIds.put(R.id.frame_pinblocks, 14);
        sViewsWithIds.put(R.id.alarm_is_already_handled_frame, 15);
        sViewsWithIds.put(R.id.alarm_is_already_handled_text, 16);
        sViewsWithIds.put(R.id.verification_detail_error_layout, 17);
        sViewsWithIds.put(R.id.verification_error_image, 18);
        sViewsWithIds.put(R.id.verification_error_message, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.Button mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    /**
     * Both callbacks are created once in the constructor: mCallback15 carries id 1 and goes on
     * mboundView9, mCallback16 carries id 2 and goes on forgetBtn.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback16;

    /**
     * mapBindings walks the root's view tree into an array of 20 entries, matching the 20 slots
     * used below, before the private constructor picks the views out of it.
     */
    public FragmentVerificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private FragmentVerificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of observed local fields, ids 0 to 4 in onFieldChange; the casts take
        // each public view from its slot, for example verificationSubtitle from slot 2 and
        // forgetBtn from slot 10.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (nl.zenvozo.adesysalarm.utils.ZenvozoProgressBar) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[14]
            , (nl.zenvozo.adesysalarm.databinding.KeyboardBinding) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[2]
            );
        // Each bound view's lookup tag is cleared once the view is held in a field.
        this.forgetBtn.setTag(null);
        // Marks the keyboard binding as contained in this one; invalidateAll, hasPendingBindings,
        // setLifecycleOwner and executeBindings also pass their work to it directly.
        setContainedBinding(this.keyboard);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.Button) bindings[9];
        this.mboundView9.setTag(null);
        this.verificationSubtitle.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback15 = new nl.zenvozo.adesysalarm.generated.callback.OnClickListener(this, 1);
        mCallback16 = new nl.zenvozo.adesysalarm.generated.callback.OnClickListener(this, 2);
        // Runs after the fields and callbacks exist, so the first pass can reach every view and
        // both listeners; it replaces the all-ones starting value of mDirtyFlags with 0x40.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone forces a full pass, because every mask tested in executeBindings
                // (0x6f, 0x61, 0x62, 0x64, 0x60, 0x68) includes it, and it is the only bit that
                // attaches the click listeners.
                mDirtyFlags = 0x40L;
        }
        // The keyboard keeps its own dirty flags, so it is invalidated separately before the
        // rebind is requested.
        keyboard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work is reported if this binding's flags or the keyboard's own pending state
            // say so; the keyboard is only asked when this binding has nothing pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (keyboard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only BR.model is accepted; any other id changes nothing and returns false, telling the
     * caller the variable does not belong to this layout.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (nl.zenvozo.adesysalarm.BR.model == variableId) {
            setModel((nl.zenvozo.adesysalarm.ui.verify_alarm.VerifyAlarmViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x20, which every model branch of executeBindings tests, so a new model rereads all
     * four LiveData fields, re-registers their observers and refreshes the keyboard listener; 0x40
     * is not set, so the click listeners stay in place because they read mModel only at click
     * time.
     */
    public void setModel(@Nullable nl.zenvozo.adesysalarm.ui.verify_alarm.VerifyAlarmViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(nl.zenvozo.adesysalarm.BR.model);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@NonNull androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        keyboard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the updateLiveDataRegistration calls in executeBindings: 0 mediator, 1
        // shouldHandleAlarm, 2 startAlarm, 3 currentPin, and 4 is the keyboard binding; an unknown
        // id marks nothing and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelMPin2EnteredMediator((androidx.lifecycle.MediatorLiveData<nl.zenvozo.adesysalarm.helper.BasePinViewModel.PinEnteredViewState>) object, fieldId);
            case 1 :
                return onChangeModelShouldHandleAlarm((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelStartAlarm((androidx.lifecycle.MutableLiveData<nl.zenvozo.adesysalarm.ui.device_detail.viewitems.AlarmViewData>) object, fieldId);
            case 3 :
                return onChangeModelCurrentPin((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeKeyboard((nl.zenvozo.adesysalarm.databinding.KeyboardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelMPin2EnteredMediator(androidx.lifecycle.MediatorLiveData<nl.zenvozo.adesysalarm.helper.BasePinViewModel.PinEnteredViewState> ModelMPin2EnteredMediator, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; returning true asks the base class to
        // schedule a rebind, while any other field id is ignored.
        if (fieldId == nl.zenvozo.adesysalarm.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShouldHandleAlarm(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelShouldHandleAlarm, int fieldId) {
        if (fieldId == nl.zenvozo.adesysalarm.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStartAlarm(androidx.lifecycle.MutableLiveData<nl.zenvozo.adesysalarm.ui.device_detail.viewitems.AlarmViewData> ModelStartAlarm, int fieldId) {
        if (fieldId == nl.zenvozo.adesysalarm.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCurrentPin(androidx.lifecycle.MutableLiveData<java.lang.String> ModelCurrentPin, int fieldId) {
        if (fieldId == nl.zenvozo.adesysalarm.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeKeyboard(nl.zenvozo.adesysalarm.databinding.KeyboardBinding Keyboard, int fieldId) {
        if (fieldId == nl.zenvozo.adesysalarm.BR._all) {
            synchronized(this) {
                    // Bit 0x10 is part of no mask tested in executeBindings; the keyboard's own
                    // updates run through executeBindingsOn at the end of every pass.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared inside the lock, so a change that arrives while views are
        // being updated sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so every step of this pass uses the same instance
        // even if setModel runs meanwhile.
        nl.zenvozo.adesysalarm.ui.verify_alarm.VerifyAlarmViewModel model = mModel;
        java.lang.String mboundView8Text = null;
        android.graphics.drawable.Drawable mboundView4Drawable = null;
        android.graphics.drawable.Drawable mboundView3Drawable = null;
        int modelMPin2EnteredMediatorGetValueColor = 0;
        int contextCompatGetColorModelMPin2EnteredMediatorGetValueColor = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelCurrentPin = null;
        boolean notAndroidxDatabindingViewDataBindingSafeUnboxModelShouldHandleAlarmGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelShouldHandleAlarm = null;
        java.lang.Boolean modelShouldHandleAlarmGetValue = null;
        androidx.lifecycle.MediatorLiveData<nl.zenvozo.adesysalarm.helper.BasePinViewModel.PinEnteredViewState> modelMPin2EnteredMediator = null;
        androidx.lifecycle.MutableLiveData<nl.zenvozo.adesysalarm.ui.device_detail.viewitems.AlarmViewData> modelStartAlarm = null;
        nl.zenvozo.adesysalarm.ui.device_detail.viewitems.AlarmViewData modelStartAlarmGetValue = null;
        int modelCurrentPinGetValueLength = 0;
        nl.zenvozo.adesysalarm.utils.OnKeyboardClick modelOnKeyboardClick = null;
        int modelMPin2EnteredMediatorGetValueText = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelShouldHandleAlarmGetValue = false;
        java.lang.String modelStartAlarmGetValueAlarmDataTitleArgs = null;
        nl.zenvozo.adesysalarm.data.Devices.RealAlarmModel modelStartAlarmGetValueAlarmData = null;
        java.lang.String modelCurrentPinGetValue = null;
        nl.zenvozo.adesysalarm.helper.BasePinViewModel.PinEnteredViewState modelMPin2EnteredMediatorGetValue = null;
        boolean modelCurrentPinGetValueLengthLessThan4 = false;
        java.lang.String modelStartAlarmGetValueAlarmDataBodyArgs = null;
        java.lang.String verificationSubtitleText = null;
        android.graphics.drawable.Drawable mboundView5Drawable = null;
        boolean modelCurrentPinGetValueLengthLessThan1 = false;
        boolean modelCurrentPinGetValueLengthLessThan2 = false;
        boolean modelCurrentPinGetValueLengthLessThan3 = false;
        android.graphics.drawable.Drawable mboundView6Drawable = null;

        // All model reads are skipped when only the keyboard bit 0x10 is set, since 0x6f covers
        // bits 0x1 to 0x8, 0x20 and 0x40.
        if ((dirtyFlags & 0x6fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (model != null) {
                        // read model.mPin2EnteredMediator
                        modelMPin2EnteredMediator = model.getMPin2EnteredMediator();
                    }
                    // Observes the mediator as local field 0 so its changes reach onFieldChange; a
                    // null here, as with a null model, drops any earlier registration.
                    updateLiveDataRegistration(0, modelMPin2EnteredMediator);


                    if (modelMPin2EnteredMediator != null) {
                        // read model.mPin2EnteredMediator.getValue()
                        modelMPin2EnteredMediatorGetValue = modelMPin2EnteredMediator.getValue();
                    }

                    // Without a view state the text and color resource ids both stay 0.
                    if (modelMPin2EnteredMediatorGetValue != null) {
                        // read model.mPin2EnteredMediator.getValue().getColor()
                        modelMPin2EnteredMediatorGetValueColor = modelMPin2EnteredMediatorGetValue.getColor();
                        // read model.mPin2EnteredMediator.getValue().getText()
                        modelMPin2EnteredMediatorGetValueText = modelMPin2EnteredMediatorGetValue.getText();
                    }


                    // read ContextCompat.getColor(model.mPin2EnteredMediator.getValue().getColor())
                    contextCompatGetColorModelMPin2EnteredMediatorGetValueColor = androidx.core.content.ContextCompat.getColor(getRoot().getContext(), modelMPin2EnteredMediatorGetValueColor);
            }

            if ((dirtyFlags & 0x62L) != 0) {

                    if (model != null) {
                        // read model.shouldHandleAlarm
                        modelShouldHandleAlarm = model.getShouldHandleAlarm();
                    }
                    // Observed as local field 1, matching case 1 in onFieldChange.
                    updateLiveDataRegistration(1, modelShouldHandleAlarm);


                    if (modelShouldHandleAlarm != null) {
                        // read model.shouldHandleAlarm.getValue()
                        modelShouldHandleAlarmGetValue = modelShouldHandleAlarm.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(model.shouldHandleAlarm.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxModelShouldHandleAlarmGetValue = ViewDataBinding.safeUnbox(modelShouldHandleAlarmGetValue);
                    // read !ViewDataBinding.safeUnbox(model.shouldHandleAlarm.getValue())
                    notAndroidxDatabindingViewDataBindingSafeUnboxModelShouldHandleAlarmGetValue = !androidxDatabindingViewDataBindingSafeUnboxModelShouldHandleAlarmGetValue;
                // A null or false shouldHandleAlarm gives the reject message and true gives the
                // approve message, because safeUnbox maps null to false before the negation.
                if((dirtyFlags & 0x62L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxModelShouldHandleAlarmGetValue) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // read !ViewDataBinding.safeUnbox(model.shouldHandleAlarm.getValue()) ? R.string.verification_alarm_reject_message : R.string.verification_alarm_approve_message
                mboundView8Text = ((notAndroidxDatabindingViewDataBindingSafeUnboxModelShouldHandleAlarmGetValue) ? (mboundView8.getResources().getString(R.string.verification_alarm_reject_message)) : (mboundView8.getResources().getString(R.string.verification_alarm_approve_message)));
            }

            if ((dirtyFlags & 0x64L) != 0) {

                    if (model != null) {
                        // read model.startAlarm
                        modelStartAlarm = model.getStartAlarm();
                    }
                    // Observed as local field 2, so a new alarm value refreshes the subtitle.
                    updateLiveDataRegistration(2, modelStartAlarm);


                    if (modelStartAlarm != null) {
                        // read model.startAlarm.getValue()
                        modelStartAlarmGetValue = modelStartAlarm.getValue();
                    }

                    if (modelStartAlarmGetValue != null) {
                        // read model.startAlarm.getValue().getAlarmData()
                        modelStartAlarmGetValueAlarmData = modelStartAlarmGetValue.getAlarmData();
                    }

                    if (modelStartAlarmGetValueAlarmData != null) {
                        // read model.startAlarm.getValue().getAlarmData().getBodyArgs()
                        modelStartAlarmGetValueAlarmDataBodyArgs = modelStartAlarmGetValueAlarmData.getBodyArgs();
                        // read model.startAlarm.getValue().getAlarmData().getTitleArgs()
                        modelStartAlarmGetValueAlarmDataTitleArgs = modelStartAlarmGetValueAlarmData.getTitleArgs();
                    }

                    // Body args fill the first format argument and title args the second; when
                    // startAlarm, its value or its alarm data is null, both arguments stay null.
                    verificationSubtitleText = verificationSubtitle.getResources().getString(R.string.verification_fragment_subtitle, modelStartAlarmGetValueAlarmDataBodyArgs, modelStartAlarmGetValueAlarmDataTitleArgs);
            }

            // onKeyboardClick comes from a plain getter and is not observed, so the keyboard
            // listener changes only when the model is replaced or everything is invalidated (mask
            // 0x60).
            if ((dirtyFlags & 0x60L) != 0) {

                    if (model != null) {
                        // read model.onKeyboardClick
                        modelOnKeyboardClick = model.getOnKeyboardClick();
                    }
            }

            if ((dirtyFlags & 0x68L) != 0) {

                    if (model != null) {
                        // read model.currentPin
                        modelCurrentPin = model.getCurrentPin();
                    }
                    // Observed as local field 3, so each typed digit refreshes the four dots.
                    updateLiveDataRegistration(3, modelCurrentPin);


                    if (modelCurrentPin != null) {
                        // read model.currentPin.getValue()
                        modelCurrentPinGetValue = modelCurrentPin.getValue();
                    }

                    // A null PIN keeps the length at 0, so all four dots show un_selected_pin.
                    if (modelCurrentPinGetValue != null) {
                        modelCurrentPinGetValueLength = (modelCurrentPinGetValue.length());
                    }
                    // Dot k, from mboundView3 to mboundView6 for k 1 to 4, shows selected once the
                    // length is at least k. For example, "12" has length 2, so dots 1 and 2 are
                    // selected and dots 3 and 4 are not. Length 0 leaves all four unselected, and
                    // any length of 4 or more selects all four.
                    modelCurrentPinGetValueLengthLessThan1 = (modelCurrentPinGetValueLength < (1));
                    modelCurrentPinGetValueLengthLessThan4 = (modelCurrentPinGetValueLength < (4));
                    modelCurrentPinGetValueLengthLessThan2 = (modelCurrentPinGetValueLength < (2));
                    modelCurrentPinGetValueLengthLessThan3 = (modelCurrentPinGetValueLength < (3));
                // The bits 0x80 to 0x4000 set in these four checks go into the local copy only;
                // the drawable for each dot follows from the booleans above.
                if((dirtyFlags & 0x68L) != 0) {
                    if(modelCurrentPinGetValueLengthLessThan1) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x68L) != 0) {
                    if(modelCurrentPinGetValueLengthLessThan4) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x68L) != 0) {
                    if(modelCurrentPinGetValueLengthLessThan2) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x68L) != 0) {
                    if(modelCurrentPinGetValueLengthLessThan3) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // read model.currentPin.getValue().length() < 1 ? @drawable/un_selected_pin : @drawable/selected_pin
                mboundView3Drawable = ((modelCurrentPinGetValueLengthLessThan1) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.un_selected_pin)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.selected_pin)));
                // read model.currentPin.getValue().length() < 4 ? @drawable/un_selected_pin : @drawable/selected_pin
                mboundView6Drawable = ((modelCurrentPinGetValueLengthLessThan4) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView6.getContext(), R.drawable.un_selected_pin)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView6.getContext(), R.drawable.selected_pin)));
                // read model.currentPin.getValue().length() < 2 ? @drawable/un_selected_pin : @drawable/selected_pin
                mboundView4Drawable = ((modelCurrentPinGetValueLengthLessThan2) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView4.getContext(), R.drawable.un_selected_pin)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView4.getContext(), R.drawable.selected_pin)));
                // read model.currentPin.getValue().length() < 3 ? @drawable/un_selected_pin : @drawable/selected_pin
                mboundView5Drawable = ((modelCurrentPinGetValueLengthLessThan3) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView5.getContext(), R.drawable.un_selected_pin)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView5.getContext(), R.drawable.selected_pin)));
            }
        }
        // Listeners are attached only on full invalidation because the callback objects never
        // change and look up the model when clicked.
        if ((dirtyFlags & 0x40L) != 0) {

            this.forgetBtn.setOnClickListener(mCallback16);
            this.mboundView9.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // A null model passes a null key listener to the keyboard.
            this.keyboard.setKeyListener(modelOnKeyboardClick);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, mboundView3Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView4, mboundView4Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView5, mboundView5Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView6, mboundView6Drawable);
        }
        // Text and color come from the same mediator value, so both are updated together under bit
        // 0x1.
        if ((dirtyFlags & 0x61L) != 0) {

            this.mboundView7.setText(modelMPin2EnteredMediatorGetValueText);
            this.mboundView7.setTextColor(contextCompatGetColorModelMPin2EnteredMediatorGetValueColor);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Goes through TextViewBindingAdapter rather than setText directly, unlike
            // mboundView7, whose value is a resource id.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, mboundView8Text);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.verificationSubtitle, verificationSubtitleText);
        }
        // Runs on every pass regardless of flags, so pending bindings in the included keyboard are
        // flushed together with this one.
        executeBindingsOn(keyboard);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        nl.zenvozo.adesysalarm.ui.verify_alarm.VerifyAlarmViewModel model = mModel;

        // Id 1 comes from mCallback15 on mboundView9 and id 2 from mCallback16 on forgetBtn; an
        // unknown id does nothing.
        switch(sourceId) {
            case 1: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                // A click that arrives while no model is set is ignored.
                if (modelJavaLangObjectNull) {

                    model.onOkPressedInHandledAlarm();
                }
                break;
            }
            case 2: {
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model != null
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    // forgetBtn's click ends here, in the model's codeEntered.
                    model.codeEntered();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
