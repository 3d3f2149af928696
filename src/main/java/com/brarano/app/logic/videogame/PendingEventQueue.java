/*
 * Process-wide FIFO of title, text and url events posted one at a time to the default EventBus.
 * enqueue adds an event and posts it at once unless an earlier one is still outstanding. The busy
 * flag stays set until a receiver calls dispatchNext, which posts the next event or clears the
 * flag when the queue is empty. clearQueue drops pending events and the flag.
 */
package com.brarano.app.logic.videogame;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedList;
import java.util.List;

public class PendingEventQueue {
	/**
	 * Created on first enqueue; the other methods check for null until then.
	 */
	private List<QueuedEvent> queue;
	private boolean busy = false;
	private static volatile PendingEventQueue instance;

	private PendingEventQueue() {

	}

	public static PendingEventQueue getInstance() {
		if (instance == null) {
			synchronized (PendingEventQueue.class) {
				if (instance == null) {
					instance = new PendingEventQueue();
				}
			}
		}
		return instance;
	}

	public void enqueue(String title, String text, String url) {
		if (queue == null) {
			queue = new LinkedList<PendingEventQueue.QueuedEvent>();
		}
		QueuedEvent fqe = new QueuedEvent(title, text, url);
		queue.add(fqe);
		if (!isBusy()) {
			dispatchNext();
		}
	}

	public void dispatchNext() {
		if (queue != null && queue.size() > 0) {
			QueuedEvent qe = queue.remove(0);
			if (qe != null) {
				EventMessage em = new EventMessage(qe);
				// Busy before the post: a receiver that handles the event at once and calls
				// dispatchNext clears it again.
				setBusy(true);
				EventBus.getDefault().post(em);
			}
		} else {
			setBusy(false);
		}
	}

	public void clearQueue() {
		if (queue != null) {
			queue.clear();
		}
		// Clearing busy lets the next enqueue post immediately.
		busy = false;
	}

	public boolean isBusy() {
		return busy;
	}

	public void setBusy(boolean busy) {
		this.busy = busy;
	}

	public static class EventMessage {
		QueuedEvent item;

		public EventMessage(QueuedEvent item) {
			this.item = item;
		}

		public QueuedEvent getItem() {
			return item;
		}
	}

	public static class QueuedEvent {
		private String title;
		private String text;
		private String url;

		public QueuedEvent(String title, String text, String url) {
			this.title = title;
			this.text = text;
			this.url = url;
		}

		public String getTitle() {
			return title;
		}

		public String getText() {
			return text;
		}

		public String getUrl() {
			return url;
		}

	}
}
