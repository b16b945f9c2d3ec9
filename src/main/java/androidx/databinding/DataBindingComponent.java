package androidx.databinding;

/**
 * Holder of the instance binding adapters. Every adapter the layouts use is static, so it has no
 * getters, and the bindings are created with a null component.
 */
public interface DataBindingComponent {
}
