/*
 * Stand-in for JsBridge's BridgeHandler (not on Maven Central): handles the calls a page makes
 * under one name.
 */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
