/*
 * Builds the Flow of paged orders, with a Pager that creates a fresh OrderInfoPagingSource on each
 * refresh. Placeholders are off, and the first load uses the page size of 20 instead of the
 * default triple.
 */
package com.calsalio.repast.data

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

class OrderInfoRepository {
    fun getListResultStream(): Flow<PagingData<OrderInfoBean>> {
        return Pager(
            config = PagingConfig(
                pageSize = Companion.NETWORK_PAGE_SIZE,
                enablePlaceholders = false,
                initialLoadSize = NETWORK_PAGE_SIZE
            ),
            pagingSourceFactory = { OrderInfoPagingSource() }
        ).flow
    }

    companion object {
        private const val NETWORK_PAGE_SIZE = 20
    }
}
