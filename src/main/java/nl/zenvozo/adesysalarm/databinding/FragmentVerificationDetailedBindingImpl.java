/*
 * Connects the alarm verification screen's views to a VerifyDetailedAlarmViewModel and keeps them
 * in step with its LiveData. Each observed source has a bit in mDirtyFlags: mPin2EnteredMediator
 * 0x1, shouldHandleAlarm 0x2, startAlarm 0x4, currentPin 0x8, the included keyboard 0x10, a new
 * model 0x20, and a full refresh 0x40. setModel, onFieldChange and invalidateAll set these bits
 * and request a rebind. executeBindings then takes and clears the mask, reads only the sources
 * whose bits are set, and writes the text, colors, pin dots and listeners. Clicks on four views
 * come back through _internalCallbackOnClick with a source id and are forwarded to whichever model
 * is set at click time.
 */
package nl.zenvozo.adesysalarm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nl.zenvozo.adesysalarm.R;

public class FragmentVerificationDetailedBindingImpl extends FragmentVerificationDetailedBinding implements nl.zenvozo.adesysalarm.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has 23 slots in all. The view in slot 1 hosts the included "keyboard" layout,
        // whose binding is placed in slot 13.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(1, 
            new String[] {"keyboard"},
            new int[] {13},
            new int[] {nl.zenvozo.adesysalarm.R.layout.keyboard});
        // Views found by id rather than by binding tag get fixed slots 14 to 22. Slots 0 to 12
        // belong to tagged views and slot 13 to the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(nl.zenvozo.adesysalarm.R.id.alarm_progressbar, 14);
        sViewsWithIds.put(nl.zenvozo.adesysalarm.R.id.segmented_verification_buttons, 15);
        sViewsWithIds.put(nl.zenvozo.adesysalarm.R.id.pin_keyboard_frame, 16);
        sViewsWithIds.put(nl.zenvozo.adesysalarm.R.id.frame_pinblocks, 17);
        sViewsWithIds.put(nl.zenvozo.adesysalarm.R.id.alarm_is_already_handled_frame, 18);
        sViewsWithIds.put(nl.zenvozo.adesysalarm.R.id.alarm_is_already_handled_text, 19);
        sViewsWithIds.put(nl.zenvozo.adesysalarm.R.id.verification_detail_error_layout, 20);
        sViewsWithIds.put(nl.zenvozo.adesysalarm.R.id.verification_error_image, 21);
        sViewsWithIds.put(nl.zenvozo.adesysalarm.R.id.verification_error_message, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView messageText;
    @NonNull
    private final android.widget.Button okButton;
    @NonNull
    private final android.widget.ImageView pin1Image;
    @NonNull
    private final android.widget.ImageView pin2Image;
    @NonNull
    private final android.widget.ImageView pin3Image;
    @NonNull
    private final android.widget.ImageView pin4Image;
    @NonNull
    private final android.widget.TextView pinStatusText;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    public FragmentVerificationDetailedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 23-element array at the slot numbers set
        // up in the static block. The private constructor casts each entry to its field's type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentVerificationDetailedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots, 0 to 4, that onFieldChange dispatches on. Each
        // argument's index must match the slot its view was mapped to.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (nl.zenvozo.adesysalarm.utils.ZenvozoProgressBar) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[17]
            , (nl.zenvozo.adesysalarm.databinding.KeyboardBinding) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (com.addisonelliott.segmentedbutton.SegmentedButton) bindings[3]
            , (com.addisonelliott.segmentedbutton.SegmentedButton) bindings[4]
            , (com.addisonelliott.segmentedbutton.SegmentedButtonGroup) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[2]
            );
        // Tags used to find views during mapping are cleared once each view is held in a field.
        this.forgetBtn.setTag(null);
        // Links the included keyboard binding to this one as its container.
        setContainedBinding(this.keyboard);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageText = (android.widget.TextView) bindings[10];
        this.messageText.setTag(null);
        this.okButton = (android.widget.Button) bindings[11];
        this.okButton.setTag(null);
        this.pin1Image = (android.widget.ImageView) bindings[5];
        this.pin1Image.setTag(null);
        this.pin2Image = (android.widget.ImageView) bindings[6];
        this.pin2Image.setTag(null);
        this.pin3Image = (android.widget.ImageView) bindings[7];
        this.pin3Image.setTag(null);
        this.pin4Image = (android.widget.ImageView) bindings[8];
        this.pin4Image.setTag(null);
        this.pinStatusText = (android.widget.TextView) bindings[9];
        this.pinStatusText.setTag(null);
        this.segmentedButtonAccept.setTag(null);
        this.segmentedButtonReject.setTag(null);
        this.verificationDetailedLayout.setTag(null);
        this.verificationSubtitle.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback19 = new nl.zenvozo.adesysalarm.generated.callback.OnClickListener(this, 3);
        mCallback17 = new nl.zenvozo.adesysalarm.generated.callback.OnClickListener(this, 1);
        mCallback20 = new nl.zenvozo.adesysalarm.generated.callback.OnClickListener(this, 4);
        mCallback18 = new nl.zenvozo.adesysalarm.generated.callback.OnClickListener(this, 2);
        // Forces the first executeBindings pass to fill every view and attach the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is assigned, not OR-ed. Every mask tested in executeBindings (0x61,
                // 0x62, 0x64, 0x68, 0x7f, 0x60, 0x40) includes 0x40, so this one bit reruns every
                // branch.
                mDirtyFlags = 0x40L;
        }
        // The included keyboard keeps its own flags, so it is invalidated separately to refresh
        // its views as well.
        keyboard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the same lock that executeBindings uses to take them, and
        // the keyboard's pending state counts too.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (keyboard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the model variable belongs to this layout. Any other id returns false so the caller
        // can tell it was not applied, and a value of the wrong type fails the cast.
        if (nl.zenvozo.adesysalarm.BR.model == variableId) {
            setModel((nl.zenvozo.adesysalarm.ui.verify_alarm_detailed.VerifyDetailedAlarmViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable nl.zenvozo.adesysalarm.ui.verify_alarm_detailed.VerifyDetailedAlarmViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x20 is part of every model-derived mask, so the next pass re-reads all four
            // LiveData sources from the new model and moves the observer registrations over to
            // them.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(nl.zenvozo.adesysalarm.BR.model);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the keyboard so LiveData it observes follows the same
        // lifecycle.
        keyboard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration in executeBindings.
        // Slot n sets bit 1 << n, for example slot 3 (currentPin) sets 0x8.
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
        // Only the BR._all field id marks the source dirty and returns true. Any other id returns
        // false and causes no rebind.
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
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed inside the lock. A change that arrives while the
            // views are being written sets a fresh bit and triggers another pass instead of being
            // wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // read the model once so all bindings below use the same instance
        nl.zenvozo.adesysalarm.ui.verify_alarm_detailed.VerifyDetailedAlarmViewModel model = mModel;
        // Locals keep their defaults (null, 0, false) when their branch does not run. Each one is
        // written to a view only under the same mask that computes it.
        java.lang.String modelShouldHandleAlarmGetResourcesStringVerificationAlarmApproveMessageModelShouldHandleAlarmGetResourcesGetStringVerificationAlarmRejectMessage = null;
        nl.zenvozo.adesysalarm.utils.OnKeyboardClick modelOnKeyboardClick = null;
        int contextCompatGetColorModelMPin2EnteredMediatorGetValueColor = 0;
        java.lang.Boolean modelShouldHandleAlarmGetValue = null;
        androidx.lifecycle.MutableLiveData<nl.zenvozo.adesysalarm.ui.device_detail.viewitems.AlarmViewData> modelStartAlarm = null;
        java.lang.String stringFormatVerificationFragmentSubtitleModelStartAlarmGetValueGetAlarmDataGetBodyArgsModelStartAlarmGetValueGetAlarmDataGetTitleArgs = null;
        androidx.lifecycle.MediatorLiveData<nl.zenvozo.adesysalarm.helper.BasePinViewModel.PinEnteredViewState> modelMPin2EnteredMediator = null;
        boolean modelCurrentPinGetValueLengthLessThan1 = false;
        android.graphics.drawable.Drawable pin1ImageDrawable = null;
        boolean modelCurrentPinGetValueLengthLessThan4 = false;
        android.graphics.drawable.Drawable pin4ImageDrawable = null;
        android.graphics.drawable.Drawable pin2ImageDrawable = null;
        android.graphics.drawable.Drawable pin3ImageDrawable = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelCurrentPin = null;
        java.lang.String modelCurrentPinGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelShouldHandleAlarmGetValue = false;
        int modelMPin2EnteredMediatorGetValueText = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> modelShouldHandleAlarm = null;
        int modelMPin2EnteredMediatorGetValueColor = 0;
        nl.zenvozo.adesysalarm.helper.BasePinViewModel.PinEnteredViewState modelMPin2EnteredMediatorGetValue = null;
        int modelCurrentPinGetValueLength = 0;

        // 0x61 means the mediator changed, a new model was set, or everything was invalidated.
        if ((dirtyFlags & 0x61L) != 0) {



                // read model.mPin2EnteredMediator
            modelMPin2EnteredMediator = (model != null) ? model.getMPin2EnteredMediator() : null;
            // Observing the current mediator in slot 0 makes its later updates come back as
            // onFieldChange case 0.
            updateLiveDataRegistration(0, modelMPin2EnteredMediator);


            if (modelMPin2EnteredMediator != null) {
                // read model.mPin2EnteredMediator.getValue()
                modelMPin2EnteredMediatorGetValue = modelMPin2EnteredMediator.getValue();
            }

            if((dirtyFlags & 0x61L) != 0) {
                // getColor yields a color resource id, resolved through ContextCompat below.
                // getText yields a string resource id that pinStatusText.setText(int) looks up.
                if(modelMPin2EnteredMediatorGetValue != null) {
                    // read model.mPin2EnteredMediator.getValue().getColor()
                    modelMPin2EnteredMediatorGetValueColor = modelMPin2EnteredMediatorGetValue.getColor();
                    // read model.mPin2EnteredMediator.getValue().getText()
                    modelMPin2EnteredMediatorGetValueText = modelMPin2EnteredMediatorGetValue.getText();
                }


                // read ContextCompat.getColor(getRoot().getContext(), model.mPin2EnteredMediator.getValue().getColor())
                contextCompatGetColorModelMPin2EnteredMediatorGetValueColor = androidx.core.content.ContextCompat.getColor(getRoot().getContext(), modelMPin2EnteredMediatorGetValueColor);
            }
        }
        if ((dirtyFlags & 0x62L) != 0) {



                // read model.shouldHandleAlarm
                modelShouldHandleAlarm = (model != null) ? model.getShouldHandleAlarm() : null;
                // Slot 1 links shouldHandleAlarm updates to bit 0x2.
                updateLiveDataRegistration(1, modelShouldHandleAlarm);


            if (modelShouldHandleAlarm != null) {
                // read model.shouldHandleAlarm.getValue()
                modelShouldHandleAlarmGetValue = modelShouldHandleAlarm.getValue();
            }

                // read ViewDataBinding.safeUnbox(model.shouldHandleAlarm.getValue())
                androidxDatabindingViewDataBindingSafeUnboxModelShouldHandleAlarmGetValue = ViewDataBinding.safeUnbox(modelShouldHandleAlarmGetValue);
            if((dirtyFlags & 0x62L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxModelShouldHandleAlarmGetValue) {
                        dirtyFlags |= 0x4000L;
                } else {
                        dirtyFlags |= 0x2000L;
                }
            }
            // For example, true selects verification_alarm_approve_message, while false or null
            // selects verification_alarm_reject_message. Both are read from messageText's
            // resources.
            if((dirtyFlags & 0x62L) != 0) {
                // read ViewDataBinding.safeUnbox(model.shouldHandleAlarm.getValue()) ? R.string.verification_alarm_approve_message : R.string.verification_alarm_reject_message
                modelShouldHandleAlarmGetResourcesStringVerificationAlarmApproveMessageModelShouldHandleAlarmGetResourcesGetStringVerificationAlarmRejectMessage = ((androidxDatabindingViewDataBindingSafeUnboxModelShouldHandleAlarmGetValue) ? (messageText.getResources().getString(R.string.verification_alarm_approve_message)) : (messageText.getResources().getString(R.string.verification_alarm_reject_message)));
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {



                // read model.startAlarm
                modelStartAlarm = (model != null) ? model.getStartAlarm() : null;
                // Slot 2 links startAlarm updates to bit 0x4.
                updateLiveDataRegistration(2, modelStartAlarm);


                // read model.startAlarm.getValue()
                nl.zenvozo.adesysalarm.ui.device_detail.viewitems.AlarmViewData modelStartAlarmGetValue = null;
                if (modelStartAlarm != null) {
                    modelStartAlarmGetValue = modelStartAlarm.getValue();
                }
                // read model.startAlarm.getValue().getAlarmData()
                nl.zenvozo.adesysalarm.data.Devices.RealAlarmModel modelStartAlarmGetValueGetAlarmData = null;
                // Each link in the startAlarm, alarm data, args chain is null-checked, so a gap
                // anywhere leaves both args null instead of throwing.
                if (modelStartAlarmGetValue != null) {
                    // read model.startAlarm.getValue().getAlarmData()
                    modelStartAlarmGetValueGetAlarmData = modelStartAlarmGetValue.getAlarmData();
                }



                // read model.startAlarm.getValue().getAlarmData().getBodyArgs()
                java.lang.String modelStartAlarmGetValueGetAlarmDataGetBodyArgs = null;
                // read model.startAlarm.getValue().getAlarmData().getTitleArgs()
                java.lang.String modelStartAlarmGetValueGetAlarmDataGetTitleArgs = null;
                if (modelStartAlarmGetValueGetAlarmData != null) {
                    // read model.startAlarm.getValue().getAlarmData().getBodyArgs()
                    modelStartAlarmGetValueGetAlarmDataGetBodyArgs = modelStartAlarmGetValueGetAlarmData.getBodyArgs();
                    // read model.startAlarm.getValue().getAlarmData().getTitleArgs()
                    modelStartAlarmGetValueGetAlarmDataGetTitleArgs = modelStartAlarmGetValueGetAlarmData.getTitleArgs();
                }


                // read StringFormat(R.string.verification_fragment_subtitle, model.startAlarm.getValue().getAlarmData().getBodyArgs(), model.startAlarm.getValue().getAlarmData().getTitleArgs())
                stringFormatVerificationFragmentSubtitleModelStartAlarmGetValueGetAlarmDataGetBodyArgsModelStartAlarmGetValueGetAlarmDataGetTitleArgs = verificationSubtitle.getResources().getString(R.string.verification_fragment_subtitle, modelStartAlarmGetValueGetAlarmDataGetBodyArgs, modelStartAlarmGetValueGetAlarmDataGetTitleArgs);
        }
        if ((dirtyFlags & 0x7fL) != 0) {



                // read model.onKeyboardClick
                modelOnKeyboardClick = ((dirtyFlags & 0x60L) != 0) ? ((model != null) ? model.getOnKeyboardClick() : null) : null;
        }
        if ((dirtyFlags & 0x68L) != 0) {



                // read model.currentPin
                modelCurrentPin = (model != null) ? model.getCurrentPin() : null;
                // Slot 3 links currentPin updates to bit 0x8.
                updateLiveDataRegistration(3, modelCurrentPin);


            if (modelCurrentPin != null) {
                // read model.currentPin.getValue()
                modelCurrentPinGetValue = modelCurrentPin.getValue();
            }


            // A null PIN keeps the length at 0, so all four dots show as unselected.
            if (modelCurrentPinGetValue != null) {
                // read model.currentPin.getValue().length()
                modelCurrentPinGetValueLength = modelCurrentPinGetValue.length();
            }


                // read model.currentPin.getValue().length() < 1
                modelCurrentPinGetValueLengthLessThan1 = (modelCurrentPinGetValueLength) < (1);
                // read model.currentPin.getValue().length() < 4
                modelCurrentPinGetValueLengthLessThan4 = (modelCurrentPinGetValueLength) < (4);
                // read model.currentPin.getValue().length() < 2
                boolean modelCurrentPinGetValueLengthLessThan2 = (modelCurrentPinGetValueLength) < (2);
                // read model.currentPin.getValue().length() < 3
                boolean modelCurrentPinGetValueLengthLessThan3 = (modelCurrentPinGetValueLength) < (3);
            if((dirtyFlags & 0x68L) != 0) {
                if(modelCurrentPinGetValueLengthLessThan1) {
                        dirtyFlags |= 0x10000L;
                } else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x68L) != 0) {
                if(modelCurrentPinGetValueLengthLessThan4) {
                        dirtyFlags |= 0x1000L;
                } else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x68L) != 0) {
                if(modelCurrentPinGetValueLengthLessThan2) {
                        dirtyFlags |= 0x100L;
                } else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x68L) != 0) {
                if(modelCurrentPinGetValueLengthLessThan3) {
                        dirtyFlags |= 0x400L;
                } else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x68L) != 0) {
                // read model.currentPin.getValue().length() < 1 ? R.drawable.un_selected_pin : R.drawable.selected_pin
                pin1ImageDrawable = ((modelCurrentPinGetValueLengthLessThan1) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(pin1Image.getContext(), R.drawable.un_selected_pin)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(pin1Image.getContext(), R.drawable.selected_pin)));
            }
            if((dirtyFlags & 0x68L) != 0) {
                // read model.currentPin.getValue().length() < 4 ? R.drawable.un_selected_pin : R.drawable.selected_pin
                pin4ImageDrawable = ((modelCurrentPinGetValueLengthLessThan4) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(pin4Image.getContext(), R.drawable.un_selected_pin)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(pin4Image.getContext(), R.drawable.selected_pin)));
            }
            if((dirtyFlags & 0x68L) != 0) {
                // read model.currentPin.getValue().length() < 2 ? R.drawable.un_selected_pin : R.drawable.selected_pin
                pin2ImageDrawable = ((modelCurrentPinGetValueLengthLessThan2) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(pin2Image.getContext(), R.drawable.un_selected_pin)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(pin2Image.getContext(), R.drawable.selected_pin)));
            }
            if((dirtyFlags & 0x68L) != 0) {
                // read model.currentPin.getValue().length() < 3 ? R.drawable.un_selected_pin : R.drawable.selected_pin
                pin3ImageDrawable = ((modelCurrentPinGetValueLengthLessThan3) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(pin3Image.getContext(), R.drawable.un_selected_pin)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(pin3Image.getContext(), R.drawable.selected_pin)));
            }
        }
        // The callbacks are final and read mModel only when clicked, so they are attached only on
        // a full refresh, not each time the model changes.
        if ((dirtyFlags & 0x40L) != 0) {

            this.forgetBtn.setOnClickListener(mCallback20);
            this.okButton.setOnClickListener(mCallback19);
            this.segmentedButtonAccept.setOnClickListener(mCallback17);
            this.segmentedButtonReject.setOnClickListener(mCallback18);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // A new model replaces the keyboard's key listener.
            this.keyboard.setKeyListener(modelOnKeyboardClick);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, modelShouldHandleAlarmGetResourcesStringVerificationAlarmApproveMessageModelShouldHandleAlarmGetResourcesGetStringVerificationAlarmRejectMessage);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.pin1Image, pin1ImageDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.pin2Image, pin2ImageDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.pin3Image, pin3ImageDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.pin4Image, pin4ImageDrawable);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The text is a string resource id and the color an already-resolved color int, both
            // taken from the mediator's PinEnteredViewState.
            this.pinStatusText.setText(modelMPin2EnteredMediatorGetValueText);
            this.pinStatusText.setTextColor(contextCompatGetColorModelMPin2EnteredMediatorGetValueColor);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.verificationSubtitle, stringFormatVerificationFragmentSubtitleModelStartAlarmGetValueGetAlarmDataGetBodyArgsModelStartAlarmGetValueGetAlarmDataGetTitleArgs);
        }
        // Runs the included keyboard's pending bindings in the same pass, after this layout's own
        // views are set.
        executeBindingsOn(keyboard);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each OnClickListener wrapper in the constructor. 1 and 2
        // call onSelected with true or false, 3 calls onOkPressedInHandledAlarm, and 4 calls
        // codeEntered.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                nl.zenvozo.adesysalarm.ui.verify_alarm_detailed.VerifyDetailedAlarmViewModel model = mModel;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onSelected(true);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                nl.zenvozo.adesysalarm.ui.verify_alarm_detailed.VerifyDetailedAlarmViewModel model = mModel;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onSelected(false);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                nl.zenvozo.adesysalarm.ui.verify_alarm_detailed.VerifyDetailedAlarmViewModel model = mModel;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onOkPressedInHandledAlarm();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                nl.zenvozo.adesysalarm.ui.verify_alarm_detailed.VerifyDetailedAlarmViewModel model = mModel;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.codeEntered();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
