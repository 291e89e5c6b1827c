package com.velvovio.ui.interf

/**
 * The image loader a poster hands its template pictures (RetryImageView is one).
 */
interface OnImageLoader
