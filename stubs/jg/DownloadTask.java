// Stand-in for OkDownload's DownloadTask under a readable name (not served under this name): the id the state cache keys on.
package jg;

public final class DownloadTask {

    public final int id;

    public DownloadTask(int id) {
        this.id = id;
    }
}
