/*
 * Settings menu screen in which each click handler opens one other screen with an explicit intent.
 * Every handler adds CLEAR_TOP and CLEAR_TASK to its intent. The action bar uses a custom layout,
 * and its Up arrow is sent to onBackPressed.
 */
package it.vellaro.uau.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import it.vellaro.uau.R;

public class SettingsActivity extends AppCompatActivity {

    public void profileClick(View v) {
    }

    public void familyMembersClick(View v) {
        Intent intentFamilyMembersActivity = new Intent(getApplicationContext(), FamilyMembersActivity.class);
        // With CLEAR_TOP, if the target screen is already in the task, the screens above it are
        // removed before it is shown.
        intentFamilyMembersActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intentFamilyMembersActivity);
    }

    public void contactsClick(View v) {
        Intent intentContactsActivity = new Intent(getApplicationContext(), ContactsActivity.class);
        intentContactsActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intentContactsActivity);
    }

    public void faqClick(View v) {
        Intent intentFaqActivity = new Intent(getApplicationContext(), FaqActivity.class);
        intentFaqActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intentFaqActivity);
    }

    public void infoClick(View v) {
        Intent intentInfoActivity = new Intent(getApplicationContext(), InfoActivity.class);
        intentInfoActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intentInfoActivity);
    }

    /**
     * Uses the same flags as the other handlers, so opening PrivacyActivity from here follows the
     * same back-stack rules.
     */
    public void privacyClick(View v) {
        Intent intentContactsActivity = new Intent(getApplicationContext(), PrivacyActivity.class);
        intentContactsActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intentContactsActivity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        // Custom title
        ActionBar actionBar = getSupportActionBar();
        // The custom layout replaces the default title, and onOptionsItemSelected turns the Up
        // arrow into a Back press.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(R.layout.action_bar_settings);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        // Any other menu item is left to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
