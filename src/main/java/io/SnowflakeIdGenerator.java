/*
 * Generates increasing 64-bit ids per instance from the timestamp returned by
 * DateUtils.logAndGetNow and a 12-bit counter. The timestamp minus EPOCH occupies the bits from 22
 * upward, bits 12 to 21 stay zero, and the counter fills the low 12 bits. nextId is synchronized,
 * so calls on one instance serialize around sequence and lastTimestamp.
 */
package io;

import androidx.compose.ui.platform.x_2;

import app.util2.DateUtils;

public final class SnowflakeIdGenerator
{
    private static final long EPOCH = 1420041600000L;

    private static final long SEQUENCE_BITS = 12L;

    /**
     * Twelve low one-bits, 4095, so the sequence wraps after 4096 ids per timestamp value.
     */
    private static final long SEQUENCE_MASK = ~(-1L << SEQUENCE_BITS);

    public long sequence = 0L;
    public long lastTimestamp = -1L;

    public final synchronized long nextId()
    {
        long timestamp = DateUtils.logAndGetNow();

        // A clock that moves backwards aborts with a RuntimeException instead of risking a
        // duplicate id.
        if (timestamp < lastTimestamp)
        {
            throw new RuntimeException(String.format(x_2.q("", ""),
                    lastTimestamp - timestamp));
        }

        if (lastTimestamp == timestamp)
        {
            // A repeated timestamp bumps the counter; 4095 + 1 masks to 0, which signals
            // exhaustion.
            sequence = (sequence + 1) & SEQUENCE_MASK;

            // Sequence exhausted for this millisecond: wait for the next one
            if (sequence == 0)
            {
                // Busy-waits, holding the lock, until the timestamp passes lastTimestamp, so the
                // wrapped sequence 0 pairs with a new time.
                while ((timestamp = DateUtils.logAndGetNow()) <= lastTimestamp) {}
            }
        }
        else
        {
            sequence = 0L;
        }

        lastTimestamp = timestamp;

        // Example: timestamp EPOCH + 1 with sequence 5 gives (1 << 22) | 5 = 4194309.
        return ((timestamp - EPOCH) << 22) | 0L | 0L | sequence;
    }
}
