/*
 * Shows the user's reward points: a total, a heading and a paged list of reward rows. On resume it
 * registers with RewardPointManager and requests page 1. The manager calls back through
 * RewardPointListener, and the callbacks read the manager's latest parsed response. Scrolling near
 * the end makes the adapter call onLoadMore. That adds a null placeholder row and requests the
 * next page. The success, failure and timeout callbacks then take the placeholder out again. The
 * activity and the adapter share rewardsArrayList, so every change to it is followed by an adapter
 * notify call.
 */
package online.draderio.reward_points;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Arrays;

import online.draderio.ApplicationManager;
import online.draderio.InternetActivity;
import online.draderio.OnLoadMoreListener;
import online.draderio.R;
import online.draderio.network_manager.NetworkManager;

public class RewardPointActivity extends AppCompatActivity implements RewardPointListener {

    @BindView(R.id.title_textview)
    TextView titleTextView;

    @BindView(R.id.reward_point_textview)
    TextView rewardPointTextView;

    @BindView(R.id.heading_textview)
    TextView headingTextView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.loader_layout)
    View loaderView;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    /**
     * The same list instance is handed to the adapter. A null entry is the loading row shown while
     * a later page is in flight.
     */
    private ArrayList<Rewards> rewardsArrayList;

    private RewardPointRecyclerAdapter rewardPointRecyclerAdapter;

    private Handler mHandler = new Handler();

    private int mProgressStatus = 0;

    private static final int pageLimit = 10;

    /**
     * Starts at 1 and rises by one for each load-more. The callbacks treat a value above 1 as
     * meaning a placeholder row is present.
     */
    private int pageNo = 1;

    /**
     * Wraps the base context with ViewPump so that views inflated by this activity pass through
     * its inflation interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reward_point);
        ButterKnife.bind(this);

        rewardsArrayList = new ArrayList<>();
        recyclerView.setNestedScrollingEnabled(false);

        // The adapter attaches its own scroll listener to recyclerView here, so it must be built
        // after the binding has filled that field.
        rewardPointRecyclerAdapter = new RewardPointRecyclerAdapter(this, rewardsArrayList, recyclerView);
        recyclerView.setAdapter(rewardPointRecyclerAdapter);

        rewardPointRecyclerAdapter.setOnLoadListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // Pages further only while the last parsed response succeeded; otherwise nothing
                // is appended or sent.
                if(RewardPointManager.getInstance().getRewardPointResponsePojo() != null && RewardPointManager.getInstance().getRewardPointResponsePojo().isStatus()){
                    // A null entry makes getItemViewType return the loading type, so this adds a
                    // spinner row at the end.
                    rewardsArrayList.add(null);
                    // The notify is posted instead of called directly because this runs inside a
                    // scroll callback, where RecyclerView rejects adapter change notifications.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            rewardPointRecyclerAdapter.notifyItemInserted(rewardsArrayList.size() - 1);
                        }
                    });

                    // For example, after page 1 has loaded this sends pageNo 2, which fills the
                    // URL's @pageNo placeholder.
                    pageNo = pageNo + 1;

                    RewardPointManager.getInstance().sendRewardPointRequest(pageLimit, pageNo);
                }

            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Without a connection no request is sent and the loader is left as it was. Once rows are
        // shown, a resume sends nothing, so they are not added twice.
        if (!NetworkManager.isConnected(this)) {
            startActivity(new Intent(this, InternetActivity.class));
        } else if (rewardsArrayList.isEmpty()) {
            loaderView.setVisibility(View.VISIBLE);
            // Registered before each send; the manager keeps only a weak reference to this
            // activity.
            RewardPointManager.getInstance().registerRewardPointListener(this);

            RewardPointManager.getInstance().sendRewardPointRequest(pageLimit, pageNo);
        }

    }


    @OnClick({R.id.back_imageview})
    public void onClick(View view) {
        if (view.getId() == R.id.back_imageview) {
            onBackPressed();
        }
    }

    /**
     * Advances the bar from mProgressStatus to 100, one step every 20 ms, so a run from 0 takes
     * about two seconds. The field is not reset here, so once it has reached 100 later calls post
     * nothing.
     */
    public void animateProgress() {

        // Animate the progress bar from a background thread
        new Thread(new Runnable() {
            public void run() {
                while (mProgressStatus < 100) {
                    mProgressStatus++;

                    // Each step is posted through mHandler, which was created with the activity on
                    // the main thread, because views may only be changed on that thread.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setProgress(mProgressStatus);
                        }
                    });

                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    @Override
    public void onSuccessRewardPoint() {

        loaderView.setVisibility(View.GONE);

        animateProgress();

        final Typeface typefaceBold = ApplicationManager.getInstance().getBoldTypeface();

        rewardPointTextView.setTypeface(typefaceBold, Typeface.BOLD);
        // The total and the heading come from the latest response, so every page that loads
        // rewrites them with the same kind of data.
        rewardPointTextView.setText(RewardPointManager.getInstance().getRewardPointResponsePojo().getData().getTotal());

        titleTextView.setText(getString(R.string.reward_points));

        headingTextView.setTypeface(typefaceBold, Typeface.BOLD);
        headingTextView.setText(RewardPointManager.getInstance().getRewardPointResponsePojo().getData().getText_total());

        // Drops the trailing placeholder that onLoadMore added. For example, with 10 rows plus the
        // placeholder the size is 11, so index 10 is removed and position 10 is reported as
        // removed.
        if (pageNo > 1) {
            rewardsArrayList.remove(rewardsArrayList.size() - 1);
            rewardPointRecyclerAdapter.notifyItemRemoved(rewardsArrayList.size());
        }

        // A page with no rewards array adds nothing, but setLoaded below still runs.
        if (RewardPointManager.getInstance().getRewardPointResponsePojo().getData().getRewards() != null) {
            rewardsArrayList.addAll(Arrays.asList(RewardPointManager.getInstance().getRewardPointResponsePojo().getData().getRewards()));
            rewardPointRecyclerAdapter.notifyDataSetChanged();
        }
        // Clears the adapter's loading flag so that a later scroll can ask for the next page
        // again.
        rewardPointRecyclerAdapter.setLoaded();
    }

    @Override
    public void onFailedRewardPoint() {
        loaderView.setVisibility(View.GONE);
        // If the first page fails, the server's error message is shown and the screen closes. If a
        // later page fails, only its placeholder row is removed, the rows already loaded stay, and
        // pageNo keeps its raised value.
        if (pageNo == 1) {
            Toast.makeText(this, RewardPointManager.getInstance().getRewardPointResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            rewardsArrayList.remove(rewardsArrayList.size() - 1);
            rewardPointRecyclerAdapter.notifyItemRemoved(rewardsArrayList.size());
        }
    }

    @Override
    public void onTimeoutRewardPoint(String message) {
        loaderView.setVisibility(View.GONE);
        // Follows the same split as onFailedRewardPoint, but the message comes from the network
        // layer rather than from the parsed response.
        if (pageNo == 1) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            rewardsArrayList.remove(rewardsArrayList.size() - 1);
            rewardPointRecyclerAdapter.notifyItemRemoved(rewardsArrayList.size());
        }
    }
}
