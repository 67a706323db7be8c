// Stand-in for Google Play services' GoogleApiClient: it keeps whether it is connected.
package com.google.android.gms.common.api;

import android.content.Context;

/**
 * Connects at once here, unlike the library, whose connect finishes asynchronously.
 */
public class GoogleApiClient {
    private boolean connected;

    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
