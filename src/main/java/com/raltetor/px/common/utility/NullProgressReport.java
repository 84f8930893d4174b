/*
 * A do-nothing ProgressReport that ignores every call, never reports cancellation, and hands out
 * new no-op instances as sub-reports.
 */
package com.raltetor.px.common.utility;

public class NullProgressReport implements ProgressReport {

	@Override
	public void beginTask(String title, int totalWork) {}

	@Override
	public void done() {}

	@Override
	public boolean isCancelled() {
		return false;
	}

	@Override
	public ProgressReport newSubReport(int work) {
		return new NullProgressReport();
	}

	@Override
	public void subTask(String name) {}

	@Override
	public void worked(int units) {}

}
