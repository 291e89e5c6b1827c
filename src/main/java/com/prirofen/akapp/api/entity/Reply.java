/*
 * Serializable comment record with public String fields that start as "" rather than null, so
 * reading an unset field never yields null.
 */
package com.prirofen.akapp.api.entity;

import java.io.Serializable;

/**
 * 商品评论
 */
public class Reply implements Serializable {
	public String adddate = "";//添加的时间
	public String content = "";//内容
	public String nickname = "";//用户名
	public String userid = "";//用户Id
	public String replyUsername = "";
	public String replyid = "";
	public String replyuser = "";
}
