/*
 * Concrete binding for frag_login. mapBindings fills ten slots: the root at 0, the included
 * toolbar binding at 1 and eight id-mapped views at 2–9. The constructor passes these to the
 * parent in its argument order. The layout binds no data of its own, so its two dirty bits track
 * only the toolbar (0x1) and a full refresh (0x2). executeBindings just clears them and runs the
 * toolbar's bindings. Invalidation, pending-binding checks and the lifecycle owner are all passed
 * on to the toolbar.
 */
package org.quavivik.barcontrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragLoginBindingImpl extends FragLoginBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to 10 like the bindings array. The root, at index 0, includes view_toolbar_empty,
        // whose binding goes in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"view_toolbar_empty"},
            new int[] {1},
            new int[] {org.quavivik.barcontrol.R.layout.view_toolbar_empty});
        // The ids here take slots 2–9. The casts in the private constructor read the same slots,
        // so both must change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.title, 2);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.container_email, 3);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.input_email, 4);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.container_password, 5);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.input_password, 6);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.action_login, 7);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.action_forgot_password, 8);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.action_register, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 10: root, toolbar binding and the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One tracked field, the toolbar binding, which onFieldChange sees as field 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (org.quavivik.barcontrol.databinding.ViewToolbarEmptyBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the toolbar's container, so the toolbar's rebind requests go through
        // this binding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full refresh, though executeBindings clears it without writing
                // anything to this layout's views.
                mDirtyFlags = 0x2L;
        }
        // Also invalidates the toolbar, whose bindings run only from executeBindings here.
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
        // Pending toolbar work counts as pending here, because it runs only through
        // executeBindingsOn.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id without storing the value.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to the toolbar so both bindings observe the same lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is handled.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((org.quavivik.barcontrol.databinding.ViewToolbarEmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(org.quavivik.barcontrol.databinding.ViewToolbarEmptyBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only fieldId 0 sets bit 0x1 and returns true. Other property ids request
                        // no rebind.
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
            // Nothing of this layout is bound, so the pass only clears the bits.
            mDirtyFlags = 0;
        }
        // Runs on every pass, so the toolbar's pending bindings execute whatever bits were set.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
