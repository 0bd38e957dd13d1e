package com.qualeto.android.domain.entity.otp

/**
 * Тип кода, который будет использоваться для ввода.
 */
enum class CodeType {
    /**
     * Parcelled by name in ConfirmationData, so renaming a constant breaks reading it back.
     */
    NUMERIC, // числовой код
    ALPHABETICAL, // алфавитно-цифровой код
}
