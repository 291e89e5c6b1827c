/*
 * Bound service exposing an AIDL binder through which another component reports forward progress.
 * Each forwardContent call stores the value and republishes it on EventBus as a ForwardEvent,
 * while stopForward posts a ForwardStarted event instead. Binding reads the expected total from
 * the max extra, and the other lifecycle callbacks only log.
 */
package com.prirofen.akapp.forwardfunctions

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import com.prirofen.akapp.IForwardAidlInterface
import org.greenrobot.eventbus.EventBus

class ForwardService : Service() {

    /**
     * Expected total taken from the intent's max extra, or 0 when the extra is absent.
     */
    private var total: Int = 0

    inner class MyBinder : IForwardAidlInterface.Stub(){
        /**
         * Runs when a client calls through the AIDL stub; EventBus then delivers the event to each
         * subscriber according to its chosen thread mode.
         */
        override fun forwardContent(value: Int, max: Int, position: Int, product: String?, images: MutableList<String>) {
            progress = value
            EventBus.getDefault().post(ForwardEvent(value, max, position, product, images))
        }

        override fun stopForward() {
            EventBus.getDefault().post(ForwardStarted())
        }
    }

    override fun onBind(intent: Intent): IBinder {
        Log.i("ForwardService", "onBind")
        total = intent.getIntExtra("max",0)
        return MyBinder()
    }

    var progress: Int = 0
    override fun onCreate() {
        Log.i("ForwardService", "onCreate")
        super.onCreate()
        // Waits until the reported progress reaches the expected total
        while  (progress < total) {
            Thread.sleep(100L)
        }
        Log.i("ForwardService", "exit!")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i("ForwardService", "onDestroy")
    }

    override fun onRebind(intent: Intent) {
        Log.i("ForwardService", "onRebind")
        super.onRebind(intent)
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        Log.i("ForwardService", "onStartCommand")
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onUnbind(intent: Intent): Boolean {
        Log.i("ForwardService", "onUnbind")
        return super.onUnbind(intent)
    }
}
