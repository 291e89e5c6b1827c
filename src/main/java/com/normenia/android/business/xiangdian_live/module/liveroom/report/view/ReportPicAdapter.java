/*
 * Shows up to nine image entries of a report in a RecyclerView. An entry of type 5 is drawn as an
 * add-image button, and every other entry as a rounded thumbnail with upload and delete controls.
 * The list passed in is held and changed directly, so deletions show through getData to whoever
 * owns it. Taps reach the owner through one string Consumer: the add button sends strType, and an
 * upload tap sends the entry's local image path.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.report.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.normenia.android.business.xiangdian_live.R;
import com.normenia.android.business.xiangdian_live.databinding.LiveItemRvReportImgBinding;
import com.normenia.android.business.xiangdian_live.module.liveroom.report.model.ImgTagEntity;
import com.normenia.android.library.glide.GlideBindingAdapter;
import com.bridalix.android.library.kit.widget.OnSingleClickListener;

import io.reactivex.functions.Consumer;

import java.util.List;

public class ReportPicAdapter extends RecyclerView.Adapter<ReportPicAdapter.ViewHolder> {

    private List<ImgTagEntity> mData;
    private Context mContext;
    private Consumer<String> mCallBack;
    /**
     * Marker string sent to the callback when the add-image entry is tapped; it is public, so
     * callers can change what is sent.
     */
    public  String         strType = "onClickAdd";

    public ReportPicAdapter(Context context, List<ImgTagEntity> data, Consumer<String> mCallBack) {
        // Stable ids let RecyclerView keep each view tied to its entity across removals; the ids
        // come from getItemId below.
        setHasStableIds(true);
        this.mContext = context;
        this.mData = data;
        this.mCallBack = mCallBack;
    }

    public List<ImgTagEntity> getData() {return mData;}

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        LiveItemRvReportImgBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.live_item_rv_report_img,parent,false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.binding.setData(mData.get(holder.getAdapterPosition()));
        if (mData.get(holder.getLayoutPosition()).getType() == 5) {
            //添加图片按钮
            holder.binding.idTxtRvUpload.setVisibility(View.GONE);
            holder.binding.idImgRvPrc.setImageDrawable(mContext.getResources().getDrawable(R.drawable.live_icon_add_img));
            holder.binding.idImgRvDelete.setVisibility(View.GONE);
        }else{
            holder.binding.idTxtRvUpload.setVisibility(View.VISIBLE);
            holder.binding.idImgRvDelete.setVisibility(View.VISIBLE);
            holder.binding.idImgRvDelete.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Deletes the entry from the same list the owner holds, then tells
                    // RecyclerView which row went away so the rows after it shift up.
                    mData.remove(holder.getAdapterPosition());
                    notifyItemRemoved(holder.getAdapterPosition());
                }
            });

            // A local path wins when it is non-empty; when it is empty the OSS URL is loaded
            // instead, both with corner radius 4.
            if ( ! TextUtils.isEmpty(mData.get(holder.getAdapterPosition()).getLocalImgUrl())) {
                GlideBindingAdapter.loadRound(holder.binding.idImgRvPrc, mData.get(holder.getAdapterPosition()).getLocalImgUrl(), null, null, 4f, false);
            }else{
                GlideBindingAdapter.loadRound(holder.binding.idImgRvPrc, mData.get(holder.getAdapterPosition()).getOssImgUrl(), null, null, 4f, false);
            }
        }


        // This listener is set for every row, including the add entry whose upload text is hidden.
        // It sends the entry's local path, and any exception from the callback is printed rather
        // than thrown.
        holder.binding.idTxtRvUpload.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                try {
                    mCallBack.accept(mData.get(holder.getLayoutPosition()).getLocalImgUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        holder.binding.idImgRvPrc.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Only the add entry reacts to image taps; thumbnails ignore them.
                if (mData.get(holder.getLayoutPosition()).getType() == 5) {
                    //添加图片按钮
                    try {
                        if (mCallBack != null) {
                            mCallBack.accept(strType);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the visible rows at nine: with 12 entries this returns 9, and entries past index 8
        // are never bound.
        return mData.size() <= 9 ? mData.size() : 9;
    }

    @Override
    public long getItemId(int position) {
        // The id is the entity's identity hash, so it follows the object rather than its index
        // when entries shift after a delete.
        return System.identityHashCode(mData.get(position));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ViewHolder(LiveItemRvReportImgBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private LiveItemRvReportImgBinding binding;
    }
}
