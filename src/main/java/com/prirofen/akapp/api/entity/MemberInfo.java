package com.prirofen.akapp.api.entity;

import java.io.Serializable;

/**
 * jine is a String amount in fen, so "1990" means 19.90. Parse it before doing arithmetic; a null
 * or non-numeric value makes parsing fail.
 */
public class MemberInfo implements Serializable {

	/**
	 *主键id
	 */
	private String id;

	/**
	 *节点金额（升级需要付费的金额，单位为分）
	 */
	private String jine;
	
	/**
	 * 节点vip升级需要付费的金额
	 * **/
	private String vipjine;

	/**
	 *描述类目名字
	 */
	private String miaoshu;

	/**
	 *获取主键id
	 *
	 */
	public String getId() {
		return id;
	}
	/**
	 *设置主键id
	 *
	 *@param id 主键id
	 *
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 *获取节点金额（升级需要付费的金额，单位为分）
	 *
	 */
	public String getJine() {
		return jine;
	}
	/**
	 *设置节点金额（升级需要付费的金额，单位为分）
	 *
	 *@param jine 节点金额（升级需要付费的金额，单位为分）
	 *
	 */
	public void setJine(String jine) {
		this.jine = jine;
	}
	/**
	 * vipjine has the same String form as jine. Nothing here derives either value from the other.
	 */
	public String getVipjine() {
		return vipjine;
	}
	public void setVipjine(String vipjine) {
		this.vipjine = vipjine;
	}
	/**
	 *获取描述类目名字
	 *
	 */
	public String getMiaoshu() {
		return miaoshu;
	}
	/**
	 *设置描述类目名字
	 *
	 *@param miaoshu 描述类目名字
	 *
	 */
	public void setMiaoshu(String miaoshu) {
		this.miaoshu = miaoshu;
	}

}
