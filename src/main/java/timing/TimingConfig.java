package timing;

import java.time.Clock;

/**
 * The clock results are timestamped with.
 */
public final class TimingConfig {
    public final Clock clock;

    public TimingConfig(Clock clock) {
        this.clock = clock;
    }
}
