/*
 * Holds a nullable UI mode type and a nullable car connection type, with equality and hash over
 * both fields, so CarConnection can tell when a new snapshot matches the previous one.
 */
package car.connection

public class CarModeState(
  public val uiModeType: Int?,
  public val autoModeType: Int?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CarModeState) return false

    if (uiModeType != other.uiModeType) return false
    if (autoModeType != other.autoModeType) return false

    return true
  }

  override fun hashCode(): Int {
    var result = uiModeType?.hashCode() ?: 0
    result = 31 * result + (autoModeType?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = ""
}
