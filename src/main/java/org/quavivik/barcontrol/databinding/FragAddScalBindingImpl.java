/*
 * Drives the visibility of parts of a layout from four Boolean values (bottle, full bottle,
 * scalable and good selected) and passes its lifecycle owner and pending work on to an included
 * toolbar binding. Setters store a value, OR a bit into mDirtyFlags under synchronized(this), and
 * request a rebind; the bits are 0x2 full bottle, 0x4 bottle, 0x8 scalable, 0x20 good selected,
 * 0x80 full invalidation and 0x1 toolbar change. executeBindings takes and clears those bits, then
 * works out each derived Boolean only when a bit it depends on is set. Each branch taken is
 * recorded as a higher bit in the local copy, so later steps know which values were read. It ends
 * by setting visibility on the status views, the bottle-weight field, the full-bottle switch and
 * the quantity field, then running the toolbar's bindings.
 */
package org.quavivik.barcontrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import org.quavivik.domain.model.Settings;

public class FragAddScalBindingImpl extends FragAddScalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twenty-five slots: the root at 0, the six views whose visibility is set at 1–6, the
        // included view_toolbar binding at 7, and views reached by id at 8–24.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(0, 
            new String[] {"view_toolbar"},
            new int[] {7},
            new int[] {org.quavivik.barcontrol.R.layout.view_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.scaling_added_message_card, 8);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.action_scan, 9);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.img_background, 10);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.img_barcode, 11);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.img_placeholder_text, 12);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.label_scan_barcode, 13);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.tilBarcode, 14);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.input_barcode, 15);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.tilGoodsName, 16);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.input_goods_name, 17);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.input_bottle_weight, 18);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.input_quantity, 19);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.label_waiting, 20);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.cont_status, 21);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.input_bluetooth_status, 22);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.img_blue_status, 23);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.action_create, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Has no public field; it is kept so executeBindings can show or hide it together with the
     * other status views.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;

    public FragAddScalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragAddScalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers cast here must agree with the static block, and the argument order must
        // match the parent constructor. A mismatch throws ClassCastException or assigns the wrong
        // view to a field.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[12]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[22]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[19]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (org.quavivik.barcontrol.util.view.SnackbarCardView) bindings[8]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (org.quavivik.barcontrol.databinding.ViewToolbarBinding) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            );
        // Tags are cleared on the views whose visibility this class sets, once mapBindings has
        // placed them in their slots.
        this.containerScalingStatus.setTag(null);
        this.labelMaxWeight.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.switchFullBottle.setTag(null);
        this.tilQuantity.setTag(null);
        setContainedBinding(this.toolbar);
        this.tylBotteWeight.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x80 is part of each mask that executeBindings tests (0x8e, 0x84 and 0xa6), so the next
     * pass recomputes and sets every visibility.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10: isFullBottle
        if (10 == variableId) {
            setIsFullBottle((Boolean) variable);
        }
        // 9: isBottle
        else if (9 == variableId) {
            setIsBottle((Boolean) variable);
        }
        // 11: isScalable
        else if (11 == variableId) {
            setIsScalable((Boolean) variable);
        }
        // 15: scaling
        else if (15 == variableId) {
            setScaling((org.quavivik.domain.model.Scaling) variable);
        }
        // 6: goodSelected
        else if (6 == variableId) {
            setGoodSelected((Boolean) variable);
        }
        // 17: settingsItem
        else if (17 == variableId) {
            setSettingsItem((Settings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 sits in masks 0x8e and 0xa6, so a new value refreshes the status views, the
     * bottle-weight field and the quantity field, but not the full-bottle switch.
     */
    @Override
    public void setIsFullBottle(@Nullable Boolean isFullBottle) {
        this.mIsFullBottle = isFullBottle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Bit 0x4 sits in all three masks, since whether the item is a bottle feeds every visibility.
     */
    @Override
    public void setIsBottle(@Nullable Boolean isBottle) {
        this.mIsBottle = isBottle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * Bit 0x8 sits only in 0x8e, so it refreshes the status views and the bottle-weight field.
     */
    @Override
    public void setIsScalable(@Nullable Boolean isScalable) {
        this.mIsScalable = isScalable;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    /**
     * Only stores the reference, with no dirty bit, notification or rebind, so setting it alone
     * changes no view. The same holds for setSettingsItem.
     */
    @Override
    public void setScaling(@Nullable org.quavivik.domain.model.Scaling scaling) {
        this.mScaling = scaling;
    }
    /**
     * Bit 0x20 sits only in 0xa6, so selecting a good affects only the quantity field.
     */
    @Override
    public void setGoodSelected(@Nullable Boolean goodSelected) {
        this.mGoodSelected = goodSelected;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setSettingsItem(@Nullable Settings settingsItem) {
        this.mSettingsItem = settingsItem;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((org.quavivik.barcontrol.databinding.ViewToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 raises 0x1, which none of the masks include, so a toolbar change re-runs only the
     * toolbar's bindings at the end of the pass.
     */
    private boolean onChangeToolbar(org.quavivik.barcontrol.databinding.ViewToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a setter running after this point re-raises its bit
        // for the next pass. From here on, the local copy also collects the branch bits.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isFullBottle = mIsFullBottle;
        java.lang.Boolean isBottle = mIsBottle;
        java.lang.Boolean isScalable = mIsScalable;
        java.lang.Boolean goodSelected = mGoodSelected;
        boolean isBottleUnboxed = false;
        boolean isNotBottle = false;
        int switchFullBottleVisibility = 0;
        // Runs on changes to full bottle, bottle or scalable, or on invalidation. Each branch
        // records its outcome as a bit above 0xff: 0x800000 or 0x400000 for bottle true or false,
        // and 0x8000000 or 0x4000000 for not-bottle true or false. Later checks such as 0x4400000
        // rely on these bits.
        if ((dirtyFlags & 0x8eL) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(isBottle)
            isBottleUnboxed = ViewDataBinding.safeUnbox(isBottle);
            if(isBottleUnboxed) {
                    dirtyFlags |= 0x800000L;
            }
            else {
                    dirtyFlags |= 0x400000L;
            }
            if ((dirtyFlags & 0x84L) != 0) {
                if(isBottleUnboxed) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            // read !isBottle
            isNotBottle = !isBottleUnboxed;
            if ((dirtyFlags & 0x8eL) != 0) {
                if(isNotBottle) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
            if ((dirtyFlags & 0x84L) != 0) {
                // read isBottle ? View.VISIBLE : View.GONE
                switchFullBottleVisibility = isBottleUnboxed ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
        }
        boolean goodSelectedUnboxed = false;
        // 0x200000 or 0x100000 records whether a good is selected. The first marks that the bottle
        // value below must be available.
        if ((dirtyFlags & 0xa6L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(goodSelected)
            goodSelectedUnboxed = ViewDataBinding.safeUnbox(goodSelected);
            if(goodSelectedUnboxed) {
                    dirtyFlags |= 0x200000L;
            }
            else {
                    dirtyFlags |= 0x100000L;
            }
        }
        // Rereads isBottle because the first block may not have run. Example: only
        // setGoodSelected(true) was called, so the flags are 0x20 and 0x20 & 0x8e = 0, leaving
        // isNotBottle false. This block rereads it, so with isBottle false the quantity field
        // turns visible.
        if ((dirtyFlags & 0x200000L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(isBottle)
            isBottleUnboxed = ViewDataBinding.safeUnbox(isBottle);
            if ((dirtyFlags & 0x8eL) != 0) {
                if(isBottleUnboxed) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0x84L) != 0) {
                if(isBottleUnboxed) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            // read !isBottle
            isNotBottle = !isBottleUnboxed;
            if ((dirtyFlags & 0x8eL) != 0) {
                if(isNotBottle) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
        }
        boolean goodSelectedAndNotBottle = false;
        // Computes goodSelected && !isBottle. The result 0x400 (false) is the only case where the
        // full-bottle value decides the quantity field.
        if ((dirtyFlags & 0xa6L) != 0) {
            // read goodSelected ? !isBottle : false
            goodSelectedAndNotBottle = goodSelectedUnboxed ? (isNotBottle) : (false);
            if(goodSelectedAndNotBottle) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }
        boolean isFullBottleUnboxed = false;
        // isFullBottle is unboxed only when the shortcut above did not already make the quantity
        // field visible.
        if ((dirtyFlags & 0x400L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(isFullBottle)
            isFullBottleUnboxed = ViewDataBinding.safeUnbox(isFullBottle);
        }
        boolean isScalableUnboxed = false;
        boolean isNotScalable = false;
        // 0x4400000 holds when either bottle branch bit was set, and both are set only inside
        // checks for 0x8e. isNotScalable is computed only for a bottle (0x4000000); for a
        // non-bottle, the block below forces it to true.
        if ((dirtyFlags & 0x4400000L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(isScalable)
            isScalableUnboxed = ViewDataBinding.safeUnbox(isScalable);
            if ((dirtyFlags & 0x4000000L) != 0) {
                // read !isScalable
                isNotScalable = !isScalableUnboxed;
            }
        }
        boolean hideBottleWeight = true;
        int tilQuantityVisibility = 0;
        // Quantity is visible when a good is selected and it is not a bottle; otherwise it follows
        // the full-bottle value. Null values count as false.
        if ((dirtyFlags & 0xa6L) != 0) {
            // read (goodSelected && !isBottle) ? true : isFullBottle
            boolean showQuantity = goodSelectedAndNotBottle ? (true) : (isFullBottleUnboxed);
            if(showQuantity) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
            tilQuantityVisibility = showQuantity ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Folds isBottle into the scalable values: afterwards isScalableUnboxed means isBottle ||
        // isScalable, and isNotScalable means !isBottle || !isScalable. For isBottle true and
        // isScalable false, both become true, setting 0x20000 and 0x2000.
        if ((dirtyFlags & 0x8eL) != 0) {
            // isScalableUnboxed becomes isBottle || isScalable
            if (isBottleUnboxed) {
                isScalableUnboxed = true;
            }
            // isNotScalable becomes !isBottle || !isScalable
            if (isNotBottle) {
                isNotScalable = true;
            }
            if(isScalableUnboxed) {
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x10000L;
            }
            if(isNotScalable) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
        }
        else {
            // Without 0x8e bits neither combined value is used, because the status and
            // bottle-weight views are not updated in this pass.
            isScalableUnboxed = false;
            isNotScalable = false;
        }
        boolean showStatus = false;
        // 0x20000 (bottle or scalable) and 0x1000 (bottle and scalable) are the cases that need
        // the full-bottle value. showStatus is set to its negation only in the first case.
        if ((dirtyFlags & 0x21000L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(isFullBottle)
            isFullBottleUnboxed = ViewDataBinding.safeUnbox(isFullBottle);
            if ((dirtyFlags & 0x20000L) != 0) {
                showStatus = !isFullBottleUnboxed;
            }
        }
        int statusVisibility = 0;
        int bottleWeightVisibility = 0;
        // The bottle-weight field shows only when isBottle and isScalable are true and
        // isFullBottle is false. The status views show when isBottle or isScalable is true and
        // isFullBottle is false. Example: bottle true, scalable false and full bottle false give
        // isNotScalable true, so hideBottleWeight stays true (GONE), while showStatus stays true
        // (VISIBLE).
        if ((dirtyFlags & 0x8eL) != 0) {
            // read (!isBottle || !isScalable) ? true : isFullBottle
            if (!isNotScalable) {
                hideBottleWeight = isFullBottleUnboxed;
            }
            // read (isBottle || isScalable) ? !isFullBottle : false
            if (!isScalableUnboxed) {
                showStatus = false;
            }
            if(hideBottleWeight) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
            if(showStatus) {
                    dirtyFlags |= 0x80000L;
            }
            else {
                    dirtyFlags |= 0x40000L;
            }
            bottleWeightVisibility = hideBottleWeight ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            statusVisibility = showStatus ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Each group of views is touched only when a bit in its mask changed, so unrelated setters
        // leave that group's visibility alone.
        if ((dirtyFlags & 0x8eL) != 0) {
            this.containerScalingStatus.setVisibility(statusVisibility);
            this.labelMaxWeight.setVisibility(statusVisibility);
            this.mboundView4.setVisibility(statusVisibility);
            this.tylBotteWeight.setVisibility(bottleWeightVisibility);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            this.switchFullBottle.setVisibility(switchFullBottleVisibility);
        }
        if ((dirtyFlags & 0xa6L) != 0) {
            this.tilQuantity.setVisibility(tilQuantityVisibility);
        }
        // Runs the included toolbar's pending bindings on every pass, including when only 0x1 was
        // set.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
