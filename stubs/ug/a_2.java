// Stand-in for OkDownload's DownloadListener4WithSpeed under its obfuscated name: what a download reports.
package ug;

import jg.b_2;

public abstract class a_2 {

    public a_2() {
    }

    /** Connected: the offset the download goes on from. */
    public abstract void a(b_2 task, long offset);

    /** Progress: bytes so far and total (-1 when unknown). */
    public abstract void b(b_2 task, long current, long total);

    /** Info ready from the response. */
    public abstract void p(b_2 task, mg.b_2 info);

    /** Task end with its cause and the exception, if any. */
    public abstract void k(b_2 task, mg.a_2 cause, Exception realCause, vg.a_2.b_2 taskSpeed);

    /** Block end. */
    public abstract void q(b_2 task, vg.a_2.b_2 blockSpeed);
}
