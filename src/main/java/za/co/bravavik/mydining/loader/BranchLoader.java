/*
 * Loads a restaurant's branches off the main thread and caches the last result, so a restarted
 * loader can redeliver it without querying again. Query parameters come from the constructor
 * Bundle keys "rest_id", "name" and "sort", and searchForBranches can also set the id and name.
 * loadInBackground opens BranchDataSource, applies the sort, queries, closes it, and returns an
 * empty list in place of null. On start, cached data is delivered, and a new load is forced only
 * when content has changed or nothing is cached.
 */
package za.co.bravavik.mydining.loader;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;

import java.util.ArrayList;
import java.util.List;

import za.co.bravavik.mydining.db.Branch;
import za.co.bravavik.mydining.db.BranchDataSource;

public class BranchLoader extends AsyncTaskLoader<List<Branch>> {

    List<Branch> branches;
    String branchName;
    long restaurantId;
    String branchSort;

    public BranchLoader(Context context, Bundle info) {
        super(context);
        restaurantId = info.getLong("rest_id");
        branchName = info.getString("name");
        branchSort = info.getString("sort");
    }

    /**
     * Changes the query parameters only; nothing reloads until a load is forced.
     */
    public void searchForBranches(long id, String name) {
        restaurantId = id;
        branchName = name;
    }

    @Override
    public List<Branch> loadInBackground(){

        // Open branch data source.
        BranchDataSource bds = new BranchDataSource(getContext());
        bds.open();
        // The sort order is set before the query so that the returned list follows it.
        bds.setSortOrder(branchSort);
        List<Branch> b = bds.getRestaurantBranches(restaurantId, branchName);
        bds.close();
        if (b == null) {
            b = new ArrayList<>();
        }

        return (b);
    }

    @Override
    public void onCanceled(List<Branch> branches) {
        super.onCanceled(branches);
        onReleaseResources(branches);
    }

    @Override
    public void deliverResult(List<Branch> newbranches) {
        if (isReset() && branches != null) {
            onReleaseResources(newbranches);
        }
        List<Branch> oldBranches = branches;
        branches = newbranches;
        if (isStarted()) {
            super.deliverResult(branches);
        }
        if (oldBranches != null) {
            onReleaseResources(oldBranches);
        }
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        if (branches != null) {
            onReleaseResources(branches);
            branches = null;
        }
    }

    @Override
    protected void onStartLoading() {
        if (branches != null) {
            deliverResult(branches);
        }
        if (takeContentChanged() || branches == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    protected void onReleaseResources(List<Branch> branches) {
    }
}
