/*
 * Each query runs on the connection that open() makes and hands its cursor to a reader that closes
 * it. The restaurant queries all select _id, name, cuisine and a fourth value in that order, so
 * readRestaurants serves them and the nearby subclass alike.
 */
package za.co.bravavik.mydining.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads restaurants, their cuisines and their menus. Call open() before any query.
 */
public class RestaurantDataSource {

    Context context;
    SQLiteDatabase database;

    public RestaurantDataSource(Context context) {
        this.context = context;
    }

    public void open() {
        database = new DBHelper(context).getWritableDatabase();
    }

    public void close() {
        database.close();
    }

    public List<Restaurant> getAllRestaurants() {
        // The literal 0 fills the distance column, which only the nearby query computes.
        return readRestaurants(database.rawQuery(
                "SELECT _id, name, cuisine, 0 FROM restaurant ORDER BY name", null));
    }

    public Restaurant getRestaurant(long id) {
        List<Restaurant> r = readRestaurants(database.rawQuery(
                "SELECT _id, name, cuisine, 0 FROM restaurant WHERE _id = ?",
                new String[] { String.valueOf(id) }));
        // Returns null when no row has the id.
        return (r.isEmpty() ? null : r.get(0));
    }

    public List<Restaurant> getFavouriteRestaurants() {
        // Lists only rows with favourite set to 1; the column defaults to 0.
        return readRestaurants(database.rawQuery(
                "SELECT _id, name, cuisine, 0 FROM restaurant WHERE favourite = 1 ORDER BY name",
                null));
    }

    public List<String> getCuisines() {
        List<String> cuisines = new ArrayList<String>();
        Cursor c = database.rawQuery(
                "SELECT DISTINCT cuisine FROM restaurant ORDER BY cuisine", null);
        while (c.moveToNext()) {
            cuisines.add(c.getString(0));
        }
        c.close();
        return (cuisines);
    }

    public Menu getRestaurantMenu(long restId) {
        Menu menu = new Menu();
        Cursor c = database.rawQuery(
                "SELECT category, dish, cost FROM menu WHERE rest_id = ? ORDER BY _id",
                new String[] { String.valueOf(restId) });
        while (c.moveToNext()) {
            menu.addDish(c.getString(0), c.getString(1), c.getDouble(2));
        }
        c.close();
        return (menu);
    }

    /**
     * Reads rows of _id, name, cuisine and distance, then closes the cursor.
     */
    List<Restaurant> readRestaurants(Cursor c) {
        List<Restaurant> restaurants = new ArrayList<Restaurant>();
        // Reads columns by position, not by name, so every query passed here must keep that column
        // order.
        while (c.moveToNext()) {
            restaurants.add(new Restaurant(c.getLong(0), c.getString(1), c.getString(2),
                    c.getDouble(3)));
        }
        c.close();
        return (restaurants);
    }
}
