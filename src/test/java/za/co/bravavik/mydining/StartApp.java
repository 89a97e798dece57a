/*
 * Unlike the other tests, this one asserts nothing: it sends each tab's texts, taken from the
 * whole window's decor view, to standard output, so it fails only if the activity or a tab throws.
 */
package za.co.bravavik.mydining;

import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app under Robolectric with a few sample rows, goes through the entry screen's tabs
 * and prints every text that the screen shows. Run it by name: mvn test -Dtest=StartApp
 */
public class StartApp extends AppHost {

    @Test
    public void start() {
        insert("restaurant", "_id", 1, "name", "Grill House", "cuisine", "Grill", "favourite", 1);
        insert("restaurant", "_id", 2, "name", "Pizza Corner", "cuisine", "Pizza");
        insert("branch", "rest_id", 1, "name", "Sandton", "province", "Gauteng",
                "address", "1 Rivonia Road", "latitude", -26.107, "longitude", 28.056);
        insert("menu", "rest_id", 1, "category", "Mains", "dish", "Steak", "cost", 120);
        EntryActivity activity = Robolectric.setupActivity(EntryActivity.class);
        ViewPager pager = activity.findViewById(R.id.pager);
        // The tab count comes from the adapter, so a tab added to the entry screen is printed too,
        // with no change here.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i, false);
            // Idling after each switch lets the new tab's content load before its text is printed.
            ShadowLooper.idleMainLooper();
            System.out.println(texts(activity.getWindow().getDecorView()));
        }
    }
}
