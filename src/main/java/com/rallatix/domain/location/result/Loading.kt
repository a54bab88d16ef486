package com.rallatix.domain.location.result

/**
 * Loading status. Carries no state.
 */
object Loading : Result<Nothing>()
