/*
 * Checks how Exceptions.of fills an error code's reason and how ExceptionUtil finds or builds a
 * CoreException from a throwable. The cases are null input, direct and nested causes, a cause
 * cycle, and the mapping of common runtime exceptions to error codes.
 */
package kd.bos.flydb.common.exception;

import org.junit.Test;

import static org.junit.Assert.*;

public class ExceptionUtilTest {

    @Test
    public void ofFillsTheReasonOfItsCode() {
        CoreException e = Exceptions.of(ErrorCode.AggregateFunctionRequireArgument, "SUM", 1);
        assertEquals(ErrorCode.AggregateFunctionRequireArgument, e.getErrorCode());
        // MessageFormat puts "SUM" into the first slot and 1 into the second slot of the code's
        // reason.
        assertEquals("Aggregate function SUM require 1 argument", e.getMessage());
        assertEquals("Column 'id' not exist", Exceptions.of(ErrorCode.ColumnNotExist, "id").getMessage());
    }

    @Test
    public void tryUnwrapFindsTheCoreExceptionInTheCauseChain() {
        Throwable fromNull = ExceptionUtil.tryUnwrapCoreException(null);
        assertEquals(ErrorCode.ServerError_UnexpectedException, ((CoreException) fromNull).getErrorCode());
        assertEquals("Server unexpected error: The original throwable is null", fromNull.getMessage());

        CoreException core = Exceptions.of(ErrorCode.QueryTimeout);
        assertSame(core, ExceptionUtil.tryUnwrapCoreException(core));
        // The CoreException is found two causes deep and returned as the same instance.
        assertSame(core, ExceptionUtil.tryUnwrapCoreException(new RuntimeException(new IllegalStateException(core))));

        RuntimeException none = new RuntimeException(new IllegalStateException());
        // With no CoreException in the chain, the throwable passed in comes back unchanged.
        assertSame(none, ExceptionUtil.tryUnwrapCoreException(none));
    }

    @Test
    public void tryUnwrapStopsAtACyclicChain() {
        RuntimeException first = new RuntimeException();
        RuntimeException second = new RuntimeException(first);
        // first and second now cause each other, so the walk must end rather than loop, and it
        // returns the input.
        first.initCause(second);
        assertSame(first, ExceptionUtil.tryUnwrapCoreException(first));
    }

    @Test
    public void wrapAsExceptionThrowsTheCoreExceptionForEachKind() {
        CoreException core = Exceptions.of(ErrorCode.QueryTimeout);
        assertSame(core, ExceptionUtil.wrapAsException(core));
        assertSame(core, thrownBy(new RuntimeException(core)));

        CoreException npe = thrownBy(new NullPointerException());
        assertEquals(ErrorCode.ServerError_UnexpectedException, npe.getErrorCode());
        assertTrue(npe.getMessage().contains("Null pointer exception occurred"));

        // The ClassCastException sits one cause below the wrapper and is still mapped.
        CoreException cast = thrownBy(new RuntimeException(new ClassCastException()));
        assertEquals(ErrorCode.ServerError_UnexpectedException, cast.getErrorCode());
        assertTrue(cast.getMessage().contains("ClassCastException occurred"));

        CoreException unsupported = thrownBy(new UnsupportedOperationException("window functions"));
        assertEquals(ErrorCode.UnexpectedUnsupportedFeatureError, unsupported.getErrorCode());
        assertEquals("Unsupported feature: window functions", unsupported.getMessage());

        // Any other runtime exception falls to ServerError_UnexpectedException1.
        assertEquals(ErrorCode.ServerError_UnexpectedException1, thrownBy(new IllegalStateException()).getErrorCode());
    }

    /**
     * Returns the CoreException that wrapAsException throws; the test fails if it throws nothing
     * or throws another type.
     */
    private static CoreException thrownBy(Throwable throwable) {
        return assertThrows(CoreException.class, () -> ExceptionUtil.wrapAsException(throwable));
    }
}
