/*
 * Concrete binding for view_toolbar that locates the layout's views into a nine-slot array, hands
 * them to the parent's fields and runs the one binding on the help button. Dirty flags record
 * pending work. invalidateAll sets bit 0x2 and requests a rebind, and executeBindings takes and
 * clears the flags under the instance lock before acting on them. The user variable reaches mUser
 * through setVariable or setUser.
 */
package org.quavivik.barcontrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.quavivik.barcontrol.R;
import org.quavivik.barcontrol.util.BindingAdapterKt;
import org.quavivik.domain.BR;

public class ViewToolbarBindingImpl extends ViewToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps each view id to its slot in the bindings array; the constructor's casts read these
        // same slots, so any change here must be matched there.
        sViewsWithIds.put(R.id.action_go_to_ads, 2);
        sViewsWithIds.put(R.id.unseen_ads_dot, 3);
        sViewsWithIds.put(R.id.action_back, 4);
        sViewsWithIds.put(R.id.bar_control, 5);
        sViewsWithIds.put(R.id.img_menu, 6);
        sViewsWithIds.put(R.id.action_export, 7);
        sViewsWithIds.put(R.id.action_completed, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills slots 0 to 8 from root; slot 0 is the root ConstraintLayout and slot
        // 1, which has no id entry, is the help button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[3]
            );
        // Clears the tags left on the help button and root after mapping.
        this.actionHelp.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the one executeBindings tests, so the help binding runs again on the
                // next pass.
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
        // BR.user is 20 from org.quavivik.domain.BR; any other id returns false to report that the
        // variable does not belong to this layout.
        if (BR.user == variableId) {
            setUser((org.quavivik.domain.model.User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable org.quavivik.domain.model.User User) {
        // Only stores the value for getUser; it sets no dirty bit and requests no rebind.
        this.mUser = User;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are copied and zeroed under the lock, a bit set by invalidateAll
            // during this pass is kept for the next one. For example, after construction the flags
            // are 0x2, and 0x2 & 0x2 is nonzero, so openWebsite runs. A later pass without
            // invalidateAll sees 0 and skips it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapterKt.openWebsite(this.actionHelp, "https://helpdesk.example/support", null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
