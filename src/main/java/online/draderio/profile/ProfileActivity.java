/*
 * Builds the profile screen from three sources: the stored name in AppPreference, the "Profile"
 * menu entries, and the language list from LanguageManager. onCreate registers this activity as
 * the language listener before sending the request, so the reply's callback reaches this screen.
 * On success the callback reads the reply stored in the manager and sets a
 * LanguageProfileRecyclerAdapter. Select reads the language code saved in preferences, applies it
 * to the resources' configuration and recreates the activity so all texts reload. Back is
 * overridden for the after-sign-up entry point.
 */
package online.draderio.profile;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;
import java.util.Locale;

import online.draderio.R;
import online.draderio.change_language.ChangeLanguageListener;
import online.draderio.change_language.LanguageManager;
import online.draderio.change_language.LanguageProfileRecyclerAdapter;
import online.draderio.delivery_address.DeliveryAddressActivity;
import online.draderio.home.MainActivity;
import online.draderio.home.MenuHashData;
import online.draderio.order_history.OrderHistoryActivity;
import online.draderio.reward_points.RewardPointActivity;
import online.draderio.utility.AppPreference;
import online.draderio.wallet.WalletActivity;
import online.draderio.wishlist.WishlistActivity;

/**
 * The customer's profile: the "Profile" entries of MenuHashData, each opening its page, and the
 * store's languages, of which Select applies the checked one. Opened with FROM_FLAG 3 after
 * sign-up, back goes home instead of to the sign-up screens.
 */
public class ProfileActivity extends AppCompatActivity implements ChangeLanguageListener {

    private RecyclerView languageRecyclerView;
    private AppPreference preference;
    /**
     * 0 when the extra is absent; only the value 3 changes what back does.
     */
    private int fromFlag;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping here, before any layout is inflated, lets ViewPump intercept the inflation of
        // every view in this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        preference = new AppPreference(this);
        fromFlag = getIntent().getIntExtra("FROM_FLAG", 0);

        ((TextView) findViewById(R.id.title_textview)).setText(R.string.my_profile);
        ((TextView) findViewById(R.id.name_textview)).setText(preference.getName());
        findViewById(R.id.back_imageview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The same list backs the adapter and the click handler, so a clicked position maps
        // straight to the entry text that page switches on.
        final List<String> menu = MenuHashData.getData().get("Profile");
        ListView menuListView = findViewById(R.id.menu_listview);
        menuListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, menu));
        menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // For example, tapping the entry "Wallet" starts WalletActivity.
                startActivity(new Intent(ProfileActivity.this, page(menu.get(position))));
            }
        });

        languageRecyclerView = findViewById(R.id.language_recyclerview);
        languageRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.select_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The locale uses whatever code getSelectedLanguage returns, so the selection must
                // be stored in preferences before Select is tapped.
                Configuration configuration = getResources().getConfiguration();
                configuration.locale = new Locale(preference.getSelectedLanguage());
                getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
                // Recreating rebuilds the layout and strings under the updated configuration; the
                // language request is sent again by onCreate.
                recreate();
            }
        });
        // Registering before sending ensures the reply's callbacks are delivered to this activity.
        LanguageManager.getInstance().registerChangeLanguageListener(this);
        LanguageManager.getInstance().sendChangeLanguageRequest();
    }

    /**
     * The screen of a "Profile" entry of MenuHashData.
     */
    private static Class<?> page(String entry) {
        // Matching is exact and case-sensitive; an entry that matches none of the cases, for
        // example "Wishlist" or any unexpected text, opens WishlistActivity.
        switch (entry) {
            case "Wallet":
                return WalletActivity.class;
            case "Order":
                return OrderHistoryActivity.class;
            case "Reward Points":
                return RewardPointActivity.class;
            case "Delivery Address":
                return DeliveryAddressActivity.class;
            default:
                return WishlistActivity.class;
        }
    }

    @Override
    public void onBackPressed() {
        if (fromFlag == 3) {
            Intent intent = new Intent(this, MainActivity.class);
            // NEW_TASK with CLEAR_TASK empties the task, so the sign-up screens below are
            // discarded and MainActivity becomes the only screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onSuccessChangeLanguage() {
        // The language list comes from the reply the manager stored just before calling back.
        languageRecyclerView.setAdapter(new LanguageProfileRecyclerAdapter(this, LanguageManager.getInstance().getChangeLanguageResponsePojo().getData().getLanguages()));
    }

    @Override
    public void onFailedChangeLanguage() {
        // On a status-false reply the toast shows the error message carried in that stored reply.
        Toast.makeText(this, LanguageManager.getInstance().getChangeLanguageResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutChangeLanguage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
