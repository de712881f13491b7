/*
 * IOException for an HTTP status that appends the code to the message, so "Timeout" and 408 give
 * "Timeout, status code: 408".
 */
package app.options;

import androidx.annotation.Nullable;

import java.io.IOException;

public final class HttpStatusException extends IOException {
    public HttpStatusException(String message, int statusCode, @Nullable Throwable cause) {
        super(message + ", status code: " + statusCode, cause);
    }
}
