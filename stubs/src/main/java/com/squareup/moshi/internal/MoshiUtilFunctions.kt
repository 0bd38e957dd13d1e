/*
 * Stand-in for the newer Moshi API: later Moshi releases offer missingProperty and unexpectedNull
 * as top-level functions in com.squareup.moshi.internal, while the served Moshi 1.15.2 has them
 * only as static methods of com.squareup.moshi.internal.Util. These two functions delegate to Util
 * so the adapters written against the newer API compile and behave the same.
 */
package com.squareup.moshi.internal

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader

fun missingProperty(propertyName: String, jsonName: String, reader: JsonReader): JsonDataException =
    Util.missingProperty(propertyName, jsonName, reader)

fun unexpectedNull(propertyName: String, jsonName: String, reader: JsonReader): JsonDataException =
    Util.unexpectedNull(propertyName, jsonName, reader)
