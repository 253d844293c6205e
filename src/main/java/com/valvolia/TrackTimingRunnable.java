/*
 * Runnable that forwards a timing category, a millisecond interval, a name and a label to the
 * facade's trackTiming.
 */
package com.valvolia;

class TrackTimingRunnable implements Runnable {
	
	private final String category;
	/**
	 * Kept as a long, passed through without conversion.
	 */
	private final long intervalInMilliseconds;
	private final String name;
	private final String label;

	TrackTimingRunnable(String category, long intervalInMilliseconds,
			 String name, String label) {
		this.category = category;
		this.intervalInMilliseconds = intervalInMilliseconds;
		this.name = name;
		this.label = label;
	}

	
	@Override
	public void run(){
		HualeFacade4Unity.facade.trackTiming(this.category, this.intervalInMilliseconds, 
				name, this.label);
	}
	
}
