/*
 * Fills a good-selection card from a Good and a Context. The image, type-name and volume views
 * depend on the good alone, while the title is a formatted name built from both. The good and
 * context setters each set their own dirty bit under the lock and request a rebind.
 * executeBindings snapshots the bits, computes values only for the groups that changed, then
 * writes each group of views. Settings is stored without a dirty bit, and the rebind pass does not
 * read it.
 */
package org.quavivik.barcontrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.quavivik.barcontrol.R;

public class ItemSelectGoodBindingImpl extends ItemSelectGoodBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The type, volume and density labels have ids but no expressions, so they take slots 5 to
        // 7, after the bound views at 1 to 4.
        sViewsWithIds.put(R.id.label_type, 5);
        sViewsWithIds.put(R.id.label_volume, 6);
        sViewsWithIds.put(R.id.label_density, 7);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView rootCard;

    public ItemSelectGoodBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root card at 0, the image and three bound labels at 1 to 4, and the
        // id-only labels at 5 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemSelectGoodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent constructor (image, density, title, type, type value,
        // volume, volume value), which is why the slot numbers look shuffled.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.imgBottle.setTag(null);
        this.labelTitle.setTag(null);
        this.labelTypeVal.setTag(null);
        this.labelVolumeVal.setTag(null);
        this.rootCard = (androidx.cardview.widget.CardView) bindings[0];
        this.rootCard.setTag(null);
        setRootTag(root);
        // Starts with full-refresh bit 0x8, so the first pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is neither the good bit (0x2) nor the context bit (0x4), yet it falls inside
                // both masks, 0xa and 0xe. A full refresh therefore redraws every view.
                mDirtyFlags = 0x8L;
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
        // 16, 5 and 2 are the ids for settings, good and context. Any other id returns false.
        if (16 == variableId) {
            setSettings((org.quavivik.domain.model.Settings) variable);
        }
        else if (5 == variableId) {
            setGood((org.quavivik.domain.model.Good) variable);
        }
        else if (2 == variableId) {
            setContext((android.content.Context) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSettings(@Nullable org.quavivik.domain.model.Settings Settings) {
        // Only stores the value: no dirty bit is set and no rebind is requested.
        this.mSettings = Settings;
    }
    public void setGood(@Nullable org.quavivik.domain.model.Good Good) {
        this.mGood = Good;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setContext(@Nullable android.content.Context Context) {
        this.mContext = Context;
        synchronized(this) {
            // Context only affects the title, so its bit 0x4 lies in mask 0xe but not in mask 0xa.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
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
        // localize variables for thread safety
        // good
        org.quavivik.domain.model.Good good = mGood;
        // good != null
        boolean goodJavaLangObjectNull = false;
        // context
        android.content.Context context = mContext;
        // good.image
        java.lang.String goodImage = null;
        // good != null ? good.goodTypeName
        java.lang.String goodGoodTypeName = null;
        // (dirty_flags & 0xaL)
        long dirtyFlagsAndInt0xaL = 0;
        // (dirty_flags & 0xeL)
        long dirtyFlagsAndInt0xeL = 0;
        // org.quavivik.barcontrol.util.ValueExtensionKt.formattedName(good,context)
        java.lang.String orgNextstackBarcontrolUtilValueExtensionKtFormattedNameGoodContext = null;

        // Mask 0xa (good or full refresh) drives the image, type and volume views, and mask 0xe
        // (good, context or full refresh) drives the title. Example: after only setContext,
        // dirtyFlags is 0x4. Then 0x4&0xe is nonzero and 0x4&0xa is zero, so only the title is
        // recomputed and written.
        dirtyFlagsAndInt0xeL = (dirtyFlags & 0xeL);
        dirtyFlagsAndInt0xaL = (dirtyFlags & 0xaL);
        if (dirtyFlagsAndInt0xeL != 0) {
            // The good's fields are read only when the good may have changed. On a context-only
            // pass they stay null, and they are not used on that pass.
            if (dirtyFlagsAndInt0xaL != 0) {
                // good != null
                goodJavaLangObjectNull = (good) != (null);
                if (goodJavaLangObjectNull) {
                    goodImage = good.getImage();
                    goodGoodTypeName = good.getGoodTypeName();
                }
            }
            // The name helper receives the good and the context as they are, either of which may
            // be null.
            orgNextstackBarcontrolUtilValueExtensionKtFormattedNameGoodContext = org.quavivik.barcontrol.util.ValueExtensionKt.formattedName(good,context);
        }
        if (dirtyFlagsAndInt0xaL != 0) {
            org.quavivik.barcontrol.features.usageGuide.binding.DataBindingAdapter.setBottleImage(this.imgBottle, goodImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelTypeVal, goodGoodTypeName);
            // The volume helper is given the whole good, null included, rather than a single
            // field.
            org.quavivik.barcontrol.util.BindingAdapterKt.showLitrageCapacity(this.labelVolumeVal, good);
        }
        // Same test as the cached 0xe value, so the title is written exactly when it was
        // recomputed.
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelTitle, orgNextstackBarcontrolUtilValueExtensionKtFormattedNameGoodContext);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): settings
        flag 1 (0x2L): good
        flag 2 (0x4L): context
        flag 3 (0x8L): null
    flag mapping end*/
}
