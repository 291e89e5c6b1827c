package com.welrerio.log.protocol.router;

import cn.altavik.android.rudolph.router.ServiceRouter;

import com.welrerio.log.protocol.ILoggerWriter;

/**
 * Builder bound to "/akc/logger/writer"; each execute routes again and creates a new writer.
 */
public class LoggerWriterRouter {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder extends ServiceRouter.Builder<Builder, ILoggerWriter> {
        Builder() {
            super("/akc/logger/writer");
        }
    }
}
