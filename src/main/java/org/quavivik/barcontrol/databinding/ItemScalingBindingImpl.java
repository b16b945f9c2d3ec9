/*
 * Renders a Scaling into its row. Two adapter helpers set the leftover and status labels from the
 * Scaling, and two text views without ids show its count, formatted through a string resource, and
 * its formatted date. setData raises bit 0x2 and requests a rebind, and invalidateAll raises 0x4.
 * executeBindings acts when either bit is present and rewrites all four views together. Settings
 * are stored without a bit, and the id-only views are located but not written here.
 */
package org.quavivik.barcontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.quavivik.barcontrol.R;

public class ItemScalingBindingImpl extends ItemScalingBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The id-only views get slots 5 to 10, after the bound views in slots 0 to 4, so
        // mapBindings is asked for 11 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_colums, 5);
        sViewsWithIds.put(R.id.container_bottle_info, 6);
        sViewsWithIds.put(R.id.action_more, 7);
        sViewsWithIds.put(R.id.action_menu, 8);
        sViewsWithIds.put(R.id.list_scaling_history, 9);
        sViewsWithIds.put(R.id.view_line, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Shows the count inserted into the generic_text string resource.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Shows the Scaling's formatted date as is.
     */
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemScalingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemScalingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[10]
            );
        // Only views fed by expressions carried slot markers to clear; the id-only views were
        // found through sViewsWithIds.
        this.labelLeft.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvStatus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. It shares mask 0x6 with the data bit, so the first
                // pass fills all four views.
                mDirtyFlags = 0x4L;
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
        // Dispatches variable ids 16 and 3. Any other id returns false so the caller knows it was
        // not consumed.
        if (16 == variableId) {
            setSettings((org.quavivik.domain.model.Settings) variable);
        }
        else if (3 == variableId) {
            setData((org.quavivik.domain.model.Scaling) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSettings(@Nullable org.quavivik.domain.model.Settings Settings) {
        // Only stored, with no bit and no rebind, so a change to Settings alone leaves the row as
        // it was.
        this.mSettings = Settings;
    }
    @Override
    public void setData(@Nullable org.quavivik.domain.model.Scaling Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x2 marks new Scaling data for the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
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
            // Taking and clearing the flags under the setters' lock keeps any bit raised during
            // this pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataCount = null;
        org.quavivik.domain.model.Scaling data = mData;
        java.lang.String mboundView2AndroidStringGenericTextDataCount = null;
        java.lang.String dataFormattedDate = null;

        // Mask 0x6 is data (0x2) together with refresh (0x4); the settings bit 0x1 lies outside
        // it.
        if ((dirtyFlags & 0x6L) != 0) {



                // With null data, the count and date stay null, while the adapters below still
                // receive the null Scaling itself.
                if (data != null) {
                    // read data.count
                    dataCount = data.getCount();
                    // read data.formattedDate
                    dataFormattedDate = data.getFormattedDate();
                }


                // read @string/generic_text
                mboundView2AndroidStringGenericTextDataCount = java.lang.String.format(mboundView2.getResources().getString(R.string.generic_text), dataCount);
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // scalingTotalLeftover and setScalingStatus receive the label and the whole Scaling,
            // so they decide how to handle a null Scaling.
            org.quavivik.barcontrol.util.BindingAdapterKt.scalingTotalLeftover(this.labelLeft, data);
            // The count is inserted with String.format into the generic_text resource, and the
            // resource's format decides how it appears. The adapter replaces the text only when it
            // differs from what is shown.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mboundView2AndroidStringGenericTextDataCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataFormattedDate);
            org.quavivik.barcontrol.util.BindingAdapterKt.setScalingStatus(this.tvStatus, data);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): settings
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
