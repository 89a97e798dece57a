/*
 * Loads the list of nearby restaurants in the background from NearbyRestaurantDataSource. The
 * source is opened, queried and closed within each load, and a null result becomes an empty list.
 * The constructor Bundle is not read, so every load runs the same query. The last result is cached
 * in restaurants: onStartLoading delivers it at once and forces a fresh load only when content has
 * changed or no result is cached, while onReset cancels any load and drops the cache.
 */
package za.co.bravavik.mydining.loader;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;

import java.util.ArrayList;
import java.util.List;

import za.co.bravavik.mydining.db.NearbyRestaurantDataSource;
import za.co.bravavik.mydining.db.Restaurant;

public class NearByLoader extends AsyncTaskLoader<List<Restaurant>> {

    List<Restaurant> restaurants;

    public NearByLoader(Context context, Bundle info) {
        super(context);
    }

    public void searchForBranches(long id, String name) {
    }

    @Override
    public List<Restaurant> loadInBackground(){

        // Open nearby restaurant data source.
        NearbyRestaurantDataSource nbds = new NearbyRestaurantDataSource(getContext());
        nbds.open();
        List<Restaurant> r = nbds.findNearbyRestaurants();
        nbds.close();
        if (r == null) {
            r = new ArrayList<>();
        }

        return (r);
    }

    @Override
    public void onCanceled(List<Restaurant> r) {
        super.onCanceled(r);
        onReleaseResources(r);
    }

    @Override
    public void deliverResult(List<Restaurant> newrestaurants) {
        if (isReset() && restaurants != null) {
            onReleaseResources(newrestaurants);
        }
        // The old result is swapped out before delivery and released only afterwards, so the
        // receiver is handed the new list before the old one is released.
        List<Restaurant> oldRestaurants = restaurants;
        restaurants = newrestaurants;
        if (isStarted()) {
            super.deliverResult(restaurants);
        }
        if (oldRestaurants != null) {
            onReleaseResources(oldRestaurants);
        }
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        if (restaurants != null) {
            onReleaseResources(restaurants);
            restaurants = null;
        }
    }

    @Override
    protected void onStartLoading() {
        if (restaurants != null) {
            deliverResult(restaurants);
        }
        if (takeContentChanged() || restaurants == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    protected void onReleaseResources(List<Restaurant> restaurants) {
    }
}
