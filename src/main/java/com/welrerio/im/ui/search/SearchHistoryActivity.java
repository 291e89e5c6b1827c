/*
 * Search screen over one group's messages. The search view drives a SearchFragment, by default a
 * SearchMessageFragment, through start, stop and clear calls. Submitting a query remembers it and
 * starts a search; deleting text to below the submitted query's length, or to empty, clears the
 * results once until the next submit. The group id put by start is read by the fragment from this
 * activity's intent.
 */
package com.welrerio.im.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welrerio.im.ui.R;

public class SearchHistoryActivity extends AppCompatActivity {
    private SearchFragment searchFragment;
    private SearchView searchView;
    private TextView cancelTV;
    /**
     * Set once the results are cleared and reset on submit, so repeated text changes clear only
     * once.
     */
    private boolean isClear = false;
    /**
     * The last submitted query, compared by length with the text as it is edited.
     */
    private String preQuery;


    private void clearSearch() {
        if(searchFragment != null){
            isClear = true;
            searchFragment.clearSearch();
        }
    }

    public static void start(Context context, String groupId){
        Intent intent = new Intent(context, SearchHistoryActivity.class);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }

    private void startSearch(String query) {
        if(searchFragment != null){
            searchFragment.startSearch(query);
        }
    }

    private void stopSearch() {
        if(searchFragment != null){
            searchFragment.stopSearch();
        }
    }

    /**
     * Public and overridable, so another activity can host a different SearchFragment subclass.
     */
    public SearchFragment getSearchFragment() {
        return new SearchMessageFragment();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_history);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        searchView = findViewById(R.id.search);
        // Opens the search view expanded, with its text field ready.
        searchView.setIconified(false);
        cancelTV = findViewById(R.id.cancelBtn);
        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopSearch();
                finish();
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                clearSearch();
                // Returning true takes over the close action from the search view's default
                // handling.
                return true;
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                preQuery = query;
                isClear = false;
                startSearch(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Example: after submitting hello, deleting one letter leaves hell, which is
                // shorter, so the results are cleared and isClear is set; further deletions change
                // nothing until the next submit. Empty text before any submit also clears once.
                if((TextUtils.isEmpty(newText) || (!TextUtils.isEmpty(preQuery) && preQuery.length() > newText.length()))
                        && !isClear){
                    clearSearch();
                }
                return true;
            }
        });
        // On first creation a new fragment is added under SearchFragment.TAG; after recreation the
        // restored one is found by that tag, so both paths leave searchFragment pointing at the
        // fragment on screen.
        if(savedInstanceState == null){
            searchFragment = getSearchFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.search_result, searchFragment, SearchFragment.TAG);
            transaction.commitAllowingStateLoss();
        }else {
            searchFragment = (SearchFragment) getSupportFragmentManager().findFragmentByTag(SearchFragment.TAG);
        }

    }
}
