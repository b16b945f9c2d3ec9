/*
 * Abstract binding type for the dialog_choose_good layout that exposes its close icon and goods
 * list as typed fields. Every static inflate or bind call ends in the library, which creates the
 * concrete subclass through the app's mapper. The subclass's constructor call stores both views.
 */
package org.quavivik.barcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.quavivik.barcontrol.R;

/**
 * Binding for the sheet that lists the goods found for one barcode.
 */
public abstract class DialogChooseGoodBinding extends ViewDataBinding {
    /**
     * The subclass passes the close icon first and the list second, matching this order.
     */
    protected DialogChooseGoodBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView actionClose, RecyclerView listGoods) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionClose = actionClose;
        this.listGoods = listGoods;
    }

    /**
     * Written once in the constructor, so these fields keep the same views for the binding's whole
     * life.
     */
    @NonNull
    public final ImageView actionClose;

    @NonNull
    public final RecyclerView listGoods;

    /**
     * Inflates R.layout.dialog_choose_good with the default binding component. root may be null.
     */
    @NonNull
    public static DialogChooseGoodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards DataBindingUtil's current default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogChooseGoodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // If attachToRoot is false, root is used only for layout parameters and the view is not
        // added to it.
        return ViewDataBinding.<DialogChooseGoodBinding>inflateInternal(inflater, R.layout.dialog_choose_good, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so the root view is not attached.
     */
    @NonNull
    public static DialogChooseGoodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogChooseGoodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with a null parent and false, as the one-argument overload expects.
        return ViewDataBinding.<DialogChooseGoodBinding>inflateInternal(inflater, R.layout.dialog_choose_good, null, false, bindingComponent);
    }

    /**
     * The view passed in is expected to be the root of an inflated R.layout.dialog_choose_good.
     */
    @NonNull
    public static DialogChooseGoodBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogChooseGoodBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast relies on the mapper returning this layout's binding class for
        // R.layout.dialog_choose_good.
        return (DialogChooseGoodBinding)bind(bindingComponent, view, R.layout.dialog_choose_good);
    }
}
