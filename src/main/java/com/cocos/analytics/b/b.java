package com.cocos.analytics.b;

/**
 * Runs the 30-second check and upload of the uploader.
 */
final class b implements Runnable {
    private final a a;

    /**
     * Holds the uploader it was given and creates none.
     */
    b(a uploader) {
        this.a = uploader;
    }

    @Override
    public void run() {
        com.cocos.analytics.b.a.checkAndUploadLog(this.a);
    }
}
