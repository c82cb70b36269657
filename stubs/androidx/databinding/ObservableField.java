// Stands in for androidx.databinding:databinding-runtime's ObservableField (no registry serves the
// runtime): a value that tells its observers when it changes.
package androidx.databinding;

import androidx.annotation.Nullable;

/**
 * Unlike the library's ObservableField, this one has no constructor taking dependency Observables
 * whose changes notify this field too.
 */
public class ObservableField<T> extends BaseObservable implements java.io.Serializable {
    private T mValue;

    public ObservableField(T value) {
        mValue = value;
    }

    public ObservableField() {
    }

    @Nullable
    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
