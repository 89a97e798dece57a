/*
 * Shows one restaurant's branches in an expandable list, grouped by province. onActivityCreated
 * reads the restaurant id from the host activity and starts loader 0 with it. When BranchLoader
 * delivers, onLoadFinished rebuilds the two parallel lists, provinces and branches, and notifies
 * the adapter, which reads those lists on every call. The host activity must implement
 * RestaurantDataSupplier, or the cast in onActivityCreated throws ClassCastException.
 */
package za.co.bravavik.mydining;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import za.co.bravavik.mydining.db.Branch;
import za.co.bravavik.mydining.loader.BranchLoader;
import za.co.bravavik.mydining.view.BranchProvinceListViewHolder;

/**
 * The branches tab: a group for each province, in the loaded order, holding its branches.
 */
public class BranchFragment extends Fragment implements LoaderManager.LoaderCallbacks<List<Branch>> {

    /**
     * Parallel to branches: the group at index i is provinces.get(i), and its children are
     * branches.get(i). onLoadFinished always grows both lists together, so they stay the same
     * size.
     */
    List<String> provinces = new ArrayList<String>();
    List<List<Branch>> branches = new ArrayList<List<Branch>>();

    /**
     * Reads the two lists live, so every change to them must be followed by notifyDataSetChanged
     * before the list draws again.
     */
    BaseExpandableListAdapter adapter = new BaseExpandableListAdapter() {

        @Override
        public int getGroupCount() {
            return provinces.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return branches.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return provinces.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return branches.get(groupPosition).get(childPosition);
        }

        // Group and child ids are just positions, which is why hasStableIds returns false: after a
        // reload, the same position may hold another province or branch.
        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View row,
                ViewGroup parent) {
            // Inflates a new row only when the list has none to recycle. The holder is stored in
            // the tag once and reused with the row after that.
            if (row == null) {
                row = getLayoutInflater().inflate(R.layout.group_branchprovince, parent, false);
                row.setTag(new BranchProvinceListViewHolder(row));
            }
            BranchProvinceListViewHolder holder = (BranchProvinceListViewHolder) row.getTag();
            holder.populateFrom(provinces.get(groupPosition));
            // The row draws its own expanded or collapsed state, because onCreateView turns off
            // the list's built-in group indicator.
            holder.toggleGroupIndicator(isExpanded);
            return row;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                View row, ViewGroup parent) {
            // A recycled child row is reused as it is. text1 gets the branch name and text2 the
            // address shown below it.
            if (row == null) {
                row = getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent,
                        false);
            }
            Branch branch = branches.get(groupPosition).get(childPosition);
            ((TextView) row.findViewById(android.R.id.text1)).setText(branch.getName());
            ((TextView) row.findViewById(android.R.id.text2)).setText(branch.getAddress());
            return row;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Built in code, with no layout file. The group indicator is removed here because
        // getGroupView toggles one in each group row.
        ExpandableListView list = new ExpandableListView(getActivity());
        list.setGroupIndicator(null);
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = new Bundle();
        args.putLong("rest_id",
                ((RestaurantDataSupplier) getActivity()).requestRestaurantDetails().getId());
        // Uses loader id 0. When the activity is recreated, initLoader reconnects to the existing
        // loader instead of starting a new one.
        getLoaderManager().initLoader(0, args, this);
    }

    @Override
    public Loader<List<Branch>> onCreateLoader(int id, Bundle args) {
        return new BranchLoader(getActivity(), args);
    }

    @Override
    public void onLoadFinished(Loader<List<Branch>> loader, List<Branch> data) {
        // Provinces keep the order in which they are first seen. For example, branches A in
        // Gauteng, B in Limpopo and C in Gauteng give provinces [Gauteng, Limpopo] and branches
        // [[A, C], [B]]. A null province forms a group of its own, because ArrayList.indexOf
        // matches null.
        provinces.clear();
        branches.clear();
        for (Branch branch : data) {
            int group = provinces.indexOf(branch.getProvince());
            if (group < 0) {
                group = provinces.size();
                provinces.add(branch.getProvince());
                branches.add(new ArrayList<Branch>());
            }
            branches.get(group).add(branch);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoaderReset(Loader<List<Branch>> loader) {
    }
}
