// Stand-in for one name/value pair stored with an event of Firebase's event transport.
package app.persistence;

public final class EventMetadata {
    public final String name;
    public final String value;

    public EventMetadata(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
