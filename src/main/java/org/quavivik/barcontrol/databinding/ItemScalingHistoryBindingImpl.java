/*
 * Binds one changelog entry to a row layout: a date label, a formatted count label, and two views
 * filled by helper adapters from the entry and from its nested before-data. A setter stores the
 * new entry, sets a bit in a dirty-flag word under the object's lock, and asks the base class for
 * a rebind. The later executeBindings pass copies and clears that word, and redraws the four views
 * only when the entry bit or the initial full-refresh bit is set. The settings variable is stored
 * but is not read by the rebind pass.
 */
package org.quavivik.barcontrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.quavivik.barcontrol.R;

public class ItemScalingHistoryBindingImpl extends ItemScalingHistoryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives the two layout ids that carry no bound expression slots 5 and 6 of the bindings
        // array, so mapBindings can locate those containers. Slots 1 to 4 hold the views whose
        // tags are cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container_colums, 5);
        sViewsWithIds.put(R.id.container_bottle_info, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView labelCount;
    @NonNull
    private final android.widget.TextView labelDate;

    public ItemScalingHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0, the bound views at 1 to 4, and the two id-only containers at
        // 5 and 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemScalingHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields means nothing here is watched for changes, which is why
        // onFieldChange returns false. The argument order must match the parent constructor's
        // parameters.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing these tags drops the layout markers that mapBindings used to find the views.
        this.labelLeft.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelCount = (android.widget.TextView) bindings[2];
        this.labelCount.setTag(null);
        this.labelDate = (android.widget.TextView) bindings[3];
        this.labelDate.setTag(null);
        this.tvStatus.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, so the first rebind draws every view even before any data has
        // been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x4 on its own passes the 0x6 test in
                // executeBindings, so all views are redrawn.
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
        // 16 and 3 are the binding variable ids for settings and data. Any other id returns false,
        // telling the caller this layout has no such variable.
        if (16 == variableId) {
            setSettings((org.quavivik.domain.model.Settings) variable);
        }
        else if (3 == variableId) {
            setData((org.quavivik.domain.model.result.changelog.ChangelogResultItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSettings(@Nullable org.quavivik.domain.model.Settings Settings) {
        // Only stores the value: no dirty bit is set and no rebind is requested, so a new Settings
        // does not by itself redraw the row.
        this.mSettings = Settings;
    }
    public void setData(@Nullable org.quavivik.domain.model.result.changelog.ChangelogResultItem Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x2 marks the entry as changed. It is ORed under the lock so that a concurrent
            // executeBindings snapshot cannot lose it.
            mDirtyFlags |= 0x2L;
        }
        // Uses the same id 3 that setVariable maps to data, so observers of that property are
        // notified.
        notifyPropertyChanged(3);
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
            // Snapshot and clear happen under one lock. A setter that runs after this point sets a
            // fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // data
        org.quavivik.domain.model.result.changelog.ChangelogResultItem data = mData;
        // data != null
        boolean dataJavaLangObjectNull = false;
        // data.date
        java.lang.String dataDate = null;
        // data.before != null
        boolean dataBeforeJavaLangObjectNull = false;
        // data.before
        org.quavivik.domain.model.result.changelog.Before dataBefore = null;
        // data.before.data != null
        boolean dataBeforeDataJavaLangObjectNull = false;
        // data.before.data
        org.quavivik.domain.model.result.changelog.Data dataBeforeData = null;
        // data.before.data.count
        java.lang.Object dataBeforeDataCount = null;
        // (dirty_flags & 0x6)
        long dirtyFlagsAndInt0x6 = 0;
        // String.format(labelCount.getResources().getString(R.string.generic_text), data.before.data.count)
        java.lang.String stringFormatLabelCountGetResourcesGetStringRStringGenericTextDataBeforeDataCount = null;

        // 0x6 combines the data bit (0x2) and the full-refresh bit (0x4). Example: dirtyFlags 0x1
        // (settings) gives 0 and nothing is redrawn, while 0x2 or 0x4 gives a nonzero value and
        // all four views are written.
        dirtyFlagsAndInt0x6 = (dirtyFlags & 0x6L);
        if (dirtyFlagsAndInt0x6 != 0) {
            // data != null
            dataJavaLangObjectNull = (data) != (null);
            // Each link of data.before.data is null-checked. A missing link leaves the later
            // values null instead of throwing.
            if (dataJavaLangObjectNull) {
                dataBefore = data.getBefore();
                dataDate = data.getDate();
            }
            // data.before != null
            dataBeforeJavaLangObjectNull = (dataBefore) != (null);
            if (dataBeforeJavaLangObjectNull) {
                dataBeforeData = dataBefore.getData();
            }
            // data.before.data != null
            dataBeforeDataJavaLangObjectNull = (dataBeforeData) != (null);
            if (dataBeforeDataJavaLangObjectNull) {
                dataBeforeDataCount = dataBeforeData.getCount();
            }
            // Runs even when the chain broke, in which case the template is formatted with a null
            // count.
            stringFormatLabelCountGetResourcesGetStringRStringGenericTextDataBeforeDataCount = java.lang.String.format(labelCount.getResources().getString(R.string.generic_text), dataBeforeDataCount);
        }
        if (dirtyFlagsAndInt0x6 != 0) {
            // Both helpers may receive null: the whole entry here, and the nested data object for
            // the status view.
            org.quavivik.barcontrol.util.BindingAdapterKt.changelogLeftover(this.labelLeft, data);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelCount, stringFormatLabelCountGetResourcesGetStringRStringGenericTextDataBeforeDataCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelDate, dataDate);
            org.quavivik.barcontrol.util.BindingAdapterKt.setChangelogStatus(this.tvStatus, dataBeforeData);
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
