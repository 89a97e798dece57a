/*
 * Drives the entry screen under Robolectric against three restaurant rows inserted before each
 * test: one is a favourite, and two share a cuisine. Each test pages the ViewPager to a tab and
 * runs the main looper so the tab's list fills. It then compares the list's texts with what those
 * rows should give. The outlets test also taps a row and checks the intent the activity started.
 */
package za.co.bravavik.mydining;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.ListFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class EntryActivityTest extends AppHost {

    EntryActivity activity;
    ViewPager pager;

    @Before
    public void setUp() {
        // Only A is a favourite, and A and C share Pizza, so the favourites tab should show one
        // restaurant and the cuisines tab two rows.
        insert("restaurant", "_id", 1, "name", "A", "cuisine", "Pizza", "favourite", 1);
        insert("restaurant", "_id", 2, "name", "B", "cuisine", "Grill");
        insert("restaurant", "_id", 3, "name", "C", "cuisine", "Pizza");
        // setupActivity takes the activity through create, start and resume, so the pager and its
        // adapter exist before any test reads them.
        activity = Robolectric.setupActivity(EntryActivity.class);
        pager = activity.findViewById(R.id.pager);
    }

    /** Shows the tab at the position and returns what it shows. */
    String showTab(int position) {
        pager.setCurrentItem(position, false);
        // Runs posted main-looper work so the newly shown tab's list is filled before its texts
        // are read.
        ShadowLooper.idleMainLooper();
        return texts(((ListFragment) tab(position)).getListView());
    }

    Fragment tab(int position) {
        // The cast fails with ClassCastException if the pager's adapter is not a
        // FragmentPagerAdapter.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    @Test
    public void showsFourTabs() {
        PagerAdapter adapter = pager.getAdapter();
        assertEquals(4, adapter.getCount());
        assertEquals("Outlets", adapter.getPageTitle(0));
        assertEquals("Nearby", adapter.getPageTitle(1));
        assertEquals("Cuisines", adapter.getPageTitle(2));
        assertEquals("Favourites", adapter.getPageTitle(3));
    }

    @Test
    public void outletsListEveryRestaurantAndOpenTheTappedOne() {
        // Each row shows the name, then the cuisine, in the order the rows were inserted.
        assertEquals("A\nPizza\nB\nGrill\nC\nPizza\n", showTab(0));

        ListView list = ((ListFragment) tab(0)).getListView();
        // Position 1 is B, whose _id is 2, so the started intent must carry rest_id 2.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RestaurantDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2L, started.getLongExtra("rest_id", 0));
    }

    @Test
    public void cuisinesListEachCuisineOnce() {
        // Pizza belongs to A and C but appears once, and Grill comes first, so cuisines are listed
        // distinct and in alphabetical order.
        assertEquals("Grill\nPizza\n", showTab(2));
    }

    @Test
    public void favouritesListTheFavouritesAlone() {
        assertEquals("A\nPizza\n", showTab(3));
    }
}
