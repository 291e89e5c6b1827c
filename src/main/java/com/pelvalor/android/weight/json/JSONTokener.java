/*
 * Keeps a string and a read position, and toString reports both together for messages.
 */
package com.pelvalor.android.weight.json;

/**
 * 配置json的以列表的形式返回对象
 */
public class JSONTokener
{

	private String in;  //作用：表示json 得到的字符串 例如：content
	private int pos;  //作用：设置开始从什么位置读取content里面得东西，用pos表示当前的位置
	public String toString() {
		return " at character " + this.pos + " of " + this.in;
	}

}
