/*
 * Implements the export sheet binding. It maps the layout's views into slots, records showProgress
 * changes as bits in mDirtyFlags, and on rebind turns the Boolean into the progress bar's
 * visibility. setShowProgress and invalidateAll set bits and request a rebind. executeBindings
 * then copies and clears the bits under the instance lock, and applies the visibility only when
 * bit 0x1 or 0x2 is set; every read and write of mDirtyFlags is synchronized on this object.
 */
package org.quavivik.barcontrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogExportDataBindingImpl extends DialogExportDataBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 is the progress bar, bound by tag. The five actions are found by id.
        sIncludes = null;
        // Keys are view ids and values are indexes into the array that mapBindings builds.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.action_pdf, 2);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.action_excel, 3);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.action_pdf_extended, 4);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.action_excel_extended, 5);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.action_cancel, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;

    public DialogExportDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 7-element array: index 0 is the root, 1 the progress bar and 2 to 6
        // the actions listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogExportDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: cancel is slot 6, Excel
        // 3, extended Excel 5, PDF 2 and extended PDF 4.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags on the root and progress bar were used to locate them during mapBindings; they
        // are cleared now that the views are held in fields.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Makes the first pass set the progress bar's visibility even if showProgress is never
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh flag and lies inside the 0x3 mask below.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll or a setter until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18 is the id this binding uses for showProgress. Any other id returns false to tell the
        // caller the variable was not taken, and a value that is not a Boolean fails the cast.
        if (18 == variableId) {
            setShowProgress((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowProgress(@Nullable java.lang.Boolean ShowProgress) {
        this.mShowProgress = ShowProgress;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear that property 18 changed before the rebind is scheduled.
        notifyPropertyChanged(18);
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
        java.lang.Boolean showProgress = mShowProgress;
        boolean showProgressUnboxed = false;
        int showProgressVisibility = 0;

        // Example: after setShowProgress(true) the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
        // bar becomes VISIBLE. If only bits outside 0x3 were set, nothing would be applied.
        if ((dirtyFlags & 0x3L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(showProgress)
                // A null value counts as false, so the progress bar starts hidden.
                showProgressUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(showProgress);
            if((dirtyFlags & 0x3L) != 0) {
                if(showProgressUnboxed) {
                        // The 0x8 and 0x4 bits are set on the local copy only and are not read
                        // again in this method.
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read showProgress ? View.VISIBLE : View.GONE
                showProgressVisibility = ((showProgressUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Uses the same mask as the computation above, so the default value of
        // showProgressVisibility is never applied.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setVisibility(showProgressVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showProgress
        flag 1 (0x2L): null
        flag 2 (0x4L): showProgress ? View.VISIBLE : View.GONE
        flag 3 (0x8L): showProgress ? View.VISIBLE : View.GONE
    flag mapping end*/
}
