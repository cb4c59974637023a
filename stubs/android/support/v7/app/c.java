/*
 * Stand-in for the support library's AlertDialog under its shrunk name: no registry here serves
 * that library. Only the members the app calls; the framework's AlertDialog does the work.
 */
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

public class c extends android.app.AlertDialog {

    protected c(Context context) {
        super(context);
    }

    /** What the builder's caller sets. */
    public static class Params {
        public Context a;
        public CharSequence title;
        public CharSequence h;
        public boolean o;
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        public CharSequence k;
        public DialogInterface.OnClickListener l;
    }

    /** The builder. */
    public static class a {
        public final Params a = new Params();

        public a(Context context) {
            a.a = context;
        }

        /** Sets the title. */
        public a a(CharSequence title) {
            a.title = title;
            return this;
        }

        /** Builds the dialog from the params. */
        public c a() {
            c dialog = new c(a.a);
            dialog.setTitle(a.title);
            dialog.setMessage(a.h);
            dialog.setCancelable(a.o);
            dialog.setButton(BUTTON_POSITIVE, a.i, a.j);
            dialog.setButton(BUTTON_NEGATIVE, a.k, a.l);
            return dialog;
        }
    }
}
