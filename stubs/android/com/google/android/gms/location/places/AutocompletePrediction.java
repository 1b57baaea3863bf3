package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;

/**
 * Stand-in for the old Places API's AutocompletePrediction (no registry serves that API): one
 * suggestion, named by its full address text, with the id that getPlaceById takes.
 */
public final class AutocompletePrediction {

    private final String placeId;
    private final String fullText;

    AutocompletePrediction(String placeId, String fullText) {
        this.placeId = placeId;
        this.fullText = fullText;
    }

    public String getPlaceId() {
        return placeId;
    }

    /** The stand-in's text carries no styling, so the style is not applied. */
    public CharSequence getFullText(CharacterStyle matchStyle) {
        return fullText;
    }
}
