/*
 * Empty interface that only extends PosterView, adding no methods.
 */
package com.velvovio.ui.interf

interface IXLiveView: PosterView {
}
