// Stand-in for the Zendesk SDK's java-common (com.zendesk.service), which the registry does not serve.
package com.zendesk.service;

/** The error an SDK call reports. */
public interface ErrorResponse {
    /**
     * Unlike the SDK interface, this stub declares only getReason, so a lambda can implement it.
     */
    String getReason();
}
