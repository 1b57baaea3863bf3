package online.draderio.wishlist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import online.draderio.R;

/**
 * Connects WishlistActivity's annotated fields and click handlers to views in its layout. unbind()
 * reverses this.
 */
public class WishlistActivity_ViewBinding implements Unbinder {
    private WishlistActivity target;

    public WishlistActivity_ViewBinding(WishlistActivity target) {
        // The window's decor view is the root, so lookups search the whole activity layout. Call
        // this after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public WishlistActivity_ViewBinding(WishlistActivity target, View source) {
        this.target = target;
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        // These two views are bound as plain View, because only their visibility is changed.
        target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
        target.emptyLayout = Utils.findRequiredView(source, R.id.layout_wishlist_empty, "field 'emptyLayout'");
        View view;
        view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
        this.backImageviewView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one double tap reaches onClick
        // once.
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
        // Unbinding is allowed only once. A second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTextView = null;
        target.recyclerView = null;
        target.loaderLayout = null;
        target.emptyLayout = null;

        // Listeners are removed so the views no longer reference this activity.
        backImageviewView.setOnClickListener(null);
        backImageviewView = null;
        wishlistTextviewView.setOnClickListener(null);
        wishlistTextviewView = null;
    }

    private View backImageviewView;
    private View wishlistTextviewView;
}
