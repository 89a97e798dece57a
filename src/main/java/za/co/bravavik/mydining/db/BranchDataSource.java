/*
 * Reads the branch table for one restaurant, optionally filtered by name and ordered by sortOrder.
 * Each open() makes its own DBHelper connection. sortOrder persists on the instance, so set it
 * before querying.
 */
package za.co.bravavik.mydining.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a restaurant's branches in the sort order set. Call open() before any query.
 */
public class BranchDataSource {

    public static final String DEFAULT_SORT_ORDER = "province, name";

    Context context;
    SQLiteDatabase database;
    /**
     * Passed unchanged as the query's ORDER BY clause.
     */
    String sortOrder = DEFAULT_SORT_ORDER;

    public BranchDataSource(Context context) {
        this.context = context;
    }

    public void open() {
        database = new DBHelper(context).getWritableDatabase();
    }

    public void close() {
        database.close();
    }

    /**
     * Takes an ORDER BY of branch columns, such as "distance"; null restores the default.
     */
    public void setSortOrder(String sortOrder) {
        this.sortOrder = (sortOrder == null ? DEFAULT_SORT_ORDER : sortOrder);
    }

    /**
     * The restaurant's branches, only those whose name contains name where it isn't null.
     */
    public List<Branch> getRestaurantBranches(long restId, String name) {
        String selection = "rest_id = ?";
        String[] args = { String.valueOf(restId) };
        if (name != null) {
            selection += " AND name LIKE ?";
            // The filter matches the text anywhere in the name: for "Mall" the pattern is %Mall%.
            args = new String[] { args[0], "%" + name + "%" };
        }
        List<Branch> branches = new ArrayList<Branch>();
        // This column order fixes the indexes 0 to 4 that are read below.
        Cursor c = database.query("branch", new String[] { "name", "province", "address",
                "latitude", "longitude" }, selection, args, null, null, sortOrder);
        while (c.moveToNext()) {
            branches.add(new Branch(c.getString(0), c.getString(1), c.getString(2),
                    c.getDouble(3), c.getDouble(4)));
        }
        c.close();
        return (branches);
    }
}
