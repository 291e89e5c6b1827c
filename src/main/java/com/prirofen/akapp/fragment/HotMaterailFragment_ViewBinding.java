package com.prirofen.akapp.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirofen.akapp.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class HotMaterailFragment_ViewBinding implements Unbinder {

    @UiThread
    public HotMaterailFragment_ViewBinding(HotMaterailFragment target, View source) {
        target.horizontal_list_view = Utils.d(source, R.id.horizontal_list_view, "field 'horizontal_list_view'", LinearLayout.class);
        target.material_recyclerView = Utils.d(source, R.id.material_recyclerView, "field 'material_recyclerView'", EasyRecyclerView.class);
    }
}
