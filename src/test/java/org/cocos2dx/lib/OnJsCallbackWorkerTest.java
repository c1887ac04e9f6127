/*
 * Runs OnJsCallbackWorker on a new thread with a latch and a shared one-element array, then checks
 * that the array holds true once the latch is released.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnJsCallbackWorkerTest {

	@Test
	public void waiterReadsAnswerAfterLatch() throws Exception {
		CountDownLatch latch = new CountDownLatch(1);
		boolean[] result = new boolean[1];
		new Thread(new OnJsCallbackWorker(latch, result, 3, "jsb://ok")).start();
		// The five-second limit makes the test fail instead of hanging if the worker never counts
		// down.
		assertTrue(latch.await(5, TimeUnit.SECONDS));
		assertTrue(result[0]);
	}
}
