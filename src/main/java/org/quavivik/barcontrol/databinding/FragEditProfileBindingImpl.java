/*
 * Implements the edit-profile binding. On rebind it copies the user's first name and surname into
 * the two input fields, passes the user's image string to the photo view's loader and hands the
 * user to the included toolbar. Changes arrive as dirty bits from setUser, invalidateAll or the
 * toolbar, and executeBindings copies and clears them under the instance lock. User values are
 * read only when bit 0x2 or 0x4 is set, so a toolbar-only change just reruns the toolbar's
 * bindings. The toolbar is a contained binding and shares invalidation, pending state and
 * lifecycle owner with this one.
 */
package org.quavivik.barcontrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds the user's photo and names and forwards the user into the toolbar.
 * Dirty bits: 0x1 toolbar changed, 0x2 user set, 0x4 full invalidation.
 */
public class FragEditProfileBindingImpl extends FragEditProfileBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root, 1 to 3 the views bound by tag, 4 the included
        // toolbar, 5 and 6 the views with ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // Index 0 places the include directly under the root view, in slot 4.
        sIncludes.setIncludes(0, 
            new String[] {"view_toolbar"},
            new int[] {4},
            new int[] {org.quavivik.barcontrol.R.layout.view_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // The photo and both name fields do not appear here; they receive bound values and are
        // located by tag instead.
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.user_image_layout, 5);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.action_save, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragEditProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 7 matches the slot count declared in sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragEditProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's order: the photo is slot 1, the first name slot 2
        // and the last name slot 3.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (org.quavivik.barcontrol.databinding.ViewToolbarBinding) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            );
        // Clears the lookup tags now that these views are held in fields.
        this.inputFirstName.setTag(null);
        this.inputLastName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the toolbar's container, so a rebind the toolbar requests is
        // scheduled through this binding.
        setContainedBinding(this.toolbar);
        this.userImage.setTag(null);
        setRootTag(root);
        // The first rebind fills the fields and the photo even if no user is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidating the toolbar as well lets a full refresh reach the included layout.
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
        // Any id other than 20 is refused with false; a value that is not a User fails the cast.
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
        // The views are not updated here; the new user appears only once executeBindings runs.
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
            // any other id returns false.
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
        java.lang.String userImage = null;
        java.lang.String userName = null;
        java.lang.String userSurname = null;
        org.quavivik.domain.model.User user = mUser;

        // Example: setUser(u) sets 0x2, and 0x2 & 0x6 is nonzero, so the three strings are read
        // from u. A toolbar change alone gives 0x1 & 0x6 = 0 and leaves the fields untouched.
        if ((dirtyFlags & 0x6L) != 0) {
                // With a null user all three values stay null: the fields are cleared and the
                // no-photo image is shown.
                if (user != null) {
                    // read user.image
                    userImage = user.getImage();
                    // read user.name
                    userName = user.getName();
                    // read user.surname
                    userSurname = user.getSurname();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // TextViewBindingAdapter.setText skips the update when the field already holds equal
            // text, so rebinding the same value does not disturb what is being edited.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputFirstName, userName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputLastName, userSurname);
            // The toolbar gets the same user object, null included.
            this.toolbar.setUser(user);
            // The image string, which is null when the user is null, goes to the app's
            // loadUserImage adapter, and that adapter decides what to display.
            org.quavivik.barcontrol.util.BindingAdapterKt.loadUserImage(this.userImage, userImage);
        }
        // Runs after setUser so the toolbar binds the new user in this same pass; it also runs
        // when only the toolbar was dirty.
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
