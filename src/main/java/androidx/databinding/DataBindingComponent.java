package androidx.databinding;

/**
 * The app's binding component (generated per app by the DataBinding compiler): the app's binding
 * adapters are all static, so it has no members.
 */
public interface DataBindingComponent {
}
