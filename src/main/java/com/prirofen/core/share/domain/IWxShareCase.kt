/*
 * Declares an empty interface with no methods for implementers to supply.
 */
package com.prirofen.core.share.domain

interface IWxShareCase
