/*
 * Runnable that calls the web view JS callback for one view tag and URL, and hands the boolean
 * answer to a thread waiting on the latch.
 */
package org.cocos2dx.lib;

import java.util.concurrent.CountDownLatch;

class OnJsCallbackWorker implements Runnable {
    private CountDownLatch mLatch;
    private boolean[] mResult;
    private final int mViewTag;
    private final String mUrlString;

    OnJsCallbackWorker(final CountDownLatch latch, final boolean[] result, final int viewTag, final String urlString) {
        mLatch = latch;
        mResult = result;
        mViewTag = viewTag;
        mUrlString = urlString;
    }

    public void run() {
        // The result is written before countDown, so a thread returning from await on the latch
        // reads the value already in mResult[0].
        mResult[0] = Cocos2dxWebViewHelper._onJsCallback(mViewTag, mUrlString);
        mLatch.countDown();
    }
}
