/*
 * Shows a dialog with an embedded YouTube player and a cancel button. onCreateDialog removes the
 * title and makes the window background transparent. onCreateView inflates the layout, finds the
 * player fragment that the layout declares, and starts initialization with this class as the
 * listener; the success callback then configures the player and plays a fixed video. onDestroyView
 * removes the player fragment so that a later showing can inflate it again.
 */
package online.draderio.home;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.crashlytics.android.Crashlytics;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;

import online.draderio.R;

public class VideoDialogFragment extends DialogFragment implements YouTubePlayer.OnInitializedListener {
    /**
     * Assigned when the player initializes and cleared when initialization fails.
     */
    private YouTubePlayer mPlayer;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        try {

            View view = inflater.inflate(R.layout.fragment_video, container, false);
            // The lookup goes through the fragment manager rather than through view, because
            // inflating the layout's fragment tag registers the player fragment there under this
            // id.
            YouTubePlayerFragment youTubePlayerFragment = (YouTubePlayerFragment) getFragmentManager().findFragmentById(R.id.youtube_player_fragment);
            Button button = view.findViewById(R.id.cancel_button);
            // Initialization is asynchronous: the result comes later through
            // onInitializationSuccess or onInitializationFailure, and it uses the API key string
            // resource.
            youTubePlayerFragment.initialize(getString(R.string.google_api_key), this);

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            return view;
        } catch (Exception e) {
            // A failure in inflation, lookup or setup is logged to Crashlytics and falls through
            // to return null, which leaves the dialog with no content view.
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player fragment that the layout declares is the activity's: it goes with the view,
        // so that the next open can declare it again.
        Fragment player = getFragmentManager().findFragmentById(R.id.youtube_player_fragment);
        if (player != null) {
            // commitAllowingStateLoss lets the removal go through even after the activity has
            // saved its state, at the cost of the removal not being recorded in that state.
            getFragmentManager().beginTransaction().remove(player).commitAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Window features must be requested before content is attached, which is why this is done
        // while the dialog is created, before the view from onCreateView is added.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Request a window without the title
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Make the background transparent
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        YouTubePlayer player, boolean wasRestored) {
        mPlayer = player;
        // Fullscreen is turned off and its button hidden, so playback stays inside the dialog.
        mPlayer.setFullscreen(false);
        mPlayer.setShowFullscreenButton(false);
        mPlayer.cueVideo("QIhkHkAvvVA");
        mPlayer.loadVideo("QIhkHkAvvVA");

    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult result) {
        mPlayer = null;
    }

}
