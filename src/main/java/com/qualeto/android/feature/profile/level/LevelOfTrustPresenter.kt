package com.qualeto.android.feature.profile.level

import app.dispatch2.SwitchLambda
import analytics2.ProfileDependencies
import app.ui.cards.LevelCardModel
import app.ui.cards.QuestionModel
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.contract.SourceProvider
import org.koin.core.scope.Scope
import app.ui.helpers.TextHelpers
import kotlinx.coroutines.launch
import profile.ProfileLevelSource
import trustlevel.TrustLevelData
import app.util4.AppUtils

public class LevelOfTrustPresenter(dataSource: ProfileLevelSource, useCase: ProfileDependencies) : BaseMvpPresenter<TrustLevelView>() {
    var pageIndex: Int? = null

    private val stateSourceLazy: Lazy<SourceProvider>

    val dataSource: ProfileLevelSource

    val useCase: ProfileDependencies

    public override fun onFirstViewAttach(): Unit {
        super.onFirstViewAttach()
        scope.launch {
            // Resolving the lazy here runs the scope lookup on first attach. Each matching
            // emission rebuilds the whole list through StateEmitter.
            stateSourceLazy.value.items.collect(FilterIsInstanceCollector(StateEmitter(this@LevelOfTrustPresenter)))
        }
        // The progress state is shown before the first load. StateEmitter switches it off when an
        // update arrives.
        getViewState().setContentVisible(true)
        scope.launch {
            val data: TrustLevelData = dataSource.trustLevel()
            val items: List<Any?> = buildItems(data)
            // This is -1 when there are no questions. Otherwise it is 2, after the level card and
            // the main description.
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
        // With SYNCHRONIZED, the SourceProvider lookup runs once, even if first use comes from
        // several threads.
        stateSourceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            koinScope.get(SourceProvider::class, null, null) as SourceProvider
        }
    }

    /**
     * The order is always level card, main description, then one QuestionModel per question. No
     * questions gives two items.
     */
    internal fun buildItems(data: TrustLevelData): ArrayList<Any?> {
        val items: ArrayList<Any?> = arrayListOf<Any?>()
        val level: TrustLevelData.Level = data.level
        items.add(LevelCardModel(level.title, level.subtitle, level.description, level.status, level.progress, level.icon))
        items.add(data.mainDescription)
        items.addAll(buildList<Any?> {
            addAll(data.questions.map { question ->
                QuestionModel(question.question, TextHelpers.makeClickable(question.answer, SwitchLambda(19, this@LevelOfTrustPresenter)))
            })
        })
        return items
    }
}
