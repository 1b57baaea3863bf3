/*
 * Wires the navigation fragment's views to its fields and its click handler, then undoes that
 * wiring. The constructor looks up each view by id in the inflated source view and stores the two
 * child layouts and the text views in the target's fields. It gives eleven views a debouncing
 * listener that forwards every click to the single target.onClick method, which must tell them
 * apart by the view it receives. The same views are kept in private fields so that unbind can
 * later detach their listeners, and unbind may be called only once.
 */
package online.draderio.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import online.draderio.R;

public class NavigationFragment_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind, and null afterwards; that null is how unbind
     * detects a second call.
     */
    private NavigationFragment target;

    /**
     * Each of these eleven fields keeps a clicked view so that unbind can remove the listener that
     * captures target; the last two are bound for clicks only and have no field on the fragment.
     */
    private View notificationClick;
    private View referClick;
    private View whyClick;
    private View rateClick;
    private View aboutClick;
    private View contactClick;
    private View languageClick;
    private View blogClick;
    private View feedbackClick;
    private View testLayoutClick;
    private View otherLayoutClick;


    public NavigationFragment_ViewBinding(final NavigationFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, if the id is missing from source
        // or the view has another type, so the layout must contain every id used here.
        target.childLayout = Utils.findRequiredViewAsType(source, R.id.child_layout, "field 'childLayout'", LinearLayout.class);
        target.childLayout2 = Utils.findRequiredViewAsType(source, R.id.child_layout2, "field 'childLayout2'", LinearLayout.class);
        View view;
        // One lookup serves two bindings: the view is fetched once, cast into the field, and then
        // given the listener, and the description names both uses so that a missing id reports
        // them together.
        view = Utils.findRequiredView(source, R.id.notification_textview, "field 'notificationTextView' and method 'onClick'");
        target.notificationTextView = Utils.castView(view, R.id.notification_textview, "field 'notificationTextView'", TextView.class);
        notificationClick = view;
        // DebouncingOnClickListener drops rapid repeated taps before calling doClick; the
        // anonymous class captures target, which is why unbind must detach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.refer_textview, "field 'referTextView' and method 'onClick'");
        target.referTextView = Utils.castView(view, R.id.refer_textview, "field 'referTextView'", TextView.class);
        referClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.why_textview, "field 'whyTextView' and method 'onClick'");
        target.whyTextView = Utils.castView(view, R.id.why_textview, "field 'whyTextView'", TextView.class);
        whyClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rate_textview, "field 'rateTextView' and method 'onClick'");
        target.rateTextView = Utils.castView(view, R.id.rate_textview, "field 'rateTextView'", TextView.class);
        rateClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_textview, "field 'aboutTextView' and method 'onClick'");
        target.aboutTextView = Utils.castView(view, R.id.about_textview, "field 'aboutTextView'", TextView.class);
        aboutClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.contact_textview, "field 'contactTextView' and method 'onClick'");
        target.contactTextView = Utils.castView(view, R.id.contact_textview, "field 'contactTextView'", TextView.class);
        contactClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The languageTextView field is bound to R.id.change_textview, so a rename on either side
        // breaks this lookup.
        view = Utils.findRequiredView(source, R.id.change_textview, "field 'languageTextView' and method 'onClick'");
        target.languageTextView = Utils.castView(view, R.id.change_textview, "field 'languageTextView'", TextView.class);
        languageClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.blog_textview, "field 'blogTextView' and method 'onClick'");
        target.blogTextView = Utils.castView(view, R.id.blog_textview, "field 'blogTextView'", TextView.class);
        blogClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.feedback_textview, "field 'feedbackTextView' and method 'onClick'");
        target.feedbackTextView = Utils.castView(view, R.id.feedback_textview, "field 'feedbackTextView'", TextView.class);
        feedbackClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // test_layout and other_layout are looked up only for clicks, so nothing is stored on the
        // fragment and unbind only clears their listeners.
        view = Utils.findRequiredView(source, R.id.test_layout, "method 'onClick'");
        testLayoutClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.other_layout, "method 'onClick'");
        otherLayoutClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target and then nulling this.target before any other step makes a repeated
        // unbind throw instead of acting on views that are already cleared.
        NavigationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields lets the old views be collected while the fragment itself
        // stays alive.
        target.childLayout = null;
        target.childLayout2 = null;
        target.notificationTextView = null;
        target.referTextView = null;
        target.whyTextView = null;
        target.rateTextView = null;
        target.aboutTextView = null;
        target.contactTextView = null;
        target.languageTextView = null;
        target.blogTextView = null;
        target.feedbackTextView = null;

        // Removing each listener breaks the chain from view to anonymous listener to target; the
        // click fields are then nulled so that this binding holds no views.
        notificationClick.setOnClickListener(null);
        notificationClick = null;
        referClick.setOnClickListener(null);
        referClick = null;
        whyClick.setOnClickListener(null);
        whyClick = null;
        rateClick.setOnClickListener(null);
        rateClick = null;
        aboutClick.setOnClickListener(null);
        aboutClick = null;
        contactClick.setOnClickListener(null);
        contactClick = null;
        languageClick.setOnClickListener(null);
        languageClick = null;
        blogClick.setOnClickListener(null);
        blogClick = null;
        feedbackClick.setOnClickListener(null);
        feedbackClick = null;
        testLayoutClick.setOnClickListener(null);
        testLayoutClick = null;
        otherLayoutClick.setOnClickListener(null);
        otherLayoutClick = null;
    }
}
