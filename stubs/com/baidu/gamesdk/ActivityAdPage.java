// Stand-in for the Baidu game SDK's ad page (an ad service, not rebuilt): it keeps its listener
// and the last lifecycle call, and a test can close it.
package com.baidu.gamesdk;

import android.app.Activity;

public class ActivityAdPage {
    public interface Listener {
        void onClose();
    }

    /** The page made last, for a test to drive. */
    public static ActivityAdPage latest;

    private final Listener listener;
    public String state = "created";

    public ActivityAdPage(Activity activity, Listener listener) {
        this.listener = listener;
        latest = this;
    }

    public void onResume() {
        state = "resumed";
    }

    public void onPause() {
        state = "paused";
    }

    public void onStop() {
        state = "stopped";
    }

    public void onDestroy() {
        state = "destroyed";
    }

    /** The player closes the page. */
    public void close() {
        listener.onClose();
    }
}
