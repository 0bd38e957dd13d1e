package com.qualeto.android.ui.fragment.services.accounting.description

import com.qualeto.android.presentation.presenter.services.accounting.description.DescriptionPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `DescriptionFragment$$PresentersBinder` : PresenterBinder<DescriptionFragment>()
{
  inner class DescriptionPresenterField(
      tag: String,
      presenterId: String?,
      presenterClass: Class<out MvpPresenter<*>>
  ) : PresenterField<DescriptionFragment>(tag, presenterId, presenterClass)
  {
    override fun bind(frg: DescriptionFragment, presenter: MvpPresenter<*>)
    {
      frg.descriptionPresenter = presenter as DescriptionPresenter
    }

    /**
     * Moxy calls this only when it holds no presenter for the tag; the fragment's @ProvidePresenter
     * method builds it.
     */
    override fun providePresenter(fragment: DescriptionFragment): MvpPresenter<*> = fragment.providePresenter()
  }

  /**
   * A single field, tagged "descriptionPresenter", with no presenter ID.
   */
  public override fun getPresenterFields(): List<PresenterField<in DescriptionFragment>> =
      mutableListOf<PresenterField<in DescriptionFragment>>(
          DescriptionPresenterField("descriptionPresenter", null, DescriptionPresenter::class.java))
}
