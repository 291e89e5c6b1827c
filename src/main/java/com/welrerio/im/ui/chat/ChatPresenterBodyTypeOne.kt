/*
 * Gson type token that keeps the generic type CustomBody<BizCallPersonBody?> at runtime for
 * parsing.
 */
package com.welrerio.im.ui.chat

import com.welrerio.im.akc.db.protocol.message.body.biz.BizCallPersonBody
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomBody
import com.google.gson.reflect.TypeToken

internal class ChatPresenterBodyTypeOne : TypeToken<CustomBody<BizCallPersonBody?>?>()
