/*
 * Creates the settings binding by mapping the layout's eight views to slots by id and passing
 * seven of them to the base class. With no expressions in the layout, the dirty-flag cycle just
 * sets bit 0x1 in invalidateAll and clears it in executeBindings, and no view is ever written
 * here.
 */
package org.quavivik.barcontrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragSettingsBindingImpl extends FragSettingsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root. These seven ids take slots 1 to 7, so mapBindings is asked for eight
        // slots.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.switch_weight, 1);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.switch_volume, 2);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.switch_autosave, 3);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.rg_language, 4);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.rbEnglish, 5);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.rbArmenian, 6);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.rbRussian, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order, not slot order: Armenian is slot 6, English 5
        // and Russian 7, then the group is 4 and the switches are 3, 2 and 1.
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioGroup) bindings[4]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[3]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[2]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks bit 0x1 so a first pass runs, after which no bindings are reported pending.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so there is never an observable change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing is the whole pass, so hasPendingBindings is false again right after it.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
