// Stand-in for Firebase Auth's verify-assertion request (not served here): the credential's tokens and provider.
package com.google.android.gms.internal.firebase_auth_api;

/**
 * Only stores the nine constructor arguments in public final fields, unchecked and unchanged.
 */
public final class zzaec {
    public final String idToken;
    public final String accessToken;
    public final String providerId;
    public final String requestUri;
    public final String secret;
    public final String authCode;
    public final String tenantId;
    public final String nonce;
    public final String pendingToken;

    public zzaec(String idToken, String accessToken, String providerId, String requestUri, String secret,
                 String authCode, String tenantId, String nonce, String pendingToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
        this.providerId = providerId;
        this.requestUri = requestUri;
        this.secret = secret;
        this.authCode = authCode;
        this.tenantId = tenantId;
        this.nonce = nonce;
        this.pendingToken = pendingToken;
    }
}
