/*
 * Checks the configuration scopes end to end: the system layer read from properties, settings
 * pushed through ConfigurationUtil.set, in-memory clearing, and Redis-held session and statement
 * values. It also covers the layered read-only views, the option lists and lookup of options by
 * key. Each Redis test uses its own random session id, so the tests share no hash.
 */
package kd.bos.flydb.common;

import kd.bos.flydb.common.config.Configuration;
import kd.bos.flydb.common.config.LocalConfiguration;
import kd.bos.flydb.common.config.Option;
import kd.bos.flydb.common.config.Options;
import kd.bos.flydb.common.exception.CoreException;
import kd.bos.flydb.common.exception.ErrorCode;
import kd.bos.util.ConfigurationUtil;
import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import static org.junit.Assert.*;

/**
 * Runs with the settings that pom.xml gives surefire and against the Redis at flydb.redis.url.
 */
public class ServerConfigTest {

    private static String newSessionId() {
        return "test-" + UUID.randomUUID();
    }

    @Test
    public void systemConfigurationHoldsTheSettingsReadAtClassLoad() {
        Configuration sys = ServerConfig.getSysConfiguration();
        assertEquals("flydb-server", sys.getString(ServerOption.ServiceKey));
        assertEquals("flydb_CQC", sys.getString(ServerOption.AlgoXRegion));
        assertEquals("/tmp/flydb/cache/", sys.getString(ServerOption.DiskCachePath));
        assertNull(sys.getString(ServerOption.OutputPath));
        assertEquals(32768, sys.getInt(ServerOption.OutputBufferSize));
        assertEquals(5000, sys.getInt(ServerOption.OutputBatchCount));
    }

    @Test
    public void regionKeyIsPlainFlydbWhileRegionIsUnset() {
        // clearProperty returns the previous value, which the finally block puts back for the
        // tests that follow.
        String region = System.clearProperty(GlobalConfigKeys.regionKey);
        try {
            assertEquals("flydb", FlyDBConstants.getKeyWithRegion());
        } finally {
            System.setProperty(GlobalConfigKeys.regionKey, region);
        }
    }

    @Test
    public void observedSettingsFollowEveryChangeWhileReadOnceValuesDoNot() {
        Configuration sys = ServerConfig.getSysConfiguration();
        // These three come from observed settings, and the values checked after the sets below
        // show each push reaching the system layer.
        assertEquals(1800, sys.getInt(ServerOption.QueryTimeout));
        assertEquals(600, sys.getInt(ServerOption.SessionTimeout));
        assertEquals("native_password", sys.getString(ServerOption.AuthPlugin));

        ConfigurationUtil.set(GlobalConfigKeys.clientAuthPlugin, "ldap");
        ConfigurationUtil.set(GlobalConfigKeys.readonlyFirst, "false");
        ConfigurationUtil.set(GlobalConfigKeys.enableRBO, "true");
        ConfigurationUtil.set(GlobalConfigKeys.logParamMaxLength, "2048");
        // Set twice to show that only the latest push counts: 4096 replaces 2048.
        ConfigurationUtil.set(GlobalConfigKeys.logParamMaxLength, "4096");
        ConfigurationUtil.set(GlobalConfigKeys.diskCachePath, "/elsewhere/");
        ConfigurationUtil.set(GlobalConfigKeys.outputBufferSize, "1024");

        assertEquals("ldap", sys.getString(ServerOption.AuthPlugin));
        assertFalse(sys.getBool(ServerOption.EnableReadonlyFirst));
        assertTrue(sys.getBool(ServerOption.EnableRBO));
        assertEquals(4096, sys.getInt(ServerOption.LogParamMaxLength));
        // Disk cache path and output buffer size keep their class-load values, so their sets above
        // change nothing here.
        assertEquals("/tmp/flydb/cache/", sys.getString(ServerOption.DiskCachePath));
        assertEquals(32768, sys.getInt(ServerOption.OutputBufferSize));
    }

    @Test
    public void settingNullClearsALocalValueBackToTheDefault() {
        LocalConfiguration local = new LocalConfiguration();
        local.setInt(ServerOption.FetchSize, 10);
        // Null removes the key, so getInt falls back to the option's default text, which is 5000
        // for FetchSize.
        local.setString(ServerOption.FetchSize, null);
        assertNull(local.getString(ServerOption.FetchSize));
        assertEquals(5000, local.getInt(ServerOption.FetchSize));
    }

    @Test
    public void sessionConfigurationIsSeenByAnotherInstanceForTheSameId() {
        String sessionId = newSessionId();
        ServerConfig.getSessionConfiguration(sessionId).setBool(ServerOption.EnableRBO, true);

        // A second lookup for the same id sees the value, while a fresh id holds nothing and
        // getString gives null.
        assertTrue(ServerConfig.getSessionConfiguration(sessionId).getBool(ServerOption.EnableRBO));
        assertNull(ServerConfig.getSessionConfiguration(newSessionId()).getString(ServerOption.EnableRBO));
    }

    @Test
    public void statementConfigurationIsHeldUnderSessionUnderscoreStatement() {
        String sessionId = newSessionId();
        ServerConfig.getStatementConfiguration(sessionId, "7").setInt(ServerOption.QueryTimeout, 30);

        // Statement "7" values live under the id sessionId_7, readable as a session of that name,
        // and they leave the bare session id untouched.
        assertEquals("30", ServerConfig.getSessionConfiguration(sessionId + "_7").getString(ServerOption.QueryTimeout));
        assertNull(ServerConfig.getSessionConfiguration(sessionId).getString(ServerOption.QueryTimeout));
    }

    @Test
    public void sessionViewFallsFromSessionToSystemToDefault() {
        String sessionId = newSessionId();
        ServerConfig.getSessionConfiguration(sessionId).setInt(ServerOption.FetchSize, 100);

        Configuration view = ServerConfig.getSessionABCConfiguration(sessionId);
        // Trace: FetchSize is 100 from the session layer and SessionTimeout is 600 from the system
        // layer. SESSION_KEEPER_INTERVAL is 60 from the option default, since neither layer holds
        // it.
        assertEquals(100, view.getInt(ServerOption.FetchSize));
        assertEquals(600, view.getInt(ServerOption.SessionTimeout));
        assertEquals(60, view.getInt(ServerOption.SESSION_KEEPER_INTERVAL));
    }

    @Test
    public void statementViewFallsThroughItsLayersAndRefusesSets() {
        String sessionId = newSessionId();
        ServerConfig.getSessionConfiguration(sessionId).setInt(ServerOption.FetchSize, 100);
        ServerConfig.getSessionConfiguration(sessionId).setInt(ServerOption.QueryTimeout, 90);
        ServerConfig.getStatementConfiguration(sessionId, "1").setInt(ServerOption.QueryTimeout, 30);

        Configuration view = ServerConfig.getStatementABCConfiguration(sessionId, "1");
        // QueryTimeout 30 from the statement beats 90 in the session and 1800 in the system.
        // FetchSize comes from the session and SessionTimeout from the system.
        assertEquals(30, view.getInt(ServerOption.QueryTimeout));
        assertEquals(100, view.getInt(ServerOption.FetchSize));
        assertEquals(600, view.getInt(ServerOption.SessionTimeout));

        // Writes through the view are refused with ServerError_SetABCConfiguration rather than
        // reaching any layer.
        CoreException refused = assertThrows(CoreException.class, () -> view.setInt(ServerOption.FetchSize, 1));
        assertEquals(ErrorCode.ServerError_SetABCConfiguration, refused.getErrorCode());
    }

    @Test
    public void optionListsShowEachOptionOnceAndHoldTheSessionOptions() {
        List<Option> show = Arrays.asList(ServerConfig.getShowOptions());
        // Equal list and set sizes mean no option appears twice in the show list.
        assertEquals(show.size(), new HashSet<>(show).size());
        assertTrue(show.containsAll(Arrays.asList(ServerConfig.getUpdateOnSessionOptions())));
        assertTrue(show.contains(SessionContextOption.LanguageEnv));
        assertArrayEquals(new Option[]{
                ServerOption.ServiceKey, ServerOption.DiskCachePath, ServerOption.OutputPath,
                ServerOption.OutputBufferSize, ServerOption.OutputBatchCount
        }, ServerConfig.getSessionIgnoreOptions());
    }

    @Test
    public void everyOptionIsFoundByItsKey() {
        for (ServerOption option : ServerOption.values()) {
            assertSame(option, Options.get(option.key()));
        }
        // The argument SessionContextOption.LanguageEnv is evaluated first, which initializes that
        // enum and registers its key before Options.get looks it up.
        assertSame(SessionContextOption.LanguageEnv, Options.get("flydb.languageEnv"));
        // An unregistered key yields null rather than an exception.
        assertNull(Options.get("flydb.unknown"));
    }
}
