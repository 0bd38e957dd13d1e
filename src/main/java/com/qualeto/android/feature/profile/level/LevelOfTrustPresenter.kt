/*
 * Loads trust-level data for TrustLevelView and turns it into the mixed list that the fragment
 * renders. On first attach it starts two coroutines in its scope. One fetches from
 * TrustLevelRepository, and the other collects updates from a Koin-provided SourceProvider through
 * StateEmitter. Both paths build the list with buildItems.
 */
package com.qualeto.android.feature.profile.level

import analytics.ProfileDependencies
import app.ui.cards.LevelCardModel
import app.ui.cards.QuestionModel
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.contract.SourceProvider
import org.koin.core.scope.Scope
import app.ui.helpers.TextHelpers
import kotlinx.coroutines.launch
import domain.TrustLevelRepository
import app.crypto.result.Result
import trustlevel.TrustLevelData
import app.util.AppUtils

public class LevelOfTrustPresenter(dataSource: TrustLevelRepository, useCase: ProfileDependencies) : BaseMvpPresenter<TrustLevelView>() {
    /**
     * Holds the index of the first QuestionModel in the last repository list, or -1 when there is
     * none. With the layout from buildItems this index is 2 whenever at least one question exists.
     */
    var pageIndex: Int? = null

    /**
     * Resolved lazily from the Koin scope that init creates for this presenter, on first use in
     * onFirstViewAttach.
     */
    private val stateSourceLazy: Lazy<SourceProvider>

    val dataSource: TrustLevelRepository

    val useCase: ProfileDependencies

    public override fun onFirstViewAttach(): Unit {
        super.onFirstViewAttach()
        scope.launch {
            stateSourceLazy.value.getItems().collect(FilterIsInstanceCollector(StateEmitter(this@LevelOfTrustPresenter)))
        }
        // This is set before either request finishes. StateEmitter later sets it to false, but the
        // repository path never changes it.
        getViewState().setContentVisible(true)
        scope.launch {
            val result = dataSource.getTrustLevel()
            // A result that is not a success goes to handleError, and no list is shown.
            if (result !is Result.Success) {
                handleError(result)
                return@launch
            }
            val data: TrustLevelData = result.data
            val items: List<Any?> = buildItems(data)
            pageIndex = items.indexOfFirst {
                it is QuestionModel
            }
            AppUtils.withMainContext {
                viewState.showTrustLevelItems(items)
            }
        }
    }

    init {
        this.dataSource = dataSource
        this.useCase = useCase
        val koinScope: Scope = AppUtils.getOrCreateScope(this)
        stateSourceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            koinScope.get(SourceProvider::class, null, null) as SourceProvider
        }
    }

    /**
     * The order is fixed: the level card, then mainDescription, then one QuestionModel for each
     * description entry. For example, three questions give five items.
     */
    internal fun buildItems(data: TrustLevelData): ArrayList<Any?> {
        val items: ArrayList<Any?> = arrayListOf<Any?>()
        val level: TrustLevelData.TrustLevelMain = data.main
        items.add(LevelCardModel(level.coefficient, level.title, level.description, level.updatedAt, level.minimumMedium, level.minimumHigh))
        items.add(data.mainDescription)
        items.addAll(buildList<Any?> {
            addAll(data.description.map { question ->
                // A tapped link in an answer is opened by the view (showErrorMessage opens the URL).
                QuestionModel(question.question, TextHelpers.buildLinkedText(question.answer) { link -> viewState.showErrorMessage(link) })
            })
        })
        return items
    }
}
