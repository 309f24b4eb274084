/*
 * Singleton java.util.logging handler that forwards each record's logger name, mapped level,
 * message and throwable to LogPrinter. Close and flush do nothing, since this handler holds no
 * buffer or resource.
 */
package app.net.tls;

import java.util.logging.Handler;
import java.util.logging.LogRecord;

public final class LogHandler extends Handler {
    public static final LogHandler INSTANCE = new LogHandler();

    private LogHandler() {
    }

    @Override // java.util.logging.Handler
    public void close() {
    }

    @Override // java.util.logging.Handler
    public void flush() {
    }

    @Override // java.util.logging.Handler
    public void publish(LogRecord record) {
        LogPrinter logPrinter = LogPrinter.INSTANCE;
        String loggerName = record.getLoggerName();
        // The record's level is turned into LogPrinter's integer scale by LogLevelMapper.
        int level = LogLevelMapper.toLogLevel(record);
        String message = record.getMessage();
        logPrinter.log(loggerName, level, message, record.getThrown());
    }
}
