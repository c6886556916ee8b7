package androidx.databinding;

/**
 * The component handed to bindings for instance binding adapters. The data-binding compiler
 * writes this interface into each app; the program has no instance adapters, so it is empty.
 */
public interface DataBindingComponent {
}
