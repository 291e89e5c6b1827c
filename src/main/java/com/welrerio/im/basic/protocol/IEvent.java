package com.welrerio.im.basic.protocol;

/**
 * 这里定义事件接口, 自己的业务上可以实现自己的事件.
 */
public interface IEvent {
	
}
