/*
 * Serves as the base of the restaurant list tabs. onActivityCreated calls loadRestaurants, which
 * reads through findRestaurants and hands the list to showRestaurants; each row's second line
 * comes from describe. Subclasses override these methods to change what is read, how it is read,
 * and what each row says. restaurants keeps the shown list, so a tap's position finds its
 * restaurant.
 */
package za.co.bravavik.mydining;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import za.co.bravavik.mydining.db.Restaurant;
import za.co.bravavik.mydining.db.RestaurantDataSource;

/**
 * The outlets tab: every restaurant by name, its cuisine beneath. A tap opens its screen.
 */
public class RestaurantFragment extends ListFragment {

    /**
     * Holds the restaurants in the same order as the adapter's rows, which onListItemClick relies
     * on.
     */
    List<Restaurant> restaurants;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadRestaurants();
    }

    /**
     * Opens the database for the query only and closes it before the list is shown.
     */
    void loadRestaurants() {
        RestaurantDataSource rds = new RestaurantDataSource(getActivity());
        rds.open();
        List<Restaurant> found = findRestaurants(rds);
        rds.close();
        showRestaurants(found);
    }

    /** The restaurants that this tab lists. */
    List<Restaurant> findRestaurants(RestaurantDataSource rds) {
        return (rds.getAllRestaurants());
    }

    /** The line shown beneath a restaurant's name. */
    String describe(Restaurant restaurant) {
        return (restaurant.getCuisine());
    }

    void showRestaurants(List<Restaurant> restaurants) {
        this.restaurants = restaurants;
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        // Each call sets a new adapter, replacing the old rows. An empty list leaves no rows.
        for (Restaurant restaurant : restaurants) {
            Map<String, String> row = new HashMap<String, String>();
            row.put("name", restaurant.getName());
            row.put("detail", describe(restaurant));
            rows.add(row);
        }
        setListAdapter(new SimpleAdapter(getActivity(), rows, android.R.layout.simple_list_item_2,
                new String[] { "name", "detail" },
                new int[] { android.R.id.text1, android.R.id.text2 }));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Intent intent = new Intent(getActivity(), RestaurantDetailActivity.class);
        // Passes only the id; the detail screen reads the restaurant again itself.
        intent.putExtra(RestaurantDetailActivity.EXTRA_REST_ID, restaurants.get(position).getId());
        startActivity(intent);
    }
}
