/*
 * Login screen under a custom action bar that has no up arrow. Its login handler opens
 * HomeActivity directly and checks no credentials in this code. Another handler opens
 * SignupActivity. empty takes a click and does nothing.
 */
package it.vellaro.uau.views;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import it.vellaro.uau.R;

public class LoginActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.action_bar_login);
    }

    /**
     * Takes the click View like the other handlers and has an empty body.
     */
    public void empty(final View view) {
    }

    public void loginOnClick(final View view) {
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        // Home starts a new task in place of this one, so back does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Unlike login, this omits FLAG_ACTIVITY_NEW_TASK and only passes CLEAR_TOP and CLEAR_TASK.
     */
    public void customSignupOnClick(final View view) {
        Intent intent = new Intent(getApplicationContext(), SignupActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
