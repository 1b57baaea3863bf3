/*
 * Animates welcome slides while the ViewPager scrolls: as a page moves off center, its two text
 * views slide vertically and fade, and its image slides horizontally and fades. On the page tagged
 * 3 it also sets click listeners on list and grid images that highlight the picked one and record
 * the layout choice in Utils.
 */
package online.draderio.welcome;

import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import online.draderio.R;
import online.draderio.utility.Utils;

class IntroPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        // Reads the page number IntroFragment stored as the view's tag.
        int pagePosition = (int) view.getTag();

        float pageWidth = view.getWidth();
        float pageWidthTimesPosition = pageWidth * position;
        float absPosition = Math.abs(position);

        // Pages fully off screen or exactly centered are left untouched; only pages partly in view
        // are transformed.
        if (position <= -1.0f || position >= 1.0f) {

        } else if (position == 0.0f) {

        } else {
            View textView1 = view.findViewById(R.id.first_textview);
            // Text moves by half the scrolled distance and fades linearly; e.g. at position 0.5 on
            // a 1000px page it shifts up 250px at alpha 0.5.
            textView1.setTranslationY((-pageWidthTimesPosition) / 2f);
            textView1.setAlpha(1.0f - absPosition);

            View textView2 = view.findViewById(R.id.second_textview);
            textView2.setTranslationY((-pageWidthTimesPosition) / 2f);
            textView2.setAlpha(1.0f - absPosition);

            View imageView = view.findViewById(R.id.first_imageview);

            // Tag 3 is the page IntroFragment shows as welcome_slide5; these listeners are set
            // again on every transform call during the scroll.
            if (pagePosition == 3) {

                final View listImage = view.findViewById(R.id.list_imageview);
                final View gridImage = view.findViewById(R.id.grid_imageview);

                listImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tapped image gets the accent background and the other is cleared, so
                        // only the current choice is highlighted.
                        listImage.setBackground(ContextCompat.getDrawable(listImage.getContext(), R.color.colorAccent));
                        gridImage.setBackground(ContextCompat.getDrawable(gridImage.getContext(), R.color.transparent));
                        Utils.setIsGridLayout(false);
                        Utils.isGridLayout = false;
                        Log.d("hhhhhhhhh", String.valueOf(false));
                    }
                });

                gridImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gridImage.setBackground(ContextCompat.getDrawable(gridImage.getContext(), R.color.colorAccent));
                        listImage.setBackground(ContextCompat.getDrawable(listImage.getContext(), R.color.transparent));
                        Utils.setIsGridLayout(true);
                        Utils.isGridLayout = true;
                        Log.d("hhhhhhhhh", String.valueOf(true));
                    }
                });
            }
            // Only slides that have first_imageview get the image effect; it moves 1.5 times the
            // scroll distance, e.g. -750px at position 0.5 on a 1000px page.
            if (imageView != null) {

                imageView.setAlpha(1.0f - absPosition);
                imageView.setTranslationX(-pageWidthTimesPosition * 1.5f);

            }
        }
    }
}
