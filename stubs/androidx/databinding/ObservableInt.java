// Stands in for androidx.databinding:databinding-runtime's ObservableInt (no registry serves the
// runtime): a int value that tells its observers when it changes.
package androidx.databinding;

/**
 * Unlike the library's ObservableInt, this one is not Parcelable and has no constructor that
 * follows dependency Observables.
 */
public class ObservableInt extends BaseObservable implements java.io.Serializable {
    private int mValue;

    public ObservableInt(int value) {
        mValue = value;
    }

    public ObservableInt() {
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
