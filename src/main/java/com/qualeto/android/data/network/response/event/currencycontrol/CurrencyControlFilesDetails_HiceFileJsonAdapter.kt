/*
 * Reads and writes CurrencyControlFilesDetails.HiceFile as a JSON object with nine snake_case
 * keys, one per constructor argument. fromJson stores each recognised key in a local and clears
 * that key's bit in an int mask. After the object ends, the mask chooses the constructor. When all
 * nine keys were seen, the plain constructor is called. Otherwise Kotlin's synthetic
 * default-argument constructor is used; it is found by reflection, cached, and fills the absent
 * arguments from their declared defaults. toJson writes all nine keys back in the same order as
 * options.
 */
package com.qualeto.android.data.network.response.event.currencycontrol

import android.net.Uri
import com.qualeto.android.data.db.entity.file.HiceFileStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CurrencyControlFilesDetails_HiceFileJsonAdapter(moshi: Moshi) : JsonAdapter<CurrencyControlFilesDetails.HiceFile>() {
   
   
   /**
    * A key's position in this list is the index selectName returns, so db_id is branch 0 and
    * file_status is branch 8. Bit n of the mask belongs to index n.
    */
   val options: JsonReader.Options = JsonReader.Options.of("db_id", "file_id", "extension", "name", "size", "path", "uri", "progress", "file_status")
   val longAdapter: JsonAdapter<Long> = moshi.adapter(java.lang.Long.TYPE, emptySet<Annotation>(), "id")
   val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "fileId")
   val kotlinNullableLongAdapter: JsonAdapter<kotlin.Long?> = moshi.adapter(Long::class.javaObjectType, emptySet<Annotation>(), "size")
   val kotlinUriAdapter: JsonAdapter<Uri?> = moshi.adapter(Uri::class.java, emptySet<Annotation>(), "uri")
   val kotlinFloatAdapter: JsonAdapter<kotlin.Float?> = moshi.adapter(Float::class.javaObjectType, emptySet<Annotation>(), "progress")
   val kotlinHiceFileStatusAdapter: JsonAdapter<HiceFileStatus?> = moshi.adapter(HiceFileStatus::class.java, emptySet<Annotation>(), "hiceFileStatus")
   
   /**
    * Stored after the first lookup. If two threads race on first use, both look up the same
    * constructor, so either result can be kept.
    */
   @Volatile private var cachedConstructor: Constructor<CurrencyControlFilesDetails.HiceFile>? = null

   override fun fromJson(reader: JsonReader): CurrencyControlFilesDetails.HiceFile { 
      // Starts at 0 rather than null because reflection cannot pass null into the primitive long
      // slot when db_id is absent. The still-set bit 0 then makes the declared default apply
      // instead.
      var localLong: Long? = 0L
      // Starts with all bits set. A bit n still set after the loop means the key at index n never
      // appeared.
      var mask = -1
      reader.beginObject()
      var fileId: kotlin.String? = null
      var extension: kotlin.String? = null
      var name: kotlin.String? = null
      var size: kotlin.Long? = null
      var path: kotlin.String? = null
      var uri: Uri? = null
      var progress: kotlin.Float? = null
      var hiceFileStatus: HiceFileStatus? = null
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            -1 -> {
               // Keys missing from options are dropped along with their whole value, nested
               // objects included.
               reader.skipName()
               reader.skipValue()
               
            }
            0 -> {
               localLong = longAdapter.fromJson(reader)
               if (localLong == null) {
                  // A present db_id that comes back null fails here, with an error naming property
                  // id and key db_id, instead of being stored.
                  throw Util.unexpectedNull("id", "db_id", reader)
               }
               // A repeated key overwrites the earlier value, and clearing an already-clear bit
               // changes nothing.
               mask = mask and 1.inv()
            }
            1 -> {
               fileId = stringAdapter.fromJson(reader)
               mask = mask and 2.inv()
            }
            2 -> {
               extension = stringAdapter.fromJson(reader)
               mask = mask and 4.inv()
            }
            3 -> {
               name = stringAdapter.fromJson(reader)
               mask = mask and 8.inv()
            }
            4 -> {
               size = kotlinNullableLongAdapter.fromJson(reader)
               mask = mask and 16.inv()
            }
            5 -> {
               path = stringAdapter.fromJson(reader)
               mask = mask and 32.inv()
            }
            6 -> {
               uri = kotlinUriAdapter.fromJson(reader)
               mask = mask and 64.inv()
            }
            7 -> {
               progress = kotlinFloatAdapter.fromJson(reader)
               mask = mask and 128.inv()
            }
            8 -> {
               hiceFileStatus = kotlinHiceFileStatusAdapter.fromJson(reader)
               mask = mask and 256.inv()
            }
         }
         
      }
      reader.endObject() 
      // Seeing all nine keys clears bits 0 to 8 of -1, which leaves -512. For example, if only
      // size is absent, bit 4 (16) stays set, mask is -496, and the reflective path runs.
      if (mask == -512) { 
         return CurrencyControlFilesDetails.HiceFile(localLong!!, fileId, extension, name, size, path, uri, progress, hiceFileStatus)
      } else {
         var localConstructor = cachedConstructor
         if (localConstructor == null) {
            // Takes the nine property types in order, then the int mask and the marker that
            // Kotlin's default-argument constructor expects after them.
            localConstructor = CurrencyControlFilesDetails.HiceFile::class.java.getDeclaredConstructor(java.lang.Long.TYPE, String::class.java, String::class.java, String::class.java, Long::class.javaObjectType, String::class.java, Uri::class.java, Float::class.javaObjectType, HiceFileStatus::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
            cachedConstructor = localConstructor
         }
         // Arguments follow the lookup's order. The trailing null fills the marker slot.
         return localConstructor!!.newInstance(localLong, fileId, extension, name, size, path, uri, progress, hiceFileStatus, mask, null)
      }
   }

    override fun toJson(writer: JsonWriter, value_: CurrencyControlFilesDetails.HiceFile?) { 
      if (value_ == null) {
         // A null value is rejected here. Nullable writes need the nullSafe wrapper, which handles
         // null before this method runs.
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") 
      }
      writer.beginObject() 
      writer.name("db_id") 
      longAdapter.toJson(writer, value_.id) 
      writer.name("file_id") 
      stringAdapter.toJson(writer, value_.fileId) 
      writer.name("extension") 
      stringAdapter.toJson(writer, value_.extension) 
      writer.name("name") 
      stringAdapter.toJson(writer, value_.name) 
      writer.name("size") 
      kotlinNullableLongAdapter.toJson(writer, value_.size) 
      writer.name("path") 
      stringAdapter.toJson(writer, value_.path) 
      writer.name("uri") 
      kotlinUriAdapter.toJson(writer, value_.uri) 
      writer.name("progress") 
      kotlinFloatAdapter.toJson(writer, value_.progress) 
      writer.name("file_status") 
      kotlinHiceFileStatusAdapter.toJson(writer, value_.hiceFileStatus) 
      writer.endObject() 
   }
   
   /**
    * 58 is the exact final length: 21 for the prefix, 36 for the class name and 1 for the closing
    * parenthesis.
    */
   override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(")
      append("CurrencyControlFilesDetails.HiceFile")
      append(')')
   }
   }
