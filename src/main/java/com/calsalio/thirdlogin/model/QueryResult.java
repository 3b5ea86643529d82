package com.calsalio.thirdlogin.model;

/**
 * Data of user/third/query (whether a third-party account is bound); the callers read nothing of it.
 */
public class QueryResult {
}
