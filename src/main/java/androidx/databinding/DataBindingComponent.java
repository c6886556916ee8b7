package androidx.databinding;

/**
 * The data-binding compiler writes this interface into each app, with one getter for every class
 * that holds instance binding adapters. This app has no such adapters, so it has no members.
 */
public interface DataBindingComponent {
}
