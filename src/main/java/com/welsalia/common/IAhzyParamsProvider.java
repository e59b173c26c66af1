package com.welsalia.common;

/** What the Application tells the server about the app (sent with each request). */
public interface IAhzyParamsProvider {
    String getAppId();

    int getVersionCode();

    boolean isDebug();
}
