/*
 * Connects an inflated layout holding a button, a text input and an included toolbar binding, and
 * hands a User value down to that toolbar. Pending work is kept as bits in mDirtyFlags, read and
 * written under synchronized(this): 0x1 marks a toolbar change, 0x2 a new user and 0x4 a full
 * invalidation. Setters and invalidateAll raise bits and request a rebind. executeBindings later
 * takes and clears the bits, passes the user to the toolbar when 0x2 or 0x4 was set, then runs the
 * toolbar's own pending bindings.
 */
package org.quavivik.barcontrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class FragAddGoodTypeBindingImpl extends FragAddGoodTypeBinding  {

    /**
     * The root view in slot 0 includes the view_toolbar layout, whose binding lands in slot 1 of
     * the five-slot array that mapBindings fills.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views reached only by id go to slots 2, 3 and 4. The private constructor reads them back by
     * these slot numbers, so the two must stay in step.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"view_toolbar"},
            new int[] {1},
            new int[] {org.quavivik.barcontrol.R.layout.view_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.container_name, 2);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.input_name, 3);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.action_create, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragAddGoodTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragAddGoodTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields. The toolbar binding is that field, reported as
        // local field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (org.quavivik.barcontrol.databinding.ViewToolbarBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x4, so the first pass sends the current user,
        // still null here, to the toolbar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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

    /**
     * Only variable id 20 is taken and any other id returns false. A non-User object for id 20
     * fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 20: user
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

    /**
     * Forwarded so the included toolbar observes with the same owner as this binding.
     */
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
     * Only field id 0 raises 0x1 and returns true to ask for a rebind. Bit 0x1 is outside the 0x6
     * mask, so a toolbar change alone re-runs the toolbar but does not resend the user.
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
        // Flags are copied and cleared under the lock, so a setter that runs after this point
        // raises its bit again for the next pass. Example: flags 0x2 give 0x2 & 0x6 = 2, so the
        // toolbar gets the user.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        org.quavivik.domain.model.User user = mUser;
        if ((dirtyFlags & 0x6L) != 0) {
            this.toolbar.setUser(user);
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
