/*
 * Offer screen that binds its views with ButterKnife, hides one label, turns the other into a
 * white discount caption and fills the list from OfferAdapter. Each resume refreshes the cart
 * count, selects the discount radio button and opens InternetActivity when there is no connection.
 * Tapping the back image leaves through onBackPressed.
 */
package online.draderio.offer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import online.draderio.BaseActivity;
import online.draderio.InternetActivity;
import online.draderio.R;
import online.draderio.network_manager.NetworkManager;

public class OfferActivity extends BaseActivity {

    @BindView(R.id.offer_listview)
    ListView offerListView;
    @BindView(R.id.loader_layout)
    View loaderLayout;
    @BindView(R.id.d_textview)
    TextView dTextView;
    @BindView(R.id.farmfresh_textview)
    TextView farmFreshTextView;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump lets its interceptors act on every view inflated
        // for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer);
        // Binding must follow setContentView, because the required views are looked up in the
        // inflated layout and a missing one throws.
        ButterKnife.bind(this);
        farmFreshTextView.setVisibility(View.GONE);
        dTextView.setText(R.string.discount);
        dTextView.setTextColor(Color.WHITE);

        offerListView.setAdapter(new OfferAdapter(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        showCartCount();
        // The discount button is checked before the connectivity test, so it is selected even when
        // InternetActivity is started.
        radioGroup.check(R.id.btndiscount);
        if(!NetworkManager.isConnected(this))
            startActivity(new Intent(this, InternetActivity.class));
        else
            radioGroup.check(R.id.btndiscount);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @OnClick({R.id.back_imageview})
    public void onClick(View view) {
        if (view.getId() == R.id.back_imageview) {
            onBackPressed();
        }
    }
}
