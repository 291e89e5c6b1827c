/*
 * A do-nothing DownLoadListener: its three callbacks ignore progress, success and failure, so a
 * subclass can override only the ones it needs.
 */
package com.prirofen.akapp.upgrade;

import java.io.File;

public class AKCDownLoadListener implements APKDownLoadService.DownLoadListener {

    @Override
    public void percent(String url, int percent) {

    }

    @Override
    public void downLoadSuccess(String url, File file) {
    }

    @Override
    public void downLoadFail(String url) {

    }

}
