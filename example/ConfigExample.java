/*
 * Runs the configuration and error helpers end to end. It prints every shown option with its
 * system value, then writes a session setting and a statement setting. It reads both back through
 * the statement's layered view and shows that view refusing a write. Last, it recovers a
 * CoreException from inside a wrapping RuntimeException.
 */
import kd.bos.flydb.common.ServerConfig;
import kd.bos.flydb.common.ServerOption;
import kd.bos.flydb.common.config.Configuration;
import kd.bos.flydb.common.config.Option;
import kd.bos.flydb.common.exception.CoreException;
import kd.bos.flydb.common.exception.ErrorCode;
import kd.bos.flydb.common.exception.ExceptionUtil;
import kd.bos.flydb.common.exception.Exceptions;

/**
 * Uses the library as its callers do: the README's example command runs it against a local Redis.
 */
public class ConfigExample {

    public static void main(String[] args) {
        Configuration sys = ServerConfig.getSysConfiguration();
        for (Option option : ServerConfig.getShowOptions()) {
            // An option the system layer leaves unset prints as null here, since getString applies
            // no default.
            System.out.println(option.key() + " = " + sys.getString(option));
        }

        // The timestamp gives each run a fresh session id, so values from earlier runs are not
        // read back.
        String sessionId = "example-" + System.currentTimeMillis();
        ServerConfig.getSessionConfiguration(sessionId).setInt(ServerOption.FetchSize, 200);
        ServerConfig.getStatementConfiguration(sessionId, "1").setInt(ServerOption.QueryTimeout, 120);
        // Expected reads are fetchSize 200 from the session and queryTimeout 120 from statement
        // "1". The keeper interval comes from the system layer or the option default.
        Configuration view = ServerConfig.getStatementABCConfiguration(sessionId, "1");
        System.out.println("statement view: fetchSize = " + view.getInt(ServerOption.FetchSize)
                + ", queryTimeout = " + view.getInt(ServerOption.QueryTimeout)
                + ", session_keeper_interval = " + view.getInt(ServerOption.SESSION_KEEPER_INTERVAL));

        try {
            // The view only reads, so this write throws a CoreException instead of reaching any
            // layer.
            view.setInt(ServerOption.FetchSize, 1);
        } catch (CoreException e) {
            System.out.println("refused: " + e.getErrorCode().vendorCode + " " + e.getMessage());
        }

        Throwable wrapped = new RuntimeException(Exceptions.of(ErrorCode.QueryTimeout));
        CoreException unwrapped = (CoreException) ExceptionUtil.tryUnwrapCoreException(wrapped);
        System.out.println("unwrapped: " + unwrapped.getErrorCode().vendorCode + " " + unwrapped.getMessage());
    }
}
