// Stand-in for AndroidX Lifecycle's event type (named l_2 by the app): the events the app sends.
package androidx.lifecycle;

public enum l_2 {
    ON_PAUSE,
    ON_STOP
}
