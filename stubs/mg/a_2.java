// Stand-in for OkDownload's EndCause under its obfuscated name (not served under this name).
package mg;

public enum a_2 {
    COMPLETED, ERROR, CANCELED, FILE_BUSY, SAME_TASK_BUSY, PRE_ALLOCATE_FAILED
}
