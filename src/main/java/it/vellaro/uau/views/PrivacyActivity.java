/*
 * Shows the privacy string resource as formatted HTML under a custom action bar, with an Up arrow
 * that acts like Back.
 */
package it.vellaro.uau.views;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import it.vellaro.uau.R;

public class PrivacyActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_privacy);

        // Custom title
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(R.layout.action_bar_privacy);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Text view html
        TextView privacyTextView = (TextView) findViewById(R.id.privacyText);
        // String.valueOf turns the resource text into a plain string, whose markup Html.fromHtml
        // then interprets.
        privacyTextView.setText(Html.fromHtml(String.valueOf(getText(R.string.privacy))));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up arrow behaves like Back and returns to whichever screen opened this one.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
