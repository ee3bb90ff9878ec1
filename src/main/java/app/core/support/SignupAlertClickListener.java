/*
 * Dismisses the dialog on any click, whichever button was pressed; Login_Activity also uses it as
 * the positive button of its failed-login alert.
 */
package app.core.support;

import android.content.DialogInterface;

import d.a.b.q;

/** The "ok" of the sign-up error alert: closes the alert. */
public class SignupAlertClickListener implements DialogInterface.OnClickListener {
    public final q.b_2 responseListener;

    public SignupAlertClickListener(q.b_2 responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
