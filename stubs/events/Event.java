// Stand-in for the event delivered to an event listener of a library component.
package events;

public final class Event {
}
