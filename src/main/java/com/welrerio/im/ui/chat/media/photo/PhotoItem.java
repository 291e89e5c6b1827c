/*
 * Serializable record of one photo: its ID, file path, name, size, a time value and a mutable
 * select flag that the adapter flips as the user picks. It does not override equals or hashCode,
 * so lists match items by object identity.
 */
package com.welrerio.im.ui.chat.media.photo;

import java.io.Serializable;

public class PhotoItem implements Serializable
{
	private static final long serialVersionUID = 8682674788506891598L;
	private String						name;
	private String						path;
	private String						size;
	private long lastTime;
	private int							photoID;
	private boolean						select;

	public PhotoItem(int ID, String path, String name, String size, long lastTime)
	{
		this.photoID = ID;
		this.select = false;
		this.path = path;
		this.name = name;
		this.size = size;
		this.lastTime = lastTime;
	}

	/**
	 * Sets only the ID and select flag; path, name and size stay null and lastTime stays 0.
	 */
	public PhotoItem(int ID, boolean selected)
	{
		this.photoID = ID;
		this.select = selected;
	}

	/**
	 * Leaves name and size null.
	 */
	public PhotoItem(int ID,String bitPath, long lastTime) {
		this.photoID = ID;
		this.select = false;
		this.path = bitPath;
		this.lastTime = lastTime;
	}

	public long getLastTime() {
		return lastTime;
	}

	public String getName()
	{
		return name;
	}

	public String getPath()
	{
		return path;
	}

	public int getPhotoID()
	{
		return photoID;
	}

	public String getSize()
	{
		return size;
	}

	public boolean isSelect()
	{
		return select;
	}

	public void setLastTime(long lastTime) {
		this.lastTime = lastTime;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setPath(String path)
	{
		this.path = path;
	}

	public void setPhotoID(int photoID)
	{
		this.photoID = photoID;
	}

	public void setSelect(boolean select)
	{
		this.select = select;
	}

	public void setSize(String size)
	{
		this.size = size;
	}

	@Override
	public String toString()
	{
		// Shows only the ID and select flag, not the path.
		return "PhotoItem [photoID=" + photoID + ", select=" + select + "]";
	}
}
