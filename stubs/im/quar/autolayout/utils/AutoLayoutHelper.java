// Stands in for the autolayout library's AutoLayoutHelper, which swaps framework layouts for
// screen-scaled ones while inflating. Here no view is swapped: null leaves inflation to the default.
package im.quar.autolayout.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AutoLayoutHelper {

    public static View createAutoLayoutView(String name, Context context, AttributeSet attrs) {
        return null;
    }
}
