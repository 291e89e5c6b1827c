package com.bridalix.akc.tagv

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Serializable, so labelStyleVO's type must also be Serializable when set. The icon sizes and the
 * style have no defaults and must always be passed.
 */
@Keep
data class AKCLabelInfo(
    /**
     * 标签类型：text 文字类型
     */
    val contentType: String? = null,

    /**
     * 标签分组code，标识同一组互斥的标签，例如 选中 和 取消选中
     */
    val groupKey: String? = null,

    /**
     * 标签编码
     */
    val labelCode: String? = null,

    /**
     * 标签ICON地址
     */
    val labelIconUrl: String? = null,

    /**
     * 标签文字内容
     */
    val labelText: String? = null,

    /**
     * 备注，记录变更原因等信息，对于有退出按钮的标签由输入组件提交时候传入
     */
    val memo: List<String>? = null,

    /**
     * 关联信息 比如附加在page中，比如是商品id
     * 不断拼接的id
     */
    val refId: String? = null,

    /**
     * 撤销按钮文字
     */
    val skipText: String? = null,

    /**
     * 撤销后跳转的schema链接
     */
    val skipUrl: String? = null,

    /**
     * labelIconUrl 对应的 OSS图片宽
     */
    var labelIconWidth: Int?,

    /**
     * labelIconUrl 对应的 OSS图片高
     */
    var labelIconHeight: Int?,

    /**
     * 使用本地样式时内部使用
     */
    var labelStyleVO: AKCLabelStyle?,
): Serializable {

    /**
     * Matching ignores case, so "TEXT" also counts. A null contentType gives false.
     */
    fun isTextType(): Boolean {
        return contentType.equals("text", ignoreCase = true)
    }
}
