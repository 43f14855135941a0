/*
 * Builds one intro page from values given at creation: newInstance packs the title, description,
 * image, colors, fonts and background into the arguments Bundle, onCreate copies them into the
 * public fields, and onCreateView applies them to the inflated layout. A value left at 0, or a
 * null or empty string, keeps whatever the layout defines. Passing data through arguments lets the
 * framework rebuild the page with the same content using the empty constructor.
 */
package app.ui.intro;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import fonts.TypefaceLoader;

import it.vellaro.uau.R;

/**
 * Fragment that shows one page of the app intro.
 */
public class IntroFragment extends Fragment {

    public String title = "";
    public String description = "";
    /**
     * Resource ids, colors and fonts use 0 as "not set", so onCreateView skips them; a fully
     * transparent color (0x00000000) therefore cannot be applied.
     */
    public int imageResId = 0;
    public int backgroundColor = 0;
    public int titleColor = 0;
    public int descriptionColor = 0;
    public int titleFont = 0;
    public int descriptionFont = 0;
    public int backgroundDrawable = 0;

    /*
    * Use this factory method to create a new instance of
    * this fragment using the provided parameters.
    */
    public static IntroFragment newInstance(
            String title,
            String description,
            int imageDrawable,
            int backgroundColor,
            int titleColor,
            int descriptionColor,
            int titleFont,
            int descriptionFont,
            int backgroundDrawable) {

        //setup the fragment with text parameters
        IntroFragment fragment = new IntroFragment();
        // Each key must match the one read in onCreate; the image goes in as imageDrawable and
        // comes back into imageResId.
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("description", description);
        args.putInt("imageDrawable", imageDrawable);
        args.putInt("backgroundColor", backgroundColor);
        args.putInt("titleColor", titleColor);
        args.putInt("descriptionColor", descriptionColor);
        args.putInt("titleFont", titleFont);
        args.putInt("descriptionFont", descriptionFont);
        args.putInt("backgroundDrawable", backgroundDrawable);
        fragment.setArguments(args);
        return fragment;
    }

    public IntroFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the bare constructor, and the fields
        // then keep their defaults; a missing string key gives null, which onCreateView treats
        // like an empty string.
        if (getArguments() != null) {
            this.title = getArguments().getString("title");
            this.description = getArguments().getString("description");
            this.imageResId = getArguments().getInt("imageDrawable",0);
            this.backgroundColor = getArguments().getInt("backgroundColor", 0);
            this.titleColor = getArguments().getInt("titleColor", 0);
            this.descriptionColor = getArguments().getInt("descriptionColor", 0);
            this.titleFont = getArguments().getInt("titleFont", 0);
            this.descriptionFont = getArguments().getInt("descriptionFont", 0);
            this.backgroundDrawable = getArguments().getInt("backgroundDrawable", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_app_intro, container, false);

        //Resource init
        TextView titleTextView;
        TextView descriptionTextView;
        ImageView imageView;
        // When both backgroundColor and backgroundDrawable are set, the drawable is applied second
        // and replaces the color, since both set the same frame background.
        FrameLayout frameLayout;
        // The layout must contain all four ids; a missing one gives null here and a crash when its
        // value is applied.
        frameLayout = view.findViewById(R.id.app_intro_main_layout);
        titleTextView = view.findViewById(R.id.app_intro_title);
        descriptionTextView = view.findViewById(R.id.app_intro_description_text);
        imageView = view.findViewById(R.id.app_intro_image);

        //setting the title if initialized
        if(this.title != null && !this.title.isEmpty()) titleTextView.setText(this.title);

        //setting the description if initialized
        if(this.description != null && !this.description.isEmpty())
            descriptionTextView.setText(this.description);

        //setting image if initialized
        if(this.imageResId!=0) imageView.setImageResource(this.imageResId);

        //setting the background color if initialized
        if(this.backgroundColor != 0) frameLayout.setBackgroundColor(this.backgroundColor);

        //setting the background drawable if initialized
        if(this.backgroundDrawable != 0) frameLayout.setBackgroundResource(this.backgroundDrawable);

        //setting the title color if initialized
        if(this.titleColor != 0) titleTextView.setTextColor(this.titleColor);

        //setting the description color if initialized
        if(this.descriptionColor != 0) descriptionTextView.setTextColor(this.descriptionColor);

        //setting the title font if initialized
        if(this.titleFont != 0)
            titleTextView.setTypeface(TypefaceLoader.loadTypeface(getActivity(), titleFont));

        //setting the description font if initialized
        if(this.descriptionFont != 0)
            descriptionTextView.setTypeface(TypefaceLoader.loadTypeface(getActivity(), descriptionFont));

        // The view was inflated with attachToRoot false, so the container is used only for layout
        // parameters and the fragment manager attaches the returned view itself.
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public interface IntroListener{

    }
}
