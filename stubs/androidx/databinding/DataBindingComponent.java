// Stand-in for the androidx.databinding runtime, which no registry serves: the component that
// generated bindings are handed. The app declares no binding adapters that need one.
package androidx.databinding;

public interface DataBindingComponent {
}
