/*
 * Implements the change-password binding, whose only data work is handing the user to the included
 * toolbar. The constructor maps the root, the toolbar and four views with ids, registers the
 * toolbar as a contained binding and invalidates both. setUser and invalidateAll set dirty bits
 * and request a rebind, and a change to the whole toolbar binding arrives through onFieldChange.
 * executeBindings copies and clears the bits, calls toolbar.setUser when the user or full-refresh
 * bit is set, and then runs the toolbar's own pending bindings on every pass.
 */
package org.quavivik.barcontrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Forwards the user variable into the included toolbar binding.
 * Dirty bits: 0x1 toolbar changed, 0x2 user set, 0x4 full invalidation.
 */
public class FragChangePasswordBindingImpl extends FragChangePasswordBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root, 1 the included toolbar, 2 to 5 the views with ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // Index 0 places the include directly under the root view, in slot 1, inflated from
        // R.layout.view_toolbar.
        sIncludes.setIncludes(0, 
            new String[] {"view_toolbar"},
            new int[] {1},
            new int[] {org.quavivik.barcontrol.R.layout.view_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.input_password, 2);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.input_new_password, 3);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.input_reply_password, 4);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.action_change, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragChangePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 sizes a single observed field slot, id 0, which is the id onFieldChange
        // sends to the toolbar handler.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (org.quavivik.barcontrol.databinding.ViewToolbarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the toolbar's container, so a rebind the toolbar requests is
        // scheduled through this binding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidating the toolbar as well lets a full refresh reach the included layout;
        // otherwise it would keep its old bindings.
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
        // A pending change inside the toolbar counts as pending here, because executeBindings runs
        // it.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 20 is the user variable id, the same id setUser reports through notifyPropertyChanged.
        if (20 == variableId) {
            setUser((org.quavivik.domain.model.User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable org.quavivik.domain.model.User User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included toolbar uses the same lifecycle owner as this screen.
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
    private boolean onChangeToolbar(org.quavivik.barcontrol.databinding.ViewToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            // Only field id 0, a change to the whole toolbar binding, marks this binding dirty;
            // any other id is ignored and returns false.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        org.quavivik.domain.model.User user = mUser;

        if ((dirtyFlags & 0x6L) != 0) {
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs on a setUser (0x2) or a full refresh (0x4). A toolbar-only change gives 0x1 &
            // 0x6 = 0, skips this and goes straight to executeBindingsOn.
            this.toolbar.setUser(user);
        }
        // Runs the toolbar's pending bindings in this same pass, after its user has been updated.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): user
        flag 2 (0x4L): null
    flag mapping end*/
}
