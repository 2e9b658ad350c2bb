package install;

/** Receives the install state updates of the local testing module manager. */
public interface InstallListener {
}
