package com.calsalio.basic.data.api.token;

import com.calsalio.basic.data.api.token.model.AuthModel;

/**
 * Replaces HeTInterceptor's own token refresh: returns the new AuthModel, or null for no resend.
 */
public interface AccessTokenExpiredListener {
    AuthModel accessTokenExpiredListener(boolean expired);
}
