package com.bridalix.arch.dialog.bubble

/**
 * Marks an Int that holds an alignment direction.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class AlignDirection {
    /**
     * RUNTIME retention keeps this mark readable by reflection.
     */
    companion object
}
