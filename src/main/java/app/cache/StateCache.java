/*
 * Caches task states by integer task id, with one extra slot, lastState, that is checked under the
 * instance lock before the SparseArray. getState tries the slot, then the array. If both miss and
 * released is true, it falls back to createState. release sets that Boolean flag, which starts as
 * null.
 */
package app.cache;

import android.util.SparseArray;

import jg.DownloadTask;
import lg.TaskInfo;
import app.cache.Downloader.TaskState;

/**
 * Кэш состояний задач по их идентификатору.
 */
public final class StateCache<T extends StateCache.Identified> implements Releasable {

	public interface StateFactory<T extends Identified> {

	}

	public interface Identified {

	}

	public final StateFactory<T> factory;

	public final SparseArray<T> states = new SparseArray<>();

	public volatile TaskState lastState;

	/**
	 * Has three states: null until release is called, then true. getState treats null the same as
	 * false.
	 */
	public Boolean released;

	public StateCache(final StateFactory<T> factory) {
		this.factory = factory;
	}

	@SuppressWarnings("unchecked")
	public final T getState(final DownloadTask task, final TaskInfo info) {
		final int id = task.id;

		Identified state;
		synchronized (StateCache.this) {
			if (lastState != null && lastState.id == id) {
				state = lastState;
			}
			else {
				state = null;
			}
		}

		if (state == null) {
			state = states.get(id);
		}
		// Новое состояние создаётся только при установленном флаге
		if (state == null && released != null && released) {
			return (T) createState(task, info);
		}

		return (T) state;
	}

	// Создание нового экземпляра состояния задачи и его внесение в список
	@SuppressWarnings({"unchecked", "rawtypes"})
	public final TaskState createState(final DownloadTask task, final TaskInfo info) {
		final TaskState state = new TaskState(task.id);

		synchronized (StateCache.this) {
			// The first state created fills the lastState slot; later ones go into the array,
			// while the slot keeps that first state.
			if (lastState == null) {
				lastState = state;
			}
			else {
				((SparseArray) states).put(task.id, state);
			}

			// A null info leaves the new state with zero counters and all flags null.
			if (info != null) {
				state.loadFrom(info);
			}

			return state;
		}
	}

	@Override
	public final void release() {
		if (released == null) released = true;
	}

}
