package com.prirofen.akapp.business.brand.entity

/**
 * Declares no members; it has only an empty companion object.
 */
interface BusinessParams {
    companion object
}
