package com.facebook;

/**
 * Stand-in for the Facebook SDK's GraphResponse (a sign-in service, not available here): handed to
 * GraphJSONObjectCallback.onCompleted alongside the JSON answer, which is all the app reads.
 */
public class GraphResponse {

    GraphResponse() {
    }
}
