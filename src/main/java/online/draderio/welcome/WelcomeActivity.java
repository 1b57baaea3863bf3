package online.draderio.welcome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import online.draderio.R;
import online.draderio.signup.MapActivity;
import online.draderio.utility.AppPreference;

/**
 * The intro pages shown once, after the language choice. Leaving them (Next on the last page, or
 * Skip) ends the first launch and asks for the delivery location on the map, which then opens
 * the login.
 */
public class WelcomeActivity extends AppCompatActivity {

    /** One background colour per intro page. */
    private static final int[] PAGE_COLORS = {R.color.intro_page1, R.color.intro_page2,
            R.color.intro_page3, R.color.intro_page4};

    private ViewPager viewPager;
    private AppPreference preference;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        preference = new AppPreference(this);

        viewPager = findViewById(R.id.intro_viewpager);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return IntroFragment.newInstance(ContextCompat.getColor(WelcomeActivity.this, PAGE_COLORS[position]), position);
            }

            @Override
            public int getCount() {
                return PAGE_COLORS.length;
            }
        });
        viewPager.setPageTransformer(false, new IntroPageTransformer());

        findViewById(R.id.next_button).setOnClickListener(v -> {
            if (viewPager.getCurrentItem() < PAGE_COLORS.length - 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            } else {
                launchApp();
            }
        });
        findViewById(R.id.skip_button).setOnClickListener(v -> launchApp());
    }

    private void launchApp() {
        preference.setFirstTimeLaunch(false);
        // FROM_FLAG 1: the map stores the chosen location and goes on to the login.
        Intent intent = new Intent(this, MapActivity.class);
        intent.putExtra("FROM_FLAG", 1);
        startActivity(intent);
        finish();
    }
}
