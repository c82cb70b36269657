// Stands in for androidx.databinding:databinding-runtime's ObservableFloat (no registry serves the
// runtime): a float value that tells its observers when it changes.
package androidx.databinding;

/**
 * Unlike the library's ObservableFloat, this one is not Parcelable and has no constructor that
 * follows dependency Observables.
 */
public class ObservableFloat extends BaseObservable implements java.io.Serializable {
    private float mValue;

    public ObservableFloat(float value) {
        mValue = value;
    }

    public ObservableFloat() {
    }

    public float get() {
        return mValue;
    }

    public void set(float value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
