/*
 * Lists the distinct cuisines of all restaurants in a plain one-line list, read once when the
 * activity is created.
 */
package za.co.bravavik.mydining;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.widget.ArrayAdapter;

import java.util.List;

import za.co.bravavik.mydining.db.RestaurantDataSource;

/**
 * The cuisines tab: each cuisine once, sorted.
 */
public class CuisineFragment extends ListFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        RestaurantDataSource rds = new RestaurantDataSource(getActivity());
        // The data source is opened for this one query only and closed before the adapter is
        // built, since the list is already in memory.
        rds.open();
        List<String> cuisines = rds.getCuisines();
        rds.close();
        setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
                cuisines));
    }
}
