/*
 * Declares the ad image view and the two bindable variables of item_ad_slider_image, a settings
 * object and an ad, which together pick the image that is shown. Callers set both through
 * setSettings and setAd. ItemAdSliderImageBindingImpl implements each setter by storing the value,
 * marking its dirty bit and scheduling a rebind. After that rebind, the image comes from
 * ad.getImage(settings) only when both values are non-null. The getters return the last value set,
 * or null before any set.
 */
package org.quavivik.barcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import org.quavivik.barcontrol.R;
import org.quavivik.domain.model.Settings;
import org.quavivik.domain.model.result.Ad;

/**
 * Holds one page of the ad slider: the ad image and the settings and ad variables.
 */
public abstract class ItemAdSliderImageBinding extends ViewDataBinding {
    /**
     * Receives the image view that the subclass found in the inflated tree; _localFieldCount
     * counts observable fields, and the subclass passes 0.
     */
    protected ItemAdSliderImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ShapeableImageView imageViewAd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageViewAd = imageViewAd;
    }

    /**
     * Written by setSettings in ItemAdSliderImageBindingImpl, which marks bit 0x1 so the next
     * rebind recomputes the image from this value and mAd.
     */
    @Bindable
    protected Settings mSettings;

    /**
     * Written by setAd in ItemAdSliderImageBindingImpl, which marks bit 0x2 before scheduling the
     * rebind.
     */
    @Bindable
    protected Ad mAd;

    @NonNull
    public final ShapeableImageView imageViewAd;

    /**
     * Settings and ad may be set in either order; until both are non-null, the rebind passes a
     * null image string to setAdImage.
     */
    public abstract void setSettings(@Nullable Settings settings);

    @Nullable
    public Settings getSettings() {
        return mSettings;
    }

    public abstract void setAd(@Nullable Ad ad);

    @Nullable
    public Ad getAd() {
        return mAd;
    }

    /**
     * Inflates R.layout.item_ad_slider_image with the default binding component. root may be null.
     */
    @NonNull
    public static ItemAdSliderImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAdSliderImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemAdSliderImageBinding>inflateInternal(inflater, R.layout.item_ad_slider_image, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so the root view is not attached.
     */
    @NonNull
    public static ItemAdSliderImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAdSliderImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemAdSliderImageBinding>inflateInternal(inflater, R.layout.item_ad_slider_image, null, false, bindingComponent);
    }

    /**
     * The view passed in is expected to be the root of an inflated R.layout.item_ad_slider_image.
     */
    @NonNull
    public static ItemAdSliderImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAdSliderImageBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (ItemAdSliderImageBinding)bind(bindingComponent, view, R.layout.item_ad_slider_image);
    }
}
