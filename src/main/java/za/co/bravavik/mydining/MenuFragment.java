/*
 * Shows the host restaurant's menu as an expandable list: one group per category, in the menu's
 * order, with each child a dish and its cost. The menu is fetched from the host activity and
 * turned into the lists of maps that SimpleExpandableListAdapter needs. The result is set on the
 * list that onCreateView made.
 */
package za.co.bravavik.mydining;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import za.co.bravavik.mydining.db.Menu;

/**
 * The menus tab: the menu's categories, each opening onto its dishes with their costs.
 */
public class MenuFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return new ExpandableListView(getActivity());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // getView() returns the ExpandableListView from onCreateView, which has already run by
        // this point.
        super.onActivityCreated(savedInstanceState);
        Menu menu = ((RestaurantDataSupplier) getActivity()).requestRestaurantMenu();
        List<Map<String, String>> categories = new ArrayList<Map<String, String>>();
        List<List<Map<String, String>>> dishes = new ArrayList<List<Map<String, String>>>();
        for (String category : menu.getCategories()) {
            // Each group row and each child row is a map. The key arrays passed to the adapter
            // choose which entries reach text1 and text2.
            categories.add(Collections.singletonMap("name", category));
            List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
            for (Menu.Dish dish : menu.getDishes(category)) {
                Map<String, String> row = new HashMap<String, String>();
                row.put("name", dish.getName());
                // Formats the cost to two decimal places, so 45.5 shows as 45.50.
                row.put("cost", String.format("%.2f", dish.getCost()));
                rows.add(row);
            }
            // dishes must hold one list per category, in the same order as categories, because the
            // adapter pairs the two by index.
            dishes.add(rows);
        }
        ((ExpandableListView) getView()).setAdapter(new SimpleExpandableListAdapter(getActivity(),
                categories, android.R.layout.simple_expandable_list_item_1,
                new String[] { "name" }, new int[] { android.R.id.text1 },
                dishes, android.R.layout.simple_expandable_list_item_2,
                new String[] { "name", "cost" }, new int[] { android.R.id.text1, android.R.id.text2 }));
    }
}
