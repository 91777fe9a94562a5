/*
 * Inflates activity_splash, whose FrameLayout root has no child views looked up here, and hands
 * that root back through getRoot.
 */
package show.apps.quotes.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import show.apps.quotes.R;

/** View binding for activity_splash.xml, as Android's view binding generator writes it. */
public final class ActivitySplashBinding {
    private final FrameLayout rootView;

    private ActivitySplashBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        // The cast throws if the layout's root is not a FrameLayout.
        return new ActivitySplashBinding((FrameLayout) inflater.inflate(R.layout.activity_splash, null, false));
    }
}
