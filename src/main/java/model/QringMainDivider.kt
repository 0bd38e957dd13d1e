package model

import app.model3.PeltariaMainItem

/**
 * A divider row of the acquiring main list; it carries no data.
 */
class QringMainDivider : PeltariaMainItem
