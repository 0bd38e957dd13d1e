package ui.carousel

import androidx.core.app.NotificationCompat

/**
 * The extender NotificationServiceExtension gives a push that arrives while notifications are
 * muted (NotificationInteractor.isMuted): it is still shown, without sound or vibration.
 */
class StringUtils : NotificationCompat.Extender {
    override fun extend(builder: NotificationCompat.Builder): NotificationCompat.Builder =
        builder.setSilent(true)
}
