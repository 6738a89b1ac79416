package com.telnelor.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.telnelor.common.event.EventBus;
import com.telnelor.common.task.TaskCallback;
import com.telnelor.tingmusic.AppTestBase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class TaskBusTest extends AppTestBase {

	/** Records each result with the thread it arrived on. */
	static final class Recorder extends TaskCallback {
		final List<String> calls = new ArrayList<>();

		@Override
		public void onResult(boolean success, Object data) {
			calls.add(success + ":" + data + (Looper.myLooper() == Looper.getMainLooper() ? "@main" : "@other"));
		}
	}

	/** "again" asks for a second run on its first. */
	static final class Probe extends ManagedTask {
		final String mode;
		final Recorder callback = new Recorder();
		volatile Thread worker;

		Probe(String mode) {
			this.mode = mode;
		}

		@Override
		protected Object[] computeResult() {
			worker = Thread.currentThread();
			if (mode.equals("again") && runState.runCount == 1) {
				runState.pending = true;
			}
			return new Object[] { mode + runState.runCount };
		}

		@Override
		protected void onExecute(Object[] result) {
			callback.onResult(result != null, result == null ? null : result[0]);
		}
	}

	@Test
	public void postedTaskComputesOffMainAndPassesResultToDependent() throws Exception {
		Probe job = new Probe("job");
		Probe dependent = new Probe("dependent");
		dependent.addDependent(job);	// registers dependent in job's list
		EventBus.getInstance().post(job);

		assertTrue(waitFor(() -> !job.callback.calls.isEmpty()));
		assertNotSame(Thread.currentThread(), job.worker);
		assertEquals(List.of("true:job1@main"), job.callback.calls);
		// The dependent is not run itself; it gets the job's result on the main looper.
		assertEquals(List.of("true:job1@main"), dependent.callback.calls);
		assertEquals(0, dependent.runState.runCount);
	}

	/** Fails in computeResult; records which callback got the failure, and on which thread. */
	static final class Failing extends BaseTask {
		final List<String> calls = new ArrayList<>();

		Failing(boolean postResult) {
			info.postResult = postResult;
		}

		@Override
		protected Object[] computeResult() {
			throw new IllegalStateException("fail");
		}

		@Override
		protected void onSuccess(Object[] result) {
			calls.add("success");
		}

		@Override
		protected void onError(Object[] result) {
			calls.add("error:" + result + (Looper.myLooper() == Looper.getMainLooper() ? "@main" : "@other"));
		}
	}

	@Test
	public void pendingTaskRunsAgainAndThrowingTaskGoesToOnError() throws Exception {
		Probe again = new Probe("again");
		Failing posted = new Failing(true);
		Failing direct = new Failing(false);
		EventBus.getInstance().post(again);
		EventBus.getInstance().post(posted);
		EventBus.getInstance().post(direct);

		assertTrue(waitFor(() -> !again.callback.calls.isEmpty() && !posted.calls.isEmpty() && !direct.calls.isEmpty()));
		assertEquals(2, again.runState.runCount);
		assertFalse(again.runState.pending);
		assertEquals(List.of("true:again2@main"), again.callback.calls);
		// A failed run reaches onError with no result: through TaskDispatcher on the main looper,
		// or at once on the worker when postResult is off.
		assertTrue(posted.runState.failed);
		assertEquals(1, posted.runState.runCount);
		assertEquals(List.of("error:null@main"), posted.calls);
		assertEquals(List.of("error:null@other"), direct.calls);
	}
}
