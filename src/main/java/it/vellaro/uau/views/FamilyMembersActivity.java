/*
 * Lets the user pick the number of family members with a seek bar and save it to SessionStore.
 * onCreate reads the stored count and puts it into the seek bar, the label and the familyMembers
 * field. The listener and updateFamilyMembers then keep those three in step as the bar moves.
 * saveFamilyMembers, which takes a View like a layout click handler, writes the field back to
 * SessionStore and shows a confirmation toast.
 */
package it.vellaro.uau.views;

import android.app.ActionBar;
import android.graphics.text.LineBreaker;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.api.SessionStore;

import it.vellaro.uau.R;

public class FamilyMembersActivity extends AppCompatActivity {
    public SeekBar seekBar;
    public TextView valueText;
    public int familyMembers;

    /**
     * The listener clamps progress to 1..5 before applying it. For example, dragging to 0 calls
     * updateFamilyMembers(1), which snaps the bar back to 1 and shows "1".
     */
    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // keep the value within 1..5
            if(progress < 1){
                progress = 1;
            } else if(progress > 5){
                progress = 5;
            }
            updateFamilyMembers(FamilyMembersActivity.this, progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {}

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {}
    };

    /**
     * Label, seek bar and field are written in this order. setProgress with a changed value calls
     * the listener again, which finds the value already in range.
     */
    public static void updateFamilyMembers(FamilyMembersActivity activity, int familyMembers){
        activity.valueText.setText(String.valueOf(familyMembers));
        activity.seekBar.setProgress(familyMembers);
        activity.familyMembers = familyMembers;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_family_members);

        seekBar = findViewById(R.id.familySeekBar);
        valueText = findViewById(R.id.familySeekBarText);

        // With max 5 the bar covers 0..5, and the listener never keeps 0.
        seekBar.setMax(5);
        // The stored count is shown as it is. The listener is attached after this initial
        // setProgress, so the starting value is not clamped.
        int familyMembers = SessionStore.getInstance().getFamilyMembers();
        valueText.setText(String.valueOf(familyMembers));
        seekBar.setProgress(familyMembers);
        this.familyMembers = familyMembers;
        seekBar.setOnSeekBarChangeListener (seekBarListener);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.action_bar_family);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Inter-word justification needs API 26 or higher. Older devices keep the default
        // alignment of the description.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((TextView)findViewById(R.id.family_description)).setJustificationMode(LineBreaker.JUSTIFICATION_MODE_INTER_WORD);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void saveFamilyMembers(View view) {
        // If saving throws, the error and the current value are logged, and no toast is shown.
        try {
            SessionStore.getInstance().setFamilyMembers(familyMembers);
            Toast.makeText(getApplicationContext(), R.string.family_save_success, Toast.LENGTH_SHORT).show();
        } catch(Exception e) {
            Log.e(FamilyMembersActivity.class.getSimpleName(), "Error saving family members. this.familyMembers: " + familyMembers);
        }
    }
}
