/*
 * Stand-in for the support library's MotionEvent helper under its shrunk name: no registry here
 * serves that library. Only the member the app calls, handing on to the framework.
 */
package android.support.v4.view;

import android.view.MotionEvent;

public class n {
    /** The action without its pointer index. */
    public static int a(MotionEvent event) {
        return event.getActionMasked();
    }
}
