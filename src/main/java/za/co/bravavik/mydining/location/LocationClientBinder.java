/*
 * Holds the latest known location and a list of map location listeners, so a bound client can read
 * the location or be pushed updates. setLocation stores the value and notifies every registered
 * listener, but sends nothing for null. A newly added listener receives the cached location
 * immediately if one exists.
 */
package za.co.bravavik.mydining.location;

import android.location.Location;
import android.os.Binder;

import com.google.android.gms.maps.LocationSource;

import java.util.ArrayList;
import java.util.List;

public class LocationClientBinder extends Binder {

    Location location;
    List<LocationSource.OnLocationChangedListener> locUpdateListeners;

    public LocationClientBinder() {
        locUpdateListeners = new ArrayList<LocationSource.OnLocationChangedListener>();
    }

    public void addLocationUpdateListener(LocationSource.OnLocationChangedListener listener) {
        // Adding the same listener twice makes it receive each update twice.
        locUpdateListeners.add(listener);
        if (location != null) {
            listener.onLocationChanged(location);
        }
    }

    public void removeLocationUpdateListener(LocationSource.OnLocationChangedListener listener) {
        locUpdateListeners.remove(listener);
    }

    public Location getLocation() {
        return (location);
    }

    public void setLocation(Location location) {
        this.location = location;
        if (location != null) {
            for (LocationSource.OnLocationChangedListener listener : locUpdateListeners) {
                listener.onLocationChanged(location);
            }
        }
    }
}
