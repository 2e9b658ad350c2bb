package app.draw;

/** State of the permission guide dialog on show (none kept yet). */
public final class PermissionState {
    public PermissionState() {
    }
}
