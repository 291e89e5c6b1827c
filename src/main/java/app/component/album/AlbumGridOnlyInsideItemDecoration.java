/*
 * Gives every grid cell a gap on its left and bottom. Cells in the first column, at positions
 * divisible by spanCount such as 0, 3 and 6 for three spans, get no left gap, so the grid has no
 * outer left margin.
 */
package app.component.album;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class AlbumGridOnlyInsideItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private int spanCount;
    public AlbumGridOnlyInsideItemDecoration(Context context, int spanCount, int spaceDP) {
        space = AlbumUtil.dp2Px(context, spaceDP);
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = outRect.bottom = space;
        int p = parent.getChildAdapterPosition(view);
        if(p % spanCount == 0) {
            outRect.left = 0;
        }
    }
}
