package androidx.databinding;

/**
 * The data-binding component, which the data-binding compiler generates for each app: the app's
 * binding adapters are all static, so it has no members.
 */
public interface DataBindingComponent {
}
