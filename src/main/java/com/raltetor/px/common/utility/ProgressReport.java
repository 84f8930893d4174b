/*
 * Contract for reporting progress on a task, split into subtasks and nested sub-reports, with
 * cancellation checked by polling isCancelled.
 */
package com.raltetor.px.common.utility;

public interface ProgressReport {
	public static final int UNKNOWN = -1;

	public abstract void beginTask(String title, int totalWork);

	public abstract void subTask(String name);

	public abstract void worked(int units);

	public abstract void done();

	public abstract boolean isCancelled();

	public abstract ProgressReport newSubReport(int work);
}
