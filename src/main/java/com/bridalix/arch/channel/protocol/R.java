package com.bridalix.arch.channel.protocol;

public final class R {
	private R() {
	}
}
