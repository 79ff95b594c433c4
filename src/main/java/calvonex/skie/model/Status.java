package calvonex.skie.model;

/**
 * The server's answer to the update check.
 */
public class Status {

    private boolean updateAvailable;

    public boolean isUpdateAvailable() {
        return updateAvailable;
    }
}
