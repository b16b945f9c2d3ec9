/*
 * Loads inventory details for one id into a single StateFlow, either as the full list or as search
 * results. getDetails cancels any running job, then picks the path from the query. Both paths send
 * the stored token, record their launch in detailsJob, and pass errors to handleError.
 */
package org.quavivik.barcontrol.viewmodels

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.quavivik.core.utils.PreferencesUtils
import org.quavivik.domain.model.InventoryDetails
import org.quavivik.domain.model.params.DetailsParams
import org.quavivik.domain.model.params.SearchInventoryDetailsParams
import org.quavivik.domain.usecase.BaseUseCase

class InventoryDetailsVM(
  private val inventoryDetailsUseCase: BaseUseCase<DetailsParams, Flow<List<InventoryDetails>>>,
  private val searchUseCase: BaseUseCase<SearchInventoryDetailsParams, Flow<List<InventoryDetails>>>
) : BaseVM() {

  /**
   * Null means nothing has loaded yet, which differs from an empty list returned by a use case.
   */
  private val _details = MutableStateFlow<List<InventoryDetails>?>(null)
  val details: StateFlow<List<InventoryDetails>?> = _details

  /**
   * Holds the launch from whichever path ran last, so getDetails can cancel either kind.
   */
  private var detailsJob: Job? = null

  fun getDetails(id: String, query: String? = null) {
    // A newer request replaces one still running, so a late answer can't overwrite it.
    detailsJob?.cancel()
    // A null, empty or whitespace-only query such as "  " loads the full list; a query like " gin
    // " is searched as "gin".
    if (query.isNullOrBlank()) {
      getDetailsInternal(id)
    } else {
      searchDetailsInternal(id, query.trim())
    }
  }

  private fun getDetailsInternal(id: String) {
    detailsJob = viewModelScope.launch {
      inventoryDetailsUseCase(
          DetailsParams(
              id = id, token = PreferencesUtils.getToken(sharedPreferences)
          )
        )
        .catch { handleError(it) }
        .collect { _details.value = it }
    }
  }

  private fun searchDetailsInternal(id: String, query: String) {
    detailsJob = viewModelScope.launch {
      searchUseCase(
          SearchInventoryDetailsParams(
              id = id, query = query, token = PreferencesUtils.getToken(sharedPreferences)
            )
        )
        .catch { handleError(it) }
        .collect { _details.value = it }
    }
  }
}
