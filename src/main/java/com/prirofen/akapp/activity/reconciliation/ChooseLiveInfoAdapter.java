/*
 * Holds a list of LiveInfo sale entries for a recycler view and builds a ChooseLiveInfoViewHolder
 * for each row, passing along the isShowTime flag set at construction; showMatching refills the
 * list from a keyword filter.
 */
package com.prirofen.akapp.activity.reconciliation;

import android.content.Context;
import android.view.ViewGroup;

import com.prirofen.akapp.api.entity.LiveInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

public class ChooseLiveInfoAdapter extends RecyclerArrayAdapter<LiveInfo> {

	 /**
	  * Fixed when the adapter is built and handed to every row holder it creates.
	  */
	 boolean isShowTime;


	public ChooseLiveInfoAdapter(Context context , boolean isShowTime) {
		super(context);
		this.isShowTime=isShowTime;
	}

	@Override
	public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
		return new ChooseLiveInfoViewHolder(parent , isShowTime);
	}

	/** Shows the sales whose brand name holds the keyword, all for an empty one; false when none. */
	public boolean showMatching(List<LiveInfo> lives, String keyword) {
		// Clearing first makes each call replace the earlier results; lives and keyword must not
		// be null, since both are used directly. Example: three sales with one matching name leave
		// one row and return true.
		clear();
		for (LiveInfo liveInfo : lives) {
			String name = liveInfo.getPinpaiming();
			// A sale with a null name shows only for an empty keyword; contains is case-sensitive.
			if (keyword.isEmpty() || (name != null && name.contains(keyword))) {
				add(liveInfo);
			}
		}
		return getCount() > 0;
	}
}
