/*
 * Opens the detail screen the way a user would: it taps the first row on the entry screen's
 * outlets tab, then starts RestaurantDetailActivity from the intent that tap produced. The fixture
 * gives restaurant A two menu categories and three branches in two provinces, each with its own
 * stored distance. With that data the tests check the menu tab's groups, the branch tab's grouping
 * and indicators, the map tab's markers and camera, and branch ordering and name search. The last
 * test compares openDatabaseFiles before and after its queries.
 */
package za.co.bravavik.mydining;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.IOException;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import za.co.bravavik.mydining.db.Branch;
import za.co.bravavik.mydining.loader.BranchLoader;

public class RestaurantDetailActivityTest extends AppHost {

    RestaurantDetailActivity activity;
    ViewPager pager;

    @Before
    public void setUp() {
        insert("restaurant", "_id", 1, "name", "A", "cuisine", "Grill");
        insert("menu", "rest_id", 1, "category", "Starters", "dish", "Soup", "cost", 35);
        insert("menu", "rest_id", 1, "category", "Mains", "dish", "Steak", "cost", 120);
        insert("menu", "rest_id", 1, "category", "Mains", "dish", "Burger", "cost", 80);
        // Distances 5, 1 and 9 sort to Waterfront, Sandton, Rosebank, an order that differs from
        // both insertion order and name order.
        insert("branch", "rest_id", 1, "name", "Sandton", "province", "Gauteng", "address",
                "Rivonia Rd", "latitude", -26.107, "longitude", 28.056, "distance", 5);
        insert("branch", "rest_id", 1, "name", "Waterfront", "province", "Western Cape",
                "address", "Dock Rd", "latitude", -33.903, "longitude", 18.421, "distance", 1);
        insert("branch", "rest_id", 1, "name", "Rosebank", "province", "Gauteng", "address",
                "Oxford Rd", "latitude", -26.146, "longitude", 28.041, "distance", 9);

        EntryActivity entry = Robolectric.setupActivity(EntryActivity.class);
        ListView outlets = ((ListFragment) ((FragmentPagerAdapter) ((ViewPager) entry
                .findViewById(R.id.pager)).getAdapter()).getItem(0)).getListView();
        // Taps restaurant A; the intent this produces starts the detail screen below, so the
        // screen gets its extras just as the app passes them.
        outlets.performItemClick(outlets.getChildAt(0), 0, 0);
        // buildActivity with that intent, then setup(), runs create, start and resume with the
        // intent's extras in place.
        activity = Robolectric.buildActivity(RestaurantDetailActivity.class,
                shadowOf(entry).getNextStartedActivity()).setup().get();
        pager = activity.findViewById(R.id.pager);
    }

    /** Shows the tab at the position and returns its view. */
    View showTab(int position) {
        pager.setCurrentItem(position, false);
        ShadowLooper.idleMainLooper();
        // Returns the fragment's root view; the menus and branches tests cast it to
        // ExpandableListView.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    @Test
    public void showsTheRestaurantWithItsThreeTabs() {
        // The title is the restaurant's name, A.
        assertEquals("A", activity.getTitle());
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Menus", pager.getAdapter().getPageTitle(0));
        assertEquals("Branches", pager.getAdapter().getPageTitle(1));
        assertEquals("Map", pager.getAdapter().getPageTitle(2));
    }

    @Test
    public void menusTabOpensACategoryOntoItsDishes() {
        ExpandableListView menu = (ExpandableListView) showTab(0);
        // Groups start collapsed, so only category names show. Starters precedes Mains, which is
        // insertion order, not alphabetical order.
        assertEquals("Starters\nMains\n", texts(menu));

        menu.expandGroup(1);
        ShadowLooper.idleMainLooper();
        // Only the expanded Mains group shows children. Costs 120 and 80 show with two decimals,
        // and Steak precedes Burger, again in insertion order.
        assertEquals("Starters\nMains\nSteak\n120.00\nBurger\n80.00\n", texts(menu));
    }

    @Test
    public void branchesTabGroupsTheBranchesByProvince() throws InterruptedException {
        ExpandableListView branches = (ExpandableListView) showTab(1);
        // The branch list is still empty after showTab's idle, so the test waits until some text
        // appears.
        idleUntil(() -> !texts(branches).isEmpty());
        assertEquals("Gauteng\nWestern Cape\n", texts(branches));
        // indicator reads which drawable resource the group row's image came from: the closed one
        // while collapsed, the open one after expanding.
        assertEquals(R.drawable.ic_indicator_closed, indicator(branches, 0));

        branches.expandGroup(0);
        ShadowLooper.idleMainLooper();
        // Within Gauteng, Rosebank precedes Sandton although Sandton was inserted first, so
        // branches are sorted by name inside a province; each shows its name, then its address.
        assertEquals("Gauteng\nRosebank\nOxford Rd\nSandton\nRivonia Rd\nWestern Cape\n",
                texts(branches));
        assertEquals(R.drawable.ic_indicator_open, indicator(branches, 0));
    }

    int indicator(ExpandableListView list, int row) {
        // getChildAt indexes visible child views, so row must be the on-screen position of the
        // group row.
        ImageView image = list.getChildAt(row).findViewById(R.id.image_group_indicator);
        return (shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void mapTabMarksTheBranchesAndFollowsTheLocation() {
        View map = showTab(2);
        // Markers come in name order, then the camera. The first camera target is not any branch's
        // position.
        assertEquals("Rosebank (-26.146, 28.041)\nSandton (-26.107, 28.056)\n"
                + "Waterfront (-33.903, 18.421)\ncamera (-26.204, 28.045)\n", texts(map));

        // After a location update the camera's target moves to it; the substring from "camera"
        // keeps only that line.
        simulateLocation(-25.75, 28.19);
        assertEquals("camera (-25.75, 28.19)", texts(map).substring(texts(map).indexOf("camera")).trim());
    }

    @Test
    public void branchesFollowTheSortOrderAndTheNameSearched() throws IOException {
        // Taken before the queries so the final assert shows that they leave no extra database
        // files open.
        int open = openDatabaseFiles();
        activity.setBranchSortOrder("distance");
        // Called directly on the test thread after setting the order; distances 1, 5 and 9 give
        // Waterfront, Sandton, Rosebank.
        List<Branch> byDistance = activity.requestRestaurantBranches();
        assertEquals("Waterfront", byDistance.get(0).getName());
        assertEquals("Sandton", byDistance.get(1).getName());
        assertEquals("Rosebank", byDistance.get(2).getName());

        Bundle search = new Bundle();
        search.putLong("rest_id", 1);
        search.putString("name", "Water");
        // loadInBackground runs synchronously here; rest_id 1 and name "Water" leave only
        // Waterfront of the three branches.
        List<Branch> found = new BranchLoader(activity, search).loadInBackground();
        assertEquals(1, found.size());
        assertEquals("Waterfront", found.get(0).getName());
        assertEquals(open, openDatabaseFiles());
    }
}
