// Stand-in for the Google Maps API's LocationSource: only the listener type that the app uses.
package com.google.android.gms.maps;

import android.location.Location;

/**
 * Declares no methods, unlike the Maps API's LocationSource, which declares activate and
 * deactivate.
 */
public interface LocationSource {

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
