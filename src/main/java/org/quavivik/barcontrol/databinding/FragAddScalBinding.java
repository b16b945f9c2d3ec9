/*
 * Declares the typed handle for the frag_add_scal layout: public final references to its views and
 * the included toolbar binding, six bindable values with getters, and static factories that
 * inflate or bind the layout. The views arrive through the constructor, which a concrete subclass
 * calls with them already cast. Setters are abstract, so the subclass decides how each value marks
 * work and refreshes views. Callers get an instance from inflate or bind and then call the
 * setters; the getters only return what was last stored, which is null before any setter call.
 */
package org.quavivik.barcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.quavivik.domain.model.Settings;

/**
 * Abstract because the setter bodies and the binding pass live in a subclass such as
 * FragAddScalBindingImpl.
 */
public abstract class FragAddScalBinding extends ViewDataBinding {
    @NonNull
    public final Button actionCreate;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout actionScan;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout contStatus;
    @NonNull
    public final android.widget.LinearLayout containerScalingStatus;
    @NonNull
    public final android.widget.ImageView imgBackground;
    @NonNull
    public final android.widget.ImageView imgBarcode;
    @NonNull
    public final android.widget.ImageView imgBlueStatus;
    @NonNull
    public final android.widget.TextView imgPlaceholderText;
    @NonNull
    public final android.widget.EditText inputBarcode;
    @NonNull
    public final android.widget.EditText inputBluetoothStatus;
    @NonNull
    public final android.widget.EditText inputBottleWeight;
    @NonNull
    public final android.widget.EditText inputGoodsName;
    @NonNull
    public final android.widget.EditText inputQuantity;
    @NonNull
    public final android.widget.TextView labelMaxWeight;
    @NonNull
    public final android.widget.TextView labelScanBarcode;
    @NonNull
    public final android.widget.TextView labelWaiting;
    @NonNull
    public final org.quavivik.barcontrol.util.view.SnackbarCardView scalingAddedMessageCard;
    @NonNull
    public final com.google.android.material.switchmaterial.SwitchMaterial switchFullBottle;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tilBarcode;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tilGoodsName;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tilQuantity;
    /**
     * A nested binding, not a view: the toolbar's views and variables are reached through it.
     */
    @NonNull
    public final org.quavivik.barcontrol.databinding.ViewToolbarBinding toolbar;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tylBotteWeight;
    /**
     * Boxed Booleans, so null is a legal value. FragAddScalBindingImpl unboxes them with
     * safeUnbox, which turns null into false, and writes these protected fields directly from its
     * setters.
     */
    @Bindable
    protected Boolean mGoodSelected;
    @Bindable
    protected Boolean mIsFullBottle;
    @Bindable
    protected Boolean mIsBottle;
    @Bindable
    protected Boolean mIsScalable;
    @Bindable
    protected org.quavivik.domain.model.Scaling mScaling;
    @Bindable
    protected Settings mSettingsItem;

    /**
     * _localFieldCount goes to ViewDataBinding to size its table of observed fields; the subclass
     * passes 1 for its toolbar. The parameter order must match the order in which the subclass
     * passes its cast slots.
     */
    protected FragAddScalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionCreate, androidx.constraintlayout.widget.ConstraintLayout actionScan
        , com.google.android.material.textfield.TextInputLayout contStatus
        , android.widget.LinearLayout containerScalingStatus, android.widget.ImageView imgBackground
        , android.widget.ImageView imgBarcode, android.widget.ImageView imgBlueStatus
        , android.widget.TextView imgPlaceholderText, android.widget.EditText inputBarcode
        , android.widget.EditText inputBluetoothStatus, android.widget.EditText inputBottleWeight
        , android.widget.EditText inputGoodsName, android.widget.EditText inputQuantity
        , android.widget.TextView labelMaxWeight, android.widget.TextView labelScanBarcode
        , android.widget.TextView labelWaiting, org.quavivik.barcontrol.util.view.SnackbarCardView scalingAddedMessageCard
        , com.google.android.material.switchmaterial.SwitchMaterial switchFullBottle
        , com.google.android.material.textfield.TextInputLayout tilBarcode
        , com.google.android.material.textfield.TextInputLayout tilGoodsName
        , com.google.android.material.textfield.TextInputLayout tilQuantity
        , org.quavivik.barcontrol.databinding.ViewToolbarBinding toolbar
        , com.google.android.material.textfield.TextInputLayout tylBotteWeight
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionCreate = actionCreate;
        this.actionScan = actionScan;
        this.contStatus = contStatus;
        this.containerScalingStatus = containerScalingStatus;
        this.imgBackground = imgBackground;
        this.imgBarcode = imgBarcode;
        this.imgBlueStatus = imgBlueStatus;
        this.imgPlaceholderText = imgPlaceholderText;
        this.inputBarcode = inputBarcode;
        this.inputBluetoothStatus = inputBluetoothStatus;
        this.inputBottleWeight = inputBottleWeight;
        this.inputGoodsName = inputGoodsName;
        this.inputQuantity = inputQuantity;
        this.labelMaxWeight = labelMaxWeight;
        this.labelScanBarcode = labelScanBarcode;
        this.labelWaiting = labelWaiting;
        this.scalingAddedMessageCard = scalingAddedMessageCard;
        this.switchFullBottle = switchFullBottle;
        this.tilBarcode = tilBarcode;
        this.tilGoodsName = tilGoodsName;
        this.tilQuantity = tilQuantity;
        this.toolbar = toolbar;
        this.tylBotteWeight = tylBotteWeight;
    }

    /**
     * Each getter returns the field as last written by the matching subclass setter, so it is null
     * until that setter runs.
     */
    public abstract void setGoodSelected(@Nullable Boolean goodSelected);
    @Nullable
    public Boolean getGoodSelected() {
        return mGoodSelected;
    }

    public abstract void setIsFullBottle(@Nullable Boolean isFullBottle);
    @Nullable
    public Boolean getIsFullBottle() {
        return mIsFullBottle;
    }

    public abstract void setIsBottle(@Nullable Boolean isBottle);
    @Nullable
    public Boolean getIsBottle() {
        return mIsBottle;
    }

    public abstract void setIsScalable(@Nullable Boolean isScalable);
    @Nullable
    public Boolean getIsScalable() {
        return mIsScalable;
    }

    public abstract void setScaling(@Nullable org.quavivik.domain.model.Scaling scaling);
    @Nullable
    public org.quavivik.domain.model.Scaling getScaling() {
        return mScaling;
    }

    public abstract void setSettingsItem(@Nullable Settings settingsItem);
    @Nullable
    public Settings getSettingsItem() {
        return mSettingsItem;
    }

    /**
     * Inflates with DataBindingUtil's default component. Passing true for attachToRoot adds the
     * inflated layout to root.
     */
    @NonNull
    public static FragAddScalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Overload that takes the component explicitly. inflateInternal inflates frag_add_scal and
     * returns its binding typed as this class.
     */
    @NonNull
    @Deprecated
    public static FragAddScalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragAddScalBinding>inflateInternal(inflater, org.quavivik.barcontrol.R.layout.frag_add_scal, root, attachToRoot, component);
    }
    /**
     * With no parent, the layout is inflated with a null root and not attached, so the caller must
     * add it to a view tree.
     */
    @NonNull
    public static FragAddScalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragAddScalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragAddScalBinding>inflateInternal(inflater, org.quavivik.barcontrol.R.layout.frag_add_scal, null, false, component);
    }
    /**
     * Binds an already inflated view of frag_add_scal instead of inflating a new one, using the
     * default component.
     */
    public static FragAddScalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragAddScalBinding bind(@NonNull View view, @Nullable Object component) {
        // The shared bind returns a ViewDataBinding, so the result is cast to this type.
        return (FragAddScalBinding)bind(component, view, org.quavivik.barcontrol.R.layout.frag_add_scal);
    }
}
