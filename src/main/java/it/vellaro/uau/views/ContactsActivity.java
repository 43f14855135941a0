/*
 * Contacts screen under a custom action bar that has an up arrow. Tapping the website row opens
 * the configured site through an ACTION_VIEW intent. Tapping the email row opens a mail composer
 * addressed to the configured address. The up arrow acts like back.
 */
package it.vellaro.uau.views;

import android.app.ActionBar;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import it.vellaro.uau.R;

public class ContactsActivity extends AppCompatActivity  {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contacts);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.action_bar_contacts);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //lancia app web/email predefinite
        findViewById(R.id.contacts_website_layout).setOnClickListener(view -> {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + getString(R.string.contacts_website) ));
            startActivity(browserIntent);
        });

        findViewById(R.id.contacts_email_layout).setOnClickListener(view -> {
            // ACTION_SENDTO with a mailto: Uri narrows the handlers to email apps. The subject and
            // body extras are empty strings.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:" + getString(R.string.contacts_email)));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "");

            // The composer is launched only when some activity resolves the intent. If none does,
            // the tap does nothing.
            if (emailIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(emailIntent);
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow is routed to onBackPressed, and true is returned so the event counts as
        // consumed.
        if (item.getItemId()==android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
