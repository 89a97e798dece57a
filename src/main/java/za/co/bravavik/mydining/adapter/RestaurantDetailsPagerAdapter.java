/*
 * Supplies three tabs for a restaurant's details screen: menus, branches and a branch map, in that
 * order. Each fragment is created once in the constructor with its localized title stored in its
 * argument Bundle under ARG_TITLE. getPageTitle reads that title back, so reordering the add calls
 * reorders tabs and titles together.
 */
package za.co.bravavik.mydining.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

import za.co.bravavik.mydining.BranchFragment;
import za.co.bravavik.mydining.BranchMapFragment;
import za.co.bravavik.mydining.MenuFragment;
import za.co.bravavik.mydining.R;
import za.co.bravavik.mydining.db.Restaurant;

public class RestaurantDetailsPagerAdapter extends FragmentPagerAdapter {
	
	public final static String ARG_TITLE = "title";
	ArrayList<Fragment> fragmentItems;
	
	public RestaurantDetailsPagerAdapter(FragmentManager fm, Context context,
			Restaurant restaurant) {
		super(fm);
		
		fragmentItems = new ArrayList<Fragment>();
		
		Fragment f = new MenuFragment();
		Bundle args = new Bundle();
		fragmentItems.add(f);
		args.putString(ARG_TITLE,context.getString(R.string.title_menus));
		f.setArguments(args);
		
		f = new BranchFragment();
		args = new Bundle();
		fragmentItems.add(f);
		args.putString(ARG_TITLE,context.getString(R.string.title_branches));
		f.setArguments(args);
		
		f = new BranchMapFragment();
		args = new Bundle();
		fragmentItems.add(f);
		args.putString(ARG_TITLE,context.getString(R.string.title_map));
		f.setArguments(args);
		
	}

	@Override
	public Fragment getItem(int index) {
		// Returns the same fragment instance on every call; index must be 0, 1 or 2.
		return fragmentItems.get(index);
	}

	@Override
	public int getCount() {
		return (fragmentItems.size());
	}
	@Override
    public CharSequence getPageTitle(int position) {
		// The title comes from the Bundle set in the constructor.
		return fragmentItems.get(position).getArguments().getString(ARG_TITLE);
    }

}
