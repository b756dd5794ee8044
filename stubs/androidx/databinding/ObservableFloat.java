// Stand-in for the androidx.databinding runtime, which no registry serves: an observable float.
package androidx.databinding;

/**
 * Lacks the library's no-argument constructor.
 */
public class ObservableFloat extends BaseObservable {
    private float value;

    public ObservableFloat(float value) {
        this.value = value;
    }

    public float get() {
        return value;
    }

    public void set(float value) {
        if (this.value != value) {
            this.value = value;
            notifyChange();
        }
    }
}
