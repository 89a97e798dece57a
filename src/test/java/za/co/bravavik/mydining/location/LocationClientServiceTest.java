/*
 * Checks that LocationClientService, once created, hands out through its binder the last known GPS
 * location and then each new location, and stops updating the binder after destroy. It also checks
 * that LocationClientBinder tells each newly added listener the location it already holds. The
 * first test seeds Robolectric's shadow location manager before creating the service, since the
 * binder must already hold that location when onBind returns.
 */
package za.co.bravavik.mydining.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLocationManager;

import za.co.bravavik.mydining.AppHost;

public class LocationClientServiceTest extends AppHost {

    @Test
    public void handsOnTheLastKnownLocationAndTheNewOnesUntilDestroyed() {
        Location last = new Location(LocationManager.GPS_PROVIDER);
        last.setLatitude(-26.1);
        ShadowLocationManager locationManager =
                shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        // Seeded before create, so the binder holds latitude -26.1 without any update having
        // arrived.
        locationManager.setLastKnownLocation(LocationManager.GPS_PROVIDER, last);
        locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        ServiceController<LocationClientService> service =
                Robolectric.buildService(LocationClientService.class).create();
        // onBind gets a null intent; the test relies on the service not reading it.
        LocationClientBinder binder = (LocationClientBinder) service.get().onBind(null);
        assertEquals(-26.1, binder.getLocation().getLatitude(), 0);

        simulateLocation(-25.75, 28.19);
        assertEquals(-25.75, binder.getLocation().getLatitude(), 0);

        service.destroy();
        // After destroy, this update must not reach the binder, so it keeps -25.75.
        simulateLocation(-33.92, 18.42);
        assertEquals(-25.75, binder.getLocation().getLatitude(), 0);
    }

    @Test
    public void tellsOnlyANewListenerTheKnownLocation() {
        LocationClientBinder binder = new LocationClientBinder();
        List<String> told = new ArrayList<String>();
        // The location is set before any listener is added, so each listener is called when it is
        // added.
        binder.setLocation(new Location(LocationManager.GPS_PROVIDER));
        binder.addLocationUpdateListener(location -> told.add("first"));
        binder.addLocationUpdateListener(location -> told.add("second"));
        // Each listener is called once, when added; the first is not called again when the second
        // is added, which would give three entries.
        assertEquals(Arrays.asList("first", "second"), told);
    }
}
