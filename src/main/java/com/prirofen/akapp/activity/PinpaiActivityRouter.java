/*
 * Builds a navigation request for the "/live" route. Each setter puts its value as an extra under
 * a key that PinpaiActivityBinder reads back.
 */
package com.prirofen.akapp.activity;

import cn.altavik.android.rudolph.router.ActivityRouter;

public class PinpaiActivityRouter {
  public static Builder newBuilder() {
    return new Builder();
  }

  public static class Builder extends ActivityRouter.Builder<Builder> {
    Builder() {
      super("/live");
    }

    /**
     * Each setter returns the same builder so calls can chain. anchorPoint and fromSource are
     * stored as ints, matching the binder's getInt reads, and the rest are stored as strings.
     */
    public Builder setAnchorPoint(int anchorPoint) {
      super.putExtra("anchorPoint", anchorPoint);
      return this;
    }

    public Builder setId(String id) {
      super.putExtra("id", id);
      return this;
    }

    public Builder setFromSource(int fromSource) {
      super.putExtra("fromSource", fromSource);
      return this;
    }

    public Builder setProductId(String productId) {
      super.putExtra("productId", productId);
      return this;
    }

    public Builder setSid(String sid) {
      super.putExtra("sid", sid);
      return this;
    }

    public Builder setLiveNo(String liveNo) {
      super.putExtra("liveNo", liveNo);
      return this;
    }

    public Builder setSrc(String src) {
      super.putExtra("src", src);
      return this;
    }
  }
}
