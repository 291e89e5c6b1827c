/*
 * Route-service contract for the anchor account. The idol code comes from a settable
 * AnchorDelegate, and a business delegate is stored and returned through a matching setter and
 * getter.
 */
package com.lorranor.business.live;

import cn.altavik.android.rudolph.IRouteService;

import com.lorranor.business.live.delegation.AnchorBusinessDelegate;

public interface IAnchor extends IRouteService {
    public String getIdolCode();

    public void setAnchorDelegate(AnchorDelegate delegate);

    public interface AnchorDelegate {
        public String getIdolCode();
    }

    public void setAnchorBusinessDelegate(AnchorBusinessDelegate delegate);
    public AnchorBusinessDelegate getBusinessDelegate();
}
