/*
 * Checks which restaurants NearbyRestaurantDataSource reports after updateNearbyDistances is given
 * a point, using branches just inside and just outside a radius around (-26.0, 28.0). Restaurant
 * Two has one far branch and one near branch, so the result must rest on its nearest branch.
 */
package za.co.bravavik.mydining.db;

import static org.junit.Assert.assertEquals;

import android.location.Location;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import za.co.bravavik.mydining.AppHost;

public class NearbyRestaurantDataSourceTest extends AppHost {

    NearbyRestaurantDataSource nearby;

    @Before
    public void setUp() {
        insert("restaurant", "_id", 1, "name", "Edge", "cuisine", "Grill");
        insert("restaurant", "_id", 2, "name", "Two", "cuisine", "Grill");
        insert("restaurant", "_id", 3, "name", "Beyond", "cuisine", "Grill");
        // From (-26.0, 28.0), Edge's branch at longitude 28.099 is about 9.9 km east and Beyond's
        // at 28.101 about 10.1 km, so the radius must fall between them.
        insert("branch", "rest_id", 1, "latitude", -26.0, "longitude", 28.099);
        // About 31 km away, outside the radius; only Two's other branch keeps it in the result.
        insert("branch", "rest_id", 2, "latitude", -26.28, "longitude", 28.0);
        insert("branch", "rest_id", 2, "latitude", -26.01, "longitude", 28.0);
        insert("branch", "rest_id", 3, "latitude", -26.0, "longitude", 28.101);
        nearby = new NearbyRestaurantDataSource(app);
        nearby.open();
    }

    static Location at(double latitude, double longitude) {
        Location location = new Location("test");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return (location);
    }

    @Test
    public void findsRestaurantsWithABranchWithinTheRadiusByTheNearestBranch() {
        nearby.updateNearbyDistances(at(-26.0, 28.0));

        List<Restaurant> found = nearby.findNearbyRestaurants();
        assertEquals(2, found.size());
        // Two comes before Edge, nearest first. Its 1108 m is the branch 0.01 degree of latitude
        // away, about 1.1 km, not the far one.
        assertEquals("Two", found.get(0).getName());
        assertEquals(1108, found.get(0).getDistance(), 1);
        assertEquals("Edge", found.get(1).getName());
    }

    @Test
    public void aNullLocationLeavesTheStoredDistances() {
        nearby.updateNearbyDistances(at(-26.0, 28.0));
        // A null location must keep the distances stored by the previous call, so the same two
        // restaurants are still found.
        nearby.updateNearbyDistances(null);

        assertEquals(2, nearby.findNearbyRestaurants().size());
    }
}
