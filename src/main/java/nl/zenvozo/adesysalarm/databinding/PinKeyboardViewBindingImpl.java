/*
 * Binds a BasePinViewModel to four PIN dot images, a status text and an included keyboard layout.
 * Setting the model, or a change in either of its two observed LiveData values, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings then takes a snapshot of the flags, clears
 * them under the lock, and recomputes only the groups whose bits are set. The length of currentPin
 * picks each dot's drawable. The mPin2EnteredMediator value supplies the status text and color,
 * and the model's click handler is passed to the keyboard binding. The nested keyboard binding is
 * invalidated, given the lifecycle owner, and executed together with this one.
 */
package nl.zenvozo.adesysalarm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nl.zenvozo.adesysalarm.BR;
import nl.zenvozo.adesysalarm.R;
import nl.zenvozo.adesysalarm.helper.BasePinViewModel;

public class PinKeyboardViewBindingImpl extends PinKeyboardViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 9 matches the size of the bindings array built by mapBindings. Root slot 0 includes
        // the "keyboard" layout, whose binding lands in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"keyboard"},
            new int[] {6},
            new int[] {R.layout.keyboard});
        // Views that have ids but no expressions get slots 7 and 8, which the private constructor
        // casts to the frame and the pin block row.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pin_keyboard_frame, 7);
        sViewsWithIds.put(R.id.frame_pinblocks, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public PinKeyboardViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 9-entry array. Slots 0–5 are the bound
        // views, 6 is the included keyboard, and 7–8 are the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PinKeyboardViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed slots are tracked: 0 for mPin2EnteredMediator, 1 for currentPin and 2 for
        // the keyboard, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[8]
            , (nl.zenvozo.adesysalarm.databinding.KeyboardBinding) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            );
        // Links the included binding to this one, so a rebind the keyboard requests is handled
        // through this binding.
        setContainedBinding(this.keyboard);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that let mapBindings find these views, once each view is held in a
        // field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than OR-ed. That is enough because every group
                // mask in executeBindings (0x19, 0x18, 0x1a) contains the 0x10 bit.
                mDirtyFlags = 0x10L;
        }
        keyboard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        if (BR.model == variableId) {
            setModel((BasePinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable BasePinViewModel Model) {
        // Bit 0x8 is part of all three group masks, so a new model recomputes the text, the dots
        // and the keyboard listener.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding's model property before the rebind is scheduled.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The keyboard needs the same owner, or its own LiveData expressions would not be
        // observed.
        this.keyboard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelMPin2EnteredMediator((androidx.lifecycle.MediatorLiveData<nl.zenvozo.adesysalarm.helper.BasePinViewModel.PinEnteredViewState>) object, fieldId);
            case 1 :
                return onChangeModelCurrentPin((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeKeyboard((nl.zenvozo.adesysalarm.databinding.KeyboardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelMPin2EnteredMediator(androidx.lifecycle.MediatorLiveData<nl.zenvozo.adesysalarm.helper.BasePinViewModel.PinEnteredViewState> ModelMPin2EnteredMediator, int fieldId) {
        // Only BR._all marks the mediator dirty; any other fieldId is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCurrentPin(androidx.lifecycle.MutableLiveData<java.lang.String> ModelCurrentPin, int fieldId) {
        // Bit 0x2 feeds the 0x1a group, which redraws the four dots.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeKeyboard(nl.zenvozo.adesysalarm.databinding.KeyboardBinding Keyboard, int fieldId) {
        // Sets bit 0x4. The rebind that follows ends in executeBindingsOn(keyboard) at the end of
        // executeBindings.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a copy and clearing under the lock means a change arriving during this pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nl.zenvozo.adesysalarm.helper.BasePinViewModel model = mModel;
        int modelMPin2EnteredMediatorGetValueText = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelCurrentPin = null;
        nl.zenvozo.adesysalarm.helper.BasePinViewModel.PinEnteredViewState modelMPin2EnteredMediatorValue = null;
        int modelMPin2EnteredMediatorGetValueColor = 0;
        android.graphics.drawable.Drawable mboundView4Drawable = null;
        android.graphics.drawable.Drawable mboundView1Drawable = null;
        nl.zenvozo.adesysalarm.utils.OnKeyboardClick modelOnKeyboardClick = null;
        android.graphics.drawable.Drawable mboundView2Drawable = null;
        androidx.lifecycle.MediatorLiveData<nl.zenvozo.adesysalarm.helper.BasePinViewModel.PinEnteredViewState> modelMPin2EnteredMediator = null;
        int contextCompatGetColorModelMPin2EnteredMediatorGetValueColor = 0;
        java.lang.String modelCurrentPinValue = null;
        int javaLangStringModelCurrentPinValueLength = 0;
        android.graphics.drawable.Drawable mboundView3Drawable = null;
        boolean modelCurrentPinValueLength1IsUnSelected = false;
        boolean modelCurrentPinValueLength4IsUnSelected = false;
        boolean modelCurrentPinValueLength2IsUnSelected = false;
        boolean modelCurrentPinValueLength3IsUnSelected = false;

        // 0x19 is the mediator (0x1), the model (0x8) and invalidate-all (0x10).
        if ((dirtyFlags & 0x19L) != 0) {



                if (model != null) {
                    // read model.mPin2EnteredMediator
                    modelMPin2EnteredMediator = model.getMPin2EnteredMediator();
                }
                // Re-registers slot 0 with the current model's LiveData. When the model is null,
                // null is passed, so the previous LiveData is no longer tracked.
                updateLiveDataRegistration(0, modelMPin2EnteredMediator);


                if (modelMPin2EnteredMediator != null) {
                    // read model.mPin2EnteredMediator.getValue()
                    modelMPin2EnteredMediatorValue = modelMPin2EnteredMediator.getValue();
                }
                // When the model, the LiveData or its value is null, the text and color ids stay
                // 0.
                if (modelMPin2EnteredMediatorValue != null) {
                    // read model.mPin2EnteredMediator.getValue().getColor()
                    modelMPin2EnteredMediatorGetValueColor = modelMPin2EnteredMediatorValue.getColor();
                    // read model.mPin2EnteredMediator.getValue().getText()
                    modelMPin2EnteredMediatorGetValueText = modelMPin2EnteredMediatorValue.getText();
                }


                    // read androidx.core.content.ContextCompat.getColor(getRoot().getContext(), model.mPin2EnteredMediator.getValue().getColor())
                    contextCompatGetColorModelMPin2EnteredMediatorGetValueColor = androidx.core.content.ContextCompat.getColor(getRoot().getContext(), modelMPin2EnteredMediatorGetValueColor);


        }
        // 0x18 leaves out the LiveData bits because the click handler is read straight from the
        // model rather than observed.
        if ((dirtyFlags & 0x18L) != 0) {



                if (model != null) {
                    // read model.getOnKeyboardClick()
                    modelOnKeyboardClick = model.getOnKeyboardClick();
                }
        }
        // 0x1a is currentPin (0x2), the model (0x8) and invalidate-all (0x10).
        if ((dirtyFlags & 0x1aL) != 0) {



                if (model != null) {
                    // read model.currentPin
                    modelCurrentPin = model.getCurrentPin();
                }
                updateLiveDataRegistration(1, modelCurrentPin);


                if (modelCurrentPin != null) {
                    // read model.currentPin.getValue()
                    modelCurrentPinValue = modelCurrentPin.getValue();
                }
                // A null PIN leaves the length at 0, so all four comparisons below are true and
                // every dot is unselected.
                if (modelCurrentPinValue != null) {
                    // read model.currentPin.getValue().length()
                    javaLangStringModelCurrentPinValueLength = modelCurrentPinValue.length();
                }


                // read model.currentPin.getValue().length()
                modelCurrentPinValueLength1IsUnSelected = (javaLangStringModelCurrentPinValueLength) < (1);
                // read model.currentPin.getValue().length()
                modelCurrentPinValueLength4IsUnSelected = (javaLangStringModelCurrentPinValueLength) < (4);
                // read model.currentPin.getValue().length()
                modelCurrentPinValueLength2IsUnSelected = (javaLangStringModelCurrentPinValueLength) < (2);
                // read model.currentPin.getValue().length()
                modelCurrentPinValueLength3IsUnSelected = (javaLangStringModelCurrentPinValueLength) < (3);
            // These bits record, in the local copy only, which drawable each dot took: dot 1 uses
            // 0x100 for unselected and 0x80 for selected, dot 2 uses 0x40/0x20, dot 3 uses
            // 0x400/0x200 and dot 4 uses 0x1000/0x800.
            if((dirtyFlags & 0x1aL) != 0) {
                if(modelCurrentPinValueLength1IsUnSelected) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x1aL) != 0) {
                if(modelCurrentPinValueLength4IsUnSelected) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x1aL) != 0) {
                if(modelCurrentPinValueLength2IsUnSelected) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x1aL) != 0) {
                if(modelCurrentPinValueLength3IsUnSelected) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read modelCurrentPinValueLength1IsUnSelected ? @drawable/un_selected_pin : @drawable/selected_pin
                mboundView1Drawable = ((modelCurrentPinValueLength1IsUnSelected) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.un_selected_pin)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.selected_pin)));

                // read modelCurrentPinValueLength4IsUnSelected ? @drawable/un_selected_pin : @drawable/selected_pin
                mboundView4Drawable = ((modelCurrentPinValueLength4IsUnSelected) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView4.getContext(), R.drawable.un_selected_pin)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView4.getContext(), R.drawable.selected_pin)));

                // read modelCurrentPinValueLength2IsUnSelected ? @drawable/un_selected_pin : @drawable/selected_pin
                mboundView2Drawable = ((modelCurrentPinValueLength2IsUnSelected) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.un_selected_pin)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.selected_pin)));

                // read modelCurrentPinValueLength3IsUnSelected ? @drawable/un_selected_pin : @drawable/selected_pin
                mboundView3Drawable = ((modelCurrentPinValueLength3IsUnSelected) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.un_selected_pin)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.selected_pin)));
        }
        // Runs only when the model changed or everything was invalidated. A null model passes a
        // null listener to the keyboard.
        if ((dirtyFlags & 0x18L) != 0) {

            this.keyboard.setKeyListener(modelOnKeyboardClick);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Dot n shows un_selected_pin while the PIN has fewer than n characters. For example,
            // "12" gives dots 1 and 2 selected and dots 3 and 4 unselected. Four or more
            // characters select all four.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, mboundView1Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, mboundView2Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, mboundView3Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView4, mboundView4Drawable);
        }
        // getText() returns an int, so setText treats it as a string resource id. The color was
        // resolved from the resource id returned by getColor().
        if ((dirtyFlags & 0x19L) != 0) {

            this.mboundView5.setText(modelMPin2EnteredMediatorGetValueText);
            this.mboundView5.setTextColor(contextCompatGetColorModelMPin2EnteredMediatorGetValueColor);
        }
        // Runs the keyboard's pending bindings in the same pass, so a new key listener takes
        // effect right away.
        executeBindingsOn(keyboard);
    }
    // dirty flag
    // 0x1: model.mPin2EnteredMediator, 0x2: model.currentPin, 0x4: keyboard, 0x8: model, 0x10: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
