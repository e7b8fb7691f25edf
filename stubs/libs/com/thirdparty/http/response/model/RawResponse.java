package com.thirdparty.http.response.model;

/**
 * Stand-in for the RawResponse type of a third-party HTTP library that is not served. The app only
 * tests results against it with instanceof (callback/ProgressObserver), so it has no members.
 */
public class RawResponse {
}
