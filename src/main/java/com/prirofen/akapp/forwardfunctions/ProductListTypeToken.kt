/*
 * Gson type token capturing List<Product> for deserializing JSON product arrays.
 */
package com.prirofen.akapp.forwardfunctions

import com.prirofen.akapp.api.entity.Product
import com.google.gson.reflect.TypeToken

class ProductListTypeToken internal constructor() : TypeToken<List<Product>>()
