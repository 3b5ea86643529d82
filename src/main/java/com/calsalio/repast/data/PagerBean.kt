/*
 * Holds paging state for a result set as a mutable data holder; nothing here computes or checks
 * the fields, so whoever fills them must keep totals, row bounds and page flags consistent.
 */
package com.calsalio.repast.data

/**
 * As a data class, its equals, hashCode, toString and copy cover all eleven constructor fields.
 */
data class PagerBean(
    /**
     * 总记录数
     */
    var totalRows: Int,
    /**
     * 每页显示记录数
     */
    var pageRows: Int,
    /**
     * 请求页索引
     */
    var pageIndex: Int,
    /**
     * 是否分页
     */
    var isPaged: Boolean,
    /**
     * 默认的分页大小
     */
    var defaultPageRows: Int,
    /**
     * 当前页实际数据数
     */
    var currPageRows: Int,
    /**
     * 当前分页的起始行
     */
    var pageStartRo: Int,
    /**
     * 是否有上页
     */
    var isHasPrevPage: Boolean,
    /**
     * 是否有下页
     */
    var isHasNextPage: Boolean,
    /**
     * 总页数
     */
    var totalPages: Int,
    /**
     * 当前页结果集的结束记录行索引
     */
    var pageEndRow: Int
)
