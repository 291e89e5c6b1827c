/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.prirofen.akapp.web.provides.model;

public class ImgUploadBean {
}
