package app.measurement;

/**
 * The measurement calls this app has no platform request for: deleting registrations and
 * registering web sources or triggers. Each one refuses, so the suspending call fails at once.
 */
public final class MeasurementRequests {
    public static void deletion() {
        throw new UnsupportedOperationException("Deleting measurement registrations is not supported.");
    }

    public static void webSource() {
        throw new UnsupportedOperationException("Registering a web source is not supported.");
    }

    public static void webTrigger() {
        throw new UnsupportedOperationException("Registering a web trigger is not supported.");
    }
}
