package com.qualeto.core.data.entity.common

import app.config.Environment

data class Config(
    val environment: Environment
) {
    // Fixed hash; equality depends only on the environment
    override fun hashCode(): Int = 639554216

    /**
     * Flavor and version are fixed text, and only the environment changes between instances.
     */
    override fun toString(): String = "Config(flavorName=web, versionName=2.12.1, environment=$environment)"
}
