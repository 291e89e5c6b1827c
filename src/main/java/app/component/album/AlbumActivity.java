/*
 * Lets the user pick images and, optionally, videos from device storage and returns them to the
 * caller. onCreate reads limits from the "extra" bundle. Once READ_EXTERNAL_STORAGE is granted,
 * initViews builds one AlbumAdapter per media kind. Each adapter's chosen-listener updates
 * selectionTip and recomputes the remaining slots for both adapters. A ViewPager shows one or two
 * AlbumFragment pages that share those adapters, and the bold tab label follows the selected page.
 * completeSelection gathers the chosen entities, runs them through AlbumCompressUtil, and returns
 * the resulting list as "selectedMediaList" with RESULT_OK.
 */
package app.component.album;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.component.album.databinding.AlbumActivityAlbumBinding;

import java.util.ArrayList;
import java.util.List;

public class AlbumActivity extends AppCompatActivity {
    private AlbumActivityAlbumBinding binding;
    /**
     * Bound page index, set from onPageSelected; 0 is the first page.
     */
    public ObservableInt fragmentSelectIndex = new ObservableInt(0);
    /**
     * Bound tip text, reset to the "choose item" string whenever a listener counts zero
     * selections.
     */
    public ObservableField<String> selectionTip = new ObservableField<>();
    /**
     * Not created in video-only mode, so every use is null-checked.
     */
    private AlbumAdapter imageAdapter;
    /**
     * Created only in video-only mode or when canSelectVideo is set.
     */
    @Nullable
    private AlbumAdapter videoAdapter;
    private int selectPicMaxNum = 1; //最大可选照片张数
    private boolean canSelectVideo = false; //是否支持选择视频
    private boolean canSelectGif = false; //是否支持选择gif
    private boolean onlySelectVideo = false; //只选择视频
    private int maxVideoDuration = Integer.MAX_VALUE; //允许选取的视频最大时长
    /**
     * When true, images and videos can be chosen together and count against the same
     * selectPicMaxNum; when false, choosing one kind clears the other.
     */
    private boolean relevantMaxNum = false; //图片和视频关联最大张数

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        AlbumUtil.setStatusBarOverWindow(this, false);
        super.onCreate(savedInstanceState);
        this.selectionTip.set(getString(R.string.album_choose_item));
        binding = DataBindingUtil.setContentView(this, R.layout.album_activity_album);
        binding.setActivity(this);
        // Must run before initViews, because adapter limits and the set of pages depend on these
        // flags.
        initExtras();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            initViews();
        } else {
            // The views are then built only in onRequestPermissionsResult, whose request code must
            // match 1234.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1234);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1234) {
            // An empty result array, as for an interrupted request, counts as denied, so it
            // finishes the activity just like a refusal.
            boolean readWriteGranted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    readWriteGranted = false;
                }
            }
            if (readWriteGranted) {
                initViews();
            } else {
                // No result is set, so the caller receives the default RESULT_CANCELED.
                finish();
            }
        }
    }

    private void initExtras() {
        // The caller must supply an "extra" bundle; the defaults below apply only to keys missing
        // from it.
        Bundle extraBundle = this.getIntent().getBundleExtra("extra");
        selectPicMaxNum = extraBundle.getInt("selectPicMaxNum", 1);
        canSelectVideo = extraBundle.getBoolean("canSelectVideo", false);
        canSelectGif = extraBundle.getBoolean("canSelectGif", false);
        onlySelectVideo = extraBundle.getBoolean("onlySelectVideo", false);
        maxVideoDuration = extraBundle.getInt("maxVideoDuration", Integer.MAX_VALUE);
        relevantMaxNum = extraBundle.getBoolean("relevantMaxNum", false);
    }

    private void initViews() {
        if (onlySelectVideo) {
            // 只选择视频
            videoAdapter = new AlbumAdapter(this, 1, relevantMaxNum, 1);
            // Video-only mode allows one video; since imageAdapter is not created in this mode,
            // the clear branch does nothing.
            videoAdapter.setOnMediaChosenListener(adapter -> {
                int selectedCount = adapter.getChosenList().size();
                if (selectedCount > 0) {
                    selectionTip.set(getString(R.string.album_already_videos, selectedCount));
                    if (imageAdapter != null) {
                        imageAdapter.clearAllChosen();
                    }
                } else {
                    selectionTip.set(getString(R.string.album_choose_item));
                }
            });
            binding.albumView7.setVisibility(View.GONE);
        } else {
            // 选择照片
            imageAdapter = new AlbumAdapter(this, selectPicMaxNum, relevantMaxNum, selectPicMaxNum);
            // Example with relevantMaxNum true, selectPicMaxNum 9, 3 images and 2 videos: the
            // count is 5, the tip shows 5, and both adapters get 4 remaining slots. Without
            // relevantMaxNum the count is the images alone, and any chosen videos are cleared.
            imageAdapter.setOnMediaChosenListener(adapter -> {
                int imageSelectedCount = adapter.getChosenList().size();
                int videoSelectedCount = 0;
                if (videoAdapter != null) {
                    videoSelectedCount = videoAdapter.getChosenList().size();
                }
                if (relevantMaxNum) {
                    imageSelectedCount = imageSelectedCount + videoSelectedCount;
                }
                if (imageSelectedCount > 0) {
                    selectionTip.set(getString(R.string.album_already_photos, imageSelectedCount));
                    if (!relevantMaxNum && videoAdapter != null) {
                        videoAdapter.clearAllChosen();
                    }
                } else {
                    selectionTip.set(getString(R.string.album_choose_item));
                }
                // The remaining count is clamped at 0, so a count above the limit never passes a
                // negative number.
                adapter.setSurplusSelectNum(selectPicMaxNum - imageSelectedCount < 0 ? 0 : selectPicMaxNum - imageSelectedCount);
                if (videoAdapter != null) {
                    videoAdapter.setSurplusSelectNum(selectPicMaxNum - imageSelectedCount < 0 ? 0 : selectPicMaxNum - imageSelectedCount);
                }
            });
            if (canSelectVideo) {
                // Unrelated mode caps videos at one; related mode lets videos share the full
                // limit.
                boolean canSelectMultiImage = relevantMaxNum;
                videoAdapter = new AlbumAdapter(this, canSelectMultiImage ? selectPicMaxNum : 1, relevantMaxNum, selectPicMaxNum);
                // Mirrors the image listener with the roles of images and videos swapped.
                videoAdapter.setOnMediaChosenListener(adapter -> {
                    int imageSelectedCount = 0;
                    if (imageAdapter != null) {
                        imageSelectedCount = imageAdapter.getChosenList().size();
                    }
                    int videoSelectedCount = adapter.getChosenList().size();
                    if (relevantMaxNum) {
                        videoSelectedCount = videoSelectedCount + imageSelectedCount;
                    }
                    if (videoSelectedCount > 0) {
                        selectionTip.set(getString(R.string.album_already_videos, videoSelectedCount));
                        if (!relevantMaxNum) {
                            // imageAdapter is always built earlier in this same branch, so no null
                            // check is needed here.
                            imageAdapter.clearAllChosen();
                        }
                    } else {
                        selectionTip.set(getString(R.string.album_choose_item));
                    }
                    adapter.setSurplusSelectNum(selectPicMaxNum - videoSelectedCount < 0 ? 0 : selectPicMaxNum - videoSelectedCount);
                    if (imageAdapter != null) {
                        imageAdapter.setSurplusSelectNum(selectPicMaxNum - videoSelectedCount < 0 ? 0 : selectPicMaxNum - videoSelectedCount);
                    }

                });
                // Shown only when a second, video page exists.
                binding.albumView7.setVisibility(View.VISIBLE);
            }
        }
        binding.albumView0.setOffscreenPageLimit(onlySelectVideo ? 1 : 2);
        // The adapters must exist before this call, because the AlbumPagerAdapter constructor
        // hands them to its fragments.
        binding.albumView0.setAdapter(new AlbumPagerAdapter(getSupportFragmentManager(), canSelectVideo));
        binding.albumView0.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                fragmentSelectIndex.set(position);
                // Position 0 is the image page, except in video-only mode, where the single page
                // holds videos. albumView2 and albumView3 act as the tabs for positions 0 and 1.
                if (position == 0) {
                    binding.albumView2.setTypeface(null, Typeface.BOLD);
                    binding.albumView3.setTypeface(null, Typeface.NORMAL);
                } else {
                    binding.albumView2.setTypeface(null, Typeface.NORMAL);
                    binding.albumView3.setTypeface(null, Typeface.BOLD);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void completeSelection() {
        ArrayList<AlbumMediaEntity> selectedMediaList = new ArrayList<>();
        // In related mode both lists are concatenated, images first. Otherwise only one kind is
        // returned, and images take precedence if both hold items.
        if (relevantMaxNum) {
            if (imageAdapter != null && imageAdapter.getChosenList().size() > 0) {
                for (AlbumMediaItemEntity entity : imageAdapter.getChosenList()) {
                    selectedMediaList.add(entity.data);
                }
            }
            if (videoAdapter != null && videoAdapter.getChosenList().size() > 0) {
                for (AlbumMediaItemEntity entity : videoAdapter.getChosenList()) {
                    selectedMediaList.add(entity.data);
                }
            }
        } else {
            if (imageAdapter != null && imageAdapter.getChosenList().size() > 0) {
                for (AlbumMediaItemEntity entity : imageAdapter.getChosenList()) {
                    selectedMediaList.add(entity.data);
                }
            } else if (videoAdapter != null && videoAdapter.getChosenList().size() > 0) {
                for (AlbumMediaItemEntity entity : videoAdapter.getChosenList()) {
                    selectedMediaList.add(entity.data);
                }
            }
        }
        // Shown for the length of the compression job; onResult finishes the activity rather than
        // hiding them.
        binding.albumView14.setVisibility(View.VISIBLE);
        binding.albumView15.setVisibility(View.VISIBLE);
        AlbumCompressUtil.compressImagesJob(this, selectedMediaList)
            .safeSubscribe(new AlbumValueObserver<ArrayList<AlbumMediaEntity>>() {
                @Override
                public void onResult(@Nullable ArrayList<AlbumMediaEntity> entityList) {
                    Intent intent = new Intent();
                    intent.putExtra("selectedMediaList", entityList);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
    }

    /**
     * Click handler reached through the activity bound in onCreate. albumView2 and albumView3
     * smooth-scroll to pages 0 and 1, and albumView4 finishes the selection.
     */
    public void onViewClick(View view) {
        if (view.getId() == R.id.albumView2) {
            binding.albumView0.setCurrentItem(0, true);
        } else if (view.getId() == R.id.albumView3) {
            binding.albumView0.setCurrentItem(1, true);
        } else if (view.getId() == R.id.albumView4) {
            completeSelection();
        }
    }

    /**
     * Runs on every exit, including a permission denial and completion, so each one gets the
     * bottom-out animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.album_anim_activity_bottom_empty, R.anim.album_anim_activity_bottom_out);
    }

    /**
     * A non-static inner class, so it reads onlySelectVideo, maxVideoDuration, canSelectGif and
     * the adapters straight from the activity; it must therefore be built after initViews.
     */
    class AlbumPagerAdapter extends FragmentPagerAdapter {
        private List<AlbumFragment> fragments = new ArrayList<>();

        AlbumPagerAdapter(FragmentManager fragmentManager, boolean canSelectVideo) {
            super(fragmentManager);
            if (onlySelectVideo) {
                // 只选择视频
                AlbumFragment videoFragment = new AlbumFragment();
                videoFragment.setMaxVideoDuration(maxVideoDuration);
                // Type 2 marks a video page and type 1 the image page, and the video page is
                // limited by maxVideoDuration.
                videoFragment.setType(2);
                videoFragment.setAlbumAdapter(videoAdapter);
                fragments.add(videoFragment);
            } else {
                // 选择照片
                AlbumFragment imageFragment = new AlbumFragment();
                imageFragment.setType(1);
                imageFragment.setCanSelectGif(canSelectGif);
                imageFragment.setAlbumAdapter(imageAdapter);
                fragments.add(imageFragment);
                if (canSelectVideo) {
                    AlbumFragment videoFragment = new AlbumFragment();
                    videoFragment.setMaxVideoDuration(maxVideoDuration);
                    videoFragment.setAlbumAdapter(videoAdapter);
                    videoFragment.setType(2);
                    fragments.add(videoFragment);
                }
            }
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the fragments prebuilt in the constructor, so each page keeps the adapter
            // assigned there.
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
