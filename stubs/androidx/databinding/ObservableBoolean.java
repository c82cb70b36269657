// Stands in for androidx.databinding:databinding-runtime's ObservableBoolean (no registry serves the
// runtime): a boolean value that tells its observers when it changes.
package androidx.databinding;

/**
 * Unlike the library's ObservableBoolean, this one is not Parcelable and has no constructor that
 * follows dependency Observables.
 */
public class ObservableBoolean extends BaseObservable implements java.io.Serializable {
    private boolean mValue;

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public ObservableBoolean() {
    }

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
