/*
 * Pages through the banners in the HomeManager singleton's banner response with a ViewPager, one
 * page per banner showing an image and two HTML-formatted text lines. The pager creates and drops
 * pages on demand. Each created view is added to the container and also returned as the page's
 * key, which isViewFromObject then compares by identity.
 */
package online.draderio.home;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import online.draderio.R;
import online.draderio.utility.Utils;

class HeaderPagerAdapter extends PagerAdapter {
    private LayoutInflater inflater = null;

    public HeaderPagerAdapter(Context context){
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return HomeManager.getInstance().getBannerResponse().getData().length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object == view;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.header_viewpager_item,container,false);
        ImageView imageView = view.findViewById(R.id.header_imageview);
        // Spaces in the image URL are replaced before loading, and fit scales the image to the
        // view's size.
        Picasso.get().load(Utils.replaceSpaceInUrl(HomeManager.getInstance().getBannerResponse().getData()[position].getImage()))
                .placeholder(R.drawable.ic_placeholder)
                .fit()
                .into(imageView);
        TextView description = view.findViewById(R.id.description_textview);
        TextView sub_textview = view.findViewById(R.id.sub_textview);

        // Each banner's description array needs at least two entries: index 0 for the main text
        // and index 1 for the sub text.
        String descriptionString = HomeManager.getInstance().getBannerResponse().getData()[position].getDescription()[0];
        String subString = HomeManager.getInstance().getBannerResponse().getData()[position].getDescription()[1];
        description.setText(Html.fromHtml(descriptionString));
        sub_textview.setText(Html.fromHtml(subString));

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added, because the page object is that same view.
        container.removeView((View)object);
    }
}
