/*
 * Fills the item_good card from a Good and a Context: the bottle image, the type name, the litre
 * capacity and a formatted title. setGood and setContext store their value, OR a bit into
 * mDirtyFlags under the object's lock, notify observers and request a rebind. executeBindings
 * later takes the flags, zeroes them and touches only the views whose inputs changed. Bit 0x2 is
 * the Good, 0x4 the Context and 0x8 a full refresh set by invalidateAll. The constructor finds
 * every view once through mapBindings and then calls invalidateAll, so the first pass writes all
 * bound views.
 */
package org.quavivik.barcontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.quavivik.barcontrol.R;

public class ItemGoodBindingImpl extends ItemGoodBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without binding expressions are found by id; the numbers are their slots in the
        // bindings array, after slots 0 to 4 taken by the tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label_type, 5);
        sViewsWithIds.put(R.id.label_volume, 6);
        sViewsWithIds.put(R.id.label_density, 7);
        sViewsWithIds.put(R.id.action_edit, 8);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ItemGoodBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the hierarchy once and returns a 9-slot array: slot 0 is the CardView
        // root, 1 to 4 are the views with expressions, and 5 to 8 are the id-only views listed
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemGoodBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the lookup tags that mapBindings used; only the tagged views need this, not the
        // ones mapped by id.
        this.imgBottle.setTag(null);
        this.labelTitle.setTag(null);
        this.labelTypeVal.setTag(null);
        this.labelVolumeVal.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later bind on the same view can find it.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every bound view, even while
        // mGood and mContext are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8 is set, but both masks used in executeBindings, 0xe and 0xa,
                // include it, so every branch runs.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still waiting.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id not listed here returns false, telling the caller this layout has no such
        // variable.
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

    @Override
    public void setSettings(@Nullable org.quavivik.domain.model.Settings Settings) {
        // executeBindings does not read Settings, so storing it here neither sets a dirty bit nor
        // requests a rebind.
        this.mSettings = Settings;
    }
    @Override
    public void setGood(@Nullable org.quavivik.domain.model.Good Good) {
        this.mGood = Good;
        synchronized(this) {
            // The lock keeps this update from interleaving with executeBindings reading and
            // clearing mDirtyFlags.
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding learn that good (id 5) changed; requestRebind then schedules a
        // pass rather than updating the views here.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setContext(@Nullable android.content.Context Context) {
        this.mContext = Context;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No input is an observable field, so field-change callbacks never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and then zeroing the flags under the lock means a setter called during the pass
        // sets a fresh bit and gets another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        org.quavivik.domain.model.Good good = mGood;
        java.lang.String valueFormattedName = null;
        java.lang.String imageGoodImage = null;
        java.lang.String goodTypeName = null;
        android.content.Context context = mContext;

        // 0xe covers good, context and refresh, and the title depends on both good and context.
        // Example: after only setContext the flags are 0x4; 0x4 & 0xe is nonzero but 0x4 & 0xa is
        // zero, so only the title is refreshed.
        if ((dirtyFlags & 0xeL) != 0) {

                // The image and the type name depend only on the Good, so they are read only when
                // bit 0x2 or 0x8 is set; with a null Good they stay null.
                if((dirtyFlags & 0xaL) != 0) {
                    if(good != null) {
                        // read good.image
                        imageGoodImage = good.getImage();
                        // read good.getGoodTypeName()
                        goodTypeName = good.getGoodTypeName();
                    }
                }

            // read org.quavivik.barcontrol.util.ValueExtensionKt.formattedName(good, context)
            valueFormattedName = org.quavivik.barcontrol.util.ValueExtensionKt.formattedName(good, context);
        }

        // Uses the same 0xa mask as the reads above, so these views only get values read in this
        // pass; with a null Good the adapters receive null.
        if ((dirtyFlags & 0xaL) != 0) {

            org.quavivik.barcontrol.features.usageGuide.binding.DataBindingAdapter.setBottleImage(this.imgBottle, imageGoodImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelTypeVal, goodTypeName);
            org.quavivik.barcontrol.util.BindingAdapterKt.showLitrageCapacity(this.labelVolumeVal, good);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelTitle, valueFormattedName);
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
