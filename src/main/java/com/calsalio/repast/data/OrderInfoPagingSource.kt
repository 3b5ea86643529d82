/*
 * Loads orders page by page from the remote API for Paging 3, with 1-based page numbers as keys.
 * Each load requests the given page and size from AllApi, and any exception becomes an error
 * result instead of a crash.
 */
package com.calsalio.repast.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.calsalio.repast.api.AllApi

private const val STARTING_PAGE_INDEX = 1

class OrderInfoPagingSource : PagingSource<Int, OrderInfoBean>() {
    // A refresh starts again from the first page.
    override fun getRefreshKey(state: PagingState<Int, OrderInfoBean>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, OrderInfoBean> {
        // The first load has no key, so it starts at page 1.
        val position = params.key ?: STARTING_PAGE_INDEX
        return try {
            val response = AllApi.getInstance().getOrderListPage(position, params.loadSize)
            // Page 1 has no previous key, and a next key exists only while the server reports
            // hasNextPage.
            LoadResult.Page(
                data = response.data.list,
                prevKey = if (position == STARTING_PAGE_INDEX) null else position - 1,
                nextKey = if (response.data.hasNextPage) position + 1  else null
            )
        } catch (exception: Exception) {
            exception.printStackTrace()
            return LoadResult.Error(exception)
        }
    }
}
