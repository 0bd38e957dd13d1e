/*
 * Adds no members of its own beyond those of DrawableCallback.
 */
package state

import image.target.DrawableCallback

interface StateContext : DrawableCallback
