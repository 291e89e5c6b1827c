/*
 * Builds navigation to the "/web" route of HybridActivity; setUrl and setType store "arg_url" and
 * "type", the keys HybridActivityBinder reads back.
 */
package com.prirofen.lib.hybrid;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class HybridActivityRouter {

	public static Builder newBuilder() {
		return new Builder();
	}

	public static class Builder extends ActivityRouter.Builder<Builder> {

		Builder() {
			super("/web");
		}

		public Builder setType(final int type) {
			putExtra("type", type);
			return this;
		}

		public Builder setUrl(final String value) {
			putExtra("arg_url", value);
			return this;
		}
	}

}
