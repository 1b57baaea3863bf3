/*
 * Binds WishlistActivity's four view fields and its click method by looking up ids in a source
 * view, which defaults to the window's decor view. Lookups of views that must be present throw at
 * bind time and name the field in the message. Clicks on back_imageview and wishlist_textview both
 * go to target.onClick through a debouncing listener. unbind clears the fields and detaches the
 * listeners, and a second call throws.
 */
package online.draderio.wishlist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import online.draderio.R;

public class WishlistActivity_ViewBinding implements Unbinder {
    private WishlistActivity target;

    public WishlistActivity_ViewBinding(WishlistActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WishlistActivity_ViewBinding(WishlistActivity target, View source) {
        this.target = target;
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        // loaderLayout and emptyLayout are plain View fields, so they use findRequiredView with no
        // type check.
        target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
        target.emptyLayout = Utils.findRequiredView(source, R.id.layout_wishlist_empty, "field 'emptyLayout'");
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
        view = Utils.findRequiredView(source, R.id.wishlist_textview, "method 'onClick'");
        this.wishlistTextviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        WishlistActivity target = this.target;
        // Clearing target first marks the bindings as released, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTextView = null;
        target.recyclerView = null;
        target.loaderLayout = null;
        target.emptyLayout = null;

        // Removing the listeners drops their references to the activity.
        backImageviewView.setOnClickListener(null);
        backImageviewView = null;
        wishlistTextviewView.setOnClickListener(null);
        wishlistTextviewView = null;
    }

    private View backImageviewView;
    private View wishlistTextviewView;
}
