package com.cocos.analytics.b;

/**
 * Runs the 60-second heartbeat of the uploader.
 */
final class c implements Runnable {
    private final a a;

    /**
     * Holds the uploader it was given and creates none.
     */
    c(a uploader) {
        this.a = uploader;
    }

    @Override
    public void run() {
        com.cocos.analytics.b.a.sendHeartbeat(this.a);
    }
}
