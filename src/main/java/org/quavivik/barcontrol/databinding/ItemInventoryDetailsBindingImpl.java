/*
 * Writes a Good into the detail row: the title gets a name formatted with the bound Context, and
 * two adapter helpers fill the leftover and capacity labels from the Good. The setters for Good
 * and Context each raise their own dirty bit and request a rebind. executeBindings then uses masks
 * so that each view is rewritten only when one of its inputs changed. Settings are stored without
 * raising a bit, so on their own they never cause a pass.
 */
package org.quavivik.barcontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemInventoryDetailsBindingImpl extends ItemInventoryDetailsBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are mapped separately, because every view in this layout is bound.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemInventoryDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root layout plus the title, volume and density labels.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemInventoryDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.labelDensityVal.setTag(null);
        this.labelTitle.setTag(null);
        this.labelVolumeVal.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. It lies inside both masks used in executeBindings,
                // so the first pass fills every label.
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
        // Dispatches the variable ids 16, 5 and 2 to their setters. Any other id returns false.
        if (16 == variableId) {
            setSettings((org.quavivik.domain.model.Settings) variable);
        }
        else if (5 == variableId) {
            setGood((org.quavivik.domain.model.Good) variable);
        }
        else if (2 == variableId) {
            setContext((android.content.Context) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSettings(@Nullable org.quavivik.domain.model.Settings Settings) {
        // Only stored, with no bit and no rebind, so the views keep their content until Good,
        // Context or invalidateAll triggers a pass.
        this.mSettings = Settings;
    }
    @Override
    public void setGood(@Nullable org.quavivik.domain.model.Good Good) {
        this.mGood = Good;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setContext(@Nullable android.content.Context Context) {
        this.mContext = Context;
        synchronized(this) {
            // Bit 0x4 reaches only the title, because the formatted name is the only value that
            // reads the Context.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps any bit raised during this pass
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        org.quavivik.domain.model.Good good = mGood;
        java.lang.String goodFormattedName = null;
        android.content.Context context = mContext;

        // Mask 0xe joins good, context and full refresh, since the title depends on both inputs.
        // formattedName receives the Good and the Context even when either is null.
        if ((dirtyFlags & 0xeL) != 0) {



                // read org.quavivik.barcontrol.util.ValueExtensionKt.formattedName(good, context)
                goodFormattedName = org.quavivik.barcontrol.util.ValueExtensionKt.formattedName(good, context);
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {

            // Mask 0xa leaves out the context bit. For example, if only setContext was called, the
            // flags are 0x4; 0x4 & 0xa is 0, so these two adapters are skipped, while 0x4 & 0xe is
            // not 0, so the title is redone.
            org.quavivik.barcontrol.util.BindingAdapterKt.goodTotalLeftover(this.labelDensityVal, good);
            org.quavivik.barcontrol.util.BindingAdapterKt.showLitrageCapacity(this.labelVolumeVal, good);
        }
        // Same mask as the computation above, so the title is written only in a pass that also
        // recomputed it.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelTitle, goodFormattedName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): settings
        flag 1 (0x2L): good
        flag 2 (0x4L): context
        flag 3 (0x8L): null
    flag mapping end*/
}
