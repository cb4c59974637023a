/*
 * Stand-in for the support library's nested-scrolling child helper under its shrunk name: no
 * registry here serves that library. Only the members the app calls, handing on to the
 * framework's ViewParent nested-scrolling callbacks.
 */
package android.support.v4.view;

import android.view.View;
import android.view.ViewParent;

public class p {
    /** Whether nested scrolling is enabled. */
    public boolean a;

    private final View view;
    private ViewParent parent;
    private final int[] start = new int[2];

    public p(View view) {
        this.view = view;
    }

    public void a(boolean enabled) {
        a = enabled;
    }

    /** Whether a nested scroll is under way. */
    public boolean a() {
        return parent != null;
    }

    /** Starts a nested scroll with the first ancestor that accepts it. */
    public boolean a(int axes) {
        if (parent != null)
            return true;
        if (a) {
            View child = view;
            for (ViewParent ancestor = view.getParent(); ancestor != null; ancestor = ancestor.getParent()) {
                if (ancestor.onStartNestedScroll(child, view, axes)) {
                    ancestor.onNestedScrollAccepted(child, view, axes);
                    parent = ancestor;
                    return true;
                }
                if (ancestor instanceof View)
                    child = (View) ancestor;
            }
        }
        return false;
    }

    /** Ends the nested scroll. */
    public void b() {
        if (parent != null) {
            parent.onStopNestedScroll(view);
            parent = null;
        }
    }

    /** Pre-scroll: returns whether the parent consumed any of dx, dy. */
    public boolean a(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        if (!dispatching(offsetInWindow))
            return false;
        consumed[0] = 0;
        consumed[1] = 0;
        parent.onNestedPreScroll(view, dx, dy, consumed);
        moved(offsetInWindow);
        return consumed[0] != 0 || consumed[1] != 0;
    }

    /** Scroll: returns whether it was dispatched. */
    public boolean a(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        if (!dispatching(offsetInWindow))
            return false;
        parent.onNestedScroll(view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        moved(offsetInWindow);
        return true;
    }

    public boolean a(float velocityX, float velocityY, boolean consumed) {
        return a && parent != null && parent.onNestedFling(view, velocityX, velocityY, consumed);
    }

    public boolean a(float velocityX, float velocityY) {
        return a && parent != null && parent.onNestedPreFling(view, velocityX, velocityY);
    }

    /** Notes the view's place in its window before a dispatch, or zeroes the offset where none. */
    private boolean dispatching(int[] offsetInWindow) {
        if (a && parent != null) {
            view.getLocationInWindow(start);
            return true;
        }
        offsetInWindow[0] = 0;
        offsetInWindow[1] = 0;
        return false;
    }

    private void moved(int[] offsetInWindow) {
        int x = start[0];
        int y = start[1];
        view.getLocationInWindow(start);
        offsetInWindow[0] = start[0] - x;
        offsetInWindow[1] = start[1] - y;
    }
}
