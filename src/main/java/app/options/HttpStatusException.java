package app.options;

import androidx.annotation.Nullable;

import java.io.IOException;

public final class HttpStatusException extends IOException {
    public HttpStatusException(String str, int i, @Nullable Throwable th) {
        // The message gets the code appended, e.g. "Load failed, status code: 404".
        super(str + ", status code: " + i, th);
    }
}
