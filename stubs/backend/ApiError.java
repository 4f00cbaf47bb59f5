package backend;

/**
 * Part of the backend stand-in: a refusal that reaches the app as {"error": code, "msg": msg}, the
 * msg being what the app shows the user.
 */
final class ApiError extends RuntimeException {

    final int code;

    ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
