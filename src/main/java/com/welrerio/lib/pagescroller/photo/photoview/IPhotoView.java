/*
 * Declares an empty interface with no members.
 */
package com.welrerio.lib.pagescroller.photo.photoview;

public interface IPhotoView {
}
