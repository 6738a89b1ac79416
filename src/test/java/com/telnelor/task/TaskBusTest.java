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

	/** "again" asks for a second run on its first; "throw" fails in computeResult. */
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
			if (mode.equals("throw")) {
				throw new IllegalStateException(mode);
			}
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

	@Test
	public void pendingTaskRunsAgainAndThrowingTaskDeliversNull() throws Exception {
		Probe again = new Probe("again");
		Probe failing = new Probe("throw");
		EventBus.getInstance().post(again);
		EventBus.getInstance().post(failing);

		assertTrue(waitFor(() -> !again.callback.calls.isEmpty() && !failing.callback.calls.isEmpty()));
		assertEquals(2, again.runState.runCount);
		assertFalse(again.runState.pending);
		assertEquals(List.of("true:again2@main"), again.callback.calls);
		// A failed run still goes through TaskDispatcher -> onSuccess -> onExecute, with no result.
		assertTrue(failing.runState.failed);
		assertEquals(1, failing.runState.runCount);
		assertEquals(List.of("false:null@main"), failing.callback.calls);
	}
}
