/*
 * Fills FragGoodsBinding from an inflated tree and runs an empty binding cycle. The static table
 * gives eight view ids their slots in the array that ViewDataBinding.mapBindings fills from the
 * view tree; slot 0 is always the tagged root. The private constructor casts each slot to its view
 * type and passes the views to the parent in its parameter order, which differs from the slot
 * order. Construction then tags the root with this binding and requests a first rebind, which only
 * clears the dirty flag.
 */
package org.quavivik.barcontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.quavivik.barcontrol.R;

/**
 * Created by the mapper for R.layout.frag_goods; callers reach it through FragGoodsBinding's
 * inflate and bind methods.
 */
public class FragGoodsBindingImpl extends FragGoodsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so no nested bindings are built.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must be unique and below the array size passed to mapBindings.
        sViewsWithIds.put(R.id.tab_goods, 1);
        sViewsWithIds.put(R.id.container_goods, 2);
        sViewsWithIds.put(R.id.search_view, 3);
        sViewsWithIds.put(R.id.view_refresh, 4);
        sViewsWithIds.put(R.id.recycler_goods, 5);
        sViewsWithIds.put(R.id.view_empty, 6);
        sViewsWithIds.put(R.id.container_good_types, 7);
        sViewsWithIds.put(R.id.action_add, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragGoodsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 9: the root plus the eight views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragGoodsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: actionAdd is slot 8 and
        // tabGoods is slot 1.
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.SearchView) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find the root.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        // Marks the binding dirty so a first executeBindings is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, meaning a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between invalidateAll and the next executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the local field count passed upward is 0, so no field is ever
        // observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate, so binding is just clearing the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
