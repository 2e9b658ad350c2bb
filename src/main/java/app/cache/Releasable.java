package app.cache;

/**
 * Объект, который можно освободить.
 */
public interface Releasable {

	public void release();

}
