/*
 * Binds frag_home and drives the nested ViewToolbarBinding of the included view_toolbar layout
 * along with itself. mapBindings fills four slots: root, toolbar binding, pager and bottom
 * navigation. The toolbar is this binding's single observed local field and also a contained
 * binding. Invalidation, pending checks, lifecycle owner and execution are all forwarded to it,
 * and a change it reports sets dirty flag 0x1.
 */
package org.quavivik.barcontrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragHomeBindingImpl extends FragHomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 4 slots: the root in slot 0, the included toolbar binding in slot 1, and the two
        // id'd views in slots 2 and 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // Include index 0 ties the view_toolbar include to the root in slot 0; its binding lands
        // in slot 1, which the constructor casts to ViewToolbarBinding.
        sIncludes.setIncludes(0, 
            new String[] {"view_toolbar"},
            new int[] {1},
            new int[] {org.quavivik.barcontrol.R.layout.view_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.home_view_pager, 2);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.nav_bottom_home, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the toolbar binding is observed as local field 0, which
        // onFieldChange routes to onChangeLToolbar.
        super(bindingComponent, root, 1
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            , (org.quavivik.barcontrol.databinding.ViewToolbarBinding) bindings[1]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[3]
            );
        // Links the toolbar binding to this one, so a rebind request from the toolbar is passed up
        // to this binding.
        setContainedBinding(this.lToolbar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) forces a full refresh. The toolbar is invalidated as well, so it
                // rebinds in the same pass.
                mDirtyFlags = 0x2L;
        }
        lToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after this binding's own flags, so pending toolbar work still counts when this
        // binding itself is clean.
        if (lToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the toolbar the same lifecycle owner as this binding.
        lToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLToolbar((org.quavivik.barcontrol.databinding.ViewToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLToolbar(org.quavivik.barcontrol.databinding.ViewToolbarBinding LToolbar, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means the whole toolbar binding changed; it sets flag 0 (0x1), separate
            // from the 0x2 that invalidateAll uses, and returning true tells the caller a rebind
            // is needed.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs after the flags are cleared, so the toolbar's own pending bindings are applied in
        // the same pass.
        executeBindingsOn(lToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
