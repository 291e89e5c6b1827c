/*
 * Callback that receives the clicked view and its adapter position.
 */
package com.prirofen.akapp.base.recyclerview;

import android.view.View;

/**
 * 对应RecyclerView的ItemClickListener
 *
 */

public interface RvOnItemClickListener {
    void onItemClick(View v, int position);
}
