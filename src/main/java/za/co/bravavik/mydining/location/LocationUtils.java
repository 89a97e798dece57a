package za.co.bravavik.mydining.location;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

/**
 * Defines app-wide constants and utilities
 */
public final class LocationUtils {

    // Shared preferences repository name
    public static final String SHARED_PREFERENCES =
            "com.example.android.location.SHARED_PREFERENCES";

    // Defines the key for storing the "updates requested" flag in SharedPreferences
    public static final String KEY_UPDATES_REQUESTED =
            "com.example.android.location.KEY_UPDATES_REQUESTED";

    /**
     * Request code for resolving a failed connection. Results are matched on this value, so it
     * must not clash with other request codes in the same activity.
     */
    public static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;

    /**
     * Never returns null: a null location yields the fixed default coordinates (-26.204, 28.045).
     */
    public static LatLng getLatLng(Context context, Location currentLocation) {
        LatLng ll = null;
        // If the current location isn't null
        if (null != currentLocation) {
            // Get the current latitude
            ll = new LatLng(
                    currentLocation.getLatitude(),
                    currentLocation.getLongitude());
        }else{
            // Fall back to a default location
        	ll = new LatLng(-26.204, 28.045);	
        }
        
        return (ll);
    }
}
