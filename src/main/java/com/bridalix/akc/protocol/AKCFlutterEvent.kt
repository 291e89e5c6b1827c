package com.bridalix.akc.protocol

//flutter跨的event
object AKCFlutterEvent {
}
