/*
 * Gives typed access to the single pager of R.layout.item_ads_slider and declares no bindable
 * variables, so nothing in this layout is driven by binding expressions. Every inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with R.layout.item_ads_slider, and the
 * shorter forms pass DataBindingUtil's default component.
 */
package org.quavivik.barcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import org.quavivik.barcontrol.R;

/**
 * Binding for the ad slider row of the inventory and goods lists: a pager whose pages are
 * item_ad_slider_image.
 */
public abstract class ItemAdsSliderBinding extends ViewDataBinding {
    protected ItemAdsSliderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ViewPager2 pagerAds) {
        // The subclass passes the local field count, which tells the base class how many
        // observables to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.pagerAds = pagerAds;
    }

    @NonNull
    public final ViewPager2 pagerAds;

    /**
     * Inflates R.layout.item_ads_slider with the default binding component. root may be null.
     */
    @NonNull
    public static ItemAdsSliderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and otherwise behaves like the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAdsSliderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemAdsSliderBinding>inflateInternal(inflater, R.layout.item_ads_slider, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemAdsSliderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAdsSliderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // No parent is given, so the view comes back detached, with no parent layout params.
        return ViewDataBinding.<ItemAdsSliderBinding>inflateInternal(inflater, R.layout.item_ads_slider, null, false, bindingComponent);
    }

    /**
     * The view passed in is expected to be the root of an inflated R.layout.item_ads_slider.
     */
    @NonNull
    public static ItemAdsSliderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAdsSliderBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast assumes the binding found for view belongs to item_ads_slider.
        return (ItemAdsSliderBinding)bind(bindingComponent, view, R.layout.item_ads_slider);
    }
}
