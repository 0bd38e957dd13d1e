package app.device

import com.qualeto.android.domain.entity.device.MobileService

/**
 * Supplies a MobileService on demand through the invoke operator, so callers can write supplier().
 */
public interface MobileServiceSupplier {
    public abstract operator fun invoke(): MobileService
}
