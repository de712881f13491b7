/*
 * Gson model of the server's reply to one event upload, holding a status flag, an error code and a
 * message, with a toString for logs.
 */
package com.quaravex.eventlog.lib.models;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class TrackingResponse {
    // server response codes
    public static final int SUCCESS_CODE = 200;
    public static final int BAD_REQUEST_CODE = 400;
    public static final int NOT_FOUND_CODE = 404;
    // server response fields
    @SerializedName("status")
    private boolean status;
    @SerializedName("error_code")
    private int errorCode;
    @SerializedName("message")
    private String message;

    @NonNull
    @Override
    public final String toString() {
        // Example: status true, code 0 and no message give "{ status: true error_code: 0 message:
        // null}", with no space before the brace.
        return "{ status: " +
                this.status +
                " error_code: " +
                this.errorCode +
                " message: " +
                this.message +
                "}";
    }
}
