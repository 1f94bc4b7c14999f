package com.cocos.analytics.b;

/**
 * Moves the uploader's buffered events into the record store.
 */
final class e implements Runnable {
    private final a a;

    e(a uploader) {
        this.a = uploader;
    }

    @Override
    public void run() {
        this.a.d();
    }
}
