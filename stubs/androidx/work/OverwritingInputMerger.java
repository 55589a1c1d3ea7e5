// Stand-in for WorkManager's OverwritingInputMerger: the app only records its class name as a work
// spec's input merger.
package androidx.work;

public final class OverwritingInputMerger {
}
