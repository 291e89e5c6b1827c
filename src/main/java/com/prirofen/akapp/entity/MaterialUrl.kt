package com.prirofen.akapp.entity

/**
 * Describes one media url of a material, with its cover and frame urls, order number and pixel
 * size. As a data class, its equals, hashCode, copy and toString cover all seven properties.
 */
data class MaterialUrl(
    private var detailItemId: String = "",
    private var url: String = "",
    private var orderNo: Int = -1,
    private var coverUrl: String = "",
    private var frameUrl: String = "",
    private var width: Int = 0,
    private var height: Int = 0
) {
    /**
     * The properties are private, so Kotlin generates no accessors for them; these explicit
     * getters and setters form the public interface without clashing.
     */
    fun getDetailItemId(): String {
        return detailItemId
    }

    fun setDetailItemId(detailItemId: String) {
        this.detailItemId = detailItemId
    }

    fun getUrl(): String {
        return url
    }

    fun setUrl(url: String) {
        this.url = url
    }

    fun getOrderNo(): Int {
        return orderNo
    }

    fun setOrderNo(orderNo: Int) {
        this.orderNo = orderNo
    }

    fun getCoverUrl(): String {
        return coverUrl
    }

    fun setCoverUrl(coverUrl: String) {
        this.coverUrl = coverUrl
    }

    fun getFrameUrl(): String {
        return frameUrl
    }

    fun setFrameUrl(frameUrl: String) {
        this.frameUrl = frameUrl
    }

    fun getWidth(): Int {
        return width
    }

    fun setWidth(width: Int) {
        this.width = width
    }

    fun getHeight(): Int {
        return height
    }

    fun setHeight(height: Int) {
        this.height = height
    }

    companion object {
    }
}
