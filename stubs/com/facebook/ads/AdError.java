// Stand-in for the Audience Network ad SDK, which no registry here serves (see README.md).
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    /**
     * Unlike the SDK's AdError, this has no error code, only a message.
     */
    AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
