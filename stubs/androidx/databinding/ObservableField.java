// Stand-in for the androidx.databinding runtime, which no registry serves: an observable value.
package androidx.databinding;

/**
 * Lacks the library's initial-value constructor.
 */
public class ObservableField<T> extends BaseObservable {
    private T value;

    public ObservableField() {
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        if (this.value != value) {
            this.value = value;
            notifyChange();
        }
    }
}
