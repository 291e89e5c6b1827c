package com.bridalix.flutter.runtime.utils
