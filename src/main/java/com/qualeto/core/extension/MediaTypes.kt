package com.qualeto.core.extension

/**
 * Основные типы медиа.
 *
 * @property value значение типа медиа
 */
enum class MediaTypes (val value: String) {
    /** Тип изображения */
    IMAGE("image"),

    /** Тип видео */
    VIDEO("video"),

    /** Текстовый тип */
    TEXT("text"),

    /** Тип приложения */
    APPLICATION("application");
}
