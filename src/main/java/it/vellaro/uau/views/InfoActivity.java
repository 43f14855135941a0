/*
 * Info screen under a custom action bar with an up arrow. It shows a fixed version label and the
 * session uid, and shows an empty string when there is no uid.
 */
package it.vellaro.uau.views;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.api.SessionStore;

import it.vellaro.uau.R;

public class InfoActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_info);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.action_bar_info);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ((TextView)findViewById(R.id.infoVersionText)).setText("1.3.12");

        TextView infoUidText = findViewById(R.id.infoUidText);
        String uid = SessionStore.getInstance().getUid();
        // A null uid from SessionStore is shown as an empty string.
        infoUidText.setText(uid == null ? "" : uid);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow is routed to onBackPressed, and true is returned to consume the event.
        if (item.getItemId()==android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
