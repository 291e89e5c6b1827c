/*
 * Instrumentation subclass meant to sit in place of the instrumentation the current ActivityThread
 * holds. hookInstrumentation reflects into android.app.ActivityThread, reads the process's
 * ActivityThread instance and its mInstrumentation field, then stores a new proxy built from that
 * value back into the field. Any reflection failure is caught and printed; since the write is the
 * last step, a failure leaves the field as it was.
 */
package com.bridalix.arch.mark;

import android.annotation.SuppressLint;
import android.app.Instrumentation;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MarkInstrumentationProxy extends Instrumentation {

    public MarkInstrumentationProxy(Instrumentation base) {

    }

    /**
     * 用MarkInstrumentationProxy替换ActivityThread中的mInstrumentation。
     */
    @SuppressLint({"PrivateApi", "DiscouragedPrivateApi"})
    public static void hookInstrumentation() {
        // 获取ActivityThread
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = activityThreadClass.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null); // static可以传空

            // 获取mInstrumentation成员变量
            Field mInstrumentationField = activityThreadClass.getDeclaredField("mInstrumentation");
            // The field is not public, so access must be opened before get and set.
            mInstrumentationField.setAccessible(true);
            Instrumentation mInstrumentation = (Instrumentation) mInstrumentationField.get(activityThread);

            // 替换mInstrumentation
            MarkInstrumentationProxy markInstrumentationProxy = new MarkInstrumentationProxy(mInstrumentation);
            // Writes the proxy into the same ActivityThread instance read above.
            mInstrumentationField.set(activityThread, markInstrumentationProxy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
