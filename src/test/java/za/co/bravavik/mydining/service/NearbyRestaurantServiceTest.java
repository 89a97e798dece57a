/*
 * Checks, on the entry screen's Nearby tab, that a location update makes the app start
 * NearbyRestaurantService. Running that service must then refresh the tab with the restaurant near
 * the update and its distance. Robolectric records started services instead of running them, so
 * the test runs the last started intent itself, runs one main-looper task and waits for the list
 * to fill. It also checks that a run with an empty intent gives the same list, and that repeated
 * runs leave the count of open database files unchanged.
 */
package za.co.bravavik.mydining.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import za.co.bravavik.mydining.AppHost;
import za.co.bravavik.mydining.EntryActivity;
import za.co.bravavik.mydining.NearByFragment;
import za.co.bravavik.mydining.R;

public class NearbyRestaurantServiceTest extends AppHost {

    /**
     * A field so that runService can read the Nearby tab's list that the test sets up.
     */
    ListView list;

    @Test
    public void nearbyTabFollowsTheDevicesLocation() throws InterruptedException, IOException {
        insert("restaurant", "_id", 1, "name", "J", "cuisine", "Grill");
        insert("restaurant", "_id", 2, "name", "P", "cuisine", "Grill");
        insert("restaurant", "_id", 3, "name", "C", "cuisine", "Grill");
        // The three branches are tens of kilometres or more apart, so each location below lies
        // near just one of them.
        insert("branch", "rest_id", 1, "name", "Jhb", "latitude", -26.20, "longitude", 28.04);
        insert("branch", "rest_id", 2, "name", "Pta", "latitude", -25.75, "longitude", 28.19);
        insert("branch", "rest_id", 3, "name", "Cpt", "latitude", -33.92, "longitude", 18.42);
        EntryActivity activity = Robolectric.setupActivity(EntryActivity.class);
        ViewPager pager = activity.findViewById(R.id.pager);
        pager.setCurrentItem(1, false);
        list = ((NearByFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1))
                .getListView();

        // This point is 0.01 degree from Jhb's branch on each axis, about 1.49 km, which shows as
        // 1.5 km.
        simulateLocation(-26.19, 28.03);
        assertEquals("J\n1.5 km\n", runService(lastStartedService()));
        // Taken after the first run, so only the later runs are compared.
        int open = openDatabaseFiles();
        simulateLocation(-25.75, 28.19);
        assertEquals("P\n0.0 km\n", runService(lastStartedService()));
        // An empty intent still gives P, so the result does not depend on the intent's contents.
        assertEquals("P\n0.0 km\n", runService(new Intent()));
        assertEquals(open, openDatabaseFiles());
    }

    Intent lastStartedService() {
        List<Intent> started = shadowOf(app).getAllStartedServices();
        // Takes the newest intent; intents started for earlier updates stay in the list.
        return (started.get(started.size() - 1));
    }

    /** Runs the service for the intent as Android would; the tab shows loading, then its list. */
    String runService(Intent intent) throws InterruptedException {
        // onHandleIntent is called directly on the test thread, not on a worker thread.
        Robolectric.setupService(NearbyRestaurantService.class).onHandleIntent(intent);
        // Runs a single task so the hidden list is seen before later tasks refill it and show it
        // again.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertFalse(list.isShown());
        idleUntil(() -> !texts(list).isEmpty());
        return (texts(list));
    }
}
