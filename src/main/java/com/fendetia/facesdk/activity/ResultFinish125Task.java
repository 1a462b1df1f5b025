package com.fendetia.facesdk.activity;

/**
 * Ends the verify screen with result code 125.
 */
class ResultFinish125Task implements Runnable{
	final VerifyResultHandler parent;
	ResultFinish125Task(VerifyResultHandler parent){
		this.parent = parent;
	}
	
	@Override
	public void run() {
		parent.activity.setResult(125);
		parent.activity.finish();
	}
	
}
