/*
 * Shows each coupon as a swipeable card in a ViewPager. The page count and every page's content
 * come from the coupon list held by the CartManager singleton, so that list must be loaded before
 * the pager asks for pages. Each page shows the coupon's image, name and code, and tapping it
 * opens CouponDescriptionActivity with the code passed in the "COUPON_CODE" extra. Each page's key
 * object is its own view, which keeps destroyItem and isViewFromObject simple.
 */
package online.draderio.cart;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import online.draderio.R;
import online.draderio.utility.Utils;

class CouponPagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;

    public CouponPagerAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The count is the length of the shared coupon array at call time, so replacing that array
        // changes what the pager reports.
        return CartManager.getInstance().getCouponListResponsePojo().getData().length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        View view = inflater.inflate(R.layout.coupon_viewpager_item, container, false);
        ImageView couponImageView = view.findViewById(R.id.coupon_imageview);
        TextView title = view.findViewById(R.id.coupon_title_textview);
        TextView code = view.findViewById(R.id.coupon_code_textview);
        CardView parentLayout = view.findViewById(R.id.parent_layout);

        // The image URL passes through Utils.replaceSpaceInUrl before Picasso loads it, and the
        // placeholder shows until loading finishes.
        Picasso.get().load(Utils.replaceSpaceInUrl(CartManager.getInstance().getCouponListResponsePojo().getData()[position].getImage()))
                .placeholder(R.drawable.ic_placeholder).into(couponImageView);
        title.setText(CartManager.getInstance().getCouponListResponsePojo().getData()[position].getName());
        code.setText(CartManager.getInstance().getCouponListResponsePojo().getData()[position].getCode());

        parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CouponDescriptionActivity.class);
                // The code is read again from the singleton at click time rather than captured
                // when the page was built.
                intent.putExtra("COUPON_CODE", CartManager.getInstance().getCouponListResponsePojo().getData()[position].getCode());
                context.startActivity(intent);
            }
        });

        // The view was inflated without attaching it, so it must be added to the container here.
        container.addView(view);

        // The returned view is the key that isViewFromObject compares by identity and destroyItem
        // removes.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object == view;
    }
}
