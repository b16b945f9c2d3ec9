/*
 * Gives typed access to the title, pager, indicator container and continue button of the
 * frag_usage_guide layout. It builds that access either by inflating the layout or by attaching to
 * a view that is already inflated. Every inflate and bind overload ends in a ViewDataBinding
 * helper that returns FragUsageGuideBindingImpl, whose constructor finds the views and passes them
 * to the protected constructor here. The overloads without a component argument forward to the
 * deprecated ones with DataBindingUtil's default component, so both routes share one path.
 */
package org.quavivik.barcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import org.quavivik.barcontrol.R;

/**
 * Binding for the usage guide: the pager of GIF pages, the page title, the dots and the
 * continue action.
 */
public abstract class FragUsageGuideBinding extends ViewDataBinding {
    /**
     * Receives the views already found in the inflated tree; _localFieldCount is the number of
     * observable fields the subclass watches, and FragUsageGuideBindingImpl passes 0.
     */
    protected FragUsageGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button actionContinue, LinearLayout containerIndicator, TextView labelTitle,
            ViewPager2 pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionContinue = actionContinue;
        this.containerIndicator = containerIndicator;
        this.labelTitle = labelTitle;
        this.pager = pager;
    }

    @NonNull
    public final Button actionContinue;

    @NonNull
    public final LinearLayout containerIndicator;

    @NonNull
    public final TextView labelTitle;

    @NonNull
    public final ViewPager2 pager;

    /**
     * Inflates R.layout.frag_usage_guide with the default binding component. root may be null.
     */
    @NonNull
    public static FragUsageGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragUsageGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout params, and the caller must add the
        // returned binding's root view to a parent itself.
        return ViewDataBinding.<FragUsageGuideBinding>inflateInternal(inflater, R.layout.frag_usage_guide, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so the root view is not attached.
     */
    @NonNull
    public static FragUsageGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragUsageGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // The parent is null, so LayoutInflater ignores the layout_ attributes of the layout's
        // root element until the view is added to a parent that applies its own params.
        return ViewDataBinding.<FragUsageGuideBinding>inflateInternal(inflater, R.layout.frag_usage_guide, null, false, bindingComponent);
    }

    /**
     * The view passed in is expected to be the root of an inflated R.layout.frag_usage_guide.
     */
    @NonNull
    public static FragUsageGuideBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragUsageGuideBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (FragUsageGuideBinding)bind(bindingComponent, view, R.layout.frag_usage_guide);
    }
}
