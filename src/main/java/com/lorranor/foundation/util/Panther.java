/*
 * Passes objects between modules through io.panther.Panther's memory store under keys prefixed
 * with "extra:". deliver ignores null, and receive deletes the entry after reading it, so each
 * value can be received once.
 */
package com.lorranor.foundation.util;

import androidx.annotation.Nullable;

import com.bridalix.android.library.kit.util.ctx.Ctx;

/**
 * 用于Java端各模块间进行轻量的数据通信的类。
 */
public class Panther {

    public static io.panther.Panther get() {
        return io.panther.Panther.get(Ctx.get());
    }

    public static void deliver(String key, Object obj) {
        if (obj != null) get().writeInMemory("extra:" + key, obj, true);
    }

    @Nullable
    public static <T> T receive(String key) {
        Object obj = get().readFromMemory("extra:" + key, true);
        get().deleteFromMemory("extra:" + key);
        return (T) obj;
    }
}
