/*
 * Base fragment for a search screen. A subclass supplies the query work, the row layout and the
 * row holder, and this class runs the query off the main thread and shows the result. startSearch
 * runs doSearch in an AsyncTask and hands the list to onSearchResult on the main thread, which
 * either shows the empty text or fills the SearchAdapter. stopSearch, also called from onStop,
 * cancels the last task so its result is not delivered. The views are found in onViewCreated, so a
 * search must start only after the view exists.
 */
package com.welrerio.im.ui.search;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrerio.im.ui.R;

import java.util.ArrayList;
import java.util.List;

public abstract class SearchFragment<T> extends Fragment {
    public static final String TAG = "SearchFragment";
    /**
     * Holds only the most recently started task; stopSearch reaches no earlier one.
     */
    private AsyncTask<String, Void, List<T>> asyncTask;
    private TextView emptyTV;
    private RecyclerView recyclerView;

    public abstract static class SearchViewHolder<T> extends RecyclerView.ViewHolder{

        public SearchViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void bind(T t);
    }

    /**
     * An inner class, not a static one, so it can call the fragment's abstract layout and holder
     * methods for each row.
     */
    public class SearchAdapter extends RecyclerView.Adapter<SearchViewHolder> {
        private List<T> datas;

        private void setDatas(List<T> datas) {
            this.datas = datas;
            notifyDataSetChanged();
        }

        protected List<T> getDatas() {
            return datas;
        }

        protected T getItem(int position){
            return getDatas().get(position);
        }

        @Override
        public int getItemCount() {
            List<T> datas = getDatas();
            return datas == null ? 0 : datas.size();
        }

        /**
         * The view type is the layout id, which onCreateViewHolder inflates directly.
         */
        @Override
        public int getItemViewType(int position) {
            return getSearchItemLayout(position);
        }

        @Override
        public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
            holder.bind(getItem(position));
        }

        @NonNull
        @Override
        public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(viewType, parent, false);
            return getSearchItemHolder(view, viewType);
        }


    }

    /**
     * Runs on the AsyncTask worker thread, so it must not touch views.
     */
    @WorkerThread
    protected abstract List<T> doSearch(String query);

    public abstract SearchViewHolder<T> getSearchItemHolder(View view, int viewType);

    @LayoutRes
    public abstract int getSearchItemLayout(int position);

    private void showEmpty(boolean showEmpty) {
        if (showEmpty) {
            emptyTV.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyTV.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @SuppressWarnings("unchecked")
    private void updateListData(List<T> datas) {
        // Skips the update when no SearchAdapter is set, including a null adapter, for which
        // isInstance is false.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if(SearchAdapter.class.isInstance(adapter)){
            ((SearchAdapter)adapter).setDatas(datas);
        }
    }

    /**
     * Empties the rows without changing visibility, so the list stays shown with no rows and the
     * empty text stays hidden.
     */
    public void clearSearch(){
        updateListData(new ArrayList<>());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_history_search, container, false);
    }

    protected void onSearchResult(List<T> datas) {
        // Null and empty results both show the empty text; the adapter then keeps its previous
        // rows, hidden behind it.
        boolean showEmpty = datas == null || datas.isEmpty();
        showEmpty(showEmpty);
        if(!showEmpty){
            updateListData(datas);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling here stops onPostExecute from running after the fragment stops, so no views
        // of a stopped screen are updated.
        stopSearch();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyTV = view.findViewById(R.id.empty_result);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(view.getContext(),
                DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(new SearchAdapter());
    }

    @SuppressLint("StaticFieldLeak")
    public void startSearch(String query) {
        asyncTask = new AsyncTask<String, Void, List<T>>() {
            @Override
            protected List<T> doInBackground(String... strings) {
                // The query is the single argument passed to execute.
                return doSearch(strings[0]);
            }

            @Override
            protected void onPostExecute(List<T> messageRecords) {
                onSearchResult(messageRecords);
            }
        };
        asyncTask.execute(query);
    }

    public void stopSearch(){
        if(asyncTask != null){
            // Passing false lets a running doSearch finish, but a cancelled AsyncTask calls
            // onCancelled instead of onPostExecute, so its result is discarded.
            asyncTask.cancel(false);
        }
    }


}
