/*
 * Shows a four-slide intro wizard and reports back to the caller when it is finished. onCreate
 * turns on wizard mode and then adds the slides in display order. Each slide gets a title, a
 * description, an image, a background colour, two text colours, two fonts and a trailing 0.
 * Pressing Done returns RESULT_OK with an Intent that carries a fixed Uri, then closes the screen.
 * Back presses are ignored, so the system back key does not leave the intro.
 */
package it.vellaro.uau.views;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.github.appintro.AppIntro2;

import app.ui.intro.IntroFragment;

import it.vellaro.uau.R;

public class AppIntroActivity extends AppIntro2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

// Call addSlide(fragment) pentru fiecare slide.

        this.setWizardMode(true);

        addSlide(IntroFragment.newInstance(
                getString(R.string.intro_title_step1),
                getString(R.string.intro_description_step1),
                R.drawable.intro1,
                getResources().getColor(R.color.intro_bk1),
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.white),
                R.font.montserrat,
                R.font.montserrat,
                0));

        addSlide(IntroFragment.newInstance(
                getString(R.string.intro_title_step2),
                getString(R.string.intro_description_step2),
                R.drawable.intro2,
                getResources().getColor(R.color.intro_bk2),
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.white),
                R.font.montserrat,
                R.font.montserrat,
                0));

        // Unlike the other three slides, this third one uses black for both text colours instead
        // of white.
        addSlide(IntroFragment.newInstance(
                getString(R.string.intro_title_step3),
                getString(R.string.intro_description_step3),
                R.drawable.intro3,
                getResources().getColor(R.color.intro_bk3),
                getResources().getColor(R.color.black),
                getResources().getColor(R.color.black),
                R.font.montserrat,
                R.font.montserrat,
                0));

        addSlide(IntroFragment.newInstance(
                getString(R.string.intro_title_step4),
                getString(R.string.intro_description_step4),
                R.drawable.intro4,
                getResources().getColor(R.color.intro_bk4),
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.white),
                R.font.montserrat,
                R.font.montserrat,
                0));
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        // The library's handling runs first. The result is set before finish(), so the caller
        // receives RESULT_OK and the Intent holding the fixed "Result" Uri.
        super.onDonePressed(currentFragment);

        Intent intent = new Intent();
        intent.setData(Uri.parse("Result"));
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    /**
     * super is never called, so the back key neither finishes this activity nor moves between
     * slides.
     */
    @Override
    public void onBackPressed() {
        //intentionally empty
    }
}
