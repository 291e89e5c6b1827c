/*
 * Callback that receives a chosen date as strings, tagged with a type.
 */
package com.prirofen.akapp.widget;

/**
 * 选择日期回调
 */
public interface IDateDailogListener {
	void OnDailogChick(String type, String year, String month,
					   String day, String weekday);
}
