/*
 * Registers four backend providers with BackendHooks while the class initializes. The global
 * provider comes first, through the services field initializer, which runs before the static
 * block; config, logger and executor follow. Each provider's call returns a singleton from its own
 * holder class, which the JVM creates only when that holder is first touched.
 */
package services;

import backends.BackendFlags;
import backends.ConfigBackend;
import backends.ExecutorBackend;
import backends.GlobalBackend;
import backends.LoggerBackend;
import core.Backend;
import hooks.BackendHooks;

import java.util.concurrent.Callable;

public final class ServiceRegistry {
  public static final Backend services = BackendHooks.init(new GlobalProvider());

  static {
    // Only the global provider's init result is kept; the results of the three calls in this block
    // are discarded.
    BackendHooks.init(new ConfigProvider());
    BackendHooks.init(new LoggerProvider());
    // Reading the field makes sure BackendFlags is initialized at this point.
    int flag = BackendFlags.value;
    // Placed after the BackendFlags read, so the executor provider is registered only once that
    // class's static setup has run.
    BackendHooks.init(new ExecutorProvider());
  }

  public static final class ConfigProvider implements Callable {
    @Override
    public final Object call() {
      return ConfigHolder.instance;
    }
  }

  public static final class ExecutorProvider implements Callable {
    @Override
    public final Object call() {
      return ExecutorHolder.instance;
    }
  }

  public static final class GlobalProvider implements Callable {
    @Override
    public final Object call() {
      return GlobalHolder.instance;
    }
  }

  public static final class LoggerProvider implements Callable {
    @Override
    public final Object call() {
      return LoggerHolder.instance;
    }
  }

  public static final class ConfigHolder {
    public static final ConfigBackend instance = new ConfigBackend();
  }

  public static final class LoggerHolder {
    public static final LoggerBackend instance = new LoggerBackend();
  }

  public static final class ExecutorHolder {
    public static final ExecutorBackend instance = new ExecutorBackend();
  }

  public static final class GlobalHolder {
    public static final GlobalBackend instance = new GlobalBackend();
  }
}
