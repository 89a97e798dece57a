/*
 * Reuses the outlets tab's listing, tap handling and cuisine line, and changes only which
 * restaurants are read.
 */
package za.co.bravavik.mydining;

import java.util.List;

import za.co.bravavik.mydining.db.Restaurant;
import za.co.bravavik.mydining.db.RestaurantDataSource;

/**
 * The favourites tab: the favourite restaurants by name. A tap opens its screen.
 */
public class FavouriteFragment extends RestaurantFragment {

    /**
     * Called by loadRestaurants while the data source is open; loadRestaurants closes it
     * afterwards.
     */
    @Override
    List<Restaurant> findRestaurants(RestaurantDataSource rds) {
        return (rds.getFavouriteRestaurants());
    }
}
