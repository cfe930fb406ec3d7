/*
 * Converts throwables into CoreException form. tryUnwrapCoreException walks the cause chain and
 * returns the first CoreException it meets. wrapAsException returns a CoreException argument as it
 * is and otherwise throws one, choosing an ErrorCode by the throwable's type and building it
 * through Exceptions.of.
 */
package kd.bos.flydb.common.exception;

import java.util.HashSet;

public final class ExceptionUtil {

    /**
     * Try unwrap target CoreException if the original throwable caused by the target CoreException
     *
     * @return If the target CoreException not found, the original throwable will be returned
     */
    public static Throwable tryUnwrapCoreException(Throwable original) {
        // A null argument yields a newly built exception that is returned, not thrown.
        if (original == null) {
            return Exceptions.of(
                    ErrorCode.ServerError_UnexpectedException,
                    "The original throwable is null");
        }
        if (original instanceof CoreException) {
            return original;
        }
        // Records every throwable visited; meeting one again means the chain loops (A→B→A), and
        // the walk stops and returns A instead of spinning.
        HashSet<Throwable> trace = new HashSet<>();
        trace.add(original);
        Throwable cause = original.getCause();
        while (cause != null) {
            if (trace.contains(cause)) {
                return original; // There has cyclic in the trace chain
            } else {
                trace.add(cause);
            }
            if (cause instanceof CoreException) {
                return cause;
            } else {
                cause = cause.getCause();
            }
        }
        return original;
    }

    /**
     * Returns only for a CoreException argument; every other path throws, and null fails with
     * NullPointerException at getCause. Only the direct cause is inspected, and the checks run in
     * order, so a CoreException cause wins over the later mappings.
     */
    public static CoreException wrapAsException(Throwable throwable) {
        if (throwable instanceof CoreException) {
            return (CoreException) throwable;
        }
        if (throwable.getCause() instanceof CoreException) {
            throw (CoreException) throwable.getCause();
        }

        if (throwable instanceof NullPointerException) {
            throw Exceptions.of(ErrorCode.ServerError_UnexpectedException,
                    "Null pointer exception occurred, please obtain detailed information from the log");
        }

        if (throwable instanceof ClassCastException || throwable.getCause() instanceof ClassCastException) {
            throw Exceptions.of(ErrorCode.ServerError_UnexpectedException,
                    "ClassCastException occurred, please obtain detailed information from the log");
        }

        if (throwable instanceof UnsupportedOperationException) {
            throw Exceptions.of(ErrorCode.UnexpectedUnsupportedFeatureError, throwable.getMessage());
        }


        throw Exceptions.of(ErrorCode.ServerError_UnexpectedException1);
    }

}
