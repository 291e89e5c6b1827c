package com.bridalix.arch.rxactivityresult

import android.content.Intent

/**
 * What an activity started through [RxActivityResult] handed back.
 */
class ActivityResult(val resultCode: Int, val data: Intent?)
