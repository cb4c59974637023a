/*
 * Stand-in for the support library's View helper under its shrunk name: no registry here serves
 * that library. Only the member the app calls, handing on to the framework.
 */
package android.support.v4.view;

import android.view.View;

public class z {
    /** Redraws the view on the next animation frame. */
    public static void c(View view) {
        view.postInvalidateOnAnimation();
    }
}
