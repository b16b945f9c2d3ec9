/*
 * Concrete binding for frag_inventory_details. mapBindings fills 12 slots: the root, the title
 * text, the included toolbar's binding and nine id-mapped views. The constructor hands these to
 * the parent in its argument order. Three dirty bits track the toolbar (0x1), the row number (0x2)
 * and a full refresh (0x4); setInventoryRowNumber and invalidateAll set them and request a rebind.
 * executeBindings takes and clears the bits under the object lock. It rewrites inventoryTitle when
 * 0x2 or 0x4 was set, and then always runs the toolbar's bindings.
 */
package org.quavivik.barcontrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.quavivik.barcontrol.R;

public class FragInventoryDetailsBindingImpl extends FragInventoryDetailsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to 12 like the bindings array. Only the root, at index 0, holds an include, and it
        // puts the view_toolbar binding in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"view_toolbar"},
            new int[] {2},
            new int[] {org.quavivik.barcontrol.R.layout.view_toolbar});
        // The ids here take slots 3–11. Slot 1, inventoryTitle, has no entry in this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.container_title, 3);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.action_show_info, 4);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.search_container, 5);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.search_view, 6);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.action_filter, 7);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.view_refresh, 8);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.recycler_details, 9);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.view_empty, 10);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.action_add, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragInventoryDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 12: root, title, toolbar binding and the nine ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragInventoryDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One tracked field, the toolbar binding, which is field 0 for onFieldChange.
        super(bindingComponent, root, 1
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.appcompat.widget.SearchView) bindings[6]
            , (org.quavivik.barcontrol.databinding.ViewToolbarBinding) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
            );
        // Clears the tags on the title and the root once they have been mapped.
        this.inventoryTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the toolbar's container, so rebind requests from the toolbar go
        // through this binding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit, one of the two bits that make executeBindings
                // rewrite the title.
                mDirtyFlags = 0x4L;
        }
        // The toolbar is invalidated too, because its bindings only run from this binding's
        // executeBindings.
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
        // Pending work in the toolbar also counts, since it only runs through executeBindingsOn.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8: inventoryRowNumber
        if (8 == variableId) {
            setInventoryRowNumber((long) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInventoryRowNumber(long InventoryRowNumber) {
        this.mInventoryRowNumber = InventoryRowNumber;
        synchronized(this) {
            // Sets only bit 0x2, which is enough for executeBindings to rebuild the title.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of property 8 and schedules a pass. The title text changes only when
        // executeBindings runs, not inside this call.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner, so its lifecycle-aware bindings follow this screen's
        // lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is handled; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((org.quavivik.barcontrol.databinding.ViewToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(org.quavivik.barcontrol.databinding.ViewToolbarBinding Toolbar, int fieldId) {
        // Only fieldId 0 sets the toolbar bit and returns true. Any other property id requests no
        // rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // executeBindings clears 0x1 but never tests it, because the toolbar's
                        // bindings run on every pass anyway.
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
        // Copies the flags and clears them in one locked step. A setter that runs during this pass
        // sets fresh bits and causes another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the snapshot, so the title reflects a value at least as new as the flags.
        long inventoryRowNumber = mInventoryRowNumber;
        java.lang.String javaLangStringInventoryInventoryRowNumber = null;
        java.lang.String inventoryTitleResourcesGetStringLabelInventory = null;
        android.content.res.Resources inventoryTitleResources = null;

        // 0x6 is 0x2 | 0x4, so the title is rebuilt only after a row-number change or a full
        // refresh. For example, a label_inventory text of "Inventory #" and a row number of 7 give
        // "Inventory #7".
        if ((dirtyFlags & 0x6L) != 0) {

                    // read inventoryTitle.getResources()
                    inventoryTitleResources = inventoryTitle.getResources();
                    // read inventoryTitle.getResources().getString(R.string.label_inventory)
                    inventoryTitleResourcesGetStringLabelInventory = inventoryTitleResources.getString(R.string.label_inventory);


                    // read (inventoryTitle.getResources().getString(R.string.label_inventory)) + (inventoryRowNumber)
                    javaLangStringInventoryInventoryRowNumber = (inventoryTitleResourcesGetStringLabelInventory) + (inventoryRowNumber);
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // Skipped when only the toolbar bit is set, so the title keeps its current text.
            TextViewBindingAdapter.setText(this.inventoryTitle, javaLangStringInventoryInventoryRowNumber);
        }
        // Runs on every pass, so the toolbar's pending bindings execute even when no bit of this
        // binding was set.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): inventoryRowNumber
        flag 2 (0x4L): null
    flag mapping end*/
}
