/*
 * Holds a download's current and total byte counts and derives a whole-number percentage from
 * them.
 */
package com.brarano.app.protocol;

public class DownloadProgress extends BaseResponse {

	private static final long	serialVersionUID	= 706030545279094495L;

	private long			 	bytesCurrent;
	private long				bytesTotal;
	private int					progress;

	public long getBytesCurrent() {
		return bytesCurrent;
	}

	public long getBytesTotal() {
		return bytesTotal;
	}

	public int getProgress() {
		// For example, 512 of 2048 bytes gives 25.0, which the cast truncates to 25. With
		// bytesTotal 0 the division gives Infinity, cast to Integer.MAX_VALUE, or NaN (0 of 0),
		// cast to 0.
		return (int) ((bytesCurrent * 100D) / bytesTotal);
	}

	public void setBytesCurrent(long bytesCurrent) {
		this.bytesCurrent = bytesCurrent;
	}

	public void setBytesTotal(long bytesTotal) {
		this.bytesTotal = bytesTotal;
	}

}
