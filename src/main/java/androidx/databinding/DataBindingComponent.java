package androidx.databinding;

/**
 * As the Android build generates it for an app that declares no binding adapters: empty.
 */
public interface DataBindingComponent {
}
