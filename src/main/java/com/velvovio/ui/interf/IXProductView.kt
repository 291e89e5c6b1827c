/*
 * Empty subtype of PosterView that declares nothing beyond it, like IXLiveView.
 */
package com.velvovio.ui.interf

interface IXProductView: PosterView {
}
