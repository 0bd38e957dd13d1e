/*
 * Lists eleven quality aspects, from POLITENESS through TWO_BANKS_IN_ONE, in declaration order.
 */
package com.qualeto.android.domain.entity.sylavel

enum class QualityType {
    POLITENESS, FAST_ANSWER, CARING_ATTITUDE,
    COMPETENT_ANSWER, EASY_TALK, LITERACY,
    SAFETY, EVERYTHING_IS_FREE, SERVICES,
    SUPPORT, TWO_BANKS_IN_ONE
}
