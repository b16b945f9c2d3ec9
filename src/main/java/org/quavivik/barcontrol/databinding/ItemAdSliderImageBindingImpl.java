/*
 * Keeps one slider image in step with two variables. setAd and setSettings each store their value,
 * set a dirty bit and ask for a rebind. executeBindings then reads both fields, asks the ad for
 * its image under the settings and passes the result to setAdImage. Bit 0x1 marks settings, 0x2
 * marks ad and 0x4 a full refresh. The field starts with every bit set, so the first pass binds.
 * The flags are taken and cleared under the instance lock, so a setter that races a pass leaves
 * its bit for the next pass.
 */
package org.quavivik.barcontrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Shows one ad image of the slider whose source depends on both ad and settings.
 */
public class ItemAdSliderImageBindingImpl extends ItemAdSliderImageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both views carry tags, so no id lookup table is needed.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemAdSliderImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills two slots: the root layout at 0 and the image at 1. With no include or
        // id table, both are found by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemAdSliderImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            );
        this.imageViewAd.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Asks for the first bind before ad or settings exist. That pass gives setAdImage a null
        // image.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 on its own lies inside the 0x7 mask, so a full refresh redraws the image
                // just as a variable change does.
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
        // 16 and 1 are the ids of settings and ad. Any other id returns false, so the caller
        // learns that the layout has no such variable.
        if (16 == variableId) {
            setSettings((org.quavivik.domain.model.Settings) variable);
        }
        else if (1 == variableId) {
            setAd((org.quavivik.domain.model.result.Ad) variable);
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
            // The OR keeps any pending ad bit, so when both setters run before the next pass, that
            // pass sees both values.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setAd(@Nullable org.quavivik.domain.model.result.Ad Ad) {
        this.mAd = Ad;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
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
            // Because the field is cleared here under the lock, a setter that runs during the pass
            // sets a new bit, and another rebind follows.
            mDirtyFlags = 0;
        }
        // Both fields are read into locals once, so the image is computed from a single pair of
        // values.
        org.quavivik.domain.model.Settings settings = mSettings;
        org.quavivik.domain.model.result.Ad ad = mAd;
        java.lang.String adGetImageSettings = null;

        if ((dirtyFlags & 0x7L) != 0) {
                // With a null ad the image string stays null, and setAdImage shows the placeholder.
                // getImage takes no null settings, so the image also waits for settings.
                if (ad != null && settings != null) {
                    // read ad.getImage(settings)
                    adGetImageSettings = ad.getImage(settings);
                }
        }
        // The same 0x7 mask as above, so any dirty bit rewrites the image view, even when the
        // value is null.
        if ((dirtyFlags & 0x7L) != 0) {
            org.quavivik.barcontrol.features.usageGuide.binding.DataBindingAdapter.setAdImage(this.imageViewAd, adGetImageSettings);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): settings
        flag 1 (0x2L): ad
        flag 2 (0x4L): null
    flag mapping end*/
}
