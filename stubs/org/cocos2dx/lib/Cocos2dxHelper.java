// Stand-in for the Cocos2d-x engine (not rebuilt): whether the game has entered its main frame.
package org.cocos2dx.lib;

public class Cocos2dxHelper {
    private static boolean enteredMainFrame;

    public static boolean nativeHasEnterMainFrame() {
        return enteredMainFrame;
    }

    /** For a test: the game enters (or leaves) its main frame. */
    public static void setEnteredMainFrame(boolean entered) {
        enteredMainFrame = entered;
    }
}
