package errors

import app.crypto.result.Result

/**
 * A failed outcome handed to error callbacks: any non-success Result, as BaseMvpPresenter.handleError
 * takes it.
 */
typealias AppError = Result<*>
