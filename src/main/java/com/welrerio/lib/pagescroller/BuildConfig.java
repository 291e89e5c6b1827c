package com.welrerio.lib.pagescroller;

public final class BuildConfig {

}
