// An HTTP error answer of the local backend, a local stand-in for the app's content, whitelabel,
// user and logging services, for runs and tests on this machine.
package localbackend;

final class HttpError extends RuntimeException {
    private static final long serialVersionUID = 1L;

    final int status;

    HttpError(int status, String message) {
        super(message);
        this.status = status;
    }
}
