/*
 * Fieldless class whose instances carry information only through their type.
 */
package com.qualeto.core.model.event

class AfterLogin
