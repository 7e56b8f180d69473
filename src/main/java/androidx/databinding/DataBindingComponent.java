package androidx.databinding;

/**
 * What the data binding compiler generates for the app: the binding adapters' instances. Every
 * adapter in this app is static, so it has none.
 */
public interface DataBindingComponent {
}
