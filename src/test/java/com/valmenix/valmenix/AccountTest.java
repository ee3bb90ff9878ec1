/*
 * Drives the signup and login screens the way a user would and checks both the widgets and what
 * the server then holds. fill and login start an activity through ServerTest, type into its fields
 * and press its button. The tests then click through the refer-code dialog, wait for the screen to
 * finish, and confirm the account with direct server calls. Bad fields are refused before anything
 * is sent: each one sets an error on its input, and unchecked terms only toast. Server failures
 * show up as a toast or as an alert carrying the server's message.
 */
package com.valmenix.valmenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

import app.data.helper.SessionManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign up and login against the server. */
public class AccountTest extends ServerTest {

    /**
     * The register button is pressed even when a field is invalid, and the activity is returned so
     * tests can read the field errors.
     */
    public static Singup_Activity fill(String name, String email, String password, String confirm, boolean terms) {
        Singup_Activity signup = start(Singup_Activity.class);
        signup.nameInput.setText(name);
        signup.emailInput.setText(email);
        signup.passwordInput.setText(password);
        signup.confirmPasswordInput.setText(confirm);
        signup.termsCheckBox.setChecked(terms);
        signup.registerButton.performClick();
        return signup;
    }

    @Test
    public void signupWithSkippedReferOpensLogin() throws Exception {
        Singup_Activity signup = fill("Rahim", "r@x.y", "secret1", "secret1", true);
        // Valid input first opens the refer dialog; pressing skip is what submits the signup.
        ShadowDialog.getLatestDialog().findViewById(R.id.skipid).performClick();
        await(() -> signup.isFinishing());
        // A finished signup must have started the login screen.
        assertEquals(".Login_Activity", opened(signup));
        // The account now exists, because a login call returns error false.
        assertFalse(call("login", "email", "r@x.y", "password", "secret1").getBoolean("error"));
    }

    @Test
    public void signupReferDialogSubmitsACodeOrCloses() throws Exception {
        Singup_Activity signup = fill("Rahim", "r@x.y", "secret1", "secret1", true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText code = dialog.findViewById(R.id.referinput);
        dialog.findViewById(R.id.submitid).performClick();
        // Submitting an empty code is refused with an error on the code input.
        assertEquals(" Entry your Refer Code  ", code.getError().toString());
        code.setText("AB12");
        dialog.findViewById(R.id.submitid).performClick();
        // Once a code is entered, submit completes the signup just as skip does.
        await(() -> signup.isFinishing());

        Singup_Activity again = fill("Karim", "k@x.y", "secret1", "secret1", true);
        // Closing the dialog sends nothing, so the second account is never created and its login
        // call reports an error.
        ShadowDialog.getLatestDialog().findViewById(R.id.closid).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(call("login", "email", "k@x.y", "password", "secret1").getBoolean("error"));
    }

    @Test
    public void signupRefusesEachBadField() {
        assertEquals(" Entry your name", fill("", "e@x.y", "secret1", "secret1", true).nameInput.getError().toString());
        assertEquals(" Entry your Email  ", fill("N", "", "secret1", "secret1", true).emailInput.getError().toString());
        assertEquals(" Entry your password  ", fill("N", "e@x.y", "", "x", true).passwordInput.getError().toString());
        // Three characters fall below the six-character minimum.
        assertEquals(" At last 6 digit password  ", fill("N", "e@x.y", "abc", "abc", true).passwordInput.getError().toString());
        assertEquals(" Entry confrim password ", fill("N", "e@x.y", "secret1", "", true).confirmPasswordInput.getError().toString());
        // The confirm field has its own length check, and it runs before the match check, so "abc"
        // gets the length error and not the mismatch one.
        assertEquals(" At last 6 digit password ", fill("N", "e@x.y", "secret1", "abc", true).confirmPasswordInput.getError().toString());
        assertEquals(" Password not match ", fill("N", "e@x.y", "secret1", "secret2", true).confirmPasswordInput.getError().toString());
        // The reset makes the null check below see only dialogs opened after this point.
        ShadowDialog.reset();
        fill("N", "e@x.y", "secret1", "secret1", false);
        assertEquals(" Accept Terms And Condition.।", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void signupWithTheServerDownClosesItsDialog() throws Exception {
        // With the server stopped, the request made after skip fails; the loading dialog must
        // still close, and the toast must carry NoConnectionError.
        server.stop(0);
        Singup_Activity signup = fill("Rahim", "r@x.y", "secret1", "secret1", true);
        ShadowDialog.getLatestDialog().findViewById(R.id.skipid).performClick();
        await(() -> !signup.loadingDialog.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("NoConnectionError"));
    }

    @Test
    public void signupWithATakenEmailShowsTheServersMessage() throws Exception {
        // The email is registered directly first, so the app's own signup for it is refused.
        call("signup", "email", "r@x.y", "password", "secret1", "fname", "R", "refer", "1234");
        Singup_Activity signup = fill("Rahim", "r@x.y", "secret1", "secret1", true);
        ShadowDialog.getLatestDialog().findViewById(R.id.skipid).performClick();
        AlertDialog alert = awaitAlert();
        assertEquals(" Oops... !", shadowOf(alert).getTitle());
        assertEquals("Email r@x.y is already registered", shadowOf(alert).getMessage());
        // Dismissing the alert leaves the signup screen open for another try.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !alert.isShowing());
        assertFalse(signup.isFinishing());
    }

    /**
     * Types both fields and presses login; the caller reads the outcome from the returned
     * activity.
     */
    public static Login_Activity login(String email, String password) {
        Login_Activity login = start(Login_Activity.class);
        login.emailInput.setText(email);
        login.passwordInput.setText(password);
        login.findViewById(R.id.loginbuttonid).performClick();
        return login;
    }

    @Test
    public void loginStoresTheSessionAndOpensHomeMenu() throws Exception {
        call("signup", "email", "r@x.y", "password", "secret1", "fname", "Rahim", "refer", "1234");
        Login_Activity login = login("r@x.y", "secret1");
        await(() -> login.isFinishing());
        assertEquals(".Home_Menu", opened(login));
        // A new SessionManager on the same context reads what login stored.
        SessionManager session = new SessionManager(login);
        assertEquals("r@x.y", session.getEmail());
        assertEquals("secret1", session.getPassword());
        // The stored name is the fname that was given at signup.
        assertEquals("Rahim", session.o().getString(SessionManager.KEY_NAME, ""));
        assertTrue(session.o().getBoolean("logged_in", false));
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPasswordAndOpensSignup() throws Exception {
        assertEquals(" Entry your Email  ", login("", "x").emailInput.getError().toString());
        assertEquals(" Entry your password  ", login("r@x.y", "").passwordInput.getError().toString());
        call("signup", "email", "r@x.y", "password", "secret1", "fname", "Rahim", "refer", "1234");
        Login_Activity login = login("r@x.y", "wrong");
        assertEquals("Wrong email or password", shadowOf(awaitAlert()).getMessage());
        // A wrong password must leave logged_in false.
        assertFalse(new SessionManager(login).o().getBoolean("logged_in", false));
        // The signup link on the login screen opens the signup screen.
        login.findViewById(R.id.signuptext).performClick();
        assertEquals(".Singup_Activity", opened(login));
    }
}
