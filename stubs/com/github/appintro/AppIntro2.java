package com.github.appintro;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Stand-in for AppIntro's AppIntro2: shows the added slides one at a time in a container, with a
 * button that reads "Next" before the last slide and "Done" on it (plain replacement, not the
 * library).
 */
public class AppIntro2 extends AppCompatActivity {
    private final ArrayList<Fragment> slides = new ArrayList<>();
    private int current;
    private FrameLayout container;
    /** Next / Done. */
    public Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        container = new FrameLayout(this);
        container.setId(View.generateViewId());
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        // Only this button is shown; AppIntro2 also has a skip button.
        nextButton = new Button(this);
        // Slides change only through this button; AppIntro also lets the user swipe between them.
        nextButton.setOnClickListener(v -> {
            if (current < slides.size() - 1) {
                show(current + 1);
            } else {
                onDonePressed(slides.get(current));
            }
        });
        root.addView(nextButton);
        setContentView(root);
    }

    /** This stand-in has no skip button for wizard mode to turn into a back button. */
    public void setWizardMode(boolean wizardMode) {
    }

    /** Adds a slide after the others; the first one added is shown at once. */
    public void addSlide(Fragment slide) {
        slides.add(slide);
        if (slides.size() == 1) {
            show(0);
        } else {
            nextButton.setText("Next");
        }
    }

    /** Called with the last slide when Done is pressed. */
    public void onDonePressed(Fragment currentFragment) {
    }

    private void show(int index) {
        current = index;
        getFragmentManager().beginTransaction().replace(container.getId(), slides.get(index)).commit();
        nextButton.setText(index < slides.size() - 1 ? "Next" : "Done");
    }
}
