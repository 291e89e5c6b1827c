package com.bridalix.android.library.net.util
