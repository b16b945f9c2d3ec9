package org.quavivik.barcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.quavivik.barcontrol.R;

/**
 * Binding for the home screen: the toolbar, the pager of the four tabs and the bottom
 * navigation.
 */
public abstract class FragHomeBinding extends ViewDataBinding {
    /**
     * lToolbar is the nested binding of the included view_toolbar layout. HomeFrag sets
     * its user itself.
     */
    protected FragHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ViewPager2 homeViewPager, ViewToolbarBinding lToolbar,
            BottomNavigationView navBottomHome) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeViewPager = homeViewPager;
        this.lToolbar = lToolbar;
        this.navBottomHome = navBottomHome;
    }

    @NonNull
    public final ViewPager2 homeViewPager;

    @NonNull
    public final ViewToolbarBinding lToolbar;

    @NonNull
    public final BottomNavigationView navBottomHome;

    /**
     * Inflates R.layout.frag_home with the default binding component. root may be null.
     */
    @NonNull
    public static FragHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragHomeBinding>inflateInternal(inflater, R.layout.frag_home, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so the root view is not attached.
     */
    @NonNull
    public static FragHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragHomeBinding>inflateInternal(inflater, R.layout.frag_home, null, false, bindingComponent);
    }

    /**
     * The view passed in is expected to be the root of an inflated R.layout.frag_home.
     */
    @NonNull
    public static FragHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragHomeBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (FragHomeBinding)bind(bindingComponent, view, R.layout.frag_home);
    }
}
