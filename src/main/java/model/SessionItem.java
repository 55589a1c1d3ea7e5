package model;

/**
 * One item a session holds, by name.
 */
public final class SessionItem {
    public final String name;

    public SessionItem(String name) {
        this.name = name;
    }
}
