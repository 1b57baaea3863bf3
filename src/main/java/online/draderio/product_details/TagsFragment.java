/*
 * Shows a product's tags as tappable chips laid out in rows that wrap at the screen width, and
 * each chip opens a search for its tag. onAttach must run first, because it stores the context
 * that onCreateView uses for every view, resource and launch. onCreateView reads the Tags array
 * from its arguments, clears the bound container and adds one empty horizontal row. It then places
 * each tag in the first row with room, and appends a new row when none has any. Failures while
 * placing tags are printed and sent to Crashlytics rather than thrown.
 */
package online.draderio.product_details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;

import java.util.Arrays;

import online.draderio.ApplicationManager;
import online.draderio.R;
import online.draderio.search.SearchActivity;

/**
 * Needs arguments that hold a Tags array under "TAGS". Without arguments, the inflated layout is
 * returned with no chips.
 */
public class TagsFragment extends Fragment {

    /**
     * Filled by TagsFragment_ViewBinding during ButterKnife.bind. It holds one horizontal
     * LinearLayout for each row of chips.
     */
    @BindView(R.id.tag_view)
    LinearLayout tagLinearLayout;
    /**
     * Set in onAttach, which the framework calls before onCreateView. It is cast to Activity to
     * reach the window manager, and it starts the search activity on click.
     */
    private Context context;
    private Typeface typefaceBold;

    /**
     * Empty public constructor, which the framework needs to recreate the fragment; data arrives
     * only through the arguments Bundle.
     */
    public TagsFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tags, container, false);
        ButterKnife.bind(this, view);

        Bundle tagsBundle = getArguments();

        //font and typeface
        typefaceBold = ApplicationManager.getInstance().getBoldTypeface();

        if (tagsBundle != null) {
            // Expects a Tags array under "TAGS", copied as one since arguments rebuilt from a
            // parcel hold a plain Parcelable array. If it is missing, the copy throws inside the
            // outer try, and only the empty first row remains.
            Parcelable[] parceledTags = getArguments().getParcelableArray("TAGS");
            final Tags tags[] = Arrays.copyOf(parceledTags, parceledTags.length, Tags[].class);
            // Clears any rows left in the container, so placement always starts from a single
            // empty row.
            tagLinearLayout.removeAllViews();

            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));

            // The container was just cleared, so this check always passes and the first row is
            // added.
            if (tagLinearLayout.getChildCount() <= 0)
                tagLinearLayout.addView(linearLayout);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // These margins and the padding of 16 below are raw pixels, not dp. This one params
            // object is shared by every chip.
            layoutParams.setMargins(4, 8, 4, 4);

            // Only one background is loaded; each chip then gets its own instance through the
            // constant state.
            Drawable drawable = context.getResources().getDrawable(R.drawable.search_background);
            int textColor = context.getResources().getColor(R.color.text_color);

            //Screen's width
            int width;
            WindowManager windowManager = ((Activity) context).getWindowManager();
            Point point = new Point();
            // getSize needs API 13, so older devices read widthPixels from DisplayMetrics instead.
            // Both give the display width in pixels, the limit each row is checked against.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                windowManager.getDefaultDisplay().getSize(point);
                width = point.x;
            } else {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                width = displayMetrics.widthPixels;
            }

            try {
                // Tags are placed in array order. Each goes to the first row, top to bottom, that
                // has room, so a short later tag can fill a gap in an earlier row.
                for (int t = 0; t < tags.length; t++) {
                    String tag = tags[t].getTag();

                    // A fresh chip is built for each row tried, and only the chip that gets added
                    // is kept.
                    for (int i = 0; i < tagLinearLayout.getChildCount(); i++) {
                        LinearLayout childLayout = (LinearLayout) tagLinearLayout.getChildAt(i);

                        TextView textView = new TextView(context);
                        textView.setTypeface(typefaceBold);
                        textView.setText(tag);
                        textView.setLayoutParams(layoutParams);
                        textView.setPadding(16, 16, 16, 16);
                        // Each chip draws its own copy, sized to that chip.
                        textView.setBackground(drawable.getConstantState().newDrawable());
                        textView.setSingleLine(true);
                        textView.setTextColor(textColor);
                        textView.setEllipsize(TextUtils.TruncateAt.END);

                        // Copies the loop index into a final variable so the listener reads its
                        // own tag. The Intent carries that tag's text as "TAG_NAME".
                        final int finalT = t;
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent tagIntent = new Intent(context, SearchActivity.class);
                                tagIntent.putExtra("TAG_NAME", tags[finalT].getTag());
                                context.startActivity(tagIntent);
                            }
                        });

                        //calculate width of layout
                        childLayout.measure(0, 0);
                        // measure(0, 0) passes an UNSPECIFIED spec, so this is the row's natural
                        // width with its current chips, not limited by its parent.
                        int layoutWidth = childLayout.getMeasuredWidth();

                        // A row takes the tag while the screen's width left beside the row is more
                        // than the chip's. With a width of 1080, a 500 px row takes a 300 px chip
                        // (580 > 300) and a 900 px row does not (180 <= 300).
                        textView.measure(0, 0);
                        try {
                            //if screen has space (empty space)
                            if (width - layoutWidth > textView.getMeasuredWidth()) {
                                childLayout.addView(textView);

                                childLayout.invalidate();
                                // Stops trying further rows once the chip is placed.
                                break;
                            } else {
                                //last row is filled, start a new row
                                if (i == tagLinearLayout.getChildCount() - 1) {
                                    // A new row is appended only when the last row is also full.
                                    //if new child layout space is not available for screen
                                    LinearLayout newLinearLayout = new LinearLayout(context);
                                    newLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                                    try {
                                        newLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT));
                                        newLinearLayout.addView(textView);
                                        tagLinearLayout.addView(newLinearLayout);

                                        newLinearLayout.invalidate();
                                        // This break is needed because the new row raises
                                        // getChildCount; without it the loop would go on and try
                                        // the new row with this same chip.
                                        break;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Crashlytics.logException(e);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Crashlytics.logException(e);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
            // Redraws the container once all rows have been filled.
            tagLinearLayout.invalidate();
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for onCreateView and the chip click listeners.
        this.context = context;
    }
}
