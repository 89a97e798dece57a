/*
 * Builds the launcher screen: a ViewPager whose tabs come from EntryPagerAdapter, which is given
 * the support fragment manager to hold the tab fragments.
 */
package za.co.bravavik.mydining;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import za.co.bravavik.mydining.adapter.EntryPagerAdapter;

/**
 * The launcher: the outlets, nearby, cuisines and favourites tabs.
 */
public class EntryActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain a ViewPager with the id pager, or the cast or setAdapter fails.
        setContentView(R.layout.activity_entry);
        ((ViewPager) findViewById(R.id.pager)).setAdapter(
                new EntryPagerAdapter(getSupportFragmentManager(), this));
    }
}
