package kd.bos.flydb.common.exception;

import java.text.MessageFormat;

public final class Exceptions {

    private Exceptions() {
    }

    /**
     * Creates the CoreException of code, its reason filled with args by MessageFormat.
     */
    public static CoreException of(ErrorCode code, Object... args) {
        return new CoreException(code, MessageFormat.format(code.reason, args));
    }
}
