package host;

import android.view.View;

/** For tests: lays a view out as a phone's window would, where the test holds it outside one. */
public final class Screen {
    private Screen() {
    }

    /** Measures the view exactly width wide and height high (or at most, per heightMode), and lays it out at that size. */
    public static void layOut(View view, int width, int height, int heightMode) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, heightMode));
        view.layout(0, 0, width, height);
    }
}
