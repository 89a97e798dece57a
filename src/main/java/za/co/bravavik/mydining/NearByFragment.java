/*
 * Adds location to the outlets listing. While started, it listens to LocationClientService and to
 * local broadcasts from NearbyRestaurantService. Each location is sent to the service. A STARTED
 * status hides the list behind its progress view, and UPDATED marks loader 0 as changed, so
 * NearByLoader reloads and onLoadFinished shows the result.
 */
package za.co.bravavik.mydining;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.maps.LocationSource;

import java.util.List;

import za.co.bravavik.mydining.db.Restaurant;
import za.co.bravavik.mydining.loader.NearByLoader;
import za.co.bravavik.mydining.location.LocationClientService;
import za.co.bravavik.mydining.service.NearbyRestaurantService;

/**
 * The nearby tab: restaurants near the device, nearest first, each with its distance. Each new
 * location starts NearbyRestaurantService, and its broadcasts show loading, then reload the list.
 */
public class NearByFragment extends RestaurantFragment implements
        LoaderManager.LoaderCallbacks<List<Restaurant>>, LocationSource.OnLocationChangedListener {

    LocationClientService.Connection connection = new LocationClientService.Connection(this);

    BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other status value is ignored.
            if ("STARTED".equals(intent.getStringExtra("status"))) {
                setListShown(false);
            } else if ("UPDATED".equals(intent.getStringExtra("status"))) {
                // Loader 0 already exists here, because loadRestaurants starts it in
                // onActivityCreated, which runs before onStart registers this receiver.
                getLoaderManager().getLoader(0).onContentChanged();
            }
        }
    };

    @Override
    void loadRestaurants() {
        // Replaces the base class's direct read. The list now comes from loader 0, started with no
        // arguments, and is shown in onLoadFinished.
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    String describe(Restaurant restaurant) {
        // Distances are stored in metres, so 2500 shows as "2.5 km".
        return (String.format("%.1f km", restaurant.getDistance() / 1000));
    }

    @Override
    public void onStart() {
        super.onStart();
        connection.bind(getActivity());
        // Matches only intents with the action NearbyRestaurantService that are sent through
        // LocalBroadcastManager.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(statusReceiver,
                new IntentFilter("NearbyRestaurantService"));
    }

    @Override
    public void onStop() {
        // Undoes onStart, so no status or location reaches a stopped fragment.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(statusReceiver);
        connection.unbind(getActivity());
        super.onStop();
    }

    @Override
    public void onLocationChanged(Location location) {
        Intent intent = new Intent(getActivity(), NearbyRestaurantService.class);
        // Location is Parcelable, so it travels to the service as an extra. Every new location
        // starts the service again.
        intent.putExtra("location", location);
        getActivity().startService(intent);
    }

    @Override
    public Loader<List<Restaurant>> onCreateLoader(int id, Bundle args) {
        return new NearByLoader(getActivity(), args);
    }

    @Override
    public void onLoadFinished(Loader<List<Restaurant>> loader, List<Restaurant> data) {
        showRestaurants(data);
        setListShown(true);
    }

    @Override
    public void onLoaderReset(Loader<List<Restaurant>> loader) {
    }
}
