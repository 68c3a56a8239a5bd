/*
 * Stand-in for JsBridge's CallBackFunction (not on Maven Central): the answer channel handed to a
 * BridgeHandler with each call. The app's handlers never answer the page, so it has no members.
 */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
}
