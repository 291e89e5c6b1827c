/*
 * Orders brands by their letters string: equal strings tie, "@" sorts before all others, "#" after
 * all others, and any other pair uses natural String order.
 */
package com.prirofen.akapp.city.utils;

import com.prirofen.akapp.api.entity.SearchBrandBean;

import java.util.Comparator;

public class BrandComparator implements Comparator<SearchBrandBean> {

	@Override
	public int compare(SearchBrandBean o1, SearchBrandBean o2) {
		if (o1.getLetters().equals(o2.getLetters())) {
			return 0;
		} else if (o1.getLetters().equals("@") || o2.getLetters().equals("#")) {
			return -1;
		} else if (o1.getLetters().equals("#") || o2.getLetters().equals("@")) {
			return 1;
		} else {
			return o1.getLetters().compareTo(o2.getLetters());
		}
	}

}
