// Stand-in for the Zendesk SDK's java-common (com.zendesk.service), which the registry does not serve.
package com.zendesk.service;

/** Receives the result of one SDK call. */
public abstract class ZendeskCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onError(ErrorResponse errorResponse);
}
