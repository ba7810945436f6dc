/*
 * Drives LoginActivity through its account and password fields and its login button. submit clears
 * the saved token, opens a fresh login screen, fills both fields and clicks. Each test then checks
 * one outcome. A correct login stores a token, finishes the screen and is followed by
 * MainActivity. An empty field shows the required-field error and starts no screen. A wrong
 * password shows the server's message in a snackbar and saves no token.
 */
package com.velrerel.ask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;

/** Job 3: log in against the stub server. */
public class LoginActivityTest extends AppTestBase {

    private LoginActivity submit(String account, String password) {
        // The token is emptied before every submit, so a token found afterwards can only have come
        // from this login.
        Prefs.putString("Key_Token", "");
        LoginActivity login = start(LoginActivity.class, new Intent(app(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.login_edittext_account)).setText(account);
        ((EditText) login.findViewById(R.id.login_edittext_password)).setText(password);
        click(login, R.id.login_btn_login);
        return login;
    }

    @Test
    public void loginSavesTheTokenAndOpensMain() throws Exception {
        LoginActivity login = submit("member", "member123");
        waitFor(login::isFinishing);
        assertFalse(Prefs.getString("Key_Token", "").isEmpty());
        startNext(MainActivity.class);
    }

    @Test
    public void anEmptyFieldIsRequiredAndNothingIsSent() {
        String required = app().getString(R.string.error_field_required);
        LoginActivity login = submit("", "member123");
        assertEquals(required, ((EditText) login.findViewById(R.id.login_edittext_account)).getError());
        login = submit("member", "");
        assertEquals(required, ((EditText) login.findViewById(R.id.login_edittext_password)).getError());
        // Both submits above have run, so null here means neither empty-field attempt started a
        // new screen.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void aWrongPasswordShowsTheServerMessageAndStays() throws Exception {
        LoginActivity login = submit("member", "wrong");
        waitFor(() -> snackbarText(login) != null);
        assertEquals("帳號或密碼錯誤", snackbarText(login));
        assertTrue(Prefs.getString("Key_Token", "").isEmpty());
        assertFalse(login.isFinishing());
    }
}
