/*
 * Starts navigation to ClipImageActivity: builder() gives a Builder fixed to that route string,
 * and path() stores its value under the "path" extra key that the binder reads.
 */
package com.prirofen.akapp.activity.album;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class ClipImageActivityRouter {
	public static Builder builder() {
		return new Builder();
	}

	public static class Builder extends ActivityRouter.Builder<Builder> {

		Builder() {
			super("/com.prirofen.akapp.activity.album.clipimageactivity");
		}

		public Builder path(String path) {
			super.putExtra("path", path);
			return this;
		}
	}
}
