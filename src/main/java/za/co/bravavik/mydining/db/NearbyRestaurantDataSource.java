/*
 * Works in two steps. updateNearbyDistances writes each branch's distance from a location into
 * branch.distance; findNearbyRestaurants then reads the restaurants that have a branch within
 * RADIUS. Both need open() first.
 */
package za.co.bravavik.mydining.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.location.Location;

import java.util.List;

/**
 * Stores each branch's distance from a location and finds the restaurants within RADIUS of it.
 */
public class NearbyRestaurantDataSource extends RestaurantDataSource {

    /** How far, in metres, a branch may be to count as nearby. */
    public static final double RADIUS = 10000;

    public NearbyRestaurantDataSource(Context context) {
        super(context);
    }

    public void updateNearbyDistances(Location location) {
        // With no location, the stored distances stay as they were.
        if (location == null) {
            return;
        }
        float[] distance = new float[1];
        Cursor c = database.rawQuery("SELECT _id, latitude, longitude FROM branch", null);
        // All updates run in one transaction, committed only if the loop finishes. The finally
        // block ends the transaction and closes the cursor either way.
        database.beginTransaction();
        try {
            while (c.moveToNext()) {
                // distanceBetween writes the distance in metres into distance[0].
                Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                        c.getDouble(1), c.getDouble(2), distance);
                ContentValues values = new ContentValues();
                values.put("distance", distance[0]);
                database.update("branch", values, "_id = ?", new String[] { c.getString(0) });
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            c.close();
        }
    }

    public List<Restaurant> findNearbyRestaurants() {
        // MIN(b.distance) fills the fourth column, which readRestaurants reads as the distance.
        // For example, branches at 3200 m and 12000 m give one row at 3200. Branches with a null
        // distance fail the comparison and are left out.
        return readRestaurants(database.rawQuery(
                "SELECT r._id, r.name, r.cuisine, MIN(b.distance) AS nearest FROM restaurant r"
                        + " JOIN branch b ON b.rest_id = r._id WHERE b.distance <= ?"
                        + " GROUP BY r._id ORDER BY nearest",
                new String[] { String.valueOf(RADIUS) }));
    }
}
