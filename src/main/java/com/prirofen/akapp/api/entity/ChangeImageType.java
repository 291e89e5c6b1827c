package com.prirofen.akapp.api.entity;

/**
 * 更换图片标签的类型
 */
public class ChangeImageType {
}
