package com.google.android.gms.location.places;

/**
 * Stand-in for the old Places API's AutocompleteFilter (no registry serves that API). Android's
 * Geocoder, which answers the place stand-ins, knows no place types, so the filter is not applied.
 */
public final class AutocompleteFilter {

    private AutocompleteFilter() {
    }

    public static final class Builder {

        public Builder setTypeFilter(int typeFilter) {
            return this;
        }

        public AutocompleteFilter build() {
            return new AutocompleteFilter();
        }
    }
}
