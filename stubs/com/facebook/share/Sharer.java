package com.facebook.share;

/**
 * Stand-in for the Facebook SDK's Sharer (a sign-in service, not available here): only its
 * Result, the answer of a successful share.
 */
public interface Sharer {

    final class Result {
        public Result() {
        }
    }
}
