// Stand-in for the Zendesk Android SDK, which no registry here serves: only what the app calls.
package com.zendesk.service;

/** The error that an SDK call reports to its callback. */
public interface ErrorResponse {

    String getReason();
}
