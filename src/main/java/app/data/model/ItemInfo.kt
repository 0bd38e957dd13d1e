/*
 * Item with a fixed code that defaults to 0, plus three mutable nullable fields.
 */
package app.data.model

class ItemInfo (val code: Int = 0,
						var label: String? = null,
						var description: String? = null,
						var weight: Int?= null
)
