/*
 * Event that carries an adapter; the image-live activity recounts that adapter's chosen items when
 * it receives one.
 */
package com.prirofen.akapp.business.youxue.live.view;

public class YXRefreshEvent {
    public YouxueImageLiveAdapter adapter;

    public YXRefreshEvent(YouxueImageLiveAdapter adapter) {
        this.adapter = adapter;
    }
}
