package androidx.databinding;

/**
 * The component the bindings receive. All binding adapters of the app are static, so it has no
 * members.
 */
public interface DataBindingComponent {
}
