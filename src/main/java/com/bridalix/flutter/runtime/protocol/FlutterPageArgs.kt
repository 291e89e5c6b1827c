/*
 * Declares FlutterPageArgs, an empty class with no fields or methods.
 */
package com.bridalix.flutter.runtime.protocol

class FlutterPageArgs
