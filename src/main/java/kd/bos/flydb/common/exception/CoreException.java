package kd.bos.flydb.common.exception;

/**
 * An error of the query service, carrying its ErrorCode; the message is the code's filled reason.
 */
public class CoreException extends RuntimeException {

    private final ErrorCode errorCode;

    public CoreException(ErrorCode errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
