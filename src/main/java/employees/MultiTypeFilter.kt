/*
 * Holds one predicate per row type. Each takes an item, a list and an Int, but decides only by the
 * item's runtime type. Each returns true just for its own type, so mixed Employee, CryptoAsset,
 * Merchant, ExternalWallet and ManagerGroup items can be told apart.
 */
package employees

import com.qualeto.android.domain.entity.services.peltaria.Employee
import com.qualeto.android.domain.entity.services.peltaria.Merchant
import com.qualeto.android.feature.crypto.buying.recent.adapter.ExternalWallet
import app.advisor.ManagerGroup
import ui.adapter.opening.CryptoAsset

private val IsEmployee: (Any, List<Any>, Int) -> Boolean = { item, _, _ ->
    item is Employee
}

private val IsCryptoAsset: (Any, List<Any>, Int) -> Boolean = { item, _, _ ->
    item is CryptoAsset
}

private val IsMerchant: (Any, List<Any>, Int) -> Boolean = { item, _, _ ->
    item is Merchant
}

private val IsExternalWallet: (Any, List<Any>, Int) -> Boolean = { item, _, _ ->
    item is ExternalWallet
}

private val IsManagerGroup: (Any, List<Any>, Int) -> Boolean = { item, _, _ ->
    item is ManagerGroup
}
