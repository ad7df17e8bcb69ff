// Stand-in for the Zendesk Android SDK, which no registry here serves: only what the app calls.
package com.zendesk.service;

/** Receives the result of an asynchronous SDK call, or its error. */
public abstract class ZendeskCallback<T> {

    public abstract void onSuccess(T result);

    public abstract void onError(ErrorResponse error);
}
