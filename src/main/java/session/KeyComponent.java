package session;

/**
 * A part of an app.keys.CacheKey, compared by its own equals and hashCode.
 */
public interface KeyComponent {
}
