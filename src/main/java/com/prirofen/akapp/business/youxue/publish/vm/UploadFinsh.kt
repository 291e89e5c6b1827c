package com.prirofen.akapp.business.youxue.publish.vm

/**
 * Marker type with no members; it declares nothing to implement.
 */
interface UploadFinsh
