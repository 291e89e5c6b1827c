/*
 * A concrete, final subclass of ApiConnectionImpl with only an empty companion object.
 */
package com.github.galnobex.net.retrofit

class ApiConnectionSingleImpl : ApiConnectionImpl() {
    companion object
}
