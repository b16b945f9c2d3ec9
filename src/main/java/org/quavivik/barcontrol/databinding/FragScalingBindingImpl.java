package org.quavivik.barcontrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds the header from good and context, as item_good does.
 * Dirty bits: 0x1 toolbar changed, 0x2 context set, 0x4 good set, 0x8 full invalidation.
 */
public class FragScalingBindingImpl extends FragScalingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root, 1 and 2 the header views bound by tag, 3 the
        // included toolbar, 4 to 6 the views with ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"view_toolbar"},
            new int[] {3},
            new int[] {org.quavivik.barcontrol.R.layout.view_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.label_total_litrage, 4);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.view_refresh, 5);
        sViewsWithIds.put(org.quavivik.barcontrol.R.id.recycler_scaling, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragScalingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragScalingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (org.quavivik.barcontrol.databinding.ViewToolbarBinding) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh flag. It falls inside both the 0xc and 0xe masks in
                // executeBindings, so every bound view is rewritten.
                mDirtyFlags = 0x8L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setContext((android.content.Context) variable);
        }
        else if (5 == variableId) {
            setGood((org.quavivik.domain.model.Good) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContext(@Nullable android.content.Context Context) {
        this.mContext = Context;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setGood(@Nullable org.quavivik.domain.model.Good Good) {
        this.mGood = Good;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.content.Context context = mContext;
        java.lang.String goodImage = null;
        java.lang.String valueFormattedName = null;
        org.quavivik.domain.model.Good good = mGood;

        // 0xe is context, good or full refresh. The name depends on both good and context.
        if ((dirtyFlags & 0xeL) != 0) {
                // 0xc is good or full refresh only. A change of context alone leaves the image
                // untouched.
                if((dirtyFlags & 0xcL) != 0) {
                        if (good != null) {
                            // read good.image
                            goodImage = good.getImage();
                        }
                }

                // read org.quavivik.barcontrol.util.ValueExtensionKt.formattedName(good, context)
                // formattedName takes neither a null good nor a null context, so the name stays null
                // until both are set.
                if (good != null && context != null) {
                    valueFormattedName = org.quavivik.barcontrol.util.ValueExtensionKt.formattedName(good, context);
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            org.quavivik.barcontrol.features.usageGuide.binding.DataBindingAdapter.setBottleImage(this.mboundView1, goodImage);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, valueFormattedName);
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): context
        flag 2 (0x4L): good
        flag 3 (0x8L): null
    flag mapping end*/
}
