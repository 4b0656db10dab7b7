package com.hc.goldtraining.model.nets;

/**
 * Result of one RequestData call; exactly one method is called, on the worker thread.
 */
public interface OnRequestListener {

	/**
	 * Runs on a worker thread; switch to the main thread before touching views.
	 */
	void onSuccess(String jsonString);

	void onFailed(String errMsg);
}
