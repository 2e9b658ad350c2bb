/*
 * Keeps a download listener and a StateCache of per-task states, and passes itself to that cache
 * as its state factory. TaskState holds a task's id, byte counters and three nullable flags.
 * loadFrom fills a TaskState from a refreshed TaskInfo. Releasing the downloader releases the
 * cache.
 */
package app.cache;

import java.util.concurrent.atomic.AtomicLong;

import jg.DownloadTask;
import lg.TaskInfo;
import mg.DownloadError;
import y7.DownloadResult;

/**
 * Загрузчик: хранит слушателя и кэш состояний задач.
 */
public final class Downloader implements Releasable, StateCache.StateFactory<Downloader.TaskState> {

	public interface DownloadListener {
		public void onProgress(final DownloadTask task, final long totalBytes, final long downloadedBytes);
		public void onStarted(final DownloadTask task, final long totalBytes);
		public void onComplete(final DownloadTask task, final DownloadResult result);
		public void onError(final DownloadTask task, final DownloadError error, final Exception exception, final TaskState state);
		public void onCanceled(final DownloadTask task, final TaskState state);
	}

	/**
	 * Состояние загрузочной задачи, необходимое для взаимодействия с загрузчиком
	 */
	public static final class TaskState implements StateCache.Identified {

		public final int id;

		public TaskState(final int id) {
			this.id = id;
		}

		public Boolean supportsRanges;
		public Boolean started;
		public volatile Boolean active;
		public long totalBytes;
		public final AtomicLong downloadedBytes = new AtomicLong();

		/**
		 * Refreshes info first so the copied counts are current. Both counters are always
		 * overwritten, but each flag is set only while it is still null, so values set earlier
		 * survive. Example: with 0 downloaded bytes and no prior flags, started becomes false,
		 * active true and supportsRanges false.
		 */
		public final void loadFrom(final TaskInfo info) {
			info.refresh();
			totalBytes = info.getTotalBytes();
			downloadedBytes.set(info.getDownloadedBytes());
			if (supportsRanges == null) {
				supportsRanges = false;
			}
			if (started == null) {
				started = downloadedBytes.get() > 0;
			}
			if (active == null) {
				active = true;
			}
		}
	}

	public final StateCache<TaskState> cache = new StateCache<>(this);

	public DownloadListener listener;

	@Override
	public final void release() {
		cache.release();
	}

}
