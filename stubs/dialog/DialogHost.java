// Stand-in for AndroidX Activity's synchronous result of an activity-result contract.
package dialog;

public final class DialogHost {
}
