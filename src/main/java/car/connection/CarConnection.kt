/*
 * Reports the device's car-connection type and UI mode type as a JSON change set. getStateJson
 * registers a connection-update receiver once, builds a CarModeState from the automotive feature
 * flag, queryConnectionState and UiModeManager, then swaps it into _modeState. It writes only the
 * fields that differ from the previous snapshot. Both state flows belong to the instance, so each
 * result is relative to the previous call on the same instance.
 */
package car.connection

import android.app.UiModeManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import compat.ReceiverCompat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.update
import org.json.JSONObject

public class CarConnection {
  /**
   * Last snapshot taken by getStateJson; null until the first call, so the first diff is made
   * against no previous values.
   */
  public val _modeState: MutableStateFlow<CarModeState?> = MutableStateFlow(null)
  /**
   * Built on first use; its authority is used both to check that the provider exists and to query
   * it.
   */
  public val contentUri: Lazy<Uri> = lazy {
    Uri.Builder().scheme("content").authority("androidx.car.app.connection").build()
  }
  /**
   * Receiver registered by getStateJson; while it is non-null, later calls skip registration.
   */
  public val _receiverState: MutableStateFlow<BroadcastReceiver?> = MutableStateFlow(null)

  /**
   * Returns the changes of the mode state since the previous call, or null if nothing changed.
   */
  public fun getStateJson(context: Context): JSONObject? {
    // Registers the connection update receiver only once.
    runCatching {
      // If registration throws inside the update lambda, the flow keeps null and runCatching
      // swallows the error, so the next call tries to register again.
      if (_receiverState.value == null) {
        _receiverState.update { current ->
          current ?: CarConnectionReceiver().also { newValue ->
            val intentFilter = IntentFilter("androidx.car.app.connection.action.CAR_CONNECTION_UPDATED")
            // From API 33, registration goes through ReceiverCompat; older versions call the
            // two-argument Context.registerReceiver directly.
            if (Build.VERSION.SDK_INT >= 33) {
              ReceiverCompat.registerReceiver(context, newValue, intentFilter)
            } else {
              context.registerReceiver(newValue, intentFilter)
            }
          }
        }
      }
    }

    val hasCarFeature = try {
      context.packageManager.hasSystemFeature("android.hardware.type.automotive")
    } catch (a: Throwable) {
      false
    }

    val result = runCatching {
      // Automotive builds report connection type 1 without querying the provider; an exception
      // here leaves carConnectionType null.
      if (hasCarFeature) 1 else queryConnectionState(context)
    }
    val carConnectionType = result.getOrNull()

    val uiModeType = try {
      (context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType
    } catch (a: Throwable) {
      null
    }

    val value = CarModeState(uiModeType, carConnectionType)
    // getAndUpdate stores the new snapshot and returns the old one in one step; CarModeState
    // equality compares both fields, so an unchanged pair yields null.
    val existingState = _modeState.getAndUpdate { value }
    if (existingState == value) {
      return null
    }

    val jSONObject = JSONObject()
    // Example: previous (uiModeType 1, autoModeType 0) and now (3, 0) gives data {currentModeType:
    // 3, t}. JSONObject.NULL is written so that a change to null appears as an explicit JSON null,
    // since put with a null value would drop the key.
    if (uiModeType != existingState?.uiModeType) {
      jSONObject.put("currentModeType", uiModeType ?: JSONObject.NULL)
    }

    val previousCarConnectionType = existingState?.autoModeType
    val autoModeType = value.autoModeType
    if (autoModeType != previousCarConnectionType) {
      jSONObject.put("autoModeType", autoModeType ?: JSONObject.NULL)
    }

    val jSONObject2 = JSONObject()
    jSONObject2.put("version", "1.0.0")
    // The timestamp sits inside data beside the changed fields; on a first call where both values
    // are null, data holds only t.
    jSONObject.put("t", System.currentTimeMillis())
    jSONObject2.put("data", jSONObject)

    return jSONObject2
  }

  /**
   * Gives 0 when the provider is missing, the query fails or gives no cursor, or the cursor has no
   * columns or rows; null for an unrecognized column layout or any other exception.
   */
  public fun queryConnectionState(context: Context): Int? {
    return try {
      val providerExists = runCatching {
        val authority = contentUri.value.authority
        context.packageManager.resolveContentProvider(authority ?: "", 0) != null
      }.getOrDefault(false)
      if (!providerExists) return 0

      val cursorResult = runCatching {
        context.contentResolver.query(
          contentUri.value,
          arrayOf("CarConnectionState", "androidx.car.app.connection.CAR_CONNECTION_STATE"),
          null,
          null,
          null,
        )
      }
      if (cursorResult.isFailure) return 0
      val cursor = cursorResult.getOrThrow() ?: return 0

      cursor.use {
        // Only the first row is read.
        if (it.columnCount <= 0 || !it.moveToNext()) return 0
        val stateIndex = it.getColumnIndex("CarConnectionState")
        if (stateIndex >= 0) return it.getInt(stateIndex)
        val keyIndex = it.getColumnIndex("androidx.car.app.connection.CAR_CONNECTION_STATE")
        if (keyIndex >= 0) return it.getInt(keyIndex)
        // Falls back to any column whose name mentions the connection state.
        val columnName = it.columnNames.firstOrNull { name ->
          name.contains("CAR_CONNECTION_STATE", ignoreCase = true)
        }
        if (columnName != null) return it.getInt(it.getColumnIndex(columnName))
        // With no recognizable column name, a single-column result is taken as the state: a cursor
        // with only column "x" holding 2 returns 2, while two such columns give null.
        if (it.columnCount != 1) return null
        it.getInt(0)
      }
    } catch (e: Throwable) {
      null
    }
  }
}
