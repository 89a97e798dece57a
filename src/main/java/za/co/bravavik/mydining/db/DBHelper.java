/*
 * Opens mydining.db and defines its three tables. SQLiteOpenHelper calls onCreate only when the
 * database is first created, on the first getWritableDatabase call.
 */
package za.co.bravavik.mydining.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the app's database: restaurants, their branches and their menu rows.
 */
public class DBHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "mydining.db";
    public static final int DATABASE_VERSION = 1;

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // favourite is 1 for favourites, which getFavouriteRestaurants reads. branch.distance
        // starts null and is filled by NearbyRestaurantDataSource. In both branch and menu,
        // rest_id holds restaurant._id.
        db.execSQL("CREATE TABLE restaurant(_id INTEGER PRIMARY KEY, name TEXT, cuisine TEXT,"
                + " favourite INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE branch(_id INTEGER PRIMARY KEY, rest_id INTEGER, name TEXT,"
                + " province TEXT, address TEXT, latitude REAL, longitude REAL, distance REAL)");
        db.execSQL("CREATE TABLE menu(_id INTEGER PRIMARY KEY, rest_id INTEGER, category TEXT,"
                + " dish TEXT, cost REAL)");
    }

    /**
     * Runs only when DATABASE_VERSION is higher than the file's version, and leaves the tables as
     * they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
