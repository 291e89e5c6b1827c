/*
 * Router-served reader that init binds to an input stream. read consumes the stream and passes
 * each packet's type byte and payload to the callback, and it throws IOException when the stream
 * fails; exit stops it.
 */
package com.welrerio.im.core.protocol;

import cn.altavik.android.rudolph.IRouteService;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the packets of the connection's input stream.
 */
public interface IReader extends IRouteService {
    IReader init(InputStream input);

    void setCallback(Callback callback);

    String getTag();

    IReader setTag(String tag);

    int getEncodeType();

    IReader setEncodeType(int type);

    void read() throws IOException;

    void exit();

    interface Callback {
        void onMessage(byte type, byte[] data);
    }

    interface Factory {
        IReader create();
    }
}
