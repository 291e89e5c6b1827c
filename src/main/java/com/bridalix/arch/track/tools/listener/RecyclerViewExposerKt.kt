package com.bridalix.arch.track.tools.listener
