/*
 * Board view that shows live-session statistics. The constructor inflates the layout, adds it as
 * the only child and binds a LiveKanBanDataEntity to it through data binding. An empty entity is
 * bound at construction, so the layout has a model before bindData supplies real data.
 */
package com.lorranor.business.live.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.lorranor.business.live.R;
import com.lorranor.business.live.databinding.LayoutLiveKanbanViewBinding;
import com.lorranor.live.sdk.business.entity.LiveKanBanDataEntity;

public class LiveDataBoardView extends FrameLayout {

    private LiveKanBanDataEntity kanbanEntity = new LiveKanBanDataEntity();

    private LayoutLiveKanbanViewBinding binding;

    public LiveDataBoardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveDataBoardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LiveDataBoardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The child is inflated with no parent and then added, so FrameLayout gives it default
        // layout params.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_live_kanban_view, null);
        addView(rootView);
        binding = DataBindingUtil.bind(rootView);
        binding.setEntity(kanbanEntity);
    }

    public void bindData(LiveKanBanDataEntity liveData) {
        // A null entity is ignored, which leaves the previously bound data on screen.
        if (liveData == null) {
            return;
        }
        this.kanbanEntity = liveData;
        binding.setEntity(liveData);
    }
}
