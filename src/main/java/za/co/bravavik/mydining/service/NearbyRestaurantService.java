/*
 * Recomputes stored restaurant distances from a Location passed in the intent's "location" extra,
 * running on the IntentService worker thread. Progress is announced through LocalBroadcastManager
 * on the "NearbyRestaurantService" action, with a "status" extra. The status is "STARTED" before
 * the update and "UPDATED" once the data source is closed, so receivers can refresh when the
 * second broadcast arrives.
 */
package za.co.bravavik.mydining.service;

import android.app.IntentService;
import android.content.Intent;
import android.location.Location;
import android.support.v4.content.LocalBroadcastManager;

import za.co.bravavik.mydining.db.NearbyRestaurantDataSource;

public class NearbyRestaurantService extends IntentService {

    NearbyRestaurantDataSource nearbyDataSource = new NearbyRestaurantDataSource(this);
    Location location;

    public NearbyRestaurantService() {
        super("NearbyRestaurantService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        location = intent.getParcelableExtra("location");

        Intent notification = new Intent("NearbyRestaurantService");
        notification.putExtra("status", "STARTED");
        LocalBroadcastManager.getInstance(NearbyRestaurantService.this).sendBroadcast(notification);

        // Calculate new distances
        nearbyDataSource.open();
        nearbyDataSource.updateNearbyDistances(location);
        nearbyDataSource.close();

        notification = new Intent("NearbyRestaurantService");
        notification.putExtra("status", "UPDATED");
        LocalBroadcastManager.getInstance(NearbyRestaurantService.this).sendBroadcast(notification);

    }
}
