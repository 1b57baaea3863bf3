package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API's reasons why a player could not be made.
 */
public enum YouTubeInitializationResult {
    SUCCESS,
    SERVICE_MISSING
}
