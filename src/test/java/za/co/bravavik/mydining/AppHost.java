/*
 * Base class for the Robolectric tests. Before each test it creates LocationClientService, makes
 * any bindService to it return that service's binder, and opens the app's database, which is
 * closed after the test. The helpers let a test seed tables, feed locations through the shadow
 * LocationManager to the service, wait for background work, and read the text on screen.
 */
package za.co.bravavik.mydining;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import za.co.bravavik.mydining.db.DBHelper;
import za.co.bravavik.mydining.location.LocationClientBinder;
import za.co.bravavik.mydining.location.LocationClientService;

/**
 * Does the host's part for the app under Robolectric: the location service's binder, rows in the
 * app's database, device locations, and reading what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {

    protected Application app;
    SQLiteDatabase database;

    @Before
    public void setUpHost() {
        app = RuntimeEnvironment.getApplication();
        // setupService runs onCreate, so the service already listens to the shadow
        // LocationManager; onBind(null) returns its binder.
        LocationClientBinder binder = (LocationClientBinder) Robolectric
                .setupService(LocationClientService.class).onBind(null);
        // With this registration, binding to LocationClientService hands this binder to the
        // connection's onServiceConnected.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, LocationClientService.class), binder);
        // Uses the same file as the app's data sources, so rows inserted here are what the app
        // reads.
        database = new DBHelper(app).getWritableDatabase();
    }

    @After
    public void closeDatabase() {
        database.close();
    }

    /** Inserts a row of column names and values, in turn. */
    protected void insert(String table, Object... columnsAndValues) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            // Every value goes in as a string; SQLite's column affinity stores it as a number in
            // INTEGER and REAL columns. For example: insert("restaurant", "name", "X",
            // "favourite", 1).
            values.put((String) columnsAndValues[i], String.valueOf(columnsAndValues[i + 1]));
        }
        database.insert(table, null, values);
    }

    /** Reports a location a minute after the last one, as the device's GPS would. */
    protected void simulateLocation(double latitude, double longitude) {
        // Advancing the clock by a minute first lets this fix pass the 60000 ms minimum interval
        // the service asks for.
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Stamps the fix with the current clock time.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(location);
        // Runs the callbacks that the fix queued on the main looper.
        ShadowLooper.idleMainLooper();
    }

    /** How many connections hold the app's database file open now. */
    protected static int openDatabaseFiles() throws IOException {
        int open = 0;
        for (File fd : new File("/proc/self/fd").listFiles()) {
            // Each open connection holds a descriptor that resolves to the file. Journal files
            // such as mydining.db-journal don't end with the name and are not counted. Reading
            // /proc works on Linux only.
            if (fd.getCanonicalPath().endsWith("/" + DBHelper.DATABASE_NAME)) {
                open++;
            }
        }
        return (open);
    }

    /** Runs the main looper until the condition holds, for work that other threads hand back. */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 500 rounds of 10 ms, about five seconds, without failing, so the caller
        // must assert the condition afterwards.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** Every non-empty text that is shown on the screen under the view, a line each. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Counts only text views that are shown, at least partly on screen, and not empty.
        // Children are visited depth-first, in child order.
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect())
                && ((TextView) view).length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return (out.toString());
    }
}
