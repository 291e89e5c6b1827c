/*
 * Declares an abstract subclass of AApiConnection that adds no members.
 */
package com.github.galnobex.net.retrofit

abstract class ApiConnectionImpl : AApiConnection()
