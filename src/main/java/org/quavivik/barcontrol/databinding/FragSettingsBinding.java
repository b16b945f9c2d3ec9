/*
 * Holds the seven views of the settings layout (three language radio buttons, their group and
 * three switches) and the static ways to create the binding. The inflate and bind overloads
 * without a component fetch DataBindingUtil.getDefaultComponent() and forward to their deprecated
 * twins, which pass R.layout.frag_settings to inflateInternal or to the general bind. The binding
 * declares no variables, so its only state is these view fields.
 */
package org.quavivik.barcontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import org.quavivik.barcontrol.R;

/**
 * Binding for the settings tab: the unit and auto-save switches and the language choice.
 * SettingsFrag sets every value in code.
 */
public abstract class FragSettingsBinding extends ViewDataBinding {
    /**
     * The implementation passes each view from the slot mapBindings found for its id, in the order
     * of the parameters here. Swapping two arguments of the same type would still compile but
     * would bind the wrong view.
     */
    protected FragSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RadioButton rbArmenian, RadioButton rbEnglish, RadioButton rbRussian,
            RadioGroup rgLanguage, SwitchMaterial switchAutosave, SwitchMaterial switchVolume,
            SwitchMaterial switchWeight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rbArmenian = rbArmenian;
        this.rbEnglish = rbEnglish;
        this.rbRussian = rbRussian;
        this.rgLanguage = rgLanguage;
        this.switchAutosave = switchAutosave;
        this.switchVolume = switchVolume;
        this.switchWeight = switchWeight;
    }

    @NonNull
    public final RadioButton rbArmenian;

    @NonNull
    public final RadioButton rbEnglish;

    @NonNull
    public final RadioButton rbRussian;

    @NonNull
    public final RadioGroup rgLanguage;

    @NonNull
    public final SwitchMaterial switchAutosave;

    @NonNull
    public final SwitchMaterial switchVolume;

    /**
     * Each of these fields is assigned once in the constructor, and no dirty flag in the
     * implementation refers to them, so writing to a switch needs no rebind.
     */
    @NonNull
    public final SwitchMaterial switchWeight;

    /**
     * Inflates R.layout.frag_settings with the default binding component. root may be null.
     */
    @NonNull
    public static FragSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // A null root means the view is inflated without a parent, even if attachToRoot is true.
        return ViewDataBinding.<FragSettingsBinding>inflateInternal(inflater, R.layout.frag_settings, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so the root view is not attached.
     */
    @NonNull
    public static FragSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragSettingsBinding>inflateInternal(inflater, R.layout.frag_settings, null, false, bindingComponent);
    }

    /**
     * The view passed in is expected to be the root of an inflated R.layout.frag_settings.
     */
    @NonNull
    public static FragSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragSettingsBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Casts whatever the general bind returns for this layout id to this type.
        return (FragSettingsBinding)bind(bindingComponent, view, R.layout.frag_settings);
    }
}
