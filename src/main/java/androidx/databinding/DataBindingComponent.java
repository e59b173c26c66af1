package androidx.databinding;

/** The binding component interface the data-binding compiler would generate; the app defines no binding adapters of its own to hold in it. */
public interface DataBindingComponent {
}
