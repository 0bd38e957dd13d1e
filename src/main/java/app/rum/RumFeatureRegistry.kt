package app.rum

import arrays.ArrayUtils

class RumFeatureRegistry{
    companion object {
        /**
         * Runs once, when RumFeatureRegistry is first initialized. Creating instances does not
         * register the features again.
         */
        init {
            ArrayUtils.registerFeatures(
                "view",
                "action",
                "resource",
                "long_task",
                "error",
                "rum"
            )
        }
    }
}
