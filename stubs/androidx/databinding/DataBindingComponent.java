// Stands in for the DataBindingComponent that androidx.databinding's compiler generates (no
// registry serves it): the app's adapters are all static, so the component has no getters.
package androidx.databinding;

public interface DataBindingComponent {
}
