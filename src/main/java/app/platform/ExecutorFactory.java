/*
 * Supplies a coroutine dispatcher backed by one of four qualified executors from the component
 * container. The four shared instances differ only in the index that picks which qualifier is
 * looked up.
 */
package app.platform;

import app.provider.ComponentFactory;
import components.QualifiedKey;

import app.di.ComponentContainer;

import coroutines.ExecutorDispatcher;

import java.util.concurrent.Executor;

import qualifiers.BackgroundQualifier;
import qualifiers.BlockingQualifier;
import qualifiers.LightweightQualifier;
import qualifiers.UiQualifier;

public final class ExecutorFactory implements ComponentFactory {
    public static final ExecutorFactory blockingExecutor = new ExecutorFactory(0);
    public static final ExecutorFactory lightweightExecutor = new ExecutorFactory(1);
    public static final ExecutorFactory backgroundExecutor = new ExecutorFactory(2);
    public static final ExecutorFactory uiExecutor = new ExecutorFactory(3);
    /**
     * Selects the executor: 0 is blocking, 1 lightweight and 2 background, and any other value,
     * not just 3, falls to the UI executor.
     */
    public final int index;

    public ExecutorFactory(int index) {
        this.index = index;
    }

    @Override
    public final Object create(ComponentContainer container) {
        Executor executor;
        switch (this.index) {
            case 0:
                Object blocking = container.get(new QualifiedKey(BlockingQualifier.class, Executor.class));
                executor = (Executor) blocking;
                break;
            case 1:
                Object lightweight = container.get(new QualifiedKey(LightweightQualifier.class, Executor.class));
                executor = (Executor) lightweight;
                break;
            case 2:
                Object background = container.get(new QualifiedKey(BackgroundQualifier.class, Executor.class));
                executor = (Executor) background;
                break;
            default:
                Object ui = container.get(new QualifiedKey(UiQualifier.class, Executor.class));
                executor = (Executor) ui;
                break;
        }
        return new ExecutorDispatcher(executor);
    }
}
