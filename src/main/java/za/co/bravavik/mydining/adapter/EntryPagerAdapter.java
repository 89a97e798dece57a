/*
 * Builds the four fixed tabs of the entry screen (restaurants, nearby, cuisines, favourites) and
 * serves them to a ViewPager. The constructor creates each fragment once and stores its localized
 * tab title in that fragment's own argument Bundle under ARG_TITLE. getPageTitle reads the title
 * back from there, so the order of the add calls sets both tab order and title order.
 */
package za.co.bravavik.mydining.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

import za.co.bravavik.mydining.CuisineFragment;
import za.co.bravavik.mydining.FavouriteFragment;
import za.co.bravavik.mydining.NearByFragment;
import za.co.bravavik.mydining.R;
import za.co.bravavik.mydining.RestaurantFragment;

public class EntryPagerAdapter extends FragmentPagerAdapter {
	Context context;
	/**
	 * Fragments in tab position order; getItem, getCount and getPageTitle all index this list, so
	 * position 0 is the restaurant tab and 3 the favourites tab.
	 */
	ArrayList<Fragment> fragmentItems;
	public final static String ARG_TITLE = "title";

	public EntryPagerAdapter(FragmentManager fm, Context context) {
		super(fm);
		this.context = context;
		fragmentItems = new ArrayList<Fragment>();
		
		Fragment f = new RestaurantFragment();
		Bundle args = new Bundle();
		fragmentItems.add(f);
		// Titles are resolved from string resources when the adapter is built, using the supplied
		// context.
		args.putString(ARG_TITLE,context.getString(R.string.title_outlets));
		f.setArguments(args);
		
		f = new NearByFragment();
		args = new Bundle();
		fragmentItems.add(f);
		args.putString(ARG_TITLE,context.getString(R.string.title_nearby));
		f.setArguments(args);
		
		f = new CuisineFragment();
		args = new Bundle();
		fragmentItems.add(f);
		args.putString(ARG_TITLE,context.getString(R.string.title_cuisines));
		f.setArguments(args);
		
		f = new FavouriteFragment();
		args = new Bundle();
		fragmentItems.add(f);
		args.putString(ARG_TITLE,context.getString(R.string.title_favourites));
		f.setArguments(args);
	}

	@Override
	public Fragment getItem(int position) {
		return fragmentItems.get(position);
	}
	
	@Override
	public int getCount() {
		return fragmentItems.size();
	}
	@Override
    public CharSequence getPageTitle(int position) {
        // Position must lie within 0 to size minus one, or ArrayList.get throws.
        return fragmentItems.get(position).getArguments().getString(ARG_TITLE);
    }
	

}
