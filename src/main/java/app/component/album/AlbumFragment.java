/*
 * Lists either images (type 1) or videos (any other type) in a three-column grid, backed by an
 * AlbumAdapter supplied from outside. Pages come from AlbumModel starting at pageIndex 1 and are
 * appended to the adapter. More pages load when scrolling stops within the last three items, and
 * also automatically after pages 1 and 2 while fewer than 40 items are shown. The loading and
 * canLoadMore flags gate requests, and everLoaded lets setUserVisibleHint start the first load.
 * The setters are expected to run before onActivityCreated, since results go straight into
 * albumAdapter.
 */
package app.component.album;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class AlbumFragment extends Fragment {
    private int type;
    private boolean canSelectGif = false;
    private int maxVideoDuration = Integer.MAX_VALUE;
    private boolean everLoaded;
    private int pageIndex;
    private boolean canLoadMore;
    private boolean loading;
    private GridLayoutManager albumLayoutManager;
    private AlbumAdapter albumAdapter;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        everLoaded = false;
        return inflater.inflate(R.layout.album_fragment_album, null);
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
            // Clears the shared adapter and resets paging, so a recreated view loads again from
            // page 1 instead of appending duplicates.
            if(albumAdapter!=null) {
                albumAdapter.setData(null);
            }
            pageIndex = 1;
            canLoadMore = true;
            loading = false;
            everLoaded = false;
        RecyclerView albumView = getView().findViewById(R.id.albumView9);
        albumView.setAdapter(albumAdapter);
        albumView.setClipToPadding(false);
        // Top padding is 54dp plus the status bar height and bottom padding is 60dp; with clipping
        // off, items still draw inside the padded area while scrolling.
        albumView.setPadding(0,
                AlbumUtil.dp2Px(getContext(),54)+ AlbumStatusBarFillView.getStatusBarHeight(getContext()),
                0, AlbumUtil.dp2Px(getContext(),60));
        // Three spans with a 2dp gap, matching the three-column layout manager below.
        albumView.addItemDecoration(new AlbumGridOnlyInsideItemDecoration(getActivity(),
                3, 2));
        albumLayoutManager = new GridLayoutManager(getContext(), 3);
        albumView.setLayoutManager(albumLayoutManager);
        albumView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // A load already running or an exhausted source means nothing more is requested.
                if(albumAdapter == null || loading || !canLoadMore) {
                    return;
                }
                if(newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                // With 30 items, loading starts once position 27 or later is visible when
                // scrolling stops.
                if(albumLayoutManager.findLastVisibleItemPosition() < albumLayoutManager.getItemCount()-3) {
                    return;
                }
                load();
            }
        });
        load();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads on becoming visible only if no load has run yet and the fragment is attached.
        if(isVisibleToUser && !everLoaded &&getActivity()!=null) {
            load();
        }
    }
    /**
     * Sets loading before the request so the scroll listener cannot start a second one.
     */
    private void load() {
        everLoaded = true;
        loading = true;
        if(type == 1) {
            loadImages();
        } else {
            loadVideos();
        }
    }
    private void loadImages() {
        AlbumModel.get().searchImages(getActivity(), canSelectGif, pageIndex)
                .safeSubscribe(new AlbumValueObserver<List<AlbumMediaItemEntity>>() {
                    @Override
                    public void onResult(@Nullable List<AlbumMediaItemEntity> list) {
                        loading = false;
                        // An empty or null page marks the source as exhausted.
                        if(list == null || list.size()==0) {
                            canLoadMore = false;
                        }
                        if(getActivity()!=null) {
                            albumAdapter.addData(list);
                        }
                        // The empty-state view appears only when the first page produced no items.
                        if(pageIndex == 1 && albumAdapter.getItemCount()==0 && getView()!=null) {
                            getView().findViewById(R.id.albumView11).setVisibility(View.VISIBLE);
                        }
                        pageIndex = pageIndex+1;
                        // Auto-fills small albums. If page 1 gives 20 items, pageIndex becomes 2
                        // and page 2 loads; 15 more makes 35, so page 3 loads; after that
                        // pageIndex is 4 and the chain stops.
                        if(pageIndex == 2 || pageIndex == 3) {
                            if(albumAdapter.getItemCount()<40) {
                                load();
                            }
                        }
                    }
                });
    }
    private void loadVideos() {
        // Same flow as loadImages, passing maxVideoDuration, which defaults to Integer.MAX_VALUE,
        // as the duration limit.
        AlbumModel.get().searchVideos(getActivity(),  pageIndex, maxVideoDuration)
                .safeSubscribe(new AlbumValueObserver<List<AlbumMediaItemEntity>>() {
                    @Override
                    public void onResult(@Nullable List<AlbumMediaItemEntity> list) {
                        loading = false;
                        if(list == null || list.size()==0) {
                            canLoadMore = false;
                        }
                        if(getActivity()!=null) {
                            albumAdapter.addData(list);
                        }
                        if(pageIndex == 1 && albumAdapter.getItemCount()==0 && getView()!=null) {
                            getView().findViewById(R.id.albumView11).setVisibility(View.VISIBLE);
                        }
                        pageIndex = pageIndex+1;
                        if(pageIndex == 2 || pageIndex == 3) {
                            if(albumAdapter.getItemCount()<40) {
                                load();
                            }
                        }
                    }
                });
    }
    public void setType(int type) {
        this.type = type;
    }
    public void setCanSelectGif(boolean canSelectGif) {
        this.canSelectGif = canSelectGif;
    }
    public void setMaxVideoDuration(int maxDuration) {
        maxVideoDuration = maxDuration;
    }
    public void setAlbumAdapter(AlbumAdapter adapter) {
        albumAdapter = adapter;
    }
}
