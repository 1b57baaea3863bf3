/*
 * Shows one welcome slide, picked by page number, with a background color painted on its
 * intro_background view. newInstance stores both values as arguments, onCreate reads them back and
 * throws if either is missing, onCreateView inflates the slide layout and tags its root with the
 * page, and onViewCreated sets the color.
 */
package online.draderio.welcome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import online.draderio.R;

public class IntroFragment extends Fragment {

    private static final String PAGE = "page";
    private static final String BACKGROUND_COLOR = "backgroundColor";
    private int mPage;
    private int mBackgroundColor;

    /**
     * An empty public constructor lets the framework recreate the fragment; its values come back
     * from the arguments bundle.
     */
    public IntroFragment() {
    }

    /**
     * Keeping the values in arguments rather than only in fields lets them survive recreation.
     */
    public static IntroFragment newInstance(int backgroundColor, int page) {
        IntroFragment introFragment = new IntroFragment();
        Bundle args = new Bundle();
        args.putInt(BACKGROUND_COLOR, backgroundColor);
        args.putInt(PAGE, page);
        introFragment.setArguments(args);
        return introFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments().containsKey(BACKGROUND_COLOR)) {
            mBackgroundColor = getArguments().getInt(BACKGROUND_COLOR);
        } else {
            throw new RuntimeException("Fragment must contain a \"" + BACKGROUND_COLOR + "\" argument!");
        }

        if (getArguments().containsKey(PAGE)) {
            mPage = getArguments().getInt(PAGE);
        } else {
            throw new RuntimeException("Fragment must contain a \"" + PAGE + "\" argument!");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        int layoutId = R.layout.welcome_slide1;
        // Pages 0 and 1 map to slides 1 and 2, page 2 to slide 4, and any other page, e.g. 3, to
        // slide 5.
        switch (mPage) {
            case 0:
                layoutId = R.layout.welcome_slide1;
                break;

            case 1:
                layoutId = R.layout.welcome_slide2;
                break;

            case 2:
                layoutId = R.layout.welcome_slide4;
                break;

            default:
                layoutId = R.layout.welcome_slide5;
                break;
        }

        View rootView = getActivity().getLayoutInflater().inflate(layoutId, container, false);
        // IntroPageTransformer reads this tag as the page number to tell the slides apart.
        rootView.setTag(mPage);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each slide layout is expected to contain a view with the intro_background id.
        View background = view.findViewById(R.id.intro_background);
        background.setBackgroundColor(mBackgroundColor);
    }
}
