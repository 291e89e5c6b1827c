/*
 * Shows media items in a three-column grid, loading each thumbnail with Glide and keeping a chosen
 * flag on every item. A click goes to handleChosenData, which applies single-select or capped
 * multi-select rules, tells the listener and redraws the whole list. A video item with no cover
 * path gets its cover looked up once on an io thread, and then the list redraws so that item binds
 * again with the path filled in. Callers fill the list with setData or addData and read the picks
 * with getChosenList.
 */
package app.component.album;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.component.album.databinding.AlbumItemAlbumBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.didiglobal.booster.instrument.ShadowToast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.ViewHolder> {
    private Activity activity;
    private int maxSelectNum;
    private boolean relevantMaxNum;
    private int surplusSelectNum;
    private List<AlbumMediaItemEntity> data = new ArrayList<>();
    private ViewGroup.LayoutParams itemLayoutParams;
    public OnMediaChosenChangeListener onMediaChosenChangeListener;
    class ViewHolder extends RecyclerView.ViewHolder {
        AlbumItemAlbumBinding binding;
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            binding.albumView12.setLayoutParams(itemLayoutParams);
        }
    }
    /**
     * surplusSelectNum is the remaining quota. It is only used when relevantMaxNum is true, and it
     * changes only through setSurplusSelectNum.
     */
    public AlbumAdapter(Activity activity, int maxSelectNum, boolean relevantMaxNum, int surplusSelectNum) {
        this.activity = activity;
        this.maxSelectNum = maxSelectNum;
        this.relevantMaxNum = relevantMaxNum;
        this.surplusSelectNum = surplusSelectNum;
        // Stable ids depend on getItemId returning a distinct media id for each entry.
        this.setHasStableIds(true);
        // Sets the cell height to a third of the screen width less 4dp. For example, a 1080px
        // screen at density 3 gives (1080 - 12) / 3 = 356px.
        final float colWidth = (AlbumUtil.getScreenWidth(activity) - AlbumUtil.dp2Px(activity,4))/3.f;
        itemLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)colWidth);
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.album_item_album,parent,false));
    }
    @Override
    public void onBindViewHolder(@NonNull final AlbumAdapter.ViewHolder holder, int position) {
        AlbumMediaItemEntity item = data.get(position);
        holder.binding.setData(item);
        // Reads the holder's current layout position at click time rather than the bound position,
        // so a click still hits the right item after the list shifts.
        holder.binding.setItemClickListener(v -> handleChosenData(data.get(holder.getLayoutPosition())));
        AlbumMediaEntity entity = item.data;
        if(entity.type == AlbumMediaEntity.MEDIA_TYPE_VIDEO) {
            if(!TextUtils.isEmpty(entity.videoCoverPath)) {
                Glide.with(holder.binding.albumView13)
                        .asDrawable()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .load(new File(item.data.videoCoverPath))
                        .into(holder.binding.albumView13);
            } else if(!item.requestCover) {
                // requestCover is set inside the lookup, so later binds of this item, even with a
                // still-empty cover path, do not start another lookup.
                Observable.just(item)
                        .map(item1 -> {
                            item1.requestCover = true;
                            item1.data.videoCoverPath = AlbumUtil.getLocalVideoCoverFilePath(activity, item1.data.path);
                            return item1;
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .safeSubscribe(new AlbumValueObserver<AlbumMediaItemEntity>() {
                            @Override
                            public void onResult(@Nullable final AlbumMediaItemEntity item) {
                               // Redrawing everything makes this item bind again; with
                               // videoCoverPath now non-empty it takes the Glide branch above.
                               notifyDataSetChanged();
                            }
                        });
            }
        } else {
            Glide.with(holder.binding.albumView13)
                    .asDrawable()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .load(new File(item.data.path))
                    .into(holder.binding.albumView13);
        }
    }
    @Override
    public int getItemCount() {
        return data.size();
    }
    @Override
    public long getItemId(int position) {
        // Returns the media id, which must be unique across the list for stable ids to hold.
        return data.get(position).data.id;
    }
    /**
     * Unchecking always succeeds and calls the listener. Checking is subject to the limits below,
     * and a refused check shows a toast without calling the listener.
     */
    private void handleChosenData(AlbumMediaItemEntity item) {
        if(item.chosen) {
            item.chosen = false;
            if(onMediaChosenChangeListener != null) {
                onMediaChosenChangeListener.onChosenChange(this);
            }
        } else {
            // With a single slot, the first other chosen item is unchecked before this one is
            // checked, so at most one stays chosen.
            if (maxSelectNum == 1) {
                //直接单选
                AlbumMediaItemEntity target = null;
                for (AlbumMediaItemEntity e : data) {
                    if (e != item) {
                        if (e.chosen) {
                            target = e;
                            break;
                        }
                    }
                }
                if (target != null) {
                    target.chosen = false;
                }
                item.chosen = true;
                if(onMediaChosenChangeListener != null) {
                    onMediaChosenChangeListener.onChosenChange(this);
                }
            } else {
                //多选
                if (relevantMaxNum) {
                    // This quota is set from outside. Because the adapter never lowers it itself,
                    // the caller has to update it through setSurplusSelectNum after each change.
                    if (surplusSelectNum <= 0) {
                        Toast toast = Toast.makeText(activity, activity.getString(R.string.album_max_files, maxSelectNum), Toast.LENGTH_SHORT);toast.setGravity(Gravity.CENTER, 0, 0);ShadowToast.show(toast);
                    } else {
                        item.chosen = true;
                        if(onMediaChosenChangeListener != null) {
                            onMediaChosenChangeListener.onChosenChange(this);
                        }
                    }
                } else {
                    // Counts the chosen items in this adapter. With maxSelectNum 9 and 9 already
                    // chosen, a tenth click shows the toast and nothing changes.
                    if (getChosenList().size() >= maxSelectNum) {
                        Toast toast =Toast.makeText(activity, activity.getString(R.string.album_max_files, maxSelectNum), Toast.LENGTH_SHORT);toast.setGravity(Gravity.CENTER, 0, 0);ShadowToast.show(toast);
                    } else {
                        item.chosen = true;
                        if(onMediaChosenChangeListener != null) {
                            onMediaChosenChangeListener.onChosenChange(this);
                        }
                    }
                }
            }
        }
        // Redraws after every click, including refused ones, so selection marks stay in step with
        // the flags.
        notifyDataSetChanged();
    }
    /**
     * Builds a new list in display order, not in the order the items were chosen.
     */
    public List<AlbumMediaItemEntity> getChosenList() {
        List<AlbumMediaItemEntity> list = new ArrayList<>();
        for (AlbumMediaItemEntity e : data) {
            if (e.chosen) {
                list.add(e);
            }
        }
        return list;
    }
    /**
     * Replaces the contents; a null argument just empties the list.
     */
    public void setData(List<AlbumMediaItemEntity> items) {
        data.clear();
        if(items!=null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }
    /**
     * Appends a page after the existing items; null adds nothing but still redraws.
     */
    public void addData(List<AlbumMediaItemEntity> items) {
        if(items!=null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }
    /**
     * Unchecks every item without calling the listener.
     */
    public void clearAllChosen() {
        for(AlbumMediaItemEntity entity:data) {
            entity.chosen = false;
        }
        notifyDataSetChanged();
    }
    public void setSurplusSelectNum(int surplusSelectNum) {
        this.surplusSelectNum = surplusSelectNum;
    }
    public interface OnMediaChosenChangeListener {
        void onChosenChange(AlbumAdapter adapter);
    }
    public void setOnMediaChosenListener(OnMediaChosenChangeListener listener) {
        onMediaChosenChangeListener = listener;
    }
}
