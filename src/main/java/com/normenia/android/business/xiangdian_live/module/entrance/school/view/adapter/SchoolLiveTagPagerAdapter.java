/*
 * Pager adapter that makes one category fragment per tag, titles each page with the tag's value,
 * and finds a tag's page index by key. The tag list is stored as given, so the count, the titles
 * and new pages all read that same list.
 */
package com.normenia.android.business.xiangdian_live.module.entrance.school.view.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.normenia.android.business.xiangdian_live.module.entrance.school.view.LiveLanribexSchoolFragment;
import com.normenia.android.business.xiangdian_live.module.entrance.school.view.LiveLanribexSchoolFragment_Category_Akc;
import com.lorranor.live.sdk.business.entity.LiveDetailTagEntity;

import java.util.List;
import java.util.Objects;

/**
 * 学堂直播分类PagerAdapter
 */
public class SchoolLiveTagPagerAdapter extends FragmentStatePagerAdapter {

	private final List<LiveDetailTagEntity> tags;

	public SchoolLiveTagPagerAdapter(FragmentManager fm, List<LiveDetailTagEntity> tags) {
		super(fm);
		this.tags = tags;
	}


	@NonNull
	@Override
	public LiveLanribexSchoolFragment<?> getItem(int position) {
		// Every page is a LiveLanribexSchoolFragment_Category_Akc, and the tag's key and value reach
		// it through the "tag" and "name" arguments.
		LiveDetailTagEntity tagEntity = tags.get(position);

		Bundle arguments = new Bundle();
		arguments.putString("tag", tagEntity.tagKey);
		arguments.putString("name", tagEntity.tagValue);

		LiveLanribexSchoolFragment_Category_Akc fragment = new LiveLanribexSchoolFragment_Category_Akc();
		fragment.setArguments(arguments);

		return fragment;
	}

	@Override
	public int getCount() {
		// Page count follows the list size.
		return tags.size();
	}

	@Override
	@Nullable
	public CharSequence getPageTitle(int position) {
		LiveDetailTagEntity tagEntity = tags.get(position);
		return tagEntity.tagValue;
	}

	/**
	 * 通过标签key，获取当前在列表中的位置
	 *
	 * @param tag 标签key
	 * @return 位置，未找到时为-1
	 */
	public int getPositionByTag(String tag) {
		// Scans in order and stops at the first key match, and Objects.equals lets a null tag
		// match a null key. For example, keys [a, b, b] looked up with "b" give 1, and no match
		// gives -1.
		int default_select = -1;
		for (int i = 0; i < tags.size(); i++) {
			LiveDetailTagEntity tagEntity = tags.get(i);
			if (Objects.equals(tagEntity.tagKey, tag)) {
				default_select = i;
				break;
			}

		}
		return default_select;
	}

}
