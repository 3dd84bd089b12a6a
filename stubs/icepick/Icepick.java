// Stands in for the Icepick library, which saves and restores the fields a class marks with @State.
// No class of the app marks any field, so there is nothing to save or restore.
package icepick;

import android.os.Bundle;

public class Icepick {

    public static <T> void saveInstanceState(T target, Bundle state) {
    }

    public static <T> void restoreInstanceState(T target, Bundle state) {
    }
}
