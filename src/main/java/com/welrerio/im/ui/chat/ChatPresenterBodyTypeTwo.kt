/*
 * Gson type token for CustomBody<BizCallPersonBody?>, the same type that ChatPresenterBodyTypeOne
 * captures.
 */
package com.welrerio.im.ui.chat

import com.welrerio.im.akc.db.protocol.message.body.biz.BizCallPersonBody
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomBody
import com.google.gson.reflect.TypeToken

internal class ChatPresenterBodyTypeTwo : TypeToken<CustomBody<BizCallPersonBody?>?>()
