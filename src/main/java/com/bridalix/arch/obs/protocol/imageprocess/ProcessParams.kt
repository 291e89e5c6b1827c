/*
 * Holds one image operation as a name plus an ordered list of values, and prints it as
 * "name,v1,v2". parse reverses this: the first comma piece becomes the name and the rest become
 * values, so "resize,w_100,h_50" goes in and comes back out unchanged.
 */
package com.bridalix.arch.obs.protocol.imageprocess

class ProcessParams(name: String) {

    private var name = name
    private var values = mutableListOf<String>()

    init {

        // Only one leading slash is removed, so "/resize" becomes "resize".
        if (this.name.startsWith("/")) {
            this.name = this.name.substring(1)
        }
    }

    fun getName(): String {
        return this.name
    }

    fun getValues(): MutableList<String> {
        return this.values
    }

    /**
     * The key and value are joined with an underscore, so arg("w", 100) adds "w_100". A null value
     * adds nothing.
     */
    fun arg(k: String, v: Any?) {
        if (v != null) {
            arg("${k}_$v")
        }
    }

    fun arg(v: String) {
        values.add(v)
    }

    override fun toString(): String {
        var result = this.name
        values.forEach {
            result += ",$it"
        }
        return result
    }

    companion object {
        @JvmStatic
        fun parse(it: CharSequence): ProcessParams? {
            var params: ProcessParams? = null
            // Piece 0 creates the instance, so every later piece is appended to its values.
            it.split(",").forEachIndexed { index, s ->
                if (index == 0) {
                    params = ProcessParams(s)
                } else {
                    params?.getValues()?.add(s)
                }
            }
            return params
        }
    }
}
