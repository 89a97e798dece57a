package za.co.bravavik.mydining;

import za.co.bravavik.mydining.db.RestaurantDataSource;

/**
 * The favourites tab: the favourite restaurants by name. A tap opens its screen.
 */
public class FavouriteFragment extends RestaurantFragment {

    @Override
    void loadRestaurants() {
        RestaurantDataSource rds = new RestaurantDataSource(getActivity());
        rds.open();
        showRestaurants(rds.getFavouriteRestaurants());
    }
}
