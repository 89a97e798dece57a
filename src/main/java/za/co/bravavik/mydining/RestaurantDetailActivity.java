/*
 * Shows one restaurant, chosen by the rest_id extra, in tabs from RestaurantDetailsPagerAdapter.
 * It serves that restaurant's details, menu and branches to the tab fragments through
 * RestaurantDataSupplier. restaurantDataSource stays open from onCreate to onDestroy and serves
 * the details and the menu; branches are read through a BranchDataSource opened for each call.
 */
package za.co.bravavik.mydining;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import java.util.List;

import za.co.bravavik.mydining.adapter.RestaurantDetailsPagerAdapter;
import za.co.bravavik.mydining.db.Branch;
import za.co.bravavik.mydining.db.BranchDataSource;
import za.co.bravavik.mydining.db.Menu;
import za.co.bravavik.mydining.db.Restaurant;
import za.co.bravavik.mydining.db.RestaurantDataSource;

/**
 * One restaurant's screen, for the extra "rest_id": its menus, branches and map tabs. It serves
 * that restaurant's data to them.
 */
public class RestaurantDetailActivity extends FragmentActivity implements RestaurantDataSupplier {

    public static final String EXTRA_REST_ID = "rest_id";

    RestaurantDataSource restaurantDataSource;
    Restaurant restaurant;
    /**
     * Null until setBranchSortOrder is called; BranchDataSource treats null as its default order.
     */
    String branchSortOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restaurant_detail);
        restaurantDataSource = new RestaurantDataSource(this);
        restaurantDataSource.open();
        // Without the extra, the id is 0. getRestaurant returns null when no row has the id.
        restaurant = restaurantDataSource.getRestaurant(getIntent().getLongExtra(EXTRA_REST_ID, 0));
        setTitle(restaurant.getName());
        ((ViewPager) findViewById(R.id.pager)).setAdapter(
                new RestaurantDetailsPagerAdapter(getSupportFragmentManager(), this, restaurant));
    }

    @Override
    protected void onDestroy() {
        restaurantDataSource.close();
        super.onDestroy();
    }

    @Override
    public List<Branch> requestRestaurantBranches() {
        BranchDataSource bds = new BranchDataSource(this);
        bds.open();
        bds.setSortOrder(branchSortOrder);
        // A null name applies no filter, so every branch of the restaurant is returned.
        List<Branch> branches = bds.getRestaurantBranches(restaurant.getId(), null);
        bds.close();
        return (branches);
    }

    @Override
    public void setBranchSortOrder(String sortOrder) {
        // Takes effect on the next requestRestaurantBranches call. Lists already built from
        // earlier calls are not changed.
        branchSortOrder = sortOrder;
    }

    @Override
    public Restaurant requestRestaurantDetails() {
        return (restaurant);
    }

    @Override
    public Menu requestRestaurantMenu() {
        return (restaurantDataSource.getRestaurantMenu(restaurant.getId()));
    }
}
