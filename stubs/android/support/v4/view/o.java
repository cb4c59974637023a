/*
 * Stand-in for the support library's nested-scrolling-child interface under its shrunk name: no
 * registry here serves that library. The framework's View declares the methods; nothing calls
 * through this type.
 */
package android.support.v4.view;

public interface o {
}
