/*
 * Orders cities by their sort letters: equal values tie, "@" sorts ahead of every other value, "#"
 * behind every other value, and remaining pairs use natural String ordering.
 */
package com.prirofen.akapp.city.utils;

import com.prirofen.akapp.city.bean.CitySortModel;

import java.util.Comparator;

public class PinyinComparator implements Comparator<CitySortModel> {

	@Override
	public int compare(CitySortModel o1, CitySortModel o2) {
		if (o1.getSortLetters().equals(o2.getSortLetters())) {
			return 0;
		} else if (o1.getSortLetters().equals("@")
				|| o2.getSortLetters().equals("#")) {
			return -1;
		} else if (o1.getSortLetters().equals("#")
				|| o2.getSortLetters().equals("@")) {
			return 1;
		} else {
			return o1.getSortLetters().compareTo(o2.getSortLetters());
		}
	}

}
