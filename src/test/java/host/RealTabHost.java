package host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow puts the tab indicators beside the TabWidget instead of in it, and a tap on
 * one switches nothing. These shadows replace it with nothing of their own, so the real TabHost runs, as on a
 * phone. robolectric.properties registers them for every test and the start command.
 */
public final class RealTabHost {
    private RealTabHost() {
    }

    @Implements(TabHost.class)
    public static class Host extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
