/*
 * An empty @Keep class with no fields or members, so only its type carries meaning wherever an
 * instance is passed.
 */
package com.prirofen.akapp.business.youxue.mine.model

import androidx.annotation.Keep

@Keep
class YXMaterialListRefreshEvent
