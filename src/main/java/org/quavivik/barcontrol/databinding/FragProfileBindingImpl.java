package org.quavivik.barcontrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds the profile tab from the user: photo, initials (shown only without a photo), full
 * name and email. The help action opens the help page like the toolbar's.
 */
public class FragProfileBindingImpl extends FragProfileBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 are bound by tag. The four actions in slots 6 to 9 are found by id.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.action_edit, 6);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.action_change_pass, 7);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.action_terms, 8);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.action_log_out, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.actionHelp.setTag(null);
        this.labelMail.setTag(null);
        this.labelName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.userImage.setTag(null);
        this.userName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh flag. It lies inside the 0x3 mask, and alone it also
                // attaches the help link.
                mDirtyFlags = 0x2L;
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userEmail = null;
        java.lang.String userFullName = null;
        java.lang.String userGetFirstLettersOfName = null;
        java.lang.String userImage = null;
        boolean userImageEmpty = false;
        int userImageEmptyViewVISIBLEViewGONE = 0;
        org.quavivik.domain.model.User user = mUser;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null user the texts stay null, the no-photo image is shown and the
                // initials are hidden.
                if (user != null) {
                    // read user.email
                    userEmail = user.getEmail();
                    // read user.fullName()
                    userFullName = user.fullName();
                    // read user.getFirstLettersOfName()
                    userGetFirstLettersOfName = user.getFirstLettersOfName();
                    // read user.image
                    userImage = user.getImage();
                    // read user.imageEmpty
                    userImageEmpty = user.getImageEmpty();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(userImageEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read user.imageEmpty ? View.VISIBLE : View.GONE
                userImageEmptyViewVISIBLEViewGONE = ((userImageEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x2L) != 0) {
            org.quavivik.barcontrol.util.BindingAdapterKt.openWebsite(this.actionHelp, "https://helpdesk.example/support", null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelMail, userEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelName, userGetFirstLettersOfName);
            this.labelName.setVisibility(userImageEmptyViewVISIBLEViewGONE);
            org.quavivik.barcontrol.util.BindingAdapterKt.loadUserImage(this.userImage, userImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, userFullName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
        flag 2 (0x4L): user.imageEmpty ? View.VISIBLE : View.GONE
        flag 3 (0x8L): user.imageEmpty ? View.VISIBLE : View.GONE
    flag mapping end*/
}
