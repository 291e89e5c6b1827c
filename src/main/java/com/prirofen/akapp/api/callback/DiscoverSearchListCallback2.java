package com.prirofen.akapp.api.callback;

/**
 * A page of the discovery search: its reply carries the posts as the plain list does.
 */
public class DiscoverSearchListCallback2 extends DiscoverListCallback {
}
