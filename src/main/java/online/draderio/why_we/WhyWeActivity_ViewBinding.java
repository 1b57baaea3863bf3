/*
 * Binds WhyWeActivity's annotated fields and click method by looking up each id in a source view.
 * The one-argument constructor uses the window's decor view as that source. Required lookups throw
 * at bind time when a view is missing or has the wrong type, and the quoted field or method name
 * appears in the message. Both clickable views send their clicks to target.onClick. unbind
 * reverses the bindings and may be called only once.
 */
package online.draderio.why_we;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import online.draderio.R;

public class WhyWeActivity_ViewBinding implements Unbinder {
    private WhyWeActivity target;

    public WhyWeActivity_ViewBinding(WhyWeActivity target) {
        // The decor view contains the whole content set by setContentView, so this must be called
        // after the layout is set.
        this(target, target.getWindow().getDecorView());
    }

    public WhyWeActivity_ViewBinding(WhyWeActivity target, View source) {
        this.target = target;
        target.webViewProgressBar = Utils.findRequiredViewAsType(source, R.id.webview_progressbar, "field 'webViewProgressBar'", ProgressBar.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
        target.aboutWebView = Utils.findRequiredViewAsType(source, R.id.aboutTextView, "field 'aboutWebView'", WebView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
        // Kept so that unbind can detach the listener later.
        this.backImageviewView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.watch_video_button, "method 'onClick'");
        this.watchVideoButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        WhyWeActivity target = this.target;
        // Clearing target first marks the bindings as released, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webViewProgressBar = null;
        target.titleTextView = null;
        target.aboutWebView = null;

        // Removing the listeners drops their references to the activity.
        backImageviewView.setOnClickListener(null);
        backImageviewView = null;
        watchVideoButtonView.setOnClickListener(null);
        watchVideoButtonView = null;
    }

    private View backImageviewView;
    private View watchVideoButtonView;
}
