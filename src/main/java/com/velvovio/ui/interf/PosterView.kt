/*
 * Empty interface that IXLiveView and IXProductView both extend as their common supertype.
 */
package com.velvovio.ui.interf

interface PosterView {
}
