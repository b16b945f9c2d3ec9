/*
 * Writes a GoodType's name, resolved against the current Settings, into nameView of
 * item_good_type_new; the edit icon and its container are located but receive no data. Setting
 * either input stores it, ORs its bit into mDirtyFlags under the object lock, fires a property
 * change and requests a rebind. executeBindings takes the flags, clears them and updates the text
 * if any of 0x1 (settings), 0x2 (data) or 0x4 (full refresh) is set.
 */
package org.quavivik.barcontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.quavivik.barcontrol.R;

public class ItemGoodTypeNewBindingImpl extends ItemGoodTypeNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // editLayout and actionEdit have no expressions, so they are found by id into slots 2 and
        // 3; slot 0 is the root and slot 1 the tagged name view.
        sViewsWithIds.put(R.id.edit_layout, 2);
        sViewsWithIds.put(R.id.action_edit, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemGoodTypeNewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the name view, the edit layout and the edit icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemGoodTypeNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the tagged views, the root and the name view, need their lookup tags cleared.
        this.nameView.setTag(null);
        setRootTag(root);
        // Runs last so the first pass sees every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone passes the 0x7 test in executeBindings, so the first pass sets the
                // text.
                mDirtyFlags = 0x4L;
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
        // 16 selects settings and 3 selects data; any other id returns false.
        if (16 == variableId) {
            setSettings((org.quavivik.domain.model.Settings) variable);
        }
        else if (3 == variableId) {
            setData((org.quavivik.domain.model.GoodType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSettings(@Nullable org.quavivik.domain.model.Settings Settings) {
        this.mSettings = Settings;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding learn that settings changed before the rebind is scheduled.
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable org.quavivik.domain.model.GoodType Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Neither input is an observed field, so field callbacks never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under one lock keeps a concurrent setter's bit from being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        org.quavivik.domain.model.Settings settings = mSettings;
        java.lang.String dataGetNameSettings = null;
        org.quavivik.domain.model.GoodType data = mData;

        // Example: setSettings alone leaves the flags at 0x1, and 0x1 & 0x7 is nonzero, so the
        // name is recomputed with the new settings; if data is null the text becomes null.
        if ((dirtyFlags & 0x7L) != 0) {
                if (data != null) {
                    // read data.getName(settings)
                    dataGetNameSettings = data.getName(settings);
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, dataGetNameSettings);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): settings
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
