package com.github.lzyzsd.jsbridge;

/**
 * Stand-in for JsBridge's BridgeHandler (not on Maven Central): handles the calls a page makes
 * under one name.
 */
public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
