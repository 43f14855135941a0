/*
 * Builds the FAQ list at run time from two string arrays. It inflates one row per question and
 * pairs each question with the answer at the same index. The screen sits under a custom action bar
 * whose up arrow acts like back.
 */
package it.vellaro.uau.views;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import it.vellaro.uau.R;

public class FaqActivity  extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_faq);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.action_bar_faq);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater inflater =  getLayoutInflater();
        LinearLayout layout = findViewById(R.id.faq_linear_layout);
        String[] questions = getResources().getStringArray(R.array.faq_questions);
        String[] answers = getResources().getStringArray(R.array.faq_answers);
        // The loop runs over the questions. answers needs at least as many entries, or answers[i]
        // throws ArrayIndexOutOfBoundsException. Extra answers are never shown.
        for (int i=0; i<questions.length;i++) {
            // The row is inflated against the parent so it takes the parent's layout params, but
            // it is not attached yet. addView below attaches it.
            LinearLayout v = (LinearLayout)inflater.inflate(R.layout.faq_item, layout, false);
            ((TextView)v.findViewById(R.id.faq_item_question)).setText(questions[i]);
            ((TextView)v.findViewById(R.id.faq_item_answer)).setText(answers[i]);
            layout.addView(v);
        }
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
