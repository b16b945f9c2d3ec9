/*
 * Exposes three views of the good-types list screen: a search field, the list and an empty-state
 * text, with no data variables. The concrete FragGoodTypesBindingImpl looks them up from the
 * inflated tree and passes them to this constructor in a fixed order. Inflation resolves
 * R.layout.frag_good_types through ViewDataBinding.inflateInternal, and bind wraps an existing
 * root through ViewDataBinding.bind. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package org.quavivik.barcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.quavivik.barcontrol.R;

/**
 * Base class for derived Binding classes.
 */
public abstract class FragGoodTypesBinding extends ViewDataBinding {
    protected FragGoodTypesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerGoodTypes, SearchView searchGoodTypes,
            TextView viewEmptyGoodTypes) {
        // Must run before the view fields are set so ViewDataBinding holds the root and component
        // first.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerGoodTypes = recyclerGoodTypes;
        this.searchGoodTypes = searchGoodTypes;
        // Each field is final and set once here, so the list, search field and empty text stay the
        // same instances for the binding's whole life.
        this.viewEmptyGoodTypes = viewEmptyGoodTypes;
    }

    @NonNull
    public final RecyclerView recyclerGoodTypes;

    @NonNull
    public final SearchView searchGoodTypes;

    @NonNull
    public final TextView viewEmptyGoodTypes;

    /**
     * Inflates R.layout.frag_good_types with the default binding component. root may be null, and
     * attachToRoot has the usual LayoutInflater meaning.
     */
    @NonNull
    public static FragGoodTypesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragGoodTypesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // Takes the component as a plain Object; the overloads without one call this with the
        // default component.
        return ViewDataBinding.<FragGoodTypesBinding>inflateInternal(inflater, R.layout.frag_good_types, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragGoodTypesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragGoodTypesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Uses a null parent and attachToRoot false, so the returned root is detached until the
        // caller adds it.
        return ViewDataBinding.<FragGoodTypesBinding>inflateInternal(inflater, R.layout.frag_good_types, null, false, bindingComponent);
    }

    /**
     * The view passed in is expected to be the root of an inflated R.layout.frag_good_types.
     */
    @NonNull
    public static FragGoodTypesBinding bind(@NonNull View view) {
        // Resolves the default component first, so bind(view) and bind(view, component) act the
        // same when no default is set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragGoodTypesBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The mapper picks the subclass from the layout id, so a root from another layout does not
        // produce this type.
        return (FragGoodTypesBinding)bind(bindingComponent, view, R.layout.frag_good_types);
    }
}
